/*
 * WebView client for UserProtocolActivity. It keeps default URL handling, extracts the page's
 * description meta content once a page finishes, and shows the activity's error layout when
 * loading fails.
 */
package cn.ralvitor.ecalendar.settings;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class UserProtocolWebViewClient extends WebViewClient {
    final UserProtocolActivity activity;

    UserProtocolWebViewClient(UserProtocolActivity activity) {
        this.activity = activity;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView view, String url) {
        // The injected script reads the content attribute of the first element named description
        // and passes it to window.etouch_client.dealString.
        view.loadUrl("javascript:window.etouch_client.dealString(document.getElementsByName('description')[0].getAttribute('content'));");
        super.onPageFinished(view, url);
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        this.activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
