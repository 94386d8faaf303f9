/*
 * Click listener tied to an ETWebView that ignores every click. It keeps the web view reference
 * but never reads it.
 */
package cn.ralvitor.ecalendar.common.customviews;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final ETWebView webView;

    NoOpClickListener(ETWebView owner) {
        this.webView = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
