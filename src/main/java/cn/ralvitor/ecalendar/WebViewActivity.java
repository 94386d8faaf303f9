package cn.ralvitor.ecalendar;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;

import org.json.JSONException;
import org.json.JSONObject;

import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import android.app.Dialog;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.ETWebView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.notice.a.ShareUrlRequest;
import cn.ralvitor.ecalendar.tools.read.CollectSuccessDialog;
import cn.ralvitor.ecalendar.tools.read.novel.NovelCollectRequest;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import jallalor.mobi.market.download.DownloadMarketService;

/**
 * 应用内浏览器：打开 webUrl（或由 sid 换取的分享链接），标题栏带返回、关闭、分享和收藏，
 * 小说页（nid）底部带“阅读全文”，网页可选图片上传，下载链接交给下载服务。
 */
public class WebViewActivity extends EFragmentActivity implements View.OnClickListener {

    /** 打开网页的简便入口 */
    public static void openWebView(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webUrl", url);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    ETWebView webView;
    ProgressBar progressBar;
    TextView titleText;
    View closeButton;
    View noDataLayout;
    View bottomArea;
    ETIconButtonTextView backButton, shareButton, collectButton;
    TextView readAllText;
    CalendarPrefs prefs;
    ValueAnimator valueAnimator;
    final Handler messageHandler = new WebMessageHandler();
    Dialog photoDialog;

    String webUrl = "";
    String webTitle = "";
    String defaultTitle = "";
    String currentPageUrl = "";
    String fallbackUrl = "";
    String domain = "";
    String moreUrl = "";
    String shareTitle = "";
    String shareDesc = "";
    boolean isInviteShare = false;
    long newsId = -1;
    boolean canCollect = true;
    boolean isCollectable = false;
    boolean isCollecting = false;
    boolean pendingCollectSync = false;
    boolean isSSYPay = false;
    boolean isNeedHideShareBtn = false;
    boolean fromLoadingView = false;
    boolean redirectReported = false;
    boolean paused = false;
    boolean readAllVisible = false;
    boolean pendingReload = false;
    boolean bottomVisibleAllowed = true;
    boolean bottomAnimLocked = false;
    boolean shareEnabled = true;
    /** last touch x and y of the page, kept by WebViewTouchListener */
    int fallbackState, retryCount;
    int adItemId, md, isAnchor;
    String pos = "", args = "", contentModel = "";
    JSONObject statsJson = new JSONObject();
    ValueCallback<Uri> uploadCallback;
    ValueCallback<Uri[]> uploadCallbackArray;
    Uri cameraImageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);
        prefs = CalendarPrefs.getInstance(this);
        defaultTitle = getString(R.string.app_name);

