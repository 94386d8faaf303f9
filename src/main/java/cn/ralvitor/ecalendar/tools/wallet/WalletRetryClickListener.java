package cn.ralvitor.ecalendar.tools.wallet;

import cn.ralvitor.ecalendar.common.LoadingView;

/**
 * 钱包商品加载失败后的重试：重新显示加载中并再次请求商品列表
 */
class WalletRetryClickListener implements LoadingView.LoadingClickListener {
    final WalletDataCallback callback;

    WalletRetryClickListener(WalletDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void startLoading() {
        callback.activity.loadingView.showLoading();
        callback.activity.reloadGoodList();
    }
}
