/*
 * Click handler for an SSL error prompt. It calls proceed on the held SslErrorHandler, so the
 * WebView keeps loading despite the certificate error.
 */
package cn.ralvitor.ecalendar.common.customviews;

import android.view.View;
import android.webkit.SslErrorHandler;

class SslProceedClickListener implements View.OnClickListener {
    final ETWebViewClient host;
    final SslErrorHandler handler;

    SslProceedClickListener(ETWebViewClient host, SslErrorHandler handler) {
        this.host = host;
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.proceed();
    }
}
