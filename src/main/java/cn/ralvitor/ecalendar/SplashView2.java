/*
 * Runs the launch screen. Once the host calls onResume, it may show UserPermissionDialog and a
 * permission request, then initialises app data and counters, picks a splash ad from cached or
 * freshly fetched data, and hands it to one of several SplashAdBase views. Ad results and timeouts
 * lead to jumpToTarget, which opens the page chosen by the launching intent's extras and closes
 * the activity; isJumped lets it run only once. A WeakMessageHandler delivers code 3 (timeout
 * jump), 4 (weather update) and 6 (presented-ad bookkeeping) to handlerMessage. Rotation state
 * lives in AppPreferences, and per-ad show timestamps live in CalendarDataManager, which also
 * drives frequency caps.
 */
package cn.ralvitor.ecalendar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.LocationHelper;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.SplashPerGuideView;
import cn.ralvitor.ecalendar.common.UserPermissionDialog;
import cn.ralvitor.ecalendar.common.WeatherUpdater;
import cn.ralvitor.ecalendar.common.permission.PermissionCallback;
import cn.ralvitor.ecalendar.common.permission.PermissionResult;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;
import cn.ralvitor.ecalendar.common.splash.AlienSplashAd;
import cn.ralvitor.ecalendar.common.splash.ContentSplashAd;
import cn.ralvitor.ecalendar.common.splash.GdtSplashAd;
import cn.ralvitor.ecalendar.common.splash.ImageSplashAd;
import cn.ralvitor.ecalendar.common.splash.SplashAdBase;
import cn.ralvitor.ecalendar.common.splash.SplashAdListener;
import cn.ralvitor.ecalendar.common.splash.TopOnSplash;
import cn.ralvitor.ecalendar.common.splash.ToutiaoSplash;
import cn.ralvitor.ecalendar.common.splash.WasSplash;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.main.WnlMemoryCache;
import cn.ralvitor.ecalendar.manager.AbTestManager;
import cn.ralvitor.ecalendar.manager.AdManager;
import cn.ralvitor.ecalendar.manager.AppStateManager;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.DeviceInfoStore;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.manager.HolidayManager;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.push.PushJumpHelper;
import cn.ralvitor.ecalendar.settings.CalendarSyncManager;
import cn.ralvitor.ecalendar.settings.ConfigureNote2x2Activity;
import cn.ralvitor.ecalendar.settings.WeatherNotificationSettingActivity;
import cn.ralvitor.ecalendar.settings.skin.DiySkinActivity;
import cn.ralvitor.ecalendar.settings.skin.SkinBackgroundManager;
import cn.ralvitor.ecalendar.sign.CreditActivity;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.life.gallery.LifeTimeGalleryHelper;
import cn.ralvitor.ecalendar.tools.notebook.RecordsDetailsActivity;
import cn.ralvitor.ecalendar.tools.notice.FestivalDetailActivity;
import cn.ralvitor.ecalendar.tools.notice.festival.FestivalDetailWebActivity;
import cn.ralvitor.ecalendar.tools.pubnotice.main.PublicNoticeMainActivity;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;
import cn.ralvitor.ecalendar.tools.weather.AddCityActivity;
import cn.ralvitor.logger.Logger;
import cn.psea.sdk.ADEventBean;
import cn.psea.sdk.PeacockManager;

import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host activity drives the flow: nothing beyond building views happens until it calls
 * onResume. It also forwards onPause and onDestroy. The view is the listener for its own ad views
 * and for its handler's messages.
 */
public class SplashView2 extends RelativeLayout implements SplashAdListener, MessageListener {

    /**
     * Code posted by onADPresent, so that presentation bookkeeping runs later through the handler
     * instead of inside the ad view's callback.
     */
    private static final int adPresentedMsg = 6;

    /**
     * Intent extra key whose value must be one of the classes in PAGES_GO_TO for mode 7 of
     * jumpToTarget to open it.
     */
    public static String PAGE_GO_TO = "page_go_to";
    // 启动模式7可打开的页面：本应用的小部件及其设置页经启动页转去的页面
    public static final List<Class<?>> PAGES_GO_TO = Arrays.asList(WebViewActivity.class, ConfigureNote2x2Activity.class,
            DiySkinActivity.class, RecordsDetailsActivity.class, UGCDataAddActivity.class,
            FestivalDetailActivity.class, FestivalDetailWebActivity.class);
    /**
     * Intent extra key that initViews reads into startActivityWhenFinish, which selects the case
     * in jumpToTarget; 0 or any unlisted value opens the main page.
     */
    public static String startActivityWhenFinis_str = "startActivityWhenFinish";
    public int startActivityWhenFinish = 0;
    /**
     * When the intent sets this, startScreenStatus is forced to 1 instead of being read from the
     * intent.
     */
    private boolean selectTabFlag = false;
    private int currentTabPosition = 0;
    private int jumpToTab = 0;//是否直接跳转到指定tab
    //控制展示哪个tab内容
    private int startScreenStatus = -1;
    /**
     * Version code stored before this launch, captured in initAppData before the stored value is
     * overwritten, so checkUpgrade can still see the change.
     */
    private int lastVersionCode = 0;
    private AppPreferences prefs;
    private ApplicationManager appManager;
    private AppSettings userSettings;
    // 广告Sdk管理
    private PeacockManager peacockManager;
    // 广告加载，调用回调事件
    private WeakMessageHandler splashHandler = new WeakMessageHandler(this);
    /**
     * Shared handler from ApplicationManager, handed to PeacockManager in initPeacock.
     */
    private Handler peacockHandler;
    /**
     * Set when startLoading begins; onNoAD uses it to keep the splash up for at least 800 ms.
     */
    private long loadStartTime = 0L;
    /**
     * Set by onADPresent. Once true, later timeout scheduling is skipped, and onPause/onResume
     * start tracking foreground state.
     */
    public boolean isFullScreenAdViewShow = false;
    private RelativeLayout adContainer, splashContainer;
    private ETNetworkCustomView adNetworkView;
    private ImageView channelLogo;
    private EFragmentActivity activity;
    private AdDex24Bean splashAd;
    private SplashAdBase splashAdView;

    /**
     * Delay before message 3 forces the jump: 800 ms while no ad view has been built, raised to
     * 5000 ms whenever showSplashAd creates one.
     */
    private long splashTimeout = 800L;
    /**
     * True while getSplashAD waits on its network fetch, which carries its own 1500 ms timeout;
     * showSplashAd adds no timeout while this is set.
     */
    private boolean isFetchingNetAd = false;

    /**
     * Exposed through requestPermiss; true only between a permission request in
     * checkPermissionAndInit and its result.
     */
    private boolean isPermissionPending = false;
    /**
     * Makes the dialog, permission and init sequence in onResume run on the first resume only.
     */
    private boolean isResumeHandled = false;

