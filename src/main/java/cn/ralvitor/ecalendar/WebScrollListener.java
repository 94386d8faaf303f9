package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.common.customviews.ETWebView;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * While readAllVisible is set, watches the web view's scrolling, raising pendingReload and showing
 * the bottom bar near the end of the page.
 */
class WebScrollListener implements ETWebView.OnScrollChangedListener {
    final WebViewActivity activity;

    WebScrollListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        if (this.activity.readAllVisible) {
            // Near the bottom of the page the bottom bar is shown
            if (this.activity.webView.getContentHeight() * this.activity.webView.getScale() - (this.activity.webView.getHeight() + top) <= CommonUtils.dip2px(this.activity, 50.0f)) {
                this.activity.pendingReload = true;
                this.activity.animateBottomBar(true);
                return;
            }
            this.activity.pendingReload = false;
        }
    }
}
