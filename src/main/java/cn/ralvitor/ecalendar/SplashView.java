/*
 * Runs the launch splash screen: a RelativeLayout that updates launch counters and upgrade
 * records, picks and shows one splash ad, then opens the next screen and closes its host activity.
 * The constructor inflates the layout and sizes the ad container. startSplash leads through the
 * permission dialog or checkPermissions to initApp, and initApp's finally block starts
 * startLoading, which queues the ad loader and other warm-up work. pickAd rotates through a sorted
 * ad list under per-ad frequency caps, and loadAd builds the matching ad view and queues message 3
 * on a WeakMessageHandler as a timeout. The ad view calls back into onADPresent, onAdClosed and
 * onAdError, which cancel the timeout, record the display, fall back to other SDKs or call
 * jumpToTarget; the jumped flag makes navigation happen once.
 */
package cn.ralvitor.ecalendar;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.LocationHelper;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.WeatherUpdater;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LocalSettings;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.PermissionDialogFragment;
import cn.ralvitor.ecalendar.common.SplashPerGuideView;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.ad.AdBaseView;
import cn.ralvitor.ecalendar.common.ad.AdImageView;
import cn.ralvitor.ecalendar.common.ad.GdtSplashAd;
import cn.ralvitor.ecalendar.common.ad.KuaimaAdView;
import cn.ralvitor.ecalendar.common.ad.NativeAdView;
import cn.ralvitor.ecalendar.common.ad.SplashAdListener;
import cn.ralvitor.ecalendar.common.ad.SplashAdView;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.common.util.ThreadPoolManager;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.AdManager;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.manager.LegalConfigLoader;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.push.PushJumpHelper;
import cn.ralvitor.ecalendar.settings.CalendarSyncManager;
import cn.ralvitor.ecalendar.settings.WeatherNotificationSettingActivity;
import cn.ralvitor.ecalendar.settings.skin.SkinBackgroundManager;
import cn.ralvitor.ecalendar.sign.CreditActivity;
import cn.ralvitor.ecalendar.sync.SyncManager;
import cn.ralvitor.ecalendar.tools.life.api.LifeCycleApi;
import cn.ralvitor.ecalendar.tools.pubnotice.main.PublicNoticeMainActivity;
import cn.ralvitor.ecalendar.tools.weather.AddCityActivity;
import cn.psea.sdk.ADEventBean;
import cn.psea.sdk.PeacockManager;

import com.umeng.analytics.MobclickAgent;

import kotlin.io.FileTreeWalk;
import kotlin.io.FileWalkDirection;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.manager.DeviceInfoStore;

public class SplashView extends RelativeLayout implements SplashAdListener, MessageListener {

    /**
     * Intent extra key read into jumpType by bindViews; its int value picks the branch that
     * jumpToTarget takes.
     */
    public static String startActivityWhenFinish = "startActivityWhenFinish";
    /**
     * Intent extra key for a Serializable Class that jumpToTarget opens in case 7, if
     * SplashView2.PAGES_GO_TO lists it.
     */
    public static String pageGoTo = "page_go_to";
    /**
     * Container that every ad view is placed into; bindViews sets its height from the screen's
     * aspect ratio.
     */
    private RelativeLayout init;
    private LayoutParams initDefaultTheme;
    /**
     * Set in initApp when more than 604800000 ms have passed since the stored update or install
     * time; bindViews reads it to hide the logo.
     */
    private boolean longSinceLaunch = false;
    private ImageView hideGuide;
    private RelativeLayout skipLayout;
    private RelativeLayout rootLayout;
    private SplashPerGuideView guideView;
    boolean permissionChecked = false;
    /**
     * Makes startSplash begin the permission flow only once, however many times it is called.
     */
    private boolean permissionDialogShown = false;
    private ApplicationManager appManager;

    /**
     * These three values and jumpToTarget are copied from the launching intent and passed on to
     * MainActivity in the default branch of jumpToTarget.
     */
    private int currentTabPosition = 0;
    private boolean initPeacockAd = false;
    private int initViews = 0;
    /**
     * Becomes 1 when the selectTabPosition extra is true; otherwise it takes
     * MainActivity.EXTRA_SPLASH_ACTION, defaulting to -1.
     */
    private int jumpToTarget = -1;
    public int jumpType = 0;

    private LocalSettings prefs;
    /**
     * Version code stored before this launch, read in initApp. A value of 0 means no version was
     * ever recorded, which initApp treats as a fresh install. reportUpgrade compares it with the
     * running version.
     */
    private int lastVersionCode = 0;

    /**
     * PeacockManager created in initApp. It receives common data, ad init, ad view events and
     * analytics events, and it is handed to every ad view.
     */
    PeacockManager cancelTimeout;

    /**
     * Asks LifeCycleApi to request the background gallery for the host activity.
     */
    private void getBgData() {
        LifeCycleApi api = new LifeCycleApi();
        api.requestBgGallery(activity);
    }

    /**
     * Preferences store assigned in initApp. handlerMessage, onAdError, pickAd and startLoading
     * use it without a null check, so initApp must run first; reportUpgrade creates it itself if
     * it is missing.
     */
    CalendarPrefs dataManager;

    /**
     * Keeps a per-day launch count. When today's yyyyMMdd string differs from the stored date, the
     * count restarts at 1, the date is saved and an ADLoadTask is run on the app executor. A later
     * launch on the same day only adds one to the count.
     */
    private void getRecentFesTime() {
        long timeStep = System.currentTimeMillis();
        SimpleDateFormat parseData = new SimpleDateFormat("yyyyMMdd");
        String startDateForUserStats = parseData.format(new Date(timeStep));
        String lastDateForUserStats = dataManager.getRecentFesRecordDate();
        if (!startDateForUserStats.equals(lastDateForUserStats)) {
            dataManager.setAppStartNum(1);
            dataManager.setRecentFesRecordDate(startDateForUserStats);
            appManager.checkMyAppThreadPoolExecutor();
            appManager.executor.execute(new ADLoadTask(this));
        } else {
            dataManager.setAppStartNum(dataManager.getAppStartNum() + 1);
        }
    }