    /**
     * Keeps jumpToTarget from starting a page twice when more than one of the timeout, dismiss and
     * no-ad paths fires.
     */
    private boolean isJumped = false;

    /**
     * Only inflates and binds views. The context argument is not used; act serves as both the
     * view's context and the host.
     */
    public SplashView2(Context context, EFragmentActivity act) {
        super(act);
        this.activity = act;
        initView();
    }

    public SplashView2(Context context, AttributeSet attrs, EFragmentActivity act) {
        super(act, attrs);
        this.activity = act;
        initView();
    }

    /**
     * Runs after the permission step. It updates launch counters and version bookkeeping, and the
     * finally block then calls startLoading. So the ad pick and its timeout start even if a step
     * here throws, such as a non-numeric stored launch time or a missing package info.
     */
    private void initAppData() {
        DeviceInfoStore.initInfoFile();
        ApplicationManager.getInstance().initOaid();
        // Assigned before getRecentFesTime, which uses appManager's executor.
        appManager = ApplicationManager.getInstance();
        peacockManager = PeacockManager.getInstance(activity.getApplicationContext(), AppConstants.exitPageDir);
        peacockManager.setEnableLog(false);
        try {
            prefs = AppPreferences.getInstance(activity.getApplicationContext());
            // Total open count, raised by one on each initAppData call.
            int c = prefs.getAppOpenCount();
            prefs.setAppOpenCount((c + 1));
            // Must follow the prefs assignment above, because getRecentFesTime reads and writes
            // prefs.
            getRecentFesTime();
            prefs.setGradeLoadNum(prefs.getGradeLoadNum() + 1);
            // Start of the launch clock; handlerMessage reports the gap to splashShownTime in ms.
            launchStartTime = System.currentTimeMillis();
            userSettings = AppSettings.getInstance(activity);


            //如果sp里没有背景图片路径，赋值
            if (TextUtils.isEmpty(userSettings.getBgPicPath())) {
                initDefaultBg();
            }

            // Daily launch counter: it resets to 1 when there is no previous launch time or that
            // time lies before today, and otherwise adds 1. For example, the third launch of a day
            // stores 3.
            if (StringUtils.isEmptyOrNull(userSettings.getLastLaunchTime()) || CommonUtils.isBeforeToday(Long.parseLong(userSettings.getLastLaunchTime()))) {
                userSettings.setLaunchNum(1);
            } else {
                userSettings.setLaunchNum(userSettings.getLaunchNum() + 1);
            }
            userSettings.setLastLaunchTime(System.currentTimeMillis());

            // Read before the block below rewrites it, and copied to AppStateManager for other
            // code.
            lastVersionCode = prefs.getNowVersionCode();
            AppStateManager.lastVersionCode = lastVersionCode;
            AppStateManager.getInstance().setIsShowingPop(false);

            int currentVersionCode = 0;
            currentVersionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            long FinishTime = prefs.getLastUptadeOrInstallTime();
            if (FinishTime != 0) {
                // Seven days is 604,800,000 ms, which still fits in an int. A last update or
                // install more than a week ago hides the channel logo if it is bound.
                isLongSinceUpdate = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000 > FinishTime;
                if (isLongSinceUpdate && channelLogo != null) {
                    channelLogo.setVisibility(View.GONE);
                }
            }
            // Runs once per new version code, including the first install, where the stored code
            // is 0.
            if (lastVersionCode != currentVersionCode) {
                // Backgrounds with the bg_skin_ prefix are flagged for a theme update check after
                // an upgrade.
                if (AppSettings.getInstance(activity).getBgPicPath().startsWith("bg_skin_")) {
                    AppPreferences.getInstance(activity).setIsNeedCheckUpdateTheme(true);
                }
                prefs.setLastUptadeOrInstallTime(System.currentTimeMillis());
                prefs.setNowVersionCode(currentVersionCode);
                // The first install records first_install_time, which checkPermissionAndInit uses
                // to hold permission requests back for two hours.
                if (lastVersionCode == 0) {
                    prefs.putLong("first_install_time", System.currentTimeMillis());
                } else {
                    // One-time migration flags: each is cleared before its work, so the work runs
                    // at most once.
                    if (prefs.getIsInstallOrUpdateTo706()) {
                        prefs.setIsInstallOrUpdateTo706(false);
                        CalendarSyncManager.getInstance().sync(activity, true);
                    }
                    if (prefs.getIsInstallOrUpdateTo731()) {
                        prefs.setIsInstallOrUpdateTo731(false);
                        // Lower-cased so that the three listed names match regardless of case; a
                        // match resets the default background.
                        String cpp = userSettings.getBgPicPath().toLowerCase();
                        if ("bg_spring_festival_2017".equals(cpp) || "bg_spring_festival_2017_single".equals(cpp) || "bg_yanzhi".equals(cpp)) {
                            initDefaultBg();
                        }
                    }
                }
            }
            SkinBackgroundManager.checkAndUpdateBg(activity.getApplicationContext());
            CommonUtils.getUserAgent(activity);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            startLoading();
        }
    }

    private void getBgData() {
        new LifeTimeGalleryHelper().getMainBgTimeGallery(activity);
    }

    /**
     * Builds the device JSON handed to PeacockManager. It starts from the stored device data (or
     * an empty object) and adds device_id and user_agent only when they are non-empty. Any
     * failure, such as stored data that is not valid JSON, is logged and yields an empty string.
     */
    private String getPeacockDeviceInfo() {
        try {
            JSONObject jsonObject;
            String deviceData4Q = DeviceInfoStore.getDeviceData4Q();
            if (!StringUtils.isEmptyOrNull(deviceData4Q)) {
                jsonObject = new JSONObject(deviceData4Q);
            } else {
                jsonObject = new JSONObject();
            }
            String deviceId = NetworkUtils.getAppDeviceId(activity);
            if (!StringUtils.isEmptyOrNull(deviceId)) {
                jsonObject.put("device_id", deviceId);
            }
            String userAgent = CommonUtils.getUserAgent(activity);
            if (!StringUtils.isEmptyOrNull(userAgent)) {
                jsonObject.put("user_agent", userAgent);
            }
            return jsonObject.toString();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return "";
    }

    /**
     * Per-day start counter keyed by the yyyyMMdd string of the current time. The first call on a
     * new day sets the count to 1, stores the day and, on the executor, asks PeacockManager for
     * data with argument 5 and the nearest festival time in ms as a string. Later calls that day
     * add 1, so the fourth launch of a day stores 4.
     */
    private void getRecentFesTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        long timeInfo = System.currentTimeMillis();
        String day = sdf.format(new Date(timeInfo));

        // 获取服务器接口累计加载次数（每日）1-n
        if (!day.equals(prefs.getRecentFesRecordDate())) {
            prefs.setStartNum(1);
            prefs.setRecentFesRecordDate(day);

            // 从服务器收集数据
            appManager.checkMyAppThreadPoolExecutor();
            appManager.executor.execute(new Runnable() {
                @Override
                public void run() {
                    long time = HolidayManager.getRecentFestivalTimeMills(activity.getApplicationContext());

                    // 加入计算运营平台广告-- -------------------------------
                    if (peacockManager != null) {
                        peacockManager.getCommonADJSONDataNet(activity, 5, "", time + "");
                    } // 加入计算运营平台广告-- -------------------------------
                }
            });
        } else {
            prefs.setStartNum(prefs.getStartNum() + 1);
        }
    }

