package com.sylavex.cooperativestorelib.main;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sylavex.cooperativestorelib.main.entity.NewsConfig;

import common.core.callback.NewsDataCallback;

/**
 * Hands the news page its data: the config and channels from the caller's JSON, and the reading
 * tasks of the opened channel; the task page shows in the page's web view.
 */
public class NewsProviderManager {

    public NewsProviderManager(Activity activity, WebView webView, NewsDataCallback callback, String json, String cid) {
        NewsConfig config = NewsConfig.transEntity(json);
        if (config == null || callback == null) {
            return;
        }
        if (webView != null && !TextUtils.isEmpty(config.taskUrl)) {
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(config.taskUrl);
        }
        callback.onConfigLoaded(config);
        callback.onTabsLoaded(config.tabs);
        callback.onTaskLoaded(cid, config.tasks);
    }
}
