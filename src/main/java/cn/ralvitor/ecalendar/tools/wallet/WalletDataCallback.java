/*
 * Receives the result of the wallet goods-list request and updates WalletActivity. On success it
 * stores the list, dismisses the loading view, shows the content and detail layouts and calls
 * setData. Failure and empty results change the loading view only while no list has been stored
 * yet, so a list that loaded earlier stays on screen.
 */
package cn.ralvitor.ecalendar.tools.wallet;

import android.view.View;

import cn.ralvitor.ecalendar.bean.net.WalletGoodListBean;
import cn.ralvitor.ecalendar.common.net.BaseRequest;

class WalletDataCallback implements BaseRequest.RecommendLoadCallback {
    final WalletActivity activity;

    WalletDataCallback(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(Object obj) {
        if (activity.goodList == null) {
            activity.loadingView.showError();
            // The retry listener is given this callback instance.
            activity.loadingView.setClicklistener(new WalletRetryClickListener(this));
        }
    }

    @Override
    public void onSuccess(Object data) {
        // The cast expects a WalletGoodListBean; WalletGoodListCallback passes its parsed bean to
        // the presenter's callback.
        activity.goodList = (WalletGoodListBean) data;
        activity.loadingView.dismiss();
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.detailLayout.setVisibility(View.VISIBLE);
        activity.setData();
    }

    @Override
    public void onEmpty(Object obj) {
        if (activity.goodList == null) {
            activity.loadingView.showEmpty();
            activity.loadingView.setClicklistener(null);
        }
    }

    @Override
    public void onFinish(Object obj) {
    }

    @Override
    public void onPreLoad(Object obj) {
    }

    @Override
    public void onStart() {
    }
}