    public boolean isContentAd = false;

    private AdBaseView adLoader;

    /**
     * Queues a SplashAdLoader bound to this view through ApplicationManager.execute.
     */
    private void getSplashAD() {
        appManager.execute(new SplashAdLoader(this));
    }

    /**
     * Records launch counters and version changes, then loads ads and data. The try covers every
     * step, and any exception, such as a non-numeric device key or a failed package lookup, is
     * printed and skips the remaining steps. The finally block still calls startLoading, so the
     * splash always moves on.
     */
    final void initApp() {
        DeviceInfoStore.initInfoFile();
        ApplicationManager.getInstance().initOaid();
        appManager = ApplicationManager.getInstance();
        cancelTimeout = PeacockManager.getInstance(activity.getApplicationContext(),
                AppConstants.exitPageDir);
        if (CommonUtils.isTestMode) {
            PeacockManager.setLocalTestMode(true);
            cancelTimeout.setApiTestURL(true);
        }
        cancelTimeout.setEnableLog(false);
        try {
            dataManager = CalendarPrefs.getInstance(activity.getApplicationContext());
            int openCount = dataManager.getAppOpenCount();
            dataManager.setAppOpenCount(openCount + 1);
            getRecentFesTime();

            int initTimes = dataManager.getGradeNum();
            initTimes++;
            dataManager.setGradeNum(initTimes);
            // Start of the timing that message 6 reports as display latency: endTime minus
            // startTime, in ms.
            startTime = System.currentTimeMillis();
            prefs = LocalSettings.getInstance(activity);
            // prefs is assigned just above, and applyDefaultTheme depends on it. An empty theme
            // token means no theme was ever chosen.
            if (TextUtils.isEmpty(prefs.getUserToken())) {
                applyDefaultTheme();
            }
            // deviceKey holds the timestamp of the previous launch. The value stored through
            // setVersionCode counts launches on the same day: it grows by one while the last
            // launch was today and resets to 1 otherwise. It is then stamped with the current
            // time.
            if (!StringUtils.isEmptyOrNull(prefs.getDeviceKey())
                    && !CommonUtils.isAnotherDay(Long.parseLong(prefs.getDeviceKey()))) {
                prefs.setVersionCode(prefs.getVersionCode() + 1);
            } else {
                prefs.setVersionCode(1);
            }
            prefs.setDeviceKey(System.currentTimeMillis());
            lastVersionCode = dataManager.getNowVersionCode();
            // Shares the previous version with AdManager before its init(false) runs.
            AdManager.savedVersionCode = lastVersionCode;
            AdManager.getInstance().init(false);
            int curVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;

            long lastUpdate = dataManager.getLastUpdateOrInstallTime();
            // Zero means no time was ever recorded, so longSinceLaunch stays false.
            if (lastUpdate != 0) {
                long curTime = System.currentTimeMillis();
                // more than seven days since the last upgrade
                longSinceLaunch = (curTime - lastUpdate) > 604800000L;
            }
            // Runs once per version change: the new version and the update time are saved, so the
            // next launch of the same build skips this block.
            if (lastVersionCode != curVersion) {
                CalendarPrefs all = null;
                // Themes whose token starts with bg_skin_ are flagged so their theme gets an
                // update check.
                if (LocalSettings.getInstance(activity).getUserToken().startsWith("bg_skin_")) {
                    all = CalendarPrefs.getInstance(activity);
                    all.setNeedCheckUpdateTheme(true);
                }

                dataManager.setLastUpdateOrInstallTime(System.currentTimeMillis());
                dataManager.setNowVersionCode(curVersion);

                // No earlier version means a fresh install, so only the install time is stored and
                // none of the migrations below run.
                if (lastVersionCode == 0) {
                    dataManager.saveLongApply("first_install_time", System.currentTimeMillis());
                } else {
                    // Each migration flag is cleared before it is acted on, so its work runs at
                    // most once even if that work throws.
                    if (dataManager.isInstallOrUpdateTo706()) {
                        dataManager.setInstallOrUpdateTo706(false);
                        CalendarSyncManager.getInstance().sync(activity, true);
                    }
                    if (dataManager.isInstallOrUpdateTo731()) {
                        dataManager.setInstallOrUpdateTo731(false);
                        // Tokens are compared in lower case. Any of these three retired themes is
                        // replaced by the default theme.
                        String token = prefs.getUserToken().toLowerCase();
                        if ("bg_spring_festival_2017".equals(token)
                                || "bg_spring_festival_2017_single".equals(token)
                                || "bg_yanzhi".equals(token)) {
                            applyDefaultTheme();
                        }
                    }
                }
            }
            SkinBackgroundManager.checkAndUpdateBg(activity.getApplicationContext());
            CommonUtils.onAppLaunch(activity);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Always reached, even when a step above throws.
            startLoading();
        }
    }

