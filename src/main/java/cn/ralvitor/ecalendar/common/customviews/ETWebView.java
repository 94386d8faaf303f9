package cn.ralvitor.ecalendar.common.customviews;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.tools.life.item.LifeAd;

/**
 * The app's WebView: JavaScript and DOM storage on, long press on an image offers to save it and
 * on a link to open it, login and payment broadcasts are passed to the page (setIsNeedReceive),
 * and the toolkit script is run on finished pages (setIsNeedLoadRemoveAdJs). It remembers whether
 * the user touched a link, so hosts can tell their own loads from the user's navigation.
 */
public class ETWebView extends WebView {

    /** The toolkit script is run at most this many times per page load. */
    private static final int MAX_JS_COUNT = 3;

    Activity activity;
    /** Set once the user lifted a finger on a link. */
    public boolean hasTouchWebViewLink = false;
    /** Set at the first finger down. */
    public boolean isTouchDown = false;
    View.OnTouchListener outerTouchListener;
    ETWebViewHelper.Callback jsCallback;
    boolean receiverEnabled = false;
    String toolkitScript;
    LifeAd lifeAd;
    /** With true a host runs its page-start checks at once instead of after a pause. */
    public boolean instantLoad = false;
    WebViewListener webViewListener;
    private boolean needLoadRemoveAdJs = false;
    private int jsCount = 0;
    private WebPayResultReceiver payResultReceiver;
    private OnScrollChangedListener scrollChangedListener;

    public ETWebView(Context context) {
        super(context);
        init(context);
    }

    public ETWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        setWebViewClient(new ETWebViewClient(this));
        super.setOnTouchListener(new WebViewTouchListener(this));
        // The page asks the host to share or reports its status through this object.
        addJavascriptInterface(new WebPageBridge(this), "client");
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return onLongPress();
            }
        });
    }

    /** Sets the host activity and the settings; with removeAdJs the toolkit script is fetched. */
    public void setIsNeedLoadRemoveAdJs(Activity activity, boolean removeAdJs) {
        this.activity = activity;
        needLoadRemoveAdJs = removeAdJs;
        if (removeAdJs) {
            new Thread(new WebScriptUpdater(this)).start();
        }
    }

    /** With true, login and payment results reach the page; the receiver goes with the view. */
    public void setIsNeedReceive(boolean isNeed) {
        receiverEnabled = isNeed;
        if (isNeed && payResultReceiver == null) {
            payResultReceiver = new WebPayResultReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("zhwnl_login_succ");
            filter.addAction("zhwnl_pay_succ");
            filter.addAction("zhwnl_pay_cancel");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getContext().registerReceiver(payResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getContext().registerReceiver(payResultReceiver, filter);
            }
        }
    }

    /** The page may run the toolkit script again. */
    public void resetJSCount() {
        jsCount = 0;
    }

    void runToolkitScript() {
        if (needLoadRemoveAdJs && toolkitScript != null && jsCount < MAX_JS_COUNT) {
            jsCount++;
            loadUrl(toolkitScript);
        }
    }

    void onLinkClick(String url) {
        hasTouchWebViewLink = true;
        loadUrl(url);
    }

    void onLifeAdLoaded() {
        // The page runs the toolkit script again, now that the ad is there.
        resetJSCount();
        runToolkitScript();
    }

    public void setWebViewListener(WebViewListener listener) {
        webViewListener = listener;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        scrollChangedListener = listener;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        // The own listener stays installed and hands each event on to this one.
        outerTouchListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isTouchDown) {
            int type = getHitTestResult().getType();
            if (type == HitTestResult.SRC_ANCHOR_TYPE || type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                hasTouchWebViewLink = true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    private boolean onLongPress() {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        HitTestResult result = getHitTestResult();
        String extra = result.getExtra();
        if (extra == null) {
            return false;
        }
        int type = result.getType();
        MessageDialog dialog = new MessageDialog(activity);
        if (type == HitTestResult.IMAGE_TYPE || type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            final String imageUrl = extra;
            dialog.setMessage("保存图片到相册？");
            dialog.setPositiveButton("保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Thread(new ImageSaveTask(ETWebView.this, imageUrl)).start();
                }
            });
        } else if (type == HitTestResult.SRC_ANCHOR_TYPE) {
            dialog.setMessage(extra);
            dialog.setPositiveButton("打开链接", new WebLinkClickListener(this, extra));
        } else {
            return false;
        }
        dialog.setNegativeButton("取消", new NoOpClickListener(this));
        dialog.show();
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (payResultReceiver != null) {
            try {
                getContext().unregisterReceiver(payResultReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            payResultReceiver = null;
        }
    }

    public interface WebViewListener {
        void onStatusChanged(int status);

        void onShare(String title, String desc, String imageUrl, String url);
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
