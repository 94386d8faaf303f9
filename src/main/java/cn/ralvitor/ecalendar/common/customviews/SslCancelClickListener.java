/*
 * Click handler for an SSL error prompt. It cancels the held SslErrorHandler, so the WebView stops
 * loading the page whose certificate failed.
 */
package cn.ralvitor.ecalendar.common.customviews;

import android.view.View;
import android.webkit.SslErrorHandler;

class SslCancelClickListener implements View.OnClickListener {
    final ETWebViewClient host;
    final SslErrorHandler handler;

    SslCancelClickListener(ETWebViewClient host, SslErrorHandler handler) {
        this.host = host;
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.cancel();
    }
}
