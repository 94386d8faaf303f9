/*
 * Passes the web page's share request to the activity's share dialog, always with the activity's
 * title and invite flag; the page's description is used unless empty, in which case shareDesc is
 * used.
 */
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

    @Override
    public void onShare(String url, String imageUrl, String content, String desc) {
        this.activity.showShareDialog(url, imageUrl, content, this.activity.shareTitle, TextUtils.isEmpty(desc) ? this.activity.shareDesc : desc, this.activity.isInviteShare);
    }
}
