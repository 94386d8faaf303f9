/*
 * Refreshes the cached toolkit script. When the current time has reached the expiry stored in
 * CalendarPrefs, it downloads the script and saves it with a new expiry. It then sets the web
 * view's toolkitScript to the script prefixed with javascript:, ready to be passed to loadUrl.
 */
package cn.ralvitor.ecalendar.common.customviews;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

class WebScriptUpdater implements Runnable {
    final ETWebView webView;

    WebScriptUpdater(ETWebView owner) {
        this.webView = owner;
    }

    @Override
    public void run() {
        CalendarPrefs prefs = CalendarPrefs.getInstance(webView.getContext());
        long now = System.currentTimeMillis();
        String js;
        // Download the toolkit script again once the cached copy is older than a day
        if (now >= prefs.getADJsTime()) {
            js = NetworkUtils.getInstance().doGetAsString("https://v2-static.calendar-app.example/apis/toolkit.js");
            // A null or empty download leaves the old expiry and toolkitScript in place, so the
            // next run tries again.
            if (!TextUtils.isEmpty(js)) {
                // 86400000 ms is 24 × 60 × 60 × 1000, one day from the time of saving.
                prefs.saveAdJs(System.currentTimeMillis() + 86400000L, js);
                webView.toolkitScript = "javascript:" + js;
            }
        }
    }
}
