package cn.ralvitor.ecalendar.common.customviews;

import android.webkit.JavascriptInterface;

/**
 * The page's calls to the app: a share request and status changes go to the web view's listener,
 * on the main thread.
 */
class WebPageBridge {
    final ETWebView webView;

    WebPageBridge(ETWebView owner) {
        this.webView = owner;
    }

    @JavascriptInterface
    public void share(final String title, final String desc, final String imageUrl, final String url) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (webView.webViewListener != null) {
                    webView.webViewListener.onShare(title, desc, imageUrl, url);
                }
            }
        });
    }

    @JavascriptInterface
    public void status(final int status) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (webView.webViewListener != null) {
                    webView.webViewListener.onStatusChanged(status);
                }
            }
        });
    }
}
