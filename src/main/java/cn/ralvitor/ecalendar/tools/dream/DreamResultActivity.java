/*
 * Shows the interpretation of one dream entry, read from a locally downloaded dream database, and
 * manages getting that database onto the device first. initViews chooses the path. If a stored
 * database version above zero and the database file both exist, the content is read at once and a
 * version check runs in the background. Otherwise a loading view shows while download info is
 * fetched, either automatically on Wi-Fi or after the user agrees in a dialog.
 * requestDreamDownloadInfo leads to startDbDownload, whose success handler stores the new version
 * and loads the content; database reads run on an executor and reach the views through handler
 * messages, which also drive an ad-visibility check once scrolling stops. dbState, set once in
 * initViews, steers the dialog text, the loading text and the follow-up each callback takes.
 */
package cn.ralvitor.ecalendar.tools.dream;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.bean.net.DreamDownLoadInfoBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.DreamDatabase;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.ecalendar.view.ETScrollView;
import cn.ralvitor.eloader.image.ETImageView;
import cn.psea.sdk.PeacockManager;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import jallalor.mobi.market.download.DownloadMarketService;
import jallalor.mobi.market.download.DownloadTask;

public class DreamResultActivity extends EFragmentActivity
        implements OnClickListener, MessageListener {
    /**
     * Points at this activity; inner-class listeners and callbacks use it as their context.
     */
    Activity activity;
    private RelativeLayout navBar;
    private TextView titleBar;
    private ETIconButtonTextView backButton;
    private ETIconButtonTextView shareButton;
    private ETScrollView scrollView;
    /**
     * Row id from the "secondId" extra, 0 when absent; used for the database query, the share link
     * and the delayed upload.
     */
    int dreamId;
    String dreamName = "";
    /**
     * Read from "is_need_share"; the value 1 turns the bottom action button into a share button,
     * and any other value makes it open DreamActivity.
     */
    private int needShare = 0;
    /**
     * The two values dbState takes: no usable local database, or a database with a stored version
     * above zero and an existing file.
     */
    final int stateNoDb = 0;
    private final int stateHasDb = 1;
    private final String shareImageUrl = "http://static.calendar-app.example/apps/calendar/imgs/dreamshare.png";
    ETADLayout adLayout;
    private ETNetworkImageView adImage;
    private TextView adTitle, adDesc, adButton;
    private TextView titleView, dreamContentView;
    private LinearLayout loadingLayout;
    private ImageView loadingImage;
    private TextView loadingText;
    private LinearLayout failedLayout;
    private TextView retryView;
    RecentDreamLoader dreamUploader;
    private Executor executor;
    String dreamContent;
    int categoryId2;
    /**
     * Scroll position seen by the previous msgScrollCheck round; 0 means no check loop is pending,
     * so the scroll listener only starts a new loop then.
     */
    int lastScrollY = 0;
    private static final int msgContentLoaded = 100;
    private static final int msgScrollCheck = 200;
    /**
     * Messages sent here are handled by handlerMessage, which is how results produced on the
     * executor reach the views.
     */
    WeakMessageHandler handler = new WeakMessageHandler(this);
    private boolean isFirstResume = true;
    private LinearLayout adContainer;
    private TextView actionButton;
    private LinearLayout contentLayout;
    /**
     * Set once in initViews and not changed afterwards, even after a successful download.
     */
    int dbState;
    private PeacockManager peacockManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dream_result);
        activity = this;
        dreamId = getIntent().getIntExtra("secondId", 0);
        dreamName = getIntent().getStringExtra("secondName");
        needShare = getIntent().getIntExtra("is_need_share", 0);
        executor = Executors.newCachedThreadPool();
        initViews();
    }

    private ShareDialog shareHelper;

    /**
     * Filled in by DreamDownloadInfoLoader; its data.url and data.version_id drive
     * startDbDownload, the retry choice and the download success handler.
     */
    DreamDownLoadInfoBean downloadInfo = new DreamDownLoadInfoBean();
    private DreamDownloadInfoLoader dreamInfoTask;

    /**
     * With no database the dialog offers a first download and begins by fetching download info;
     * otherwise it offers an update and downloads straight away, because the info has already been
     * fetched by then.
     */
    private void showUpdateDialog() {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitle(getString(dbState == stateNoDb ? R.string.str_lunar_dream : R.string.mzsc_dbgx));
        dialog.setMessage(dbState == stateNoDb ? getString(R.string.m15_0_first_download) : getString(R.string
                .dream_db_wifi_download));
        dialog.setPositiveButton(dbState == stateNoDb ? getString(R.string.download_now) : getString(R.string
                .update_now), new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dbState == stateNoDb) {
                    requestDreamDownloadInfo(true);
                } else {
                    startDbDownload();
                }
            }
        });
        // Cancelling a first download leaves nothing to show, so the failed view with its retry
        // button appears; cancelling an update keeps the existing content on screen.
        dialog.setNegativeButton(activity.getString(R.string.btn_cancel), new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dbState == stateNoDb) {
                    showFailedView();
                }
            }
        });
        dialog.show();
    }

    /**
     * Content, loading and failed states are switched by showing one group and hiding the others;
     * the spinning image is stopped so it does not keep animating while hidden.
     */
    void showFailedView() {
        scrollView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        stopLoadingAnimation();
        failedLayout.setVisibility(View.VISIBLE);
    }

    private void showLoadingView() {
        scrollView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        startLoadingAnimation();
        // The loading text differs between a first download and an update.
        loadingText.setText(dbState == stateNoDb ? R.string.loading_info : R.string.pushing_my_info);
        failedLayout.setVisibility(View.GONE);
    }

    private void startLoadingAnimation() {
        // 3600 degrees over 10000 ms is ten turns at a steady 360 degrees per second around the
        // view centre; a repeat count of 10 plays it 11 times, about 110 seconds, unless
        // stopLoadingAnimation cancels it earlier.
        RotateAnimation anim = new RotateAnimation(0, 3600, Animation.RELATIVE_TO_SELF, 0.5f, Animation
                .RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(10000);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(10);
        loadingImage.startAnimation(anim);
    }

    private void stopLoadingAnimation() {
        Animation loadingAnim = loadingImage.getAnimation();
        if (loadingAnim != null) {
            loadingAnim.cancel();
        }
    }

    private void initViews() {
        navBar = (RelativeLayout) findViewById(R.id.nav_go_bar);
        setTheme(navBar);
        titleBar = (TextView) findViewById(R.id.text_title);
        backButton = (ETIconButtonTextView) findViewById(R.id.IB_back);
        backButton.setOnClickListener(this);
        shareButton = (ETIconButtonTextView) findViewById(R.id.IB_share);
        shareButton.setOnClickListener(this);

        scrollView = (ETScrollView) findViewById(R.id.scrollView);
        scrollView.setScrollViewListener(new ETScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldx, int oldy) {
                // Only a scroll event arriving while no check is pending queues one; events during
                // a running loop see a non-zero lastScrollY and are ignored, so at most one check
                // chain runs.
                if (lastScrollY == 0 && scrollY != oldy) {
                    handler.sendEmptyMessage(msgScrollCheck);
                }
            }
        });

        adLayout = (ETADLayout) findViewById(R.id.adLayout);
        adImage = (ETNetworkImageView) findViewById(R.id.image);
        adImage.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
        adTitle = (TextView) findViewById(R.id.tv_title);

        adDesc = (TextView) findViewById(R.id.tv_desc);

        adButton = (TextView) findViewById(R.id.tv_button);
        adButton.setTextColor(AppConstants.theme_TextColor);
        CommonUtils.setViewSelectorWithEdge(adButton);
        adLayout.setVisibility(View.GONE);

        titleView = (TextView) findViewById(R.id.titleTextView);
        // Caps the title width at the screen width minus 80 dp, e.g. 1080 px at density 3 gives
        // 1080 - 240 = 840 px.
        titleView.setMaxWidth(AppConstants.main_screenWidth - CommonUtils.dip2px(this, 80.0f));
        dreamContentView = (TextView) findViewById(R.id.dreamContentTextView);
        loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
        loadingImage = (ImageView) findViewById(R.id.loadingImageView);
        loadingText = (TextView) findViewById(R.id.loadingTextView);
        failedLayout = (LinearLayout) findViewById(R.id.loadFailedLayout);
        retryView = (TextView) findViewById(R.id.retryTextView);
        CommonUtils.setViewSelector(retryView);
        retryView.setOnClickListener(this);

        adContainer = (LinearLayout) findViewById(R.id.ll_menu);
        View menuView = new DreamMenuOneView(this).getRoot();
        adContainer.addView(menuView);
        actionButton = (TextView) findViewById(R.id.tv_menu_share);
        actionButton.setText(needShare == 1 ? R.string.share : R.string.menu_search);
        actionButton.setOnClickListener(this);

        contentLayout = (LinearLayout) findViewById(R.id.contentLayout);

        // dreamName from the intent may be null, which isEmpty covers; this title is replaced
        // later when the database row is loaded.
        if (!TextUtils.isEmpty(dreamName)) {
            titleView.setText(getString(R.string.contentDream, dreamName));
            titleBar.setText(dreamName);
        }
        // Both a stored version above zero and the file are required, so a stored version whose
        // file is gone still counts as no database and triggers a fresh download.
        if (myPreferencesSimple.getDreamDatabaseVercode() > 0 && DreamDatabase.isDBFileExist()) {
            dbState = stateHasDb;
            showContentView();
            getDreamContent(dreamId);
            showAd();
            // With autoDownload false the info fetch leads at most to an update dialog, shown only
            // when the server version is newer than the stored one.
            requestDreamDownloadInfo(false);
        } else {
            dbState = stateNoDb;
            showLoadingView();
            // No network fails at once with a toast; mobile data asks first through the dialog;
            // Wi-Fi fetches and downloads without asking.
            if (NetworkUtils.isNetworkAvailable(activity)) {
                if (NetworkUtils.isWiFiActive(activity)) {
                    requestDreamDownloadInfo(true);
                } else {
                    showUpdateDialog();
                }
            } else {
                CommonUtils.Toast(activity, getString(R.string.net_exception));
                showFailedView();
            }
        }
        // Runs on both paths, whether or not the database is present.
        scheduleUpload();
        CommonUtils.setNavIconColor(backButton, this);
        CommonUtils.setNavIconColor(shareButton, this);
        CommonUtils.setNavTitleColor(titleBar, this);
    }

    void showContentView() {
        scrollView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        stopLoadingAnimation();
        failedLayout.setVisibility(View.GONE);
    }

    /**
     * Posted with a 1000 ms delay through the handler, so the upload call runs after setup and
     * reads dreamId when it fires.
     */
    private void scheduleUpload() {
        dreamUploader = new RecentDreamLoader();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dreamUploader.uploadDreamContent(DreamResultActivity.this, dreamId);
            }
        }, 1000);
    }

    private void startDbDownload() {
        showLoadingView();
        // mkdir creates only the last directory level, and its result is not checked.
        File dbDir = new File(AppConstants.dreamDbDir);
        if (!dbDir.exists()) {
            dbDir.mkdir();
        }
        // The listener is set through a static method, so it replaces whatever listener was set
        // before; change and stop do nothing, and only error and success update this screen.
        DownloadMarketService.setDownloadProgressChangeListener(new DownloadMarketService.DownloadProgressListener() {
            @Override
            public void change(DownloadTask task) {
            }


            @Override
            public void error(String taskName) {
                // Callbacks arriving after the screen has closed do nothing; runOnUiThread keeps
                // the view changes on the main thread.
                if (activity.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.Toast(activity, getString(R.string.net_exception));
                        showFailedView();
                    }
                });
            }

            @Override
            public void stop(String name) {
            }

            @Override
            public void success(String name, String filePath) {
                // The version is stored before the finishing check, so a later launch sees the
                // database as present even if this screen has already closed.
                myPreferencesSimple.setDreamDatabaseVercode(downloadInfo.data.version_id);
                if (activity.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.Toast(activity, getString(R.string.jiemeng_dbsuccess));
                        showContentView();
                        getDreamContent(dreamId);
                        // On the has-database path showAd already ran in initViews, so only a
                        // first download shows the ad here.
                        if (dbState == stateNoDb) {
                            showAd();
                        }
                    }
                });
            }
        });
        // Downloads data.url into dreamDbDir, which relies on downloadInfo having been filled by a
        // successful info request.
        DownloadMarketService.DownloadTheFile(activity, getString(R.string.jiemeng_name), true, AppConstants
                .dreamDbDir, downloadInfo.data.url, "", true);
    }

    // The listener is created once, so it keeps the autoDownload flag of the first request.
    private void requestDreamDownloadInfo(final boolean autoDownload) {
        // The loader and its listener are made on the first call and reused; every call starts
        // another fetch.
        if (dreamInfoTask == null) {
            dreamInfoTask = new DreamDownloadInfoLoader(downloadInfo);
            dreamInfoTask.setSingleListener(new BaseDataTask.DataCallback() {
                @Override
                public void onPullFail(Object result) {
                }

                @Override
                public void onTaskCancel() {
                }

                @Override
                public void onStart(Object t) {
                }

                @Override
                public void onSuccess(Object result) {
                    if (activity.isFinishing()) {
                        return;
                    }
                    // Example on the has-database path with autoDownload false: stored version 3
                    // and server version 5 show the update dialog, while server version 3 does
                    // nothing.
                    if (dbState == stateNoDb || autoDownload) {
                        startDbDownload();
                    } else {
                        int localVercode = myPreferencesSimple.getDreamDatabaseVercode();
                        if (downloadInfo.data.version_id > localVercode) {
                            showUpdateDialog();
                        }
                    }
                }

                @Override
                public void onReturnNull(Object result) {
                }

                @Override
                public void onFail(Object result) {
                    if (activity.isFinishing()) {
                        return;
                    }
                    // Failures matter only when there is nothing to show; with a local database
                    // the content stays and the failure is silent.
                    if (dbState == stateNoDb) {
                        CommonUtils.Toast(activity, getString(R.string.jiemeng_dbdownloaderror));
                        showFailedView();
                    }
                }
            });
        }
        dreamInfoTask.getDreamDownloadInfo(this);
    }

    /**
     * Uses only the first parsed ad; with no data or an empty list the ad layout stays hidden and
     * no view report is made.
     */
    void showAd() {
        peacockManager = PeacockManager.getInstance(this, AppConstants.exitPageDir);
        String json = peacockManager.getCommonADJSONData(this, 54, "jiemeng");
        AdDex24ListBean adBean = AdDex24ListBean.parseData(json, myPreferencesSimple);
        if (adBean != null && adBean.adDex24Beans.size() > 0) {
            final AdDex24Bean ad = adBean.adDex24Beans.get(0);
            adLayout.setVisibility(View.VISIBLE);
            adLayout.setAdEventData(ad.id, 2, ad.is_anchor);
            adLayout.setAdEventDataOptional("", "-3.3", "");
            adImage.setImageUrl(ad.iconUrl, R.drawable.default_image);
            adTitle.setText(ad.title);
            adDesc.setText(ad.desc);
            // The layout and its button behave alike: an empty actionUrl does nothing; otherwise a
            // URL that checkIfSpecialUrl does not handle opens in WebViewActivity, and the click
            // is reported either way.
            adLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(ad.actionUrl)) {
                        if (!CommonUtils.checkIfSpecialUrl(activity, ad.actionUrl)) {
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("webUrl", ad.actionUrl);
                            intent.putExtra("webTitle", ad.title);
                            activity.startActivity(intent);
                        }
                        adLayout.tongjiClick();
                    }
                }
            });

            adButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(ad.actionUrl)) {
                        if (!CommonUtils.checkIfSpecialUrl(activity, ad.actionUrl)) {
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("webUrl", ad.actionUrl);
                            intent.putExtra("webTitle", ad.title);
                            activity.startActivity(intent);
                        }
                        adLayout.tongjiClick();
                    }
                }
            });
            trackScrollPosition();
        }
    }

    /**
     * Queries on the executor; when a row is found, columns 1, 2 and 3 fill dreamName, categoryId2
     * and dreamContent, and msgContentLoaded tells the UI thread to show them. With no row no
     * message is sent, so the screen keeps its earlier title and empty content.
     */
    public void getDreamContent(final int secondId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = DreamDatabase.getInstance(DreamResultActivity.this).getDreamContent(secondId);
                if (cursor != null && cursor.moveToFirst()) {
                    dreamName = cursor.getString(1);
                    categoryId2 = cursor.getInt(2);
                    dreamContent = cursor.getString(3);
                    handler.sendEmptyMessage(msgContentLoaded);
                }
                // Closed whether or not a row was found.
                if (cursor != null) {
                    cursor.close();
                }
            }
        });
    }

    public String getShareUrl() {
        return "http://share.calendar-app.example/jiemeng/main.html?id=" + dreamId;
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == shareButton) {
            // The share dialog is created once and reused by both share buttons; a null
            // dreamContent, as before the query finishes, is shared as an empty string.
            if (shareHelper == null) {
                shareHelper = new ShareDialog(this);
                shareHelper.setStatParams("share", -15321, 2);
            }
            if (dreamContent == null) {
                dreamContent = "";
            }
            shareHelper.setShareContent(getString(R.string.mainShare), dreamContent, shareImageUrl, getShareUrl());
            shareHelper.setCustomText(getString(R.string.mainShare));
            shareHelper.show();
        } else if (v == actionButton) {
            if (needShare == 1) {
                if (shareHelper == null) {
                    shareHelper = new ShareDialog(this);
                    shareHelper.setStatParams("share", -15321, 2);
                }
                if (dreamContent == null) {
                    dreamContent = "";
                }
                shareHelper.setShareContent(getString(R.string.mainShare), dreamContent, shareImageUrl, getShareUrl());
                shareHelper.setCustomText(getString(R.string.mainShare));
                shareHelper.show();
            } else {
                startActivity(new Intent(this, DreamActivity.class));
                TongjiHelper.eventTongji("click", -15323, 2, 0, "", "");
            }
        } else if (v == retryView) {
            // If download info already arrived, only the download is retried; otherwise the info
            // request runs again, asking for an automatic download.
            if (!TextUtils.isEmpty(downloadInfo.data.url)) {
                startDbDownload();
            } else {
                showLoadingView();
                requestDreamDownloadInfo(true);
            }
        }
    }

    private void trackScrollPosition() {
        // Example: a 72 px status bar at density 3 gives minY = 72 - 138 = -66, and a 2160 px
        // screen gives maxY = 2160 - 150 = 2010.
        int minY = CommonUtils.getStatusBarHeight(activity) - CommonUtils.dip2px(activity, 46);
        int maxY = AppConstants.main_screenHeight - CommonUtils.dip2px(activity, 50);
        adLayout.tongjiView(minY, maxY);
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case msgContentLoaded:
                dreamContentView.setText(dreamContent);
                // Entries with category id 12 use the bare name as the page title and a fixed
                // navigation title; the others use the contentDream format for both.
                if (categoryId2 != 12) {
                    titleView.setText(getString(R.string.contentDream, dreamName));
                    titleBar.setText(dreamName);
                } else {
                    titleView.setText(dreamName);
                    titleBar.setText("梦的百科");
                }
                break;
            case msgScrollCheck:
                // Re-check until the scroll position stops changing, then report the ad view.
                int currentY = scrollView.getScrollY();
                // Trace: scrolling stops at 300. The first check sees 300 against 0, stores 300
                // and rechecks after 500 ms; the second sees 300 again, resets to 0 and reports
                // the ad view.
                if (currentY == lastScrollY) {
                    lastScrollY = 0;
                    trackScrollPosition();
                } else {
                    lastScrollY = currentY;
                    handler.sendEmptyMessageDelayed(msgScrollCheck, 500);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TongjiHelper.eventTongji("page_view", -1532, 2, 0, "", "");
        // The first resume follows onCreate, where showAd has already reported; later resumes,
        // such as returning from the ad's web page, report the view again.
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            trackScrollPosition();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database instance this screen used for its queries.
        DreamDatabase.getInstance(activity).close();
    }
}
