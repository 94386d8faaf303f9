/*
 * Handles the result of WebViewActivity's collect task, clearing isCollecting on both success and
 * failure so another attempt can start.
 */
package cn.ralvitor.ecalendar;

import android.content.Context;

import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class CollectCallback implements BaseDataTask.HintCallback {
    final WebViewActivity activity;

    CollectCallback(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public void onTaskCancel() {
    }

    @Override
    public void onFail(Object obj) {
        this.activity.isCollecting = false;
        CommonUtils.Toast(this.activity, "收藏失败,请重试");
    }

    @Override
    public void onSuccess(Object obj) {
        // The button is refreshed before the flag is cleared; then a preference picks between the
        // read guide and a success toast.
        this.activity.isCollectable = true;
        this.activity.updateCollectButton();
        this.activity.isCollecting = false;
        if (this.activity.prefs.isNeedShowCollectSuccessDialog()) {
            this.activity.showReadGuide();
        } else {
            CommonUtils.Toast((Context) this.activity, R.string.collect_success);
        }
    }

    @Override
    public void onStart(Object obj) {
    }
}
