/*
 * Embeds a web page in a section and shrinks the WebView to the page height when the content is
 * short. After a page load, a handler message runs JavaScript that reads
 * document.body.scrollHeight and reports it by clicking a generated "webh:<height>" link.
 * shouldOverrideUrlLoading catches that URL, converts the height with dip2px, and then either sets
 * a fixed height or restores WRAP_CONTENT, using lastHeight to carry state between readings. Other
 * links load in place until ETWebView's hasTouchWebViewLink is set, after which they open in
 * WebViewActivity. onPause, onResume and onDestroy pass lifecycle events on to the WebView and
 * tear it down.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.customviews.ETWebView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;

public class KnowWebViewHolder implements View.OnClickListener, MessageListener {
    private Activity activity;
    private View rootView;
    private ETWebView webView;
    private TextView emptyView;
    /**
     * -1 means no short reading is pending; otherwise it holds the last applied short height in
     * pixels.
     */
    private int lastHeight = -1;
    /**
     * Pages shorter than this many pixels (200 dp) trigger shrinking.
     */
    private int maxHeight;
    /**
     * Delivers messages to handlerMessage on this holder.
     */
    private WeakMessageHandler handler = new WeakMessageHandler(this);
    private boolean paused = false;
    private final int heightMessageWhat = 100;
    private String url;
    // reports the page's scroll height back through a "webh:" link click
    private String script = "javascript:var a=document.createElement('a');" +
            "a.href='webh:'+document.body.scrollHeight;" +
            "setTimeout(function() {" +
            "var e = document.createEvent('MouseEvents');" +
            "e.initEvent('click', true, true);" +
            "a.dispatchEvent(e);" +
            "}, 100);";

    public KnowWebViewHolder(Activity activity) {
        this.activity = activity;
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_know_web_content, null);
        initWebView();
    }

    private void initWebView() {
        try {
            // Every web view setup step is inside one try, so a failure here leaves the remaining
            // steps undone and is only logged.
            maxHeight = CommonUtils.dip2px(activity, 200);
            webView = rootView.findViewById(R.id.web_view);
            webView.setIsNeedReceive(true);
            webView.setIsNeedLoadRemoveAdJs(activity, true);
            emptyView = rootView.findViewById(R.id.tv_empty);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Height measurement runs only until hasTouchWebViewLink is set.
                    if (webView != null && !webView.hasTouchWebViewLink) {
                        // Any pending request is removed first, so at most one measurement is
                        // queued.
                        if (handler.hasMessages(heightMessageWhat)) {
                            handler.removeMessages(heightMessageWhat);
                        }
                        handler.sendEmptyMessage(heightMessageWhat);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (!TextUtils.isEmpty(url)) {
                        if (url.startsWith("webh:")) {
                            try {
                                if (null != webView && !webView.hasTouchWebViewLink) {
                                    // For example "webh:120" yields 120, which dip2px converts to
                                    // pixels before the comparison. A non-numeric value throws
                                    // into the empty catch below and leaves the layout unchanged.
                                    int height = Integer.valueOf(url.trim().replace("webh:", ""));
                                    int dip = CommonUtils.dip2px(activity, height);
                                    if (dip < maxHeight) {//html内容高度不足webview，需要设置webview高度
                                        // The first short reading only schedules a new measurement
                                        // 500 ms later, so a page must report a short height twice
                                        // in a row before the view is resized.
                                        if (lastHeight == -1) {
                                            if (handler.hasMessages(heightMessageWhat)) {
                                                handler.removeMessages(heightMessageWhat);
                                            }
                                            handler.sendEmptyMessageDelayed(heightMessageWhat,500);
                                        } else {
                                            // Readings under 150 px are raised to maxHeight; with
                                            // a maxHeight of 600 px, a reading of 100 becomes 600.
                                            if (dip<150){
                                                dip = maxHeight;
                                            }
                                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (webView.getLayoutParams());
                                            layoutParams.height = dip;
                                            webView.setLayoutParams(layoutParams);
                                            webView.requestLayout();
                                        }

                                        // Records this reading, after any raise, as the reference
                                        // for the next measurement.
                                        lastHeight = dip;
                                    } else {//html内容高度高于webview的maxHeight值，需要还原webViewheight
                                        // WRAP_CONTENT is restored only after an earlier short
                                        // reading and only when the new height exceeds it by more
                                        // than 30 px. After a reading of 400, a new reading of 431
                                        // restores it and 420 does not; lastHeight is reset to -1
                                        // either way.
                                        if (lastHeight != -1) {
                                            if (dip > lastHeight + 30) {
                                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (webView.getLayoutParams());
                                                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                                                webView.setLayoutParams(layoutParams);
                                                webView.requestLayout();
                                            }
                                        }
                                        lastHeight = -1;
                                    }
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            // Once a link has been touched, URLs open in WebViewActivity unless
                            // checkIfSpecialUrl returns true. Before that, they load in this same
                            // view.
                            if (webView.hasTouchWebViewLink) {
                                if (!CommonUtils.checkIfSpecialUrl(activity, url)) {
                                    Intent intent = new Intent(activity, WebViewActivity.class);
                                    intent.putExtra("webUrl", url);
                                    activity.startActivity(intent);
                                }
                            } else {
                                view.loadUrl(url);
                            }
                        }
                    }
                    // Returning true keeps every navigation under the control of this method.
                    return true;
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View getRoot() {
        return rootView;
    }

    @Override
    public void handlerMessage(Message msg) {
        // The script runs in whatever page is currently loaded and triggers a new "webh:" report.
        if (msg.what == heightMessageWhat && webView != null) {
            webView.loadUrl(script);
        }
    }

    public void onDestroy() {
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

    public void onPause() {
        try {
            if (webView != null) {
                Class<?> clazz = webView.getClass();
                // onPause is looked up and called by reflection on the runtime class; any failure
                // is logged.
                clazz.getMethod("onPause").invoke(webView, (Object[]) null);
                // Records the pause so that onResume only resumes a view that was paused.
                paused = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onResume() {
        try {
            if (webView != null && paused) {
                Class<?> clazz = webView.getClass();
                clazz.getMethod("onResume").invoke(webView, (Object[]) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDataToView(String url) {
        // An empty URL shows the empty view, and the last loaded URL is kept.
        if (TextUtils.isEmpty(url)) {
            webView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            webView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // A page is loaded only when the URL differs from the last one, so binding the same
            // URL again keeps the page and its measured height.
            if (!TextUtils.equals(url, this.url)) {
                this.url = url;
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }
}