    /**
     * Sends a skin_theme_report event that names the current theme. For example, bg_skin_ad_42
     * gives id 42 with source server_skin_ad (skipping the 11-character prefix), and bg_skin_42
     * gives id 42 with source server_skin (skipping 8 characters). Any other bg_ name reports the
     * accent colour hex as client_skin. Other names, or an empty id, send nothing.
     */
    private void reportSkinTheme() {
        String skinType = "";
        String skinId = "";
        String skinName = prefs.getUserToken();
        if (!TextUtils.isEmpty(skinName)) {
            if (skinName.startsWith("bg_skin_")) {
                if (skinName.startsWith("bg_skin_ad_")) {
                    skinId = skinName.substring(11, skinName.length());
                    skinType = "server_skin_ad";
                } else {
                    skinId = skinName.substring(8, skinName.length());
                    skinType = "server_skin";
                }
            } else if (skinName.startsWith("bg_")) {
                skinId = prefs.getAccentColorHex();
                skinType = "client_skin";
            }

            if (!TextUtils.isEmpty(skinType) && !TextUtils.isEmpty(skinId)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("skin_source", skinType);
                    jsonObject.put("skin_id", skinId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                PeacockManager.getInstance(activity, AppConstants.exitPageDir).onEvent(activity, "skin_theme_report", jsonObject);
                MLog.e("skin_theme_report<<<>>>jsonObject--->" + jsonObject.toString());
            }
        }
    }

    /**
     * Gives PeacockManager the device id, the city id and the app handler, starts its ads with the
     * fixed id list, then runs reportUpgrade. The city comes from cityKey1 in the stored location
     * JSON, or from the current city id when that key is empty. Any failure is printed and
     * ignored.
     */
    private void initPeacock() {
        try {
            JSONObject location = prefs.getLocationJson();
            String cityId = location.optString("cityKey1", "");
            if (TextUtils.isEmpty(cityId)) {
                cityId = prefs.getCurrentCityId();
            }
            String uuid = SyncManager.getInstance(activity.getApplicationContext()).getDevice();
            cancelTimeout.setCommonData(uuid, cityId, handler);
            cancelTimeout.initPeacockAD(
                    "5,9,11,14,17,20,26,28,29,30,31,32,33,36,38,39,43,45,46,47,48,51,52,54,59,60,61,62,63,64,65,70,82",
                    handler);
            reportUpgrade();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Message code for the bookkeeping done after an ad is displayed; codes 3 (jump) and 4
     * (weather) are used as literals.
     */
    private final int adEventWhat = 6;

    EFragmentActivity activity;
    /**
     * The application-wide handler, given to PeacockManager; all of this view's own messages go
     * through mHandler instead.
     */
    private Handler handler;
    public SplashView(Context context, EFragmentActivity activity) {
        super(activity);
        // The handler delivers messages back to handlerMessage through the MessageListener
        // interface. It is created first because later steps schedule messages on it.
        mHandler = new WeakMessageHandler(this);
        this.activity = activity;
        inflateLayout();
    }

    private void inflateLayout() {
        activity.getLayoutInflater().inflate(R.layout.loading_activity_zhwnl,
                this, true);
        bindViews();
    }

    /**
     * Reads launch extras, binds the views and sizes the ad container by height/width ratio.
     * Examples: 1080x2340 gives ratio 2.17 (at least 2), so height = 1080*1.72 = 1857. 1080x1920
     * gives 1.78 (between 1.7 and 1.86), so height = 1080*1.4 = 1512. 800x1280 gives 1.6, so
     * 1.3/0.3 = 4.33, at most 5, so height = 800*1.3 = 1040. 1200x1800 gives 1.5, so 1.3/0.2 =
     * 6.5, over 5, so height = 1800*5/6 = 1500.
     */
    private void bindViews() {
        appManager = ApplicationManager.getInstance();
        String channel = AppInfo.getChannel(ApplicationManager.appContext);
        handler = ApplicationManager.handler;
        jumpType = activity.getIntent().getIntExtra(startActivityWhenFinish, 0);
        currentTabPosition = activity.getIntent().getIntExtra(
                "currentTabPosition", 0);
        initPeacockAd = activity.getIntent().getBooleanExtra(
                "selectTabPosition", false);
        initViews = activity.getIntent().getIntExtra("jumpToTab",
                0);
        if (initPeacockAd) {
            jumpToTarget = 1;
        } else {
            jumpToTarget = activity.getIntent().getIntExtra(
                    MainActivity.EXTRA_SPLASH_ACTION, -1);
        }
        init = (RelativeLayout) findViewById(R.id.rl_splash);
        adImage = (ETNetworkCustomView) findViewById(R.id.et_img_content);
        hideGuide = (ImageView) findViewById(R.id.iv_logo);
        skipLayout = (RelativeLayout) findViewById(R.id.rl_skip);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        // Only the oppo channel shows a logo, using its own drawable; every other channel hides
        // it.
        if ("oppo".equals(channel)) {
            hideGuide.setImageResource(R.drawable.logo_oppo);
        } else {
            hideGuide.setVisibility(View.GONE);
        }
        if (longSinceLaunch) {
            hideGuide.setVisibility(View.GONE);
        }

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        initDefaultTheme = (LayoutParams) init.getLayoutParams();
        int windowHeight = displayMetrics.heightPixels;
        int windowWidth = displayMetrics.widthPixels;
        float heightWidthRatio = windowHeight * 1.0f / windowWidth;
        if (heightWidthRatio >= 2) {
            initDefaultTheme.height = (int) (windowWidth * 1.72f);
        } else if (heightWidthRatio > 1.7f) {
            if (heightWidthRatio > 1.86f) {
                initDefaultTheme.height = (int) (windowWidth * 1.6f);
            } else {
                initDefaultTheme.height = (int) (windowWidth * 1.4f);
            }
        } else {
            // For a ratio below 1.3 the denominator is negative, so the value is negative and the
            // width*1.3 branch is taken.
            float realTopNavHeight = 1.3f / (heightWidthRatio - 1.3f);
            if (realTopNavHeight > 5) {
                initDefaultTheme.height = windowHeight * 5 / 6;
            } else {
                initDefaultTheme.height = (int) (windowWidth * 1.3f);
            }

        }
        init.setLayoutParams(initDefaultTheme);
        adImage.setImageResource(R.drawable.loading_default);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Ad being shown, set by loadAd and changed in place by the fallbacks in onAdError. Message 6
     * and onAdError dereference it, so loadAd must run before either.
     */
    private AdItem adInfo;
    /**
     * Delay in ms before timeout message 3 forces the jump. loadAd raises it to 5000 whenever it
     * builds an ad view; while ad loading is blocked it keeps its earlier value (800 at first).
     */
    long delayMillis = 800;

    private long startTime;
    private long endTime;

    /**
     * Set once an ad view reports presentation. After that, loadAd and startLoading schedule no
     * timeout, markPaused can clear resumed, and startSplash jumps.
     */
    public boolean adPresented = false;

    /**
     * Timeout, ad close and resume can each call jumpToTarget; this flag makes only the first call
     * navigate.
     */
    private boolean jumped = false;

    /**
     * Opens the screen chosen by jumpType, then closes the host activity with a fade. It sets the
     * loader's clicked flag first. Case -1 opens nothing but still closes the activity. Values
     * without a case, such as 0 or 5, take the default branch to MainActivity with the saved tab
     * extras.
     */
    private void jumpToTarget() {
        if (jumped)
            return;
        if (adLoader != null) {
            adLoader.clicked = true;
        }
        jumped = true;
        switch (jumpType) {
            case -1:
                break;
            case 1:
                Intent intent = new Intent();
                intent.putExtra("notification", true);
                intent.putExtra(
                        "isFromMsgCenterOrNotification",
                        this.activity.getIntent().getBooleanExtra("isFromMsgCenterOrNotification", false));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CommonUtils.startMainActivity(this.activity, intent);
                break;
            case 2:
                Intent intent1 = new Intent();
                intent1.putExtra("fromWhichWidget", 3);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CommonUtils.startMainActivity(this.activity, intent1);
                break;
            case 3:
                Intent it = new Intent(this.activity, AddCityActivity.class);
                it.putExtra("isFromWidgetChangeCity", true);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(it);
                break;
            case 4:
                Intent ib = new Intent(this.activity, WeatherNotificationSettingActivity.class);
                ib.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ib.setAction("notification_weather");
                this.activity.startActivity(ib);
                break;
            case 6:
                PushJumpHelper.dealWithPushMsgJumpInEcalendar((Activity) this.activity, this.activity.getIntent());
                break;
            case 7:
                Intent intent2 = this.activity.getIntent();
                Serializable s = intent2.getSerializableExtra(pageGoTo);
                // Only classes listed in SplashView2.PAGES_GO_TO are started, as a copy of the
                // launching intent.
                if (s instanceof Class && SplashView2.PAGES_GO_TO.contains(s)) {
                    Intent iTo = new Intent(intent2);
                    iTo.setClass(this.activity, (Class<?>) s);
                    this.activity.startActivity(iTo);
                    break;
                } else {
                    // For a missing or unlisted class, jumpType is reset to 0 and jumped is
                    // cleared, so the recursive call takes the default branch to MainActivity.
                    this.jumpType = 0;
                    this.jumped = false;
                    jumpToTarget();
                }
                break;
            case 10:
                Intent intent4 = new Intent(this.activity, CreditActivity.class);
                intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent4);
                break;
            case 11:
                Intent intent5 = new Intent(this.activity, PublicNoticeMainActivity.class);
                intent5.putExtra("fromLoadingView", true);
                this.activity.startActivity(intent5);
                break;
            case 12:
                Intent intentForceShake = new Intent();
                intentForceShake.putExtra("fromLoadingView", true);
                intentForceShake.putExtra("tabId", this.activity.getIntent().getIntExtra("tabId", 0));
                intentForceShake.putExtra(ECalendar.from_class_name,
                        this.activity.getIntent().getStringExtra(ECalendar.from_class_name));
                CommonUtils.startMainTab(this.activity, intentForceShake);
                break;
            case 13:
                Intent intent6 = new Intent();
                intent6.putExtra("isFromHome", true);
                intent6.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent6.putExtra(ECalendar.from_class_name,
                        this.activity.getIntent().getStringExtra(ECalendar.from_class_name));
                CommonUtils.startMainActivity(this.activity, intent6);
                break;
            case 14:
                Intent intent7 = new Intent(this.activity, MainActivity.class);
                intent7.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent7.putExtra("jumpToTab", 6);
                intent7.putExtra("toutiao_tab_pos", 0);
                intent7.putExtra(MainActivity.EXTRA_SPLASH_ACTION, 1);
                this.activity.startActivity(intent7);
                break;
            default:
                Intent intent8 = new Intent(this.activity, MainActivity.class);
                intent8.putExtra("currentTabPosition", currentTabPosition);
                intent8.putExtra("jumpToTab", initViews);
                intent8.putExtra("selectTabPosition", initPeacockAd);
                intent8.putExtra(MainActivity.EXTRA_SPLASH_ACTION, jumpToTarget);
                this.activity.startActivity(intent8);
                break;
        }
        // Runs after every branch, including -1, so the splash activity never stays open after a
        // jump.
        this.activity.close();
        this.activity.overridePendingTransition(R.anim.alpha_show, R.anim.alpha_gone);
    }

    /**
     * Counts every entry under external storage on a ThreadPoolManager thread, walking top-down,
     * and logs the count with the time taken. The count is saved with setTotalFileCount.
     */
    private void preloadSdCardFiles() {
        ThreadPoolManager.getInstance().execute(() -> {
                long startTime = System.currentTimeMillis();
                int count = 0;
                File startFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath());

                Iterator<File> f = new FileTreeWalk(startFile, FileWalkDirection.TOP_DOWN).iterator();
                while (f.hasNext()) {
                    f.next();
                    count++;
                }
                cn.ralvitor.logger.Logger.d("splash, load all files in sd card " +
                        count + ", use time " + (System.currentTimeMillis() - startTime));

                CalendarPrefs cp = CalendarPrefs.getInstance(activity);
                cp.setTotalFileCount(count);
        });
    }

	
	/**
	 * Starts the loading work: ad loading, location, PeacockManager setup, the storage scan, the
	 * background gallery, this month's data, the ad cache and the legal config. If any of these
	 * steps throws, the rest are skipped and, unless an ad is already showing, a jump is scheduled
	 * after delayMillis.
	 */
	private void startLoading() {
        pageStartTime = System.currentTimeMillis();
        try {
            getSplashAD();
            LocationHelper.getInstance(this.activity.getApplicationContext()).startLocation(getClass().getName(), this.appManager.locationUtilsListener);
            initPeacock();
            preloadSdCardFiles();
            getBgData();
            Calendar c = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so 1 is added to pass months 1 to 12.
            appManager.getDataByMonthForPreLoad(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
            AdCache.getInstance(activity).load((AdCache.Callback) null);
            getTabDataFromNet();
        } catch (Exception e) {
            e.printStackTrace();
            if (!adPresented)
                mHandler.sendEmptyMessageDelayed(3, delayMillis);
        }
        // Message 4 is sent whether or not the loading steps above failed.
        mHandler.sendEmptyMessage(4);
        MobclickAgent.onEvent(activity.getApplicationContext(), "ad", "loading");
        int loadingCount = dataManager.getAppLunchTime();
        // This counter stays at 0 until the first startLoading finishes, which is how
        // checkPermissions detects a first launch.
        dataManager.setAppLunchTime(loadingCount + 1);
        reportSkinTheme();
    }

    /**
     * Fetches the legal config through ApplicationManager.execute; the cast gives the lambda its
     * Runnable type.
     */
    private void getTabDataFromNet() {
        appManager.execute((Runnable) () -> LegalConfigLoader.fetchLegalConfig(activity));
    }

    /**
     * Set by startSplash and cleared by markPaused only after an ad has been presented. Together
     * with dismissPending it decides whether onAdClosed jumps at once.
     */
    private boolean resumed = false;
    /**
     * Set by startLoading; onAdError measures from it so the splash stays up for at least 800 ms.
     */
    private long pageStartTime = 0;
    WeakMessageHandler mHandler;

    /**
     * Requests permissions at most once per 86400000 ms (24 hours) and saves the request time
     * straight after asking. While the launch counter is still 0, only READ_PHONE_STATE is
     * requested and the guide is shown without sliding. This branch does not call initApp itself;
     * continuing is left to the WeekLoadTask callback. Within the 24 hours initApp runs directly.
     */
    final void checkPermissions() {
        long checkTime = CalendarPrefs.getInstance(activity).getLongValue("launch_check_permission_time", 0L);
        if (System.currentTimeMillis() - checkTime >= 86400000L) {
            String[] permissions;
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
            if (CalendarPrefs.getInstance(activity).getAppLunchTime() <= 0) {
                permissions = new String[1];
                permissions[0] = Manifest.permission.READ_PHONE_STATE;
                showGuide(false);
            }
            PermissionUtils.requestEachPermissions(activity, new WeekLoadTask(this), permissions);
            CalendarPrefs.getInstance(activity).saveLongApply("launch_check_permission_time", System.currentTimeMillis());
        } else {
            permissionChecked = false;
            initApp();
        }
    }

    /**
     * Adds a SplashPerGuideView over the root layout and animates it in. Nothing happens before
     * bindViews has set rootLayout.
     */
    public void showGuide(boolean slide) {
        if (rootLayout != null) {
            guideView = new SplashPerGuideView(activity);
            rootLayout.addView(guideView);
            guideView.showAnimated(slide);
        }
    }

    private ETNetworkCustomView adImage;
    /**
     * Position of the chosen ad in the sorted list. It is saved as the last index on display or
     * error, so the next launch moves on to the following ad.
     */
    private int adIndex;

    /**
     * Applies the first entry of each theme resource array as the theme name and its colours. The
     * theme's colours are also copied into the global AppConstants text and icon colours. prefs
     * must already be set.
     */
    private void applyDefaultTheme() {
        String[] nameArray = activity.getResources().getStringArray(R.array.themes_name);
        String[] textArray = activity.getResources().getStringArray(R.array.themes_text);
        String[] iconArray = activity.getResources().getStringArray(R.array.themes_icon);
        prefs.setUserToken(nameArray[0]);
        prefs.setSecondaryColors(textArray[0], iconArray[0]);
        appManager.setUserBg(null, prefs.getAccentColor());
        AppConstants.theme_TextColor = prefs.getHighlightColor();
        AppConstants.theme_IconColor = prefs.getAccentColor();
    }

    /**
     * Jumps when an ad is already showing and resumed is already true, then marks the view
     * resumed. On the first call only, it starts the permission flow. The dialog appears when no
     * version was ever recorded and the is_show_permission flag is false, and its OK listener
     * takes over from there. Otherwise checkPermissions runs.
     */
    public void startSplash() {
        if (adPresented && resumed) {
            jumpToTarget();
        }
        resumed = true;
        if (permissionDialogShown)
            return;
        permissionDialogShown = true;
        CalendarPrefs prefs = CalendarPrefs.getInstance(activity);
        boolean permissionFlag = prefs.getBooleanWithDefault("is_show_permission", false);
        if (prefs.getNowVersionCode() == 0 && !permissionFlag) {
            PermissionDialogFragment dialog = new PermissionDialogFragment();
            dialog.setOkListener(new CalendarClickListener(this));
            dialog.show(activity.getSupportFragmentManager(), PermissionDialogFragment.class.getName());
        } else {
            checkPermissions();
        }
    }

    public void cancelTimeoutMessage() {
        // Clears every pending timeout message 3 so no forced jump happens.
        mHandler.removeMessages(3);
    }

    public boolean isPermissionChecked() {
        return permissionChecked;
    }

    /**
     * Handles the three message codes: 3 navigates, 4 constructs a WeatherUpdater, and 6 records
     * that the ad was displayed.
     */
    @Override
    public void handlerMessage(Message msg) {
        cn.ralvitor.logger.Logger.d("splash receive handle message " + msg.what);
        switch (msg.what) {
            case 3:
                jumpToTarget();
                break;
            case 4:
                new WeatherUpdater(activity, appManager, null, 1);
                break;
            case adEventWhat:
                // The logo stays visible only on the 360 channel once an ad shows.
                if (null != hideGuide && !TextUtils.equals("360", AppInfo.getChannel(ApplicationManager.appContext))) {
                    hideGuide.setVisibility(View.GONE);
                }
                endTime = System.currentTimeMillis();
                MobclickAgent.onEvent(activity.getApplicationContext(), "ad", "loading_success");
                // Saving the shown ad's id and index, plus a timestamp for it, feeds the rotation
                // in pickAd and the frequency cap in shouldSkipAd.
                dataManager.setLastShowSplashSuccessId(adInfo.id);
                dataManager.setSplashLastIndex(adIndex);
                CalendarDataManager.open(activity).insertOneSplashTimestamp(adInfo.id, System.currentTimeMillis());
                // isContentAd is set by loadAd for non-dsp ads, so the latency is tagged content
                // or ad.
                if (isContentAd)
                    FeedTracker.splash_screen_show_click(activity, "display", "content", (int) (endTime - startTime));
                else
                    FeedTracker.splash_screen_show_click(activity, "display", "ad", (int) (endTime - startTime));

                // View event for the ad, carrying its event data and stats URL, queued through
                // PeacockManager.
                ADEventBean bean = new ADEventBean("view", System.currentTimeMillis(),
                        adInfo.id, 3, adInfo.eventData);
                bean.tongji_type = 1;
                bean.tongji_url = adInfo.statsUrl;
                cancelTimeout.addAdEventUGC(ApplicationManager.appContext, bean);
                break;
        }
    }

    @Override
    public void onADPresent() {
        // The timeout is removed before the flag is set, so an ad that is on screen is never cut
        // off by message 3.
        mHandler.removeMessages(3);
        adPresented = true;
        mHandler.sendEmptyMessage(adEventWhat);
    }

    boolean dismissPending = false;

    @Override
    public void onAdClosed() {
        // while paused the first dismissal is only remembered
        if (!resumed && !dismissPending) {
            dismissPending = true;
        } else {
            jumpToTarget();
        }
    }

    @Override
    public void onAdError(String msg) {
        if (!TextUtils.equals(adInfo.type, "dsp") && TextUtils.isEmpty(adInfo.banner)) {
            //普通广告
            dataManager.setLastShowSplashSuccessId(adInfo.id);
            dataManager.setSplashLastIndex(adIndex);
            CalendarDataManager.open(activity).insertOneSplashTimestamp(adInfo.id, System.currentTimeMillis());
        }

        if (!StringUtils.isEmptyOrNull(adInfo.backupSdk)) {
            adInfo.sdkType = adInfo.backupSdk;
            cn.ralvitor.logger.Logger.d("Backup splash sdk is [" + adInfo.sdkType + "]");
            // The backup is cleared before retrying, so a second failure cannot pick the same
            // backup again.
            adInfo.backupSdk = "";
            loadAd(adInfo);
        } else {
            // Example with sdkType kuaima and nothing tried yet. The first error switches to gdt.
            // The second finds gdt already tried and switches to toutiao. The third uses frame/gdt
            // from shape_ads.json. A fourth error finds the frame shape and leaves through the
            // jump branch.
            if (TextUtils.equals(adInfo.type, "dsp") && !TextUtils.equals(adInfo.shape, "frame")) {
                if (!StringUtils.containsValid(adInfo.loadedBottomSdks, "gdt") && !TextUtils.equals(adInfo.sdkType, "gdt")) {
                    adInfo.shape = "";
                    adInfo.sdkType = "gdt";
                    // Tried names are appended without a separator, for example gdttoutiao, and
                    // checked with containsValid.
                    adInfo.loadedBottomSdks = adInfo.loadedBottomSdks + "gdt";
                    cn.ralvitor.logger.Logger.d("Bottom splash sdk is [" + adInfo.sdkType + "],shape is [" + adInfo.shape + "] " +
                            "hasLoadBottomAdSdk is [" + adInfo.loadedBottomSdks + "]");
                    // Fallback views here are built directly instead of through loadAd, so no new
                    // timeout message is queued.
                    adLoader = new GdtSplashAd(activity,
                            init, adInfo.placementId, adInfo, cancelTimeout, this);
                    return;
                } else if (!StringUtils.containsValid(adInfo.loadedBottomSdks, "toutiao") &&
                        !TextUtils.equals(adInfo.sdkType, "toutiao")) {
                    adInfo.shape = "";
                    adInfo.sdkType = "toutiao";
                    adInfo.loadedBottomSdks = adInfo.loadedBottomSdks + "toutiao";
                    cn.ralvitor.logger.Logger.d("Bottom splash sdk is [" + adInfo.sdkType + "],shape is [" + "] " +
                            "hasLoadBottomAdSdk is [" + adInfo.loadedBottomSdks + "]");
                    adLoader = new SplashAdView(activity,
                            init, adInfo.placementId, adInfo, cancelTimeout, this);
                    return;
                } else {
                    adInfo.shape = "frame";
                    adInfo.sdkType = "gdt";
                    cn.ralvitor.logger.Logger.d("Bottom splash sdk is [" + adInfo.sdkType + "],shape is [" + adInfo.shape + "]");
                    try {
                        InputStream is = activity.getAssets().open("shape_ads.json");
                        String js = AdManager.readFileByLines(is);
                        JSONObject json = new JSONObject(js);
                        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                        int windowHeight = displayMetrics.heightPixels;
                        int windowWidth = displayMetrics.widthPixels;
                        float heightWidthRatio = windowHeight * 1.0f / windowWidth;
                        JSONObject obj;
                        // Same ratio bands as bindViews: at least 2 uses large, over 1.7 uses
                        // middle, otherwise small. A missing entry leaves banner, dspDownload and
                        // shapeJson unchanged.
                        if (heightWidthRatio >= 2) {
                            obj = json.optJSONObject("large");
                        } else if (heightWidthRatio > 1.7f) {
                            obj = json.optJSONObject("middle");
                        } else {
                            obj = json.optJSONObject("small");
                        }
                        if (null != obj) {
                            adInfo.banner = obj.optString("banner");
                            adInfo.dspDownload = obj.optString("dspDownload");
                            adInfo.shapeJson = obj.optString("shapeJson");
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    // Built even when reading or parsing the asset failed.
                    adLoader = new NativeAdView(activity,
                            init, skipLayout, adInfo, cancelTimeout, adInfo.sdkType, this);
                }
            } else {
                // Example: an error 300 ms after pageStartTime schedules message 3 in 500 ms;
                // after 800 ms the jump is immediate.
                if ((System.currentTimeMillis() - pageStartTime) > 800) {
                    jumpToTarget();
                } else {
                    mHandler.sendEmptyMessageDelayed(3, 800 - (System.currentTimeMillis() - pageStartTime));
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A detached view must not fire a pending timeout.
        mHandler.removeMessages(3);
    }

    boolean isExit = false;

    /**
     * Records the exit flag and sets the loader's clicked flag, as jumpToTarget does.
     */
    public void setIsExit(boolean exit) {
        isExit = exit;
        if (adLoader != null) {
            adLoader.clicked = true;
        }
    }

    public void dismissGuide() {
        if (guideView != null) {
            guideView.hide();
        }
    }

    /**
     * Dismisses the current ad view, if any.
     */
    public void pauseAd() {
        if (adLoader != null) {
            adLoader.dismiss();
        }
    }

    /**
     * Only a view that has already shown an ad is marked not resumed, which makes the next
     * onAdClosed be remembered rather than acted on.
     */
    public void markPaused() {
        if (adPresented) {
            resumed = false;
        }
    }

    /**
     * When true, loadAd schedules no timeout message.
     */
    boolean timeoutDisabled = false;

    /**
     * Sorts the list in place with DateComparator and picks the starting index for rotation.
     * Missing saved id or index, no timestamps, or a last timestamp from before today (which also
     * clears the stored timestamps) restart at 0. If the last shown id is still listed, rotation
     * starts just after it, wrapping. Otherwise it starts at the saved index plus one, wrapping.
     * Example: with three ads and the last shown at position 2, adIndex becomes 0.
     */
    final AdItem pickAd(ArrayList<AdItem> contentAd, boolean noPulling) {
        if (contentAd == null || contentAd.size() == 0)
            return null;
        if (contentAd.size() > 1)
            Collections.sort(contentAd, new DateComparator(this));
        long lastShowId = dataManager.getLastShowSplashSuccessId();
        int lastIndex = dataManager.getSplashLastIndex();
        if (lastShowId == -1 || lastIndex == -1) {
            adIndex = 0;
            return selectAd(contentAd, noPulling);
        }
        CalendarDataManager cdm = CalendarDataManager.open(activity);
        long time = cdm.getLatestSplashTimestamp();
        if (time == 0) {
            adIndex = 0;
            return selectAd(contentAd, noPulling);
        } else if (CommonUtils.isBeforeToday(time)) {
            cdm.deleteAllSplashTime();
            adIndex = 0;
            return selectAd(contentAd, noPulling);
        }
        for (int i = 0; i < contentAd.size(); i++) {
            if (contentAd.get(i).id == lastShowId) {
                if (i == contentAd.size() - 1) {
                    adIndex = 0;
                } else {
                    adIndex = i + 1;
                }
                return selectAd(contentAd, noPulling);
            }
        }
        if (lastIndex >= contentAd.size() - 1) {
            adIndex = 0;
        } else {
            adIndex = lastIndex + 1;
        }
        return selectAd(contentAd, noPulling);
    }

    // walks the list circularly starting at adIndex
    private AdItem selectAd(ArrayList<AdItem> contentAd, boolean noPulling) {
        for (int i = 0; i < contentAd.size(); i++) {
            int index = adIndex + i;
            if (index >= contentAd.size()) {
                index = index - contentAd.size();
            }
            if (shouldSkipAd(contentAd.get(index))) {
                if (!noPulling) {
                    adIndex = index;
                    return contentAd.get(index);
                } else {
                    if ((contentAd.get(index).startTime <= System.currentTimeMillis())
                            && (System.currentTimeMillis() <= contentAd.get(index).endTime)) {
                        adIndex = index;
                        return contentAd.get(index);
                    }
                }
            }
        }
        return null;
    }

    /**
     * True when the ad may be shown under its cap of frequencyCount displays per frequencyInterval
     * ms. dsp ads with no cap get one display per 21600000 ms (6 hours). Other ads with either
     * value at 0 are uncapped. The last timestamp is taken as the latest.
     */
    private boolean shouldSkipAd(AdItem ai) {
        if (TextUtils.equals(ai.type, "dsp") && ai.frequencyInterval == 0
                && ai.frequencyCount == 0) {
            ai.frequencyInterval = 6 * 60 * 60 * 1000;
            ai.frequencyCount = 1;
        }
        if (ai.frequencyInterval == 0 || ai.frequencyCount == 0)
            return true;
        CalendarDataManager cdm = CalendarDataManager.open(activity);
        ArrayList<Long> times = cdm.getAllTimestamp4TargetID(ai.id);
        if (times == null || times.size() == 0)
            return true;
        long end = times.get(times.size() - 1);
        // Timestamps from before today are deleted, so the cap counts today's displays only.
        if (CommonUtils.isBeforeToday(end)) {
            cdm.deleteTimestamp4TargetID(ai.id);
            return true;
        }
        if (ai.frequencyCount > times.size())
            return true;
        // The frequencyCount-th latest display must be older than the interval. Example: count 2,
        // interval 60 min, displays at 9:00, 9:30 and 10:10, now 10:45. The chosen one is 9:30, 75
        // minutes ago, so the ad is allowed.
        long start = times.get(times.size() - ai.frequencyCount);
        long step = System.currentTimeMillis() - start;
        return step > ai.frequencyInterval;
    }

    /**
     * Makes ad the current ad and builds the view for its SDK: gdt, any kuaima name, or toutiao
     * for dsp ads, with a NativeAdView for frame-shaped gdt or kuaima. Non-dsp ads use AdImageView
     * and set isContentAd. When ad loading is blocked, no view is built but the timeout is still
     * scheduled.
     */
    final void loadAd(AdItem ad) {
        adInfo = ad;
        if (!CommonUtils.isBlockLoadAds()) {
            if (TextUtils.equals(adInfo.type, "dsp")) {
                boolean created = false;
                if (!TextUtils.isEmpty(adInfo.sdkType)) {
                    if (adInfo.sdkType.contains(",")) {
                        // several SDKs: the first gdt or kuaima entry is used
                        try {
                            String[] sdks = TextUtils.split(adInfo.sdkType, ",");
                            for (String sdk : sdks) {
                                if (TextUtils.equals(sdk, "gdt")) {
                                    created = true;
                                    delayMillis = 5000L;
                                    if (TextUtils.equals(adInfo.shape, "frame")) {
                                        adLoader = new NativeAdView(activity, init, skipLayout, adInfo, cancelTimeout, sdk, this);
                                    } else {
                                        adLoader = new GdtSplashAd(activity, init, adInfo.placementId, adInfo, cancelTimeout, this);
                                    }
                                    break;
                                }
                                if (!TextUtils.isEmpty(sdk) && sdk.startsWith("kuaima")) {
                                    created = true;
                                    delayMillis = 5000L;
                                    if (TextUtils.equals(adInfo.shape, "frame")) {
                                        adLoader = new NativeAdView(activity, init, skipLayout, adInfo, cancelTimeout, sdk, this);
                                    } else {
                                        adLoader = new KuaimaAdView(activity, sdk, adInfo, cancelTimeout, init, skipLayout, this);
                                    }
                                    break;
                                }
                                if (TextUtils.equals(adInfo.sdkType, "toutiao")) {
                                    created = true;
                                    delayMillis = 5000L;
                                    adLoader = new SplashAdView(activity, init, adInfo.placementId, adInfo, cancelTimeout, this);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (TextUtils.equals(adInfo.sdkType, "gdt")) {
                        created = true;
                        delayMillis = 5000L;
                        if (TextUtils.equals(adInfo.shape, "frame")) {
                            adLoader = new NativeAdView(activity, init, skipLayout, adInfo, cancelTimeout, adInfo.sdkType, this);
                        } else {
                            adLoader = new GdtSplashAd(activity, init, adInfo.placementId, adInfo, cancelTimeout, this);
                        }
                    } else if (adInfo.sdkType.startsWith("kuaima")) {
                        created = true;
                        delayMillis = 5000L;
                        if (TextUtils.equals(adInfo.shape, "frame")) {
                            adLoader = new NativeAdView(activity, init, skipLayout, adInfo, cancelTimeout, adInfo.sdkType, this);
                        } else {
                            adLoader = new KuaimaAdView(activity, adInfo.sdkType, adInfo, cancelTimeout, init, skipLayout, this);
                        }
                    } else if (TextUtils.equals(adInfo.sdkType, "toutiao")) {
                        created = true;
                        delayMillis = 5000L;
                        adLoader = new SplashAdView(activity, init, adInfo.placementId, adInfo, cancelTimeout, this);
                    }
                }
                // fall back to gdt when no SDK view was created
                if (!created) {
                    delayMillis = 5000L;
                    if (TextUtils.equals(adInfo.shape, "frame")) {
                        adLoader = new NativeAdView(activity, init, skipLayout, adInfo, cancelTimeout, adInfo.sdkType, this);
                    } else {
                        adLoader = new GdtSplashAd(activity, init, adInfo.placementId, adInfo, cancelTimeout, this);
                    }
                }
            } else {
                delayMillis = 5000L;
                isContentAd = true;
                adLoader = new AdImageView(activity, init, skipLayout, adInfo, cancelTimeout, this);
            }
        }
        // Calls repeated from onAdError can queue several copies of message 3; removeMessages(3)
        // clears them all.
        if (!adPresented && !timeoutDisabled) {
            cn.ralvitor.logger.Logger.d("splash send handle message 3 delayed");
            mHandler.sendEmptyMessageDelayed(3, delayMillis);
        }
    }

    /**
     * When the running version code differs from lastVersionCode, sends an app-upgrade event with
     * the previous code, channel and version name. It then stores the current channel and name for
     * the next upgrade. On a fresh install the previous code is 0. It null-checks dataManager and
     * cancelTimeout, so it can run outside initApp.
     */
    public void reportUpgrade() {
        AppInfo info = new AppInfo(activity);
        int currentVersion = info.getVersionCode();
        if (lastVersionCode != currentVersion) {
            if (dataManager == null) {
                dataManager = CalendarPrefs.getInstance(activity);
            }
            JSONObject json = new JSONObject();
            try {
                json.put("pre_version_code", lastVersionCode);

                json.put("pre_channel", dataManager.getLastChannel());
                json.put("pre_version", dataManager.getLastVersionName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (cancelTimeout != null)
                cancelTimeout.onEvent(activity, "app-upgrade", json);

            dataManager.setLastChannel(AppInfo.getChannel(activity));
            dataManager.setLastVersionName(info.getVersionName());
        }
    }
}