    /**
     * Runs on the app executor. Cached ad data (argument 9) is tried first. With nothing cached, a
     * network fetch happens only when none was recorded earlier today and this is not a new user's
     * first open. The branches either post showSplashAd to the UI thread or queue message 3 as the
     * fallback jump.
     */
    private void getSplashAD() {
        appManager.execute(new Runnable() {
            @Override
            public void run() {
                String jsons = peacockManager.getCommonADJSONData(ApplicationManager.ctx, 9, "");
                AdDex24ListBean adList = AdDex24ListBean.parseData(jsons, prefs);
                //如果本地有数据则展示本地的数据
                if (adList != null && adList.adDex24Beans.size() > 0) {
                    // false: cached ads are not checked against their start and stop window.
                    final AdDex24Bean ad = chooseSplashAd(adList.adDex24Beans, false);
                    if (ad != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Logger.d("Target splash ad is [" + ad.adId + "] sdk is [" + ad.sdk_type + "]");
                                showSplashAd(ad);
                            }
                        });
                    } else {
                        // Nothing eligible, so only the plain timeout jump is queued.
                        splashHandler.sendEmptyMessageDelayed(3, splashTimeout);
                    }
                } else {
                    long lastTime = prefs.getSplashGetNetDataTime();
                    // Evaluates as (fetched earlier today) or (new user's first open), because &&
                    // binds tighter than ||; either way no network fetch happens.
                    if (lastTime != 0 && !CommonUtils.isAnotherDay(lastTime) || AppStateManager.getInstance().isNewUserFirstOpen()) {
                        if (!isFullScreenAdViewShow) {
                            splashHandler.sendEmptyMessageDelayed(3, splashTimeout);
                        }
                    } else {
                        // The fetch time is stored before fetching, so a failed fetch still counts
                        // for today.
                        prefs.setSplashGetNetDataTime(System.currentTimeMillis());
                        isFetchingNetAd = true;
                        // Upper bound of 1500 ms on the blocking fetch below; if no eligible ad
                        // comes back, this message performs the jump.
                        splashHandler.sendEmptyMessageDelayed(3, 1500L);
                        String jsonsNet = peacockManager.getCommonADJSONDataNet(ApplicationManager.ctx, 9, "");
                        adList = AdDex24ListBean.parseData(jsonsNet, prefs);
                        if (adList != null && adList.adDex24Beans.size() > 0) {
                            // true: network ads must also lie inside their startTime..stopTime
                            // window.
                            AdDex24Bean ad = chooseSplashAd(adList.adDex24Beans, true);
                            if (ad != null) {
                                // Cancels the 1500 ms jump and clears the flag before showSplashAd
                                // runs, so that it schedules its own timeout.
                                splashHandler.removeMessages(3);
                                isFetchingNetAd = false;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Logger.d("Target splash ad is [" + ad.adId + "] sdk is [" + ad.sdk_type + "]");
                                        showSplashAd(ad);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Refreshes A/B test data off the main thread.
     */
    private void getTabDataFromNet() {
        appManager.execute(() -> {
            refreshAbTest();
        });

    }

    /**
     * Frequency cap: an ad may show limitView times within limitHour ms. A dsp ad with neither
     * limit set gets 6 h (21,600,000 ms) and 1 view, written onto the bean itself. A limit of 0 on
     * either field means no cap.
     */
    private boolean isAdAvailable(AdDex24Bean ad) {
        if (TextUtils.equals(ad.key, "dsp") && ad.limitHour == 0 && ad.limitView == 0) {
            ad.limitHour = 6 * 60 * 60 * 1000;
            ad.limitView = 1;
        }
        if (ad.limitHour == 0 || ad.limitView == 0) {
            return true;
        }
        CalendarDataManager manager = CalendarDataManager.open(activity);
        // The last element is treated as the most recent show.
        ArrayList<Long> stamps = manager.getAllTimestamp4TargetID(ad.id);
        if (stamps == null || stamps.size() == 0) {
            return true;
        }
        // A latest show from an earlier day clears the ad's history, so caps reset each day.
        if (CommonUtils.isAnotherDay(stamps.get(stamps.size() - 1))) {
            manager.deleteTimestamp4TargetID(ad.id);
            return true;
        }
        if (ad.limitView > stamps.size()) {
            return true;
        }
        // The limitView-th most recent show: with 5 stamps and limitView 3 this is index 2. If
        // that show is 7 h old and limitHour is 6 h, the ad is available again.
        long lastStamp = stamps.get(stamps.size() - ad.limitView);
        if (System.currentTimeMillis() - lastStamp > ad.limitHour) {
            return true;
        }
        return false;
    }

    /**
     * Rotation cursor. chooseSplashAd sets the start, selectAdFromList sets the chosen index, and
     * it is saved to prefs when an ad is presented or counted in onNoAD.
     */
    private int splashAdIndex;

    /**
     * Sorts by order, highest first, then picks where rotation starts and delegates to
     * selectAdFromList. The start is 0 when no id or index is stored, when no splash timestamp
     * exists, or when the latest one is from an earlier day (history cleared). Otherwise it is the
     * slot after the last shown id, or after the saved index if that id is gone, wrapping to 0
     * past the end.
     */
    private AdDex24Bean chooseSplashAd(ArrayList<AdDex24Bean> dataList, boolean isNet) {
        if (dataList == null || dataList.size() == 0) {
            return null;
        }
        if (dataList.size() > 1) {
            // Sorts the caller's list in place.
            Collections.sort(dataList, new Comparator<AdDex24Bean>() {
                @Override
                public int compare(AdDex24Bean o1, AdDex24Bean o2) {
                    return o2.order - o1.order;// 降序
                }
            });
        }
        long lastId = prefs.getLastShowSplashSuccessID();
        int lastIndex = prefs.getSplashLastIndex();
        if (lastId == -1 || lastIndex == -1) {
            splashAdIndex = 0;
            return selectAdFromList(dataList, isNet);
        }
        CalendarDataManager manager = CalendarDataManager.open(activity);
        long lastTime = manager.getLatestSplashTimestamp();
        if (lastTime == 0) {
            splashAdIndex = 0;
            return selectAdFromList(dataList, isNet);
        }
        if (CommonUtils.isAnotherDay(lastTime)) {
            manager.deleteAllSplashTime();
            splashAdIndex = 0;
            return selectAdFromList(dataList, isNet);
        }
        // Example: with 4 ads, a last shown id at index 1 gives start 2; at index 3 it wraps to 0.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).id == lastId) {
                if (i == dataList.size() - 1) {
                    splashAdIndex = 0;
                } else {
                    splashAdIndex = i + 1;
                }
                return selectAdFromList(dataList, isNet);
            }
        }
        // The last id is no longer listed, so rotation continues from the saved index: with 3 ads,
        // index 1 gives 2 and index 2 gives 0.
        if (lastIndex >= dataList.size() - 1) {
            splashAdIndex = 0;
        } else {
            splashAdIndex = lastIndex + 1;
        }
        return selectAdFromList(dataList, isNet);
    }

    /**
     * Scans each ad once in circular order from splashAdIndex and returns the first that passes
     * isAdAvailable and, for network data, its time window. With 4 ads and start 2 the order is 2,
     * 3, 0, 1. Returns null when none qualifies.
     */
    private AdDex24Bean selectAdFromList(ArrayList<AdDex24Bean> dataList, boolean isNet) {
        for (int i = 0; i < dataList.size(); i++) {
            int index = splashAdIndex + i;
            // With the start in range, index is at most 2*size-2, so one subtraction wraps it.
            if (index >= dataList.size()) {
                index = index - dataList.size();
            }
            if (isAdAvailable(dataList.get(index))) {
                if (!isNet) {
                    splashAdIndex = index;
                    return dataList.get(index);
                } else {
                    if (dataList.get(index).startTime <= System.currentTimeMillis() && System.currentTimeMillis() <= dataList.get(index).stopTime) {
                        splashAdIndex = index;
                        return dataList.get(index);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reports the current background as skin_source and skin_id. bg_skin_ad_<id> gives
     * server_skin_ad, other bg_skin_<id> gives server_skin, and other bg_ names give client_skin
     * with the theme icon colour string. The ad prefix is tested inside the bg_skin_ branch
     * because it also starts with bg_skin_; for example bg_skin_ad_12 reports id 12. Nothing is
     * sent when either field is empty.
     */
    private void reportSkinTheme() {
        String bgPicPath = userSettings.getBgPicPath();
        String skinSource = "";
        String skinId = "";
        if (!TextUtils.isEmpty(bgPicPath)) {
            if (bgPicPath.startsWith("bg_skin_")) {
                if (bgPicPath.startsWith("bg_skin_ad_")) {
                    skinId = bgPicPath.substring("bg_skin_ad_".length(), bgPicPath.length());
                    skinSource = "server_skin_ad";
                } else {
                    skinId = bgPicPath.substring("bg_skin_".length(), bgPicPath.length());
                    skinSource = "server_skin";
                }
            } else if (bgPicPath.startsWith("bg_")) {
                skinId = userSettings.getThemeIconColor4String();
                skinSource = "client_skin";
            }
            if (!TextUtils.isEmpty(skinSource) && !TextUtils.isEmpty(skinId)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("skin_source", skinSource);
                    jsonObject.put("skin_id", skinId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                PeacockManager peacockManager = PeacockManager.getInstance(activity, AppConstants.exitPageDir);
                peacockManager.onEvent(activity, "skin_theme_report", jsonObject);
                MLog.e("skin_theme_report<<<>>>jsonObject--->" + jsonObject.toString());
            }
        }
    }

    /**
     * Uses the located city key when present, else the stored one. It then registers user id, city
     * and device info with PeacockManager, initialises the listed ad positions and reports any
     * upgrade. Exceptions are printed so that startLoading continues.
     */
    private void initPeacock() {
        try {
            JSONObject locJson = userSettings.getLocation();
            String cityid = locJson.optString("cityKey1", "");
            if (TextUtils.isEmpty(cityid)) {
                cityid = userSettings.getCityKey();
            }
            peacockManager.setCommonData(SyncSettings.getInstance(activity.getApplicationContext()).getUID(), cityid, peacockHandler);
            peacockManager.setCommonJSONData(getPeacockDeviceInfo());
            peacockManager.initPeacockAD("5,9,11,14,17,20,26,28,29,30,31,32,33,36,38,39,43,45,46,47,48,51,52,54,59,60,61,62,63,64,65,70,82,92", peacockHandler);
            checkUpgrade();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        activity.getLayoutInflater().inflate(R.layout.splash_root_view, this, true);
        initViews();
    }

    /**
     * 显示loading界面前执行的动作
     */
    private void initViews() {
        appManager = ApplicationManager.getInstance();
        String umengChannel = AppInfo.getChannel(ApplicationManager.ctx);

        peacockHandler = appManager.getThePeacockHandler();

        // Launch extras kept for jumpToTarget.
        startActivityWhenFinish = activity.getIntent().getIntExtra(startActivityWhenFinis_str, 0);
        currentTabPosition = activity.getIntent().getIntExtra("currentTabPosition", 0);
        selectTabFlag = activity.getIntent().getBooleanExtra("selectTabPosition", false);
        jumpToTab = activity.getIntent().getIntExtra("jumpToTab", 0);
        // An explicit tab selection forces start screen status 1.
        if (selectTabFlag) {
            startScreenStatus = 1;
        } else {
            startScreenStatus = activity.getIntent().getIntExtra(MainActivity.Start_Screen_Status, -1);
        }
        adContainer = findViewById(R.id.rl_welcome_ad_view);
        adNetworkView = findViewById(R.id.adNetworkView);
        channelLogo = findViewById(R.id.iv_loading);
        splashContainer = findViewById(R.id.splash_ad_content);
        permissionGuideContainer = findViewById(R.id.permission_guide_view);

        // Only one channel shows the welcome logo; every other channel hides it.
        if ("oppo".equals(umengChannel)) {
            channelLogo.setImageResource(R.drawable.welcome);
        } else {
            channelLogo.setVisibility(View.GONE);
        }

        if (isLongSinceUpdate) {
            channelLogo.setVisibility(View.GONE);
        }

        DisplayMetrics display = getResources().getDisplayMetrics();

        setBackgroundColor(Color.WHITE);
    }

    private void refreshAbTest() {
        AbTestManager.refreshAbTest(activity);
    }

    /**
     * Starts the ad pick in the background, then location, PeacockManager setup, background data,
     * caches and the month preload. If any of these throws, a timeout jump is queued so the screen
     * still advances. The weather message, the statistics event and the skin report follow in both
     * cases.
     */
    private void startLoading() {
        loadStartTime = System.currentTimeMillis();
        try {
            getSplashAD();
            LocationHelper.getInstance(activity.getApplicationContext()).startLocation(getClass().getName(), appManager.locationUtilsListener);
            initPeacock();
            getBgData();
            WnlMemoryCache.INSTANCE.initHomeCardListCache();

            //用来获取预加载日历数据
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so adding 1 gives 1..12.
            int month = c.get(Calendar.MONTH) + 1;
            appManager.getDataByMonthForPreLoad(year, month);

            // 获取当日广告显示的索引
            TodayAdManager.getInstance(activity).getTodayViewAd(null);
            getTabDataFromNet(); //获取abtest信息
        } catch (Exception e) {
            e.printStackTrace();
            if (!isFullScreenAdViewShow) {
                splashHandler.sendEmptyMessageDelayed(3, splashTimeout);
            }
        }
        // Message 4 builds the WeatherUpdater through the handler.
        splashHandler.sendEmptyMessage(4);

        MobclickAgent.onEvent(activity.getApplicationContext(), "ad", "loading");
        prefs.setAppLunchTime(prefs.getAppLunchTime() + 1);

        reportSkinTheme();
    }

    /**
     * Picks the SplashAdBase for the ad and passes this view as its listener. For key dsp,
     * sdk_type is a single name or a comma list where the first recognised entry wins: "gdt" and
     * names starting with "kuaima" use AlienSplashAd when shape is frame, and "toutiao", "topon"
     * and "was" have their own views. Any other key uses ContentSplashAd. Each view built raises
     * splashTimeout to 5000 ms.
     */
    private void showSplashAd(AdDex24Bean ad) {
        splashAd = ad;
        // When loading is blocked, no view is built and the timeout keeps its current value, 800
        // ms on first use, so the jump comes quickly.
        if (!CommonUtils.isBlockLoadAds()) {
            if (TextUtils.equals(splashAd.key, "dsp")) { //检查广告平台
                boolean isFinish = false;
                if (!TextUtils.isEmpty(splashAd.sdk_type)) {
                    if (splashAd.sdk_type.contains(",")) {
                        try {
                            // Example: "abc,toutiao" skips abc and builds ToutiaoSplash.
                            String[] sdkTypes = TextUtils.split(splashAd.sdk_type, ",");
                            for (int i = 0; i < sdkTypes.length; i++) {
                                if (TextUtils.equals(sdkTypes[i], "gdt")) {
                                    splashTimeout = 5000;
                                    isFinish = true;
                                    if (TextUtils.equals(splashAd.shape, "frame")) {
                                        splashAdView = new AlienSplashAd(activity, adContainer, splashContainer, splashAd, peacockManager, sdkTypes[i], this);
                                    } else {
                                        splashAdView = new GdtSplashAd(activity, adContainer, splashAd.delayTime, splashAd, peacockManager, this);
                                    }
                                    break;
                                } else if ((!TextUtils.isEmpty(sdkTypes[i]) && sdkTypes[i].startsWith("kuaima"))) {
                                    splashTimeout = 5000;
                                    isFinish = true;
                                    if (TextUtils.equals(splashAd.shape, "frame")) {
                                        splashAdView = new AlienSplashAd(activity, adContainer, splashContainer, splashAd, peacockManager, sdkTypes[i], this);
                                    } else {
                                        splashAdView = new ImageSplashAd(activity, sdkTypes[i], splashAd, peacockManager, adContainer, splashContainer, this);
                                    }
                                    break;
                                } else if (TextUtils.equals(sdkTypes[i], "toutiao")) {
                                    splashTimeout = 5000;
                                    isFinish = true;
                                    splashAdView = new ToutiaoSplash(activity, adContainer, splashAd.delayTime, splashAd, peacockManager, this);
                                    break;
                                } else if (TextUtils.equals(sdkTypes[i], "topon")) {
                                    splashTimeout = 5000;
                                    isFinish = true;
                                    splashAdView = new TopOnSplash(activity, adContainer, splashAd.delayTime, splashAd, peacockManager, this);
                                    break;
                                } else if (TextUtils.equals(sdkTypes[i], "was")) {
                                    splashTimeout = 5000;
                                    isFinish = true;
                                    splashAdView = new WasSplash(activity, adContainer, splashAd.delayTime, splashAd, peacockManager, this);
                                    break;
                                } else if (TextUtils.equals(sdkTypes[i], "topon")) {
                                    splashTimeout = 5000;
                                    isFinish = true;
                                    splashAdView = new TopOnSplash(activity, adContainer, splashAd.delayTime, splashAd, peacockManager, this);
                                    break;
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (TextUtils.equals(splashAd.sdk_type, "gdt")) {
                            splashTimeout = 5000;
                            if (TextUtils.equals(splashAd.shape, "frame")) {
                                splashAdView = new AlienSplashAd(activity, adContainer, splashContainer, splashAd, peacockManager, splashAd.sdk_type, this);
                            } else {
                                splashAdView = new GdtSplashAd(activity, adContainer, splashAd.delayTime, splashAd, peacockManager, this);
                            }
                            isFinish = true;
                        } else if (splashAd.sdk_type.startsWith("kuaima")) {
                            splashTimeout = 5000;
                            if (TextUtils.equals(splashAd.shape, "frame")) {
                                splashAdView = new AlienSplashAd(activity, adContainer, splashContainer, splashAd, peacockManager, splashAd.sdk_type, this);
                            } else {
                                splashAdView = new ImageSplashAd(activity, splashAd.sdk_type, splashAd, peacockManager, adContainer, splashContainer, this);
                            }
                            isFinish = true;
                        } else if (TextUtils.equals(splashAd.sdk_type, "toutiao")) {
                            splashTimeout = 5000;
                            splashAdView = new ToutiaoSplash(activity, adContainer, splashAd.delayTime, splashAd, peacockManager, this);
                            isFinish = true;
                        } else if (TextUtils.equals(splashAd.sdk_type, "topon")) {
                            splashTimeout = 5000;
                            splashAdView = new TopOnSplash(activity, adContainer, splashAd.delayTime, splashAd, peacockManager, this);
                            isFinish = true;
                        } else if (TextUtils.equals(splashAd.sdk_type, "was")) {
                            splashTimeout = 5000;
                            splashAdView = new WasSplash(activity, adContainer, splashAd.delayTime, splashAd, peacockManager, this);
                            isFinish = true;
                        }
                    }
                }
                // An empty or unrecognised type, or a failed split, still gets a view:
                // AlienSplashAd for frame, otherwise GdtSplashAd.
                if (!isFinish) {
                    splashTimeout = 5000;
                    if (TextUtils.equals(splashAd.shape, "frame")) {
                        splashAdView = new AlienSplashAd(activity, adContainer, splashContainer, splashAd, peacockManager, splashAd.sdk_type, this);
                    } else {
                        splashAdView = new GdtSplashAd(activity, adContainer, splashAd.delayTime, splashAd, peacockManager, this);
                    }
                }
            } else {
                splashTimeout = 5000;
                // Marks the display event in handlerMessage as content rather than ad.
                isContentSplash = true;
                splashAdView = new ContentSplashAd(activity, adContainer, splashContainer, splashAd, peacockManager, this);
            }
        }
        // No timeout is queued once a full-screen ad shows or while the network fetch owns its
        // 1500 ms one. Repeat calls from onNoAD queue another message 3, and isJumped makes any
        // later jump return early.
        if (!isFullScreenAdViewShow) {
            if (!isFetchingNetAd) {
                Logger.d("splash send handle message 3 delayed");
                splashHandler.sendEmptyMessageDelayed(3, splashTimeout);
            }
        }
    }

    /**
     * Dispatches the handler's messages: 3 jumps, 4 starts the weather refresh, and adPresentedMsg
     * records the shown ad.
     */
    @Override
    public void handlerMessage(Message msg) {
        Logger.d("splash receive handle message " + msg.what);
        switch (msg.what) {
            case 3:
                jumpToTarget();
                break;
            case 4:
                new WeatherUpdater(this.activity, appManager, null, 1);
                break;
            case adPresentedMsg:
                // One channel keeps its logo visible.
                if (channelLogo != null && !TextUtils.equals("360", AppInfo.getChannel(ApplicationManager.ctx))) {
                    channelLogo.setVisibility(GONE);
                }
                // Launch-to-display gap: splashShownTime minus launchStartTime in ms, cast to int
                // for the tracker.
                splashShownTime = System.currentTimeMillis();
                MobclickAgent.onEvent(activity.getApplicationContext(), "ad", "loading_success");
                // The saved id and index let chooseSplashAd continue rotation after this ad on the
                // next launch.
                prefs.setLastShowSplashSuccessID(splashAd.id);
                prefs.setSplashLastIndex(splashAdIndex);
                CalendarDataManager.open(activity)
                        .insertOneSplashTimestamp(splashAd.id, System.currentTimeMillis());
                if (isContentSplash) {
                    FeedTracker.splash_screen_show_click(activity, "display", "content", (int) (splashShownTime - launchStartTime));
                } else {
                    FeedTracker.splash_screen_show_click(activity, "display", "ad", (int) (splashShownTime - launchStartTime));
                }
                // View event for ad statistics; tongji_url carries the ad's viewOther url.
                ADEventBean adEventBean = new ADEventBean("view", System.currentTimeMillis(), splashAd.id,
                        3, splashAd.is_anchor);
                adEventBean.tongji_type = 1;
                adEventBean.tongji_url = splashAd.viewOther;
                peacockManager.addAdEventUGC(ApplicationManager.ctx, adEventBean);
                break;
        }
    }

    /**
     * Called when the current ad view has nothing to show. A non-dsp ad without a banner is still
     * recorded as shown, so rotation moves past it. Next it tries the backup sdk once, then each
     * of "toutiao", "gdt" and "was" not yet tried and not current, then a frame "gdt" ad from
     * shape_ads.json. When none applies, it jumps, keeping the splash up for at least 800 ms after
     * loading began.
     */
    @Override
    public void onNoAD(String s) {
        if (!TextUtils.equals(splashAd.key, "dsp") && TextUtils.isEmpty(splashAd.banner)) {
            prefs.setLastShowSplashSuccessID(splashAd.id);
            prefs.setSplashLastIndex(splashAdIndex);
            CalendarDataManager.open(activity)
                    .insertOneSplashTimestamp(splashAd.id, System.currentTimeMillis());
        }
        if (!StringUtils.isEmptyOrNull(splashAd.backupSdk)) {
            splashAd.sdk_type = splashAd.backupSdk;
            splashAd.adId = splashAd.backupAdId;
            Logger.d("Backup splash sdk is [" + splashAd.sdk_type + "]");
            // Cleared so the backup is used only once; the shape is reset so showSplashAd does not
            // build the frame view.
            splashAd.backupSdk = "";
            splashAd.shape = "";
            showSplashAd(splashAd);
        } else if (TextUtils.equals(splashAd.key, "dsp") && !TextUtils.equals(splashAd.shape, "frame")) {
            // Each tried name is appended to hasLoadBottomAdSdk, so later calls skip it. These
            // branches build the view directly and queue no new timeout.
            if (!StringUtils.containsValid(splashAd.hasLoadBottomAdSdk, "toutiao") && !TextUtils.equals(splashAd.sdk_type, "toutiao")) {
                splashAd.shape = "";
                splashAd.sdk_type = "toutiao";
                splashAd.adId = "";
                splashAd.hasLoadBottomAdSdk += "toutiao";
                Logger.d("Bottom splash sdk is [" + splashAd.sdk_type + "],shape is [" + splashAd.shape + "] hasLoadBottomAdSdk is [" + splashAd.hasLoadBottomAdSdk + "]");
                splashAdView = new ToutiaoSplash(activity, adContainer, splashAd.delayTime, splashAd, peacockManager, this);
            } else if (!StringUtils.containsValid(splashAd.hasLoadBottomAdSdk, "gdt") && !TextUtils.equals(splashAd.sdk_type, "gdt")) {
                splashAd.shape = "";
                splashAd.sdk_type = "gdt";
                splashAd.adId = "";
                splashAd.hasLoadBottomAdSdk += "gdt";
                Logger.d("Bottom splash sdk is [" + splashAd.sdk_type + "],shape is [" + splashAd.shape + "] hasLoadBottomAdSdk is [" + splashAd.hasLoadBottomAdSdk + "]");
                splashAdView = new GdtSplashAd(activity, adContainer, splashAd.delayTime, splashAd, peacockManager, this);
            } else if (!StringUtils.containsValid(splashAd.hasLoadBottomAdSdk, "was") && !TextUtils.equals(splashAd.sdk_type, "was")) {
                splashAd.shape = "";
                splashAd.sdk_type = "was";
                splashAd.adId = "";
                splashAd.hasLoadBottomAdSdk += "was";
                Logger.d("Bottom splash sdk is [" + splashAd.sdk_type + "],shape is [" + splashAd.shape + "] hasLoadBottomAdSdk is [" + splashAd.hasLoadBottomAdSdk + "]");
                splashAdView = new WasSplash(activity, adContainer, splashAd.delayTime, splashAd, peacockManager, this);
            } else {
                // Last resort; with shape now frame, a further onNoAD falls to the jump branch.
                splashAd.shape = "frame";
                splashAd.sdk_type = "gdt";
                Logger.d("Bottom splash sdk is [" + splashAd.sdk_type + "],shape is [" + splashAd.shape + "]");
                try {
                    String json = AdManager.readFileByLines(activity.getAssets().open("shape_ads.json"));
                    JSONObject ads = new JSONObject(json);
                    DisplayMetrics display = getResources().getDisplayMetrics();
                    // The height-to-width ratio picks the asset entry: 2340x1080 is 2.17 (large),
                    // 1920x1080 is 1.78 (middle), and 1280x800 is 1.6 (small).
                    float pr = display.heightPixels * 1.0f / display.widthPixels;
                    JSONObject ad = null;
                    if (pr >= 2.0f) {
                        ad = ads.optJSONObject("large");
                    } else if (pr > 1.7f) {
                        ad = ads.optJSONObject("middle");
                    } else {
                        ad = ads.optJSONObject("small");
                    }
                    if (ad != null) {
                        splashAd.banner = ad.optString("banner");
                        splashAd.dspDownload = ad.optString("dspDownload");
                        splashAd.shapeJson = ad.optString("shapeJson");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                splashAdView = new AlienSplashAd(activity, adContainer, splashContainer, splashAd, peacockManager, splashAd.sdk_type, this);
            }
        } else {
            // Example: if loading started 300 ms ago, the jump is delayed by the remaining 500 ms.
            if (System.currentTimeMillis() - loadStartTime > 800L) {
                jumpToTarget();
            } else {
                splashHandler.sendEmptyMessageDelayed(3, 800L - (System.currentTimeMillis() - loadStartTime));
            }
        }
    }

    @Override
    public void onFullscreenAdShow() {
    }

    /**
     * In the background, the first dismiss is only recorded in dismissPending and returns; a later
     * dismiss, or one in the foreground, jumps at once.
     */
    @Override
    public void onADDismiss() {
        if (!isForeground && !dismissPending) {
            dismissPending = true;
            return;
        }
        jumpToTarget();
    }

    /**
     * Cancels the timeout so the queued jump does not close the ad now on screen. It sets the flag
     * that stops new timeouts and leaves bookkeeping to message 6.
     */
    @Override
    public void onADPresent() {
        splashHandler.removeMessages(3);
        isFullScreenAdViewShow = true;
        splashHandler.sendEmptyMessage(adPresentedMsg);
    }

    // 活动跳转
    private void jumpToTarget() {
        // A repeat call returns here without doing anything.
        if (isJumped) {
            return;
        }
        if (splashAdView != null) {
            // Tells the current ad view that the jump has happened.
            splashAdView.isHadJump = true;
        }

        isJumped = true;
        // The target comes from the startActivityWhenFinish extra. After the switch the activity
        // is closed in every case, including -1, which opens nothing.
        switch (startActivityWhenFinish) {
            case -1:
                break;
            case 1:
                Intent intent = new Intent();
                intent.putExtra("notification", true);
                intent.putExtra("isFromMsgCenterOrNotification", activity.getIntent().getBooleanExtra("isFromMsgCenterOrNotification", false));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CommonUtils.jumpToWeatherTab(activity, intent);
                break;
            case 2:
                Intent vane = new Intent();
                vane.putExtra("fromWhichWidget", 3);
                vane.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CommonUtils.jumpToWeatherTab(activity, vane);
                break;
            case 3:
                Intent changeCity = new Intent(activity, AddCityActivity.class);
                changeCity.putExtra("isFromWidgetChangeCity", true);
                changeCity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(changeCity);
                break;
            case 4:
                Intent notificationWeather = new Intent(activity, WeatherNotificationSettingActivity.class);
                notificationWeather.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                notificationWeather.setAction("notification_weather");
                activity.startActivity(notificationWeather);
                break;
            case 6:
                PushJumpHelper.dealWithPushMsgJumpInEcalendar(activity, activity.getIntent());
                break;
            case 7:
                // Opens the class in PAGE_GO_TO only if it is listed in PAGES_GO_TO, copying the
                // incoming extras. Otherwise it switches to mode 0 and re-enters with isJumped
                // cleared, so the default main page opens.
                Intent iFromMsg = activity.getIntent();
                Serializable obj = iFromMsg.getSerializableExtra(PAGE_GO_TO);
                if (obj instanceof Class && PAGES_GO_TO.contains(obj)) {
                    Intent i = new Intent(iFromMsg);
                    i.setClass(activity, (Class<?>) obj);
                    activity.startActivity(i);
                } else {
                    startActivityWhenFinish = 0;
                    isJumped = false;
                    jumpToTarget();
                }
                break;
            case 10:
                Intent intent3 = new Intent(activity, CreditActivity.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent3);
                break;
            case 11:
                Intent intent4 = new Intent(activity, PublicNoticeMainActivity.class);
                intent4.putExtra("fromLoadingView", true);
                activity.startActivity(intent4);
                break;
            case 12:
                Intent intent5 = new Intent();
                intent5.putExtra("fromLoadingView", true);
                intent5.putExtra("tabId", activity.getIntent().getIntExtra("tabId", 0));
                intent5.putExtra(ECalendar.from_class_name, activity.getIntent().getStringExtra(ECalendar.from_class_name));
                CommonUtils.jumpToAlmanacTab(activity, intent5);
                break;
            case 13:
                Intent weatherIntent = new Intent();
                weatherIntent.putExtra("isFromHome", true);
                weatherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                weatherIntent.putExtra(ECalendar.from_class_name, activity.getIntent().getStringExtra(ECalendar.from_class_name));
                CommonUtils.jumpToWeatherTab(activity, weatherIntent);
                break;
            case 14:
                Intent infoFlow5Intent = new Intent(activity, MainActivity.class);
                infoFlow5Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                infoFlow5Intent.putExtra("jumpToTab", 6);
                infoFlow5Intent.putExtra("toutiao_tab_pos", 0);
                infoFlow5Intent.putExtra(MainActivity.Start_Screen_Status, 1);
                activity.startActivity(infoFlow5Intent);
                break;
            // Main page with the tab extras kept at launch; the widget date extras default to -1
            // when absent.
            default:
                Intent intentCustom = new Intent(activity, MainActivity.class);
                intentCustom.putExtra("currentTabPosition", currentTabPosition);
                intentCustom.putExtra("jumpToTab", jumpToTab);
                intentCustom.putExtra("selectTabPosition", selectTabFlag);
                intentCustom.putExtra(MainActivity.Start_Screen_Status, startScreenStatus);
                intentCustom.putExtra("bootInterfaceFromWidget", activity.getIntent().getIntExtra("bootInterfaceFromWidget", -1));
                intentCustom.putExtra("yearFromWidget", activity.getIntent().getIntExtra("yearFromWidget", -1));
                intentCustom.putExtra("monthFromWidget", activity.getIntent().getIntExtra("monthFromWidget", -1));
                intentCustom.putExtra("dateFromWidget", activity.getIntent().getIntExtra("dateFromWidget", -1));
                activity.startActivity(intentCustom);
        }
        activity.close();
        activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels a queued timeout jump once the view leaves the window.
        super.onDetachedFromWindow();
        splashHandler.removeMessages(3);
    }

    /**
     * Forwards destroy from the host to the current ad view, if one was built.
     */
    public void onDestroy() {
        if (splashAdView != null) {
            splashAdView.onDestroy();
        }
    }

    private long launchStartTime;
    private long splashShownTime;
    public boolean isContentSplash = false;

    private boolean isLongSinceUpdate;

    /**
     * Set by onADDismiss when a dismiss arrives in the background; the next dismiss then jumps.
     */
    boolean dismissPending;
    private RelativeLayout permissionGuideContainer;
    private SplashPerGuideView permissionGuideView;

    public void hidePermissionGuide() {
        if (permissionGuideView != null) {
            permissionGuideView.hide();
        }
    }

    /**
     * Adds a new guide view on each call; hidePermissionGuide reaches only the latest one.
     */
    public void showPermissionGuide(boolean showStorage, boolean showPhone) {
        if (permissionGuideContainer != null) {
            permissionGuideView = new SplashPerGuideView(activity);
            permissionGuideView.setPermission(showStorage, showPhone);
            permissionGuideContainer.addView(permissionGuideView);
            permissionGuideView.showPermissionGuide();
        }
    }

    /**
     * Also marks the ad view as jumped.
     */
    public void setIsExit(boolean isExit) {
        this.isExit = isExit;
        if (splashAdView != null) {
            splashAdView.isHadJump = true;
        }
    }

    boolean isExit = false;

    /**
     * Reports whether a permission request is still awaiting its result.
     */
    public boolean requestPermiss() {
        return isPermissionPending;
    }

    /**
     * False until the first onResume; onPause clears it only after a full-screen ad has shown.
     */
    private boolean isForeground;

    /**
     * Entry point of the launch flow. After a full-screen ad, a resume while still marked
     * foreground jumps. The first resume of a fresh install (stored version code 0) without the
     * is_show_permission flag shows UserPermissionDialog, whose close button continues the flow.
     * Otherwise the flow goes straight to checkPermissionAndInit.
     */
    public void onResume() {
        if (isFullScreenAdViewShow) {
            if (isForeground) {
                jumpToTarget();
            }
        }
        isForeground = true;
        if (isResumeHandled) {
            return;
        }
        isResumeHandled = true;
        AppPreferences appPreferences = AppPreferences.getInstance(activity);
        boolean isShowPermission = appPreferences.getBoolean("is_show_permission", false);
        // The stored version code is still 0 here because initAppData has not yet run for this
        // install.
        if (appPreferences.getNowVersionCode() == 0 && !isShowPermission) {
            UserPermissionDialog dialog = new UserPermissionDialog();
            dialog.setCloseButton(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Policy acceptance and the delayed app init happen only the first time
                    // through.
                    if (!ApplicationManager.hasAcceptPolicy) {
                        ApplicationManager.hasAcceptPolicy = true;
                        ApplicationManager.getInstance().checkNeedDelayInitApp(true);
                        if (activity != null && activity instanceof ECalendar) {
                            ((ECalendar) activity).checkAppStart();
                        }
                    }
                    checkPermissionAndInit();
                }
            });
            dialog.show(activity.getSupportFragmentManager(), UserPermissionDialog.class.getName());
        } else {
            checkPermissionAndInit();
        }
    }

    /**
     * Requests storage and phone-state permissions behind a guide overlay only when 24 h
     * (86,400,000 ms) have passed since launch_check_permission_time and the first install is over
     * 2 h (7,200,000 ms) old. In that case initAppData runs from the result callback; in every
     * other case it runs at once. A missing install time counts as recent.
     */
    private void checkPermissionAndInit() {
        AppPreferences prefs = AppPreferences.getInstance(activity);
        long lastRequestPermissTime = prefs.getLong("launch_check_permission_time", 0);
        if (System.currentTimeMillis() - lastRequestPermissTime >= 1000 * 60 * 60 * 24) {
            AppPreferences appPrefs = AppPreferences.getInstance(ApplicationManager.ctx);
            long firstInstallTime = appPrefs.getLong("first_install_time", 0);
            String[] permissions;
            if (firstInstallTime > 0 && (System.currentTimeMillis() - firstInstallTime) > 1000 * 60 * 60 * 2) {
                permissions = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE
                };
                showPermissionGuide(true, true);
            } else {
                permissions = new String[0];
            }
            if (permissions.length > 0) {
                isPermissionPending = true;
                // initAppData waits for the answer, so ad loading and its timeout start only after
                // the user responds.
                PermissionUtils.requestEachPermiss(activity, new PermissionCallback() {
                    @Override
                    public void onResult(PermissionResult... result) {
                        super.onResult(result);
                        isPermissionPending = false;
                        hidePermissionGuide();
                        initAppData();
                    }
                }, permissions);
                // Stored right after the request, not after the answer.
                prefs.putLong("launch_check_permission_time", System.currentTimeMillis());
            } else {
                isPermissionPending = false;
                initAppData();
            }
        } else {
            isPermissionPending = false;
            initAppData();
        }
    }

    /**
     * Tracks background state only once a full-screen ad shows, so that onADDismiss can defer and
     * onResume can jump on return.
     */
    public void onPause() {
        if (isFullScreenAdViewShow) {
            isForeground = false;
        }
    }

    /**
     * Applies entry 0 of three parallel resource arrays (background names, skin colour ids, theme
     * colour ids) and copies the resulting text and icon colours into AppConstants.
     */
    private void initDefaultBg() {
        String[] bgKeys = activity.getResources().getStringArray(R.array.theme_bg_name);
        String[] skinColorIds = activity.getResources().getStringArray(R.array.skin_color_id);
        String[] themeColorIds = activity.getResources().getStringArray(R.array.theme_color_id);
        userSettings.setBgPicPath(bgKeys[0]);
        userSettings.setThemeColor(skinColorIds[0], themeColorIds[0]);
        appManager.setUserBg(null, userSettings.getThemeIconColor());
        AppConstants.theme_TextColor = userSettings.getThemeTextColor();
        AppConstants.theme_IconColor = userSettings.getThemeIconColor();
    }

    /**
     * When the version changed, reports app-upgrade with the previous version code, channel and
     * version name, then stores the current channel and name for next time. It compares against
     * the lastVersionCode field because, when initPeacock calls it, initAppData has already
     * rewritten the stored code. On first install, pre_version_code is 0.
     */
    public void checkUpgrade() {
        AppInfo version = new AppInfo(activity);
        int currentVersionCode = version.getVersionCode();
        if (lastVersionCode != currentVersionCode) {
            // prefs is fetched here if this public method runs before initAppData has assigned it.
            if (prefs == null) {
                prefs = AppPreferences.getInstance(activity);
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("pre_version_code", lastVersionCode);
                jsonObject.put("pre_channel", prefs.getLastChannel());
                jsonObject.put("pre_version", prefs.getLastVersionName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (peacockManager != null) {
                peacockManager.onEvent(activity, "app-upgrade", jsonObject);
            }
            prefs.setLastChannel(AppInfo.getChannel(activity));
            prefs.setLastVersionName(version.getVersionName());
        }
    }

    /**
     * Lets the host cancel a queued timeout jump.
     */
    public void removeMessage() {
        splashHandler.removeMessages(3);
    }
}
