/*
 * Handles the result of a cancel-collect request for the web view activity by resetting its
 * collecting flag and telling the user how it went.
 */
package cn.ralvitor.ecalendar;

import android.content.Context;

import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 取消收藏结果回调处理
 */
class CancelCollectCallback implements BaseDataTask.HintCallback {

    final WebViewActivity host;

    CancelCollectCallback(WebViewActivity host) {
        this.host = host;
    }

    @Override
    public void onFail(Object data) {
        // Clearing the in-progress flag before the toast lets the user try the cancel again.
        host.isCollecting = false;
        CommonUtils.Toast(host, "取消收藏失败,请重试");
    }

    @Override
    public void onStart(Object data) {

    }

    @Override
    public void onTaskCancel() {

    }

    @Override
    public void onSuccess(Object data) {
        // The flag is cleared before updateCollectButton so the redrawn button shows the
        // uncollected state.
        host.isCollectable = false;
        host.updateCollectButton();
        host.isCollecting = false;
        CommonUtils.Toast((Context) host, R.string.cancel_collect_success);
    }
}
