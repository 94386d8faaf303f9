package cn.ralvitor.ecalendar.know.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * Web client of a TopicWebHolder. After each page load it asks the holder to run its scroll-height
 * script; the page answers with a "webh:" link whose height (dp) fits the web view to short
 * content. Other links open in WebViewActivity once the user has touched a link.
 */
class TopicWebViewClient extends WebViewClient {
    final TopicWebHolder owner;

    TopicWebViewClient(TopicWebHolder holder) {
        this.owner = holder;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (owner.webView != null && !owner.webView.hasTouchWebViewLink) {
            owner.messageHandler.removeMessages(owner.MSG_LOAD_URL);
            owner.messageHandler.sendEmptyMessage(owner.MSG_LOAD_URL);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        if (url.startsWith("webh:")) {
            try {
                if (owner.webView != null && !owner.webView.hasTouchWebViewLink) {
                    int dip = CommonUtils.dip2px(owner.activity, Integer.valueOf(url.trim().replace("webh:", "")));
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) owner.webView.getLayoutParams();
                    params.height = dip < owner.headerHeight ? dip : RelativeLayout.LayoutParams.WRAP_CONTENT;
                    owner.webView.setLayoutParams(params);
                }
            } catch (Exception ignored) {
            }
        } else if (owner.webView != null && owner.webView.hasTouchWebViewLink) {
            if (!CommonUtils.checkIfSpecialUrl(owner.activity, url)) {
                Intent intent = new Intent(owner.activity, WebViewActivity.class);
                intent.putExtra("webUrl", url);
                owner.activity.startActivity(intent);
            }
        } else {
            view.loadUrl(url);
        }
        return true;
    }
}
