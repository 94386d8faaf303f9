/*
 * Download listener for the web view screen. When a download starts whose package name equals the
 * current page URL and the web view has no back history, the activity closes.
 */
package cn.ralvitor.ecalendar;

import android.text.TextUtils;

import jallalor.mobi.market.download.DownloadMarketService;

class WebViewDownloadListener implements DownloadMarketService.DownloadStatusListener {
    final WebViewActivity webViewActivity;

    WebViewDownloadListener(WebViewActivity activity) {
        webViewActivity = activity;
    }

    @Override
    public void onDownloadStart(String packageName) {
        // TextUtils.equals also counts two nulls as equal.
        if (TextUtils.equals(packageName, webViewActivity.currentPageUrl)) {
            if (webViewActivity.webView != null) {
                if (!webViewActivity.webView.canGoBack()) {
                    webViewActivity.close();
                }
            }
        }
    }

    /**
     * Stop and finish events are ignored.
     */
    @Override
    public void onDownloadStop(String packageName, String pkg, String url) {
    }

    @Override
    public void onDownloadFinished(String packageName, String pkg, String url) {
    }
}