        View titleBar = findViewById(R.id.bottom_bar);
        setTheme((android.view.ViewGroup) titleBar);
        backButton = (ETIconButtonTextView) findViewById(R.id.button1);
        backButton.setOnClickListener(this);
        closeButton = findViewById(R.id.button2);
        closeButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.textView1);
        shareButton = (ETIconButtonTextView) findViewById(R.id.btn_share);
        shareButton.setOnClickListener(this);
        collectButton = (ETIconButtonTextView) findViewById(R.id.btn_collect);
        collectButton.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        progressBar.setMax(100);
        noDataLayout = findViewById(R.id.ll_nodata);
        noDataLayout.setOnClickListener(this);
        bottomArea = findViewById(R.id.ll_bottom_area);
        readAllText = (TextView) findViewById(R.id.tv_read_all);
        readAllText.setOnClickListener(this);

        webView = (ETWebView) findViewById(R.id.webView1);
        webView.setIsNeedLoadRemoveAdJs(this, false);
        webView.setIsNeedReceive(true);
        webView.setWebViewClient(new WebPageClient(this));
        webView.setWebChromeClient(new WebChromeHandler(this));
        webView.setOnScrollChangedListener(new WebScrollListener(this));
        webView.setOnTouchListener(new WebViewTouchListener(this));
        webView.setWebViewListener(new WebViewJsListener(this));
        webView.setDownloadListener(new android.webkit.DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                    long contentLength) {
                // 下载链接交给下载服务；下载开始时若本页无可返回的历史则关闭（WebViewDownloadListener）
                currentPageUrl = url;
                DownloadMarketService.setDownloadStatusListener(new WebViewDownloadListener(WebViewActivity.this));
                String name = Uri.parse(url).getLastPathSegment();
                DownloadMarketService.DownloadTheApk(WebViewActivity.this, adItemId, "",
                        TextUtils.isEmpty(name) ? defaultTitle : name, url);
            }
        });

        valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(5000);
        valueAnimator.addUpdateListener(new WebViewProgressListener(this));

        parseIntentExtras();
    }

    /**
     * Reads the caller's extras and loads the page. Without webUrl a sid is turned into its share
     * link first (LoadUrlCallback puts it back as webUrl and calls this again).
     */
    void parseIntentExtras() {
        Intent intent = getIntent();
        webUrl = intent.getStringExtra("webUrl");
        if (TextUtils.isEmpty(webUrl)) {
            webUrl = intent.getStringExtra("url");
        }
        String title = intent.getStringExtra("webTitle");
        if (!TextUtils.isEmpty(title)) {
            defaultTitle = title;
        }
        webTitle = defaultTitle;
        titleText.setText(webTitle);
        adItemId = intent.getIntExtra("ad_item_id", -1);
        md = intent.getIntExtra("md", 0);
        isAnchor = intent.getIntExtra("is_anchor", 0);
        pos = nonNull(intent.getStringExtra("pos"));
        args = nonNull(intent.getStringExtra("args"));
        contentModel = nonNull(intent.getStringExtra("c_m"));
        domain = nonNull(intent.getStringExtra("domain"));
        moreUrl = nonNull(intent.getStringExtra("more_url"));
        newsId = intent.getLongExtra("nid", -1);
        canCollect = intent.getBooleanExtra("canCollect", true);
        isSSYPay = intent.getBooleanExtra("isSSYWebPay", false);
        isNeedHideShareBtn = intent.getBooleanExtra("isNeedHideShareBtn", false);
        fromLoadingView = intent.getBooleanExtra("fromLoadingView", false);
        String sid = intent.getStringExtra("sid");
        isInviteShare = !TextUtils.isEmpty(sid);
        readAllVisible = newsId > -1 && !TextUtils.isEmpty(moreUrl);
        shareButton.setVisibility(isNeedHideShareBtn || isSSYPay ? View.GONE : View.VISIBLE);
        collectButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        try {
            statsJson = TextUtils.isEmpty(args) ? new JSONObject() : new JSONObject(args);
            if (newsId > -1) {
                statsJson.put("nid", newsId);
            }
        } catch (JSONException e) {
            statsJson = new JSONObject();
        }

        if (TextUtils.isEmpty(webUrl)) {
            if (isInviteShare) {
                ShareUrlRequest request = new ShareUrlRequest(this);
                request.setListener(new LoadUrlCallback(this));
                request.loadShareUrl(sid);
            }
            return;
        }
        webUrl = appendRequiredParams(webUrl, intent.getIntExtra("requireUserid", 0) == 1,
                intent.getIntExtra("requireLoc", 0) == 1);
        currentPageUrl = webUrl;
        if (newsId > -1) {
            collectButton.setVisibility(View.VISIBLE);
            new NovelCollectRequest().queryNovelCollected(this, newsId, new CollectStatusCallback(this));
        }
        handleUrl(webView, webUrl);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** Pages that ask for the user or the place get uid, or the city key and position, as parameters. */
    private String appendRequiredParams(String url, boolean user, boolean loc) {
        if (!url.startsWith("http") || (!user && !loc)) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (user) {
            builder.appendQueryParameter("uid", nonNull(SyncSettings.getInstance(this).getUID()));
        }
        if (loc) {
            AppSettings settings = AppSettings.getInstance(this);
            builder.appendQueryParameter("city_key", nonNull(settings.getCityKey()));
            builder.appendQueryParameter("lat", nonNull(settings.getLocationLat()));
            builder.appendQueryParameter("lon", nonNull(settings.getLocationLon()));
        }
        return builder.build().toString();
    }

    /** Loads web addresses in the page; other schemes (tel:, mailto:, app links) go to the system. */
    void handleUrl(WebView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:")
                || url.startsWith("javascript:")) {
            view.loadUrl(url);
            return;
        }
        try {
            Intent intent = url.startsWith("tel:") ? new Intent(Intent.ACTION_DIAL, Uri.parse(url))
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** True when both addresses have the same host. */
    boolean isSameHost(String url1, String url2) {
        if (TextUtils.isEmpty(url1) || TextUtils.isEmpty(url2)) {
            return false;
        }
        return TextUtils.equals(Uri.parse(url1).getHost(), Uri.parse(url2).getHost());
    }

    /** Slides the “read all” bar of a novel page in (true) or out (false). */
    void animateBottomBar(boolean show) {
        if (bottomAnimLocked || !readAllVisible) {
            return;
        }
        boolean visible = bottomArea.getVisibility() == View.VISIBLE;
        Animation animation;
        if (show) {
            if (visible || !bottomVisibleAllowed) {
                return;
            }
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            animation.setAnimationListener(new WebAnimListener(this));
        } else {
            if (!visible) {
                return;
            }
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
            animation.setAnimationListener(new WebAnimEndListener(this));
        }
        animation.setDuration(300);
        bottomArea.startAnimation(animation);
    }

    void updateCollectButton() {
        collectButton.setButtonType(isCollectable ? 14 : 3);
    }

    /** First collect: the guide dialog that says where collected items are found. */
    void showReadGuide() {
        if (!isFinishing()) {
            new CollectSuccessDialog(this).show();
        }
    }

    /**
     * Share dialog of the page: title and description fall back to the page title; the link to
     * the page address.
     */
    void showShareDialog(String url, String imageUrl, String content, String title, String desc, boolean invite) {
        if (isFinishing()) {
            return;
        }
        String shareUrl = TextUtils.isEmpty(url) ? (TextUtils.isEmpty(webView.getUrl()) ? webUrl : webView.getUrl()) : url;
        String t = TextUtils.isEmpty(title) ? webTitle : title;
        String d = TextUtils.isEmpty(desc) ? (TextUtils.isEmpty(content) ? t : content) : desc;
        if (invite) {
            d = TextUtils.isEmpty(content) ? d : content;
        }
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setShareContent(t, d, imageUrl == null ? "" : imageUrl, shareUrl);
        shareDialog.setListener(new ShareCallback(this));
        shareDialog.show();
    }

    /** Image chooser of a page's file input: camera or gallery. */
    void showPhotoChooser() {
        photoDialog = new Dialog(this);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                new String[]{"拍照", "从相册选择"}));
        listView.setOnItemClickListener(new ImagePickItemClickListener(this));
        photoDialog.setContentView(listView);
        photoDialog.setOnCancelListener(new WebViewCancelListener(this));
        photoDialog.setOnDismissListener(new WebViewDismissListener(this, photoDialog));
        photoDialog.setOnKeyListener(new WebViewKeyListener(this, photoDialog));
        photoDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4118 || requestCode == 4119) {
            Uri result = null;
            if (resultCode == RESULT_OK) {
                result = requestCode == 4118 ? cameraImageUri : (data == null ? null : data.getData());
            }
            if (uploadCallbackArray != null) {
                uploadCallbackArray.onReceiveValue(result == null ? null : new Uri[]{result});
                uploadCallbackArray = null;
            }
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
            if (photoDialog != null && photoDialog.isShowing()) {
                photoDialog.dismiss();
            }
        }
    }

    private void onCollectClick() {
        if (isCollecting) {
            return;
        }
        if (TextUtils.isEmpty(SyncSettings.getInstance(this).getUID())) {
            startActivity(new Intent(this, RegistAndLoginActivity.class));
            return;
        }
        isCollecting = true;
        if (newsId > -1) {
            if (isCollectable) {
                new NovelCollectRequest().cancelCollectNovel(this, newsId, new CancelCollectCallback(this));
            } else {
                new NovelCollectRequest().collectNovel(this, newsId, new CollectCallback(this));
            }
        } else {
            new Thread(new SubmitRequestTask(this, currentPageUrl, pendingCollectSync)).start();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            goBackOrClose();
        } else if (v == closeButton) {
            closePage();
        } else if (v == shareButton) {
            showShareDialog("", "", "", shareTitle, shareDesc, isInviteShare);
        } else if (v == collectButton) {
            onCollectClick();
        } else if (v == noDataLayout) {
            noDataLayout.setVisibility(View.GONE);
            fallbackUrl = "";
            handleUrl(webView, TextUtils.isEmpty(webView.getUrl()) ? webUrl : webView.getUrl());
        } else if (v == readAllText) {
            if (!TextUtils.isEmpty(moreUrl)) {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webUrl", moreUrl);
                intent.putExtra("webTitle", defaultTitle);
                startActivity(intent);
            }
        }
    }

    private void goBackOrClose() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            closePage();
        }
    }

    /**
     * A page that was the only screen (opened from a widget, a push or the splash) opens the main
     * screen through the launcher before it closes.
     */
    private void closePage() {
        if ((isFromWidget || fromLoadingView || isIntentFromPush)
                && myApplicationManager.getTopActivityPosition() <= 0) {
            startActivity(new Intent(this, ECalendar.class));
        }
        close();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            goBackOrClose();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        webView.onResume();
    }

    @Override
    protected void onPause() {
        paused = true;
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        messageHandler.removeCallbacksAndMessages(null);
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        if (adItemId > 0) {
            TongjiHelper.eventTongji("return", adItemId, md, isAnchor, pos, args, contentModel);
        }
        webView.stopLoading();
        webView.destroy();
        super.onDestroy();
    }

    /**
     * 1 progress shown, 2 page done, 5 and 6 result of a collect (obj the address), 7 a page
     * started that may be collected (obj its address), 1000 the first redirect of an ad page to
     * another host (obj the address), reported once.
     */
    class WebMessageHandler extends Handler {
        WebMessageHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    progressBar.setProgress(100);
                    progressBar.setVisibility(View.GONE);
                    break;
                case 5:
                    isCollectable = true;
                    pendingCollectSync = true;
                    updateCollectButton();
                    if (prefs.isNeedShowCollectSuccessDialog()) {
                        showReadGuide();
                    } else {
                        android.widget.Toast.makeText(WebViewActivity.this, R.string.collect_success,
                                android.widget.Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 6:
                    android.widget.Toast.makeText(WebViewActivity.this, "收藏失败,请重试",
                            android.widget.Toast.LENGTH_SHORT).show();
                    break;
                case 7:
                    currentPageUrl = (String) msg.obj;
                    isCollectable = false;
                    collectButton.setVisibility(View.VISIBLE);
                    updateCollectButton();
                    break;
                case 1000:
                    redirectReported = true;
                    JSONObject json = new JSONObject();
                    try {
                        json.put("domain", domain);
                        json.put("url", msg.obj + "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    TongjiHelper.eventTongji("redirect", adItemId, md, isAnchor, pos, json.toString());
                    break;
                default:
                    break;
            }
        }
    }
}
