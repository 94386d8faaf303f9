/*
 * WebChromeClient used by TopicWebHolder. Its progress callback only passes through to the default
 * WebChromeClient behaviour.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TopicChromeClient extends WebChromeClient {
    final TopicWebHolder owner;

    TopicChromeClient(TopicWebHolder holder) {
        this.owner = holder;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
    }
}
