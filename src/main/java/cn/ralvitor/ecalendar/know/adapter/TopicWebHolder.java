/*
 * Owns the header view of a topic detail screen. The header holds an ETWebView for a given URL,
 * with a text view shown in its place when the URL is empty. showUrl switches between the two and
 * loads only when the URL changes. pauseWebView, resumeWebView and destroyWebView manage the web
 * view and do nothing once it is null. A message whose what is MSG_LOAD_URL makes handlerMessage
 * load the scroll-height script into the page.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.customviews.ETWebView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;

import java.lang.reflect.Method;

public class TopicWebHolder implements View.OnClickListener, MessageListener {
    ETWebView webView;
    WeakMessageHandler messageHandler = new WeakMessageHandler(this);
    private TextView emptyView;
    Activity activity;
    private View headView;
    private String currentUrl;
    final int MSG_LOAD_URL = 100;
    // Reports the page's scroll height back through a "webh:" link click
    private String scrollHeightScript = "javascript:var a=document.createElement('a');a.href='webh:'+document.body.scrollHeight;setTimeout(function() {var e = document.createEvent('MouseEvents');e.initEvent('click', true, true);a.dispatchEvent(e);}, 100);";
    int position = -1;
    private boolean paused = false;

    /**
     * Set in initWebView to 200 dp converted to pixels.
     */
    int headerHeight;

    public TopicWebHolder(Activity activity) {
        this.activity = activity;
        headView = LayoutInflater.from(activity).inflate(R.layout.view_know_topic_detail_web_head, null);
        initWebView();
    }

    @Override
    public void handlerMessage(Message msg) {
        if (msg.what == MSG_LOAD_URL) {
            if (webView != null) {
                webView.loadUrl(scrollHeightScript);
            }
        }
    }

    private void initWebView() {
        // Exceptions while wiring the views are logged and swallowed, so the constructor still
        // returns.
        try {
            headerHeight = CommonUtils.dip2px(activity, 200.0F);
            webView = (ETWebView) headView.findViewById(R.id.webView);
            webView.setIsNeedReceive(true);
            webView.setIsNeedLoadRemoveAdJs(activity, true);
            emptyView = (TextView) headView.findViewById(R.id.text_no_details);
            webView.setWebViewClient(new TopicWebViewClient(this));
            webView.setWebChromeClient(new TopicChromeClient(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroyWebView() {
        try {
            if (webView != null) {
                ((RelativeLayout) webView.getParent()).removeView(webView);
                webView.stopLoading();
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pauseWebView() {
        try {
            if (webView != null) {
                // onPause and onResume are found by reflection and called with no arguments.
                // paused is set only after onPause succeeds, so resumeWebView resumes only a view
                // that was paused.
                Method method = webView.getClass().getMethod("onPause");
                method.invoke(webView, (Object[]) null);
                paused = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resumeWebView() {
        try {
            if (webView != null && paused) {
                Method method = webView.getClass().getMethod("onResume");
                method.invoke(webView, (Object[]) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View getHeadView() {
        return headView;
    }

    public void showUrl(String url) {
        // A null or empty URL hides the web view and shows the no-details text. It leaves
        // currentUrl unchanged, so showing that same URL again later does not reload it.
        if (TextUtils.isEmpty(url)) {
            webView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            webView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            if (!TextUtils.equals(url, currentUrl)) {
                currentUrl = url;
                webView.loadUrl(currentUrl);
            }
        }
    }

    @Override
    public void onClick(View view) {

    }
}
