/*
 * WebViewClient that, after each page finishes loading, asks the activity to make the motto web
 * view transparent.
 */
package cn.ralvitor.ecalendar.night;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 评论页面的WebViewClient
 */
class DiscussWebViewClient extends WebViewClient {
    final NightDiscussActivity activity;

    DiscussWebViewClient(NightDiscussActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.setMottoWebViewTransparent();
    }
}
