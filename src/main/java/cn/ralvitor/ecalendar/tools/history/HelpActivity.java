/*
 * Shows a help web page inside the app and links out to the feedback list and the
 * question-publishing screen. onCreate runs parseIntent, initView and initData in that order: the
 * intent's type picks the page address, then the views and web client are wired, then the loader
 * is shown and the page is requested. The web client hides the loader when a page finishes and
 * retries a failed address once before showing a tappable error layout. It passes every link
 * through CommonUtils before loading it. Back presses walk the web history before closing the
 * screen.
 */
package cn.ralvitor.ecalendar.tools.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.ETWebView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.settings.FeedBackListActivity;
import cn.ralvitor.ecalendar.tools.life.LifePublishActivity;

public class HelpActivity extends EFragmentActivity implements View.OnClickListener {
    Activity activity;
    private ETIconButtonTextView backButton;
    private Button feedbackButton;
    ETWebView webView;
    LoadingView loadingView;
    LinearLayout errorLayout;
    private TextView publishButton;
    private TextView titleText;

    /**
     * Holds DEFAULT or MAKE_MONEY; any other value read from the intent leaves url as the empty
     * string and hides or shows no buttons in initData.
     */
    private int pageType = 0;
    public static final int DEFAULT = 0;
    public static final int MAKE_MONEY = 1;
    private String url = "";
    /**
     * Last address the web client reported as failing. It starts empty, so the first failure of
     * any address is retried; the error layout's tap handler also reloads it.
     */
    String lastErrorUrl = "";

    /**
     * Also sets activity, which the web client's link check passes to CommonUtils, so this must
     * run before any page can load.
     */
    private void parseIntent() {
        activity = this;
        pageType = getIntent().getIntExtra("type", DEFAULT);

        if (pageType == DEFAULT) {
            AppInfo appVersionInfo = new AppInfo(activity);
            // Appends the package name, version code and channel as query parameters of the help
            // page address.
            url = "https://www.calendar-help.example/s_html/question.html?pkg=" + appVersionInfo.getPackageName() + "&ver=" + appVersionInfo.getVersionCode() + "&channel=" + AppInfo.getChannel(this);
        } else if (pageType == MAKE_MONEY) {
            url = "https://coin.calendar-help.example/coin/help.html";
        }
    }

    /**
     * Touches views created in initView, so it must run after it; the loader shown here is hidden
     * by onPageFinished once the page completes.
     */
    private void initData() {
        loadingView.showLoading();
        if (pageType == DEFAULT) {
            publishButton.setVisibility(View.VISIBLE);
            feedbackButton.setVisibility(View.VISIBLE);
        } else if (pageType == MAKE_MONEY) {
            // The MAKE_MONEY page gets a fixed title and hides both the publish and feedback
            // buttons.
            titleText.setText("帮助&反馈");
            publishButton.setVisibility(View.GONE);
            feedbackButton.setVisibility(View.GONE);
        }
        webView.loadUrl(url);
    }

    private void initView() {
        RelativeLayout layoutRoot = findViewById(R.id.layout_root);
        setTheme(layoutRoot);

        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        feedbackButton = findViewById(R.id.btn_feedback);
        feedbackButton.setOnClickListener(this);

        webView = findViewById(R.id.webview_content);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Checked first so that later page-finished callbacks, after the loader is already
                // gone, do nothing.
                if (loadingView.isShowLoading()) {
                    loadingView.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Retry once; show the error layout if the same url fails again
                if (lastErrorUrl.equals(failingUrl)) {
                    errorLayout.setVisibility(View.VISIBLE);
                } else {
                    errorLayout.setVisibility(View.GONE);
                    webView.loadUrl(failingUrl);
                }
                // Storing the address arms the check above. Example: address A fails with
                // lastErrorUrl empty, so the error layout is hidden, A is reloaded and A is
                // stored; if A fails again, the error layout is shown.
                lastErrorUrl = failingUrl;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true always keeps the WebView from navigating by itself; a link loads
                // in this view only when checkIfSpecialUrl returns false, otherwise nothing is
                // loaded here.
                if (!CommonUtils.checkIfSpecialUrl(activity, url)) {
                    webView.loadUrl(url);
                }
                return true;
            }
        });

        publishButton = findViewById(R.id.btn_publish_question);
        publishButton.setBackgroundColor(AppConstants.theme_IconColor);
        publishButton.setOnClickListener(this);

        titleText = findViewById(R.id.text_title);

        CommonUtils.setNavIconColor(backButton, this);
        CommonUtils.setNavTitleColor(feedbackButton, this);

        loadingView = findViewById(R.id.web_view);

        errorLayout = findViewById(R.id.layout_network_error);
        errorLayout.setOnClickListener(this);
    }

    /**
     * Shared by the on-screen back button and the hardware back key, so both step back through web
     * history first and only close when there is none.
     */
    private void goBackOrClose() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            close();
        }
    }

    /**
     * type should be DEFAULT or MAKE_MONEY; parseIntent reads it under the same "type" key.
     */
    public static void openHelpActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, HelpActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            goBackOrClose();
        } else if (view == feedbackButton) {
            TongjiHelper.eventTongji("click", -3051L, 15, 0, "", "");
            Intent toFeedBackList = new Intent(this, FeedBackListActivity.class);
            startActivity(toFeedBackList);
        } else if (view == publishButton) {
            TongjiHelper.eventTongji("click", -3052L, 15, 0, "", "");
            Intent toPublish = new Intent(this, LifePublishActivity.class);
            toPublish.putExtra("flag", 1);
            startActivity(toPublish);
        } else if (view == errorLayout) {
            // lastErrorUrl still equals this address, so if it fails again the error layout
            // reappears at once, with no silent retry.
            errorLayout.setVisibility(View.GONE);
            webView.loadUrl(lastErrorUrl);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_help);

        parseIntent();
        initView();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and never reaches the default handling, which would close
        // the screen even when web history remains.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrClose();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TongjiHelper.eventTongji("page_view", -305L, 15, 0, "", "");
    }
}
