/*
 * Click listener bound to one URL at construction. Each click passes that same URL to the web
 * view's onLinkClick.
 */
package cn.ralvitor.ecalendar.common.customviews;

import android.view.View;

class WebLinkClickListener implements View.OnClickListener {
    final ETWebView webView;
    final String url;

    WebLinkClickListener(ETWebView owner, String url) {
        this.webView = owner;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        webView.onLinkClick(url);
    }
}
