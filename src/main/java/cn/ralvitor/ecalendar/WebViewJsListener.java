package cn.ralvitor.ecalendar;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.customviews.ETWebView;

class WebViewJsListener implements ETWebView.WebViewListener {
    final WebViewActivity activity;

    WebViewJsListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public void onStatusChanged(int i) {
    }

    /**
     * Share request from the page: the title always comes from the activity, and the description
     * falls back to shareDesc when empty.
     */
    @Override
    public void onShare(String str, String str2, String str3, String str4) {
        this.activity.showShareDialog(str, str2, str3, this.activity.shareTitle, TextUtils.isEmpty(str4) ? this.activity.shareDesc : str4, this.activity.isInviteShare);
    }
}
