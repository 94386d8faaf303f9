/*
 * Share-dialog listener for WebViewActivity that reacts only to success, with a toast shown
 * through the application context so it does not depend on the activity still being open; cancel
 * and failure are silent.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;

class ShareCallback implements ShareDialog.ShareListener {
    final WebViewActivity activity;

    ShareCallback(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public void onShareCancel() {
    }

    @Override
    public void onShareFailed() {
    }

    @Override
    public void onShareSuccess() {
        CommonUtils.Toast(ApplicationManager.appContext, "分享成功！");
    }
}
