/*
 * Shows a web page inside the app, using the URL passed through startProtocol or, when none is
 * given, the service URL from CommonUtils. A load failure reveals an error panel. Tapping the
 * panel hides it and retries with the same choice of URL, and the back button closes the screen.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.ETWebView;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class UserProtocolActivity extends EFragmentActivity implements View.OnClickListener {

    private LinearLayout      titleLayout;
    private ETIconButtonTextView backButton;
    private ETWebView webView;
    LinearLayout      errorLayout;

    /**
     * Read from the "url" extra in onCreate before init runs, because init loads it straight away.
     */
    private String url;

    private void init() {
        titleLayout = (LinearLayout) findViewById(R.id.ll_root);

        setTheme(titleLayout);

        backButton = (ETIconButtonTextView) findViewById(R.id.ib_top_left);
        backButton.setOnClickListener(this);
        webView = (ETWebView) findViewById(R.id.detail_web);
        errorLayout = (LinearLayout) findViewById(R.id.layout_error_fire);
        errorLayout.setOnClickListener(this);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // After each page load, runs script that passes the content attribute of the first
                // element named description to dealString on the page's etouch_client object.
                view.loadUrl("javascript:window.etouch_client.dealString(document.getElementsByName('description')[0].getAttribute('content'));");

                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The panel is hidden again only by tapping it, in onClick.
                errorLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // A null URL and an empty URL both fall back to the service URL, and onClick repeats this
        // choice on retry.
        if(TextUtils.isEmpty(url)){
            webView.loadUrl(CommonUtils.getServiceUrl(this));
        }else {
            webView.loadUrl(url);
        }

        CommonUtils.setNavIconColor(backButton, this);
        CommonUtils.setNavTitleColor((TextView) findViewById(R.id.tv_title), this);
    }

    public static void startProtocol(Context context, String url) {
        Intent intent = new Intent(context, UserProtocolActivity.class);
        // This key must match the one read in onCreate.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == errorLayout) {
            errorLayout.setVisibility(View.GONE);
            if(TextUtils.isEmpty(url)){
                webView.loadUrl(CommonUtils.getServiceUrl(this));
            }else {
                webView.loadUrl(url);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_service);
        url = getIntent().getStringExtra("url");
        init();
    }
}
