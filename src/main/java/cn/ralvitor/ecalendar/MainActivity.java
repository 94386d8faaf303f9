package cn.ralvitor.ecalendar;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.psea.sdk.PeacockManager;
import cn.ralvitor.ecalendar.ad.feed.FeedAdManager;
import cn.ralvitor.ecalendar.ad.interaction.FeedAdLoader;
import cn.ralvitor.ecalendar.bean.AdCardData;
import cn.ralvitor.ecalendar.bean.AdConfigBean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.bean.LifeTimeMainBgBean;
import cn.ralvitor.ecalendar.bean.MainTabBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.DataChangedEventFragment;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LocalSettings;
import cn.ralvitor.ecalendar.common.LocationHelper;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;
import cn.ralvitor.ecalendar.keeplive.KeepAliveHelper;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.life.databinding.MainTabLayoutBinding;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.model.event.MainTabEvent;
import cn.ralvitor.ecalendar.night.NightRadioManager;
import cn.ralvitor.ecalendar.service.CalendarBackgroundService;
import cn.ralvitor.ecalendar.sync.SyncManager;
import cn.ralvitor.ecalendar.tools.almanac.AlmanacAndYunShiFragment;
import cn.ralvitor.ecalendar.tools.find.LifeFindFragment;
import cn.ralvitor.ecalendar.tools.life.gallery.LifeTimeGalleryHelper;
import cn.ralvitor.ecalendar.tools.record.NoticeManagerFragment;
import cn.ralvitor.ecalendar.tools.record.RecordCounter;
import cn.ralvitor.ecalendar.tools.todo.TodoActivity;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;
import cn.ralvitor.ecalendar.widget.dialog.ExitAppDialog;
import cn.ralvitor.ecalendar.widget.dialog.TodayFirstLaunchDialog;

import de.greenrobot.event.EventBus;

import android.database.Cursor;

import org.json.JSONObject;

/**
 * 主界面：底部四个tab（日历、黄历、记录、发现），每个tab显示一个Fragment。
 * 日历tab下拉后显示全屏图片（viewFlipper中的MainBgView），手势由MainGestureListener处理。
 */
public class MainActivity extends EFragmentActivity {

    /** int extra：1 打开后日历页显示第二屏（信息流），-1 默认 */
    public static final String Start_Screen_Status = "Start_Screen_Status";
    /** int extra of the old splash (SplashView) */
    public static final String EXTRA_SPLASH_ACTION = "EXTRA_SPLASH_ACTION";
    /** cache key of the server config that SignedRequestRunnable saves */
    public static final String CONFIG_CACHE_KEY = "MainActivity_Config";
    /** cache key of the in-app message (toast) shown on the calendar page */
    public static final String CacheKey_Toast = "MainActivity_Toast";
    /** the same in-app message cache under the name CalendarHomeFragment reads */
    public static final String inAppMessageType = CacheKey_Toast;
    /** set after a skin or background change, so screens re-apply their nav colours */
    public static boolean isNeedSetBg = false;
    /** set by the patch service when a patch needs the app to restart */
    public static boolean needRestart = false;

    public static final int TAB_CALENDAR = 0;
    public static final int TAB_ALMANAC = 1;
    public static final int TAB_NOTICE = 2;
    public static final int TAB_FIND = 3;

    /**
     * Page callbacks of the tab fragments (ECalendarFragment, NoticeManagerFragment, LifeFindFragment,
     * the DataChangedEventFragment lists).
     */
    public interface MainPageListener {
        void hideTab();

        void showTab();

        void onClickPosition(long time, float x, float y);

        void onLeftRightScrollTouchUp();

        void onLongClick();

        void onPullToNextPage(int screen);

        void onPullToPrePage();

        void refreshCompleted(int screen);

        void refreshAlphaValue(int scrollX);

        void showToDoView();

        void doAdd();

        void doSyn();
    }

    /**
     * Gestures of the full-picture view under the calendar; MainGestureListener implements it.
     */
    public interface MainGestureCallback {
        void hideHeader();

        void notifyService();

        void openUgcList();

        void stopScroll();

        void onViewModeChanged(int mode);

        void onAlphaChanged(int value);

        void showPreviousItem();

        void showNextItem(int overScroll);

        void onGestureCancel();

        void onGestureEnd();

        void onTapAt(long pressTime, float x, float y);

        void onScrollEnd();

        void onScrollStart();

        void onGestureReset();

        void onShowDayPage();
    }

    Activity activity;
    Activity thisActivity;
    Activity context;
    Handler handler;
    Handler mainHandler;
    Handler replyHandler;
    Messenger serviceMessenger;
    Messenger replyMessenger;
    boolean serviceBound = false;
    ServiceConnection serviceConnection;
    LocalSettings settings;
    CalendarPrefs prefs;
    ProgressDialog progressDialog;
    ProgressBar syncProgressBar;
    int syncType = 0;
    View headerView;
    boolean mainAdLoaded = false;
    boolean recordAdLoaded = false;
    PeacockManager adManager;
    ExitAppDialog exitDialog;
    TodayFirstLaunchDialog firstLaunchDialog;
    View rootView;
    View toolbarView;
    int toolbarState = 0;
    boolean toolbarShown = true;
    Animation.AnimationListener toolbarAnimListener;
    Animation.AnimationListener toolbarTypeAnimListener;
    /** the older calendar fragment (ads, suspend ad, night-radio guide); this screen hosts ECalendarFragment instead, so it stays null */
    CalendarHomeFragment calendarHome;
    AdDex24ListBean nightTalkBean;
    MainBgView topNightTalkView;
    MainBgView bottomNightTalkView;
    ViewFlipper bgFlipper;
    View firstTipView;
    View secondTipView;
    View thirdTipView;
    boolean tipShowing = false;
    int tipType = 0;
    ApplicationManager actionRunner;
    // full-picture view
    ViewFlipper flipper;
    MainBgView primaryView;
    MainBgView secondaryView;
    LifeTimeMainBgBean currentBean;
    List<LifeTimeMainBgBean> beanList = new ArrayList<>();
    int beanIndex = 0;
    int viewMode = 0;
    int pageState = 0;
    int lastPageState = 0;
    long lastActionTime = 0;
    long sessionStart = 0;
    int sessionDuration = 0;
    int overlayAlpha = 255;
    boolean isFlipping = false;
    boolean isAnimating = false;
    boolean isViewShown = false;
    boolean isPraising = false;
    boolean bottomHidden = false;
    boolean needsRefresh = false;
    View titleBar;
    View topDecor;
    View bottomBar;
    View backHintView;
    MainBgViewContainer swipeView;
    ECalendarFragment mainFragment;
    ViewGroup permissionLayout;

    private MainTabLayoutBinding binding;
    private MainGestureCallback gestureCallback;
    private final Fragment[] tabFragments = new Fragment[4];
    private TextView[] tabTexts;
    private int currentTab = -1;
    private int startScreenStatus = -1;
    private boolean fromPush = false;

    private final MainPageListener mainPageListener = new MainPageListener() {
        @Override
        public void hideTab() {
            toolbarState = 1;
            toolbarShown = false;
            mainHandler.obtainMessage(10).sendToTarget();
        }

        @Override
        public void showTab() {
            toolbarState = 0;
            toolbarShown = true;
            mainHandler.obtainMessage(11).sendToTarget();
        }

        @Override
        public void onClickPosition(long time, float x, float y) {
            gestureCallback.onTapAt(time, x, y);
        }

        @Override
        public void onLeftRightScrollTouchUp() {
            gestureCallback.stopScroll();
        }

        @Override
        public void onLongClick() {
            gestureCallback.openUgcList();
        }

        @Override
        public void onPullToNextPage(int screen) {
            gestureCallback.showNextItem(screen);
        }

        @Override
        public void onPullToPrePage() {
            gestureCallback.showPreviousItem();
        }

        @Override
        public void refreshCompleted(int screen) {
            gestureCallback.onViewModeChanged(screen);
        }

        @Override
        public void refreshAlphaValue(int scrollX) {
            // the pull layout hands its fade alpha (0..255) as it scrolls
            gestureCallback.onAlphaChanged(scrollX);
        }

        @Override
        public void showToDoView() {
            startActivity(new Intent(context, TodoActivity.class));
        }

        @Override
        public void doAdd() {
            startActivity(new Intent(context, UGCDataAddActivity.class));
        }

        @Override
        public void doSyn() {
            syncType = 1;
            SyncManager.getInstance(context).doStartSyn(true, null);
        }
    };

    @Override
    public boolean isUseGestureView() {
        return false;
    }

    @Override
    public boolean isNeedUserInputPsw() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = thisActivity = context = this;
        settings = LocalSettings.getInstance(this);
        prefs = CalendarPrefs.getInstance(this);
        adManager = PeacockManager.getInstance(this, AppConstants.exitPageDir);
        actionRunner = myApplicationManager;
        handler = mainHandler = replyHandler = new MainActivityHandler(this, Looper.getMainLooper());
        toolbarAnimListener = new ToolbarAnimationEndListener(this);
        toolbarTypeAnimListener = new ToolbarFadeListener(this);
        serviceConnection = new MainServiceConnection(this);
        gestureCallback = new MainGestureListener(this);

        setContentView(R.layout.main_tab_layout);
        binding = MainTabLayoutBinding.bind(findViewById(R.id.main_content));
        rootView = binding.getRoot();
        toolbarView = binding.relativeLayoutBottom;
        bottomBar = binding.rlBottomBg;
        syncProgressBar = binding.progressBar1;
        bgFlipper = flipper = binding.viewFlipper;
        swipeView = binding.rlImgBg;
        topDecor = binding.rlBg;
        titleBar = binding.content;
        headerView = binding.tvCalDate;
        backHintView = binding.tvBack;
        primaryView = new MainBgView(this, 0, true);
        secondaryView = new MainBgView(this, 0, true);
        flipper.addView(primaryView);
        // 全屏图片：启动页拉取的主页图缓存
        beanList = new LifeTimeGalleryHelper().getMainBgTimeGalleryCache(this);
        if (beanList.size() > 0) {
            currentBean = beanList.get(0);
            primaryView.setAdBean(currentBean, viewMode);
        }
        binding.ivSave.setOnClickListener(new MainButtonClickListener(this));
        binding.ivShare.setOnClickListener(new WallpaperClickListener(this));
        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleViewMode();
            }
        });
        tabTexts = new TextView[]{binding.textView0, binding.textView1, binding.textView2, binding.textView3};
        View[] tabs = {binding.relativeLayoutBottom0, binding.relativeLayoutBottom1, binding.relativeLayoutBottom2, binding.relativeLayoutBottom3};
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
        }

        myApplicationManager.setPeacockListener(new MainActivityAppCallback(this));
        EventBus.getDefault().register(this);
        // the background host: reminder, alarm-clock, public-notice and daily receivers, weather checks
        CalendarBackgroundService.getInstance().registerReceiver(getApplicationContext());
        KeepAliveHelper.scheduleJobService();
        KeepAliveHelper.ensureSyncAccount();
        readTabInfo();
        for (int i = 0; i < tabFragments.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored instanceof ECalendarFragment) {
                mainFragment = (ECalendarFragment) restored;
                mainFragment.setMainPageListener(mainPageListener);
            } else if (restored instanceof NoticeManagerFragment) {
                ((NoticeManagerFragment) restored).setMainPageListener(mainPageListener);
            } else if (restored instanceof LifeFindFragment) {
                ((LifeFindFragment) restored).setMainPageListener(mainPageListener);
            }
            tabFragments[i] = restored;
        }
        readIntent(getIntent());

        // 定位权限：两天内未询问过且未授权时询问一次，询问后再继续启动
        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        long lastAsk = prefs.getLongValue("locate_check_permission_time", 0);
        if (!PermissionUtils.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                && System.currentTimeMillis() - lastAsk > 2 * 24 * 3600 * 1000L) {
            mainHandler.post(new LocatePermissionRunnable(this, currentTab == TAB_FIND, permissions));
        } else {
            initLocation();
            continueStartup();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readIntent(intent);
    }

    /**
     * Extras: currentTabPosition (tab 0..3), jumpToTab (2 life service = find tab, 6 info flow = the
     * calendar's second screen; its channel toutiao_tab_pos stays in the intent),
     * selectTabPosition, Start_Screen_Status, isIntentFromPush.
     */
    private void readIntent(Intent intent) {
        int tab = intent.getIntExtra("currentTabPosition", TAB_CALENDAR);
        int jumpToTab = intent.getIntExtra("jumpToTab", 0);
        boolean selectTab = intent.getBooleanExtra("selectTabPosition", false);
        startScreenStatus = intent.getIntExtra(Start_Screen_Status, -1);
        fromPush = intent.getBooleanExtra("isIntentFromPush", false);
        // MainActivity is the target of the push back-jump, so finishing it jumps nowhere.
        isIntentFromPush = false;
        if (jumpToTab == 2) {
            tab = TAB_FIND;
        } else if (jumpToTab == 6 || selectTab) {
            tab = TAB_CALENDAR;
            startScreenStatus = 1;
        }
        if (tab < TAB_CALENDAR || tab > TAB_FIND) {
            tab = TAB_CALENDAR;
        }
        selectTab(tab);
        if (startScreenStatus == 1) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mainFragment != null && mainFragment.isAdded() && mainFragment.getCurScreen() == 0) {
                        mainFragment.firstTabClick(false);
                    }
                }
            });
        }
    }

    /** Shows the fragment of a tab, creating it on first use. */
    void selectTab(int position) {
        if (position == currentTab) {
            if (position == TAB_CALENDAR && mainFragment != null && mainFragment.isAdded()) {
                mainFragment.firstTabClick(true);
            }
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabFragments.length; i++) {
            if (tabFragments[i] != null && i != position) {
                ft.hide(tabFragments[i]);
                if (tabFragments[i] instanceof DataChangedEventFragment && tabFragments[i].isAdded()) {
                    ((DataChangedEventFragment) tabFragments[i]).onSelect(false);
                }
            }
        }
        Fragment fragment = tabFragments[position];
        if (fragment == null) {
            fragment = createTab(position);
            tabFragments[position] = fragment;
            ft.add(R.id.content, fragment, "tab" + position);
        } else {
            ft.show(fragment);
            if (fragment instanceof DataChangedEventFragment && fragment.isAdded()) {
                ((DataChangedEventFragment) fragment).onSelect(true);
            }
        }
        ft.commitAllowingStateLoss();
        currentTab = position;
        for (int i = 0; i < tabTexts.length; i++) {
            tabTexts[i].setSelected(i == position);
            tabTexts[i].setTextColor(i == position ? AppConstants.theme_TextColor : getResources().getColor(R.color.color_999999));
        }
        if (position == TAB_FIND) {
            onRedPointDismiss();
        }
    }

    private Fragment createTab(int position) {
        Bundle args = new Bundle();
        args.putBoolean("isSelect", true);
        switch (position) {
            case TAB_ALMANAC:
                return new AlmanacAndYunShiFragment();
            case TAB_NOTICE:
                NoticeManagerFragment notice = NoticeManagerFragment.newInstance(true);
                notice.setMainPageListener(mainPageListener);
                return notice;
            case TAB_FIND:
                LifeFindFragment find = LifeFindFragment.newInstance(getString(R.string.tabFindStr));
                find.setMainPageListener(mainPageListener);
                return find;
            default:
                mainFragment = new ECalendarFragment();
                mainFragment.setArguments(args);
                mainFragment.setMainPageListener(mainPageListener);
                return mainFragment;
        }
    }

    /** Tab titles and the find red point from the cached tab info. */
    private void readTabInfo() {
        try {
            Cursor cursor = RemindCacheManager.open(this).getCache("MainActivity_MainTabBean");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    MainTabBean bean = new MainTabBean();
                    bean.parseJson(this, new JSONObject(cursor.getString(2)).optJSONObject("data"));
                    applyTabInfo(bean);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyTabInfo(MainTabBean bean) {
        if (bean == null || bean.discoveryInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.discoveryInfo.title)) {
            binding.textView3.setText(bean.discoveryInfo.title);
        }
        prefs.setHasNewMsg(bean.discoveryInfo.shape != 1 || prefs.hasNewMsg());
        refreshRedPoint();
    }

    public void onEventMainThread(MainTabEvent event) {
        applyTabInfo(event.tabBean);
    }

    /** Startup work after the location permission step. */
    void continueStartup() {
        actionRunner.execute(new StartupTask(this));
        actionRunner.execute(new SignedRequestRunnable(this));
        actionRunner.execute(new NotebookCheckRunnable(this));
        refreshRedPoint();
        NightRadioManager.getNightTalkData(this, flipper, mainHandler, getClass().getName());
        if (fromPush) {
            return;
        }
        // 首次启动弹窗、插屏和退出弹窗广告（孔雀系统首页广告位）
        AdDex24ListBean launchAd = AdDex24ListBean.parseData(adManager.getCommonADJSONData(this, 14, "home_first_launch"), myPreferencesSimple);
        if (launchAd != null && launchAd.adDex24Beans.size() > 0) {
            FeedAdLoader launchLoader = new FeedAdLoader(this);
            launchLoader.setAdListener(new FeedAdListener(this, launchAd));
            launchLoader.loadAd(launchAd.adDex24Beans.get(0));
        }
        AdDex24ListBean exitAd = AdDex24ListBean.parseData(adManager.getCommonADJSONData(this, 14, "home_exit"), myPreferencesSimple);
        if (exitAd != null && exitAd.adDex24Beans.size() > 0) {
            FeedAdLoader exitLoader = new FeedAdLoader(this);
            exitLoader.setAdListener(new AdDialogListener(this, exitAd));
            exitLoader.loadAd(exitAd.adDex24Beans.get(0));
        }
        AdCardData interaction = AdCardData.parse(adManager.getCommonADJSONData(this, 14, "home_interaction"), prefs);
        if (interaction != null && interaction.items.size() > 0) {
            AdItem item = interaction.items.get(0);
            AdConfigBean config = new AdConfigBean();
            config.id = item.id;
            config.targetSdk = item.sdkType;
            config.targetAdId = item.sdkAdId;
            config.backupSdk = item.backupSdk;
            FeedAdManager kit = new FeedAdManager(this);
            kit.setListener(new InteractionAdListener(this, item, kit));
            kit.loadAd(config);
        }
    }

    void initLocation() {
        LocationHelper.getInstance(getApplicationContext()).startLocation(getClass().getName(), myApplicationManager.locationUtilsListener);
    }

    void showLifeFragment(boolean refresh) {
        selectTab(TAB_FIND);
        if (refresh) {
            refreshData();
        }
    }

    void loadMainAd() {
        mainHandler.obtainMessage(5000, adManager.getCommonADJSONData(this, 14, "")).sendToTarget();
    }

    void loadRecordAd() {
        mainHandler.obtainMessage(5001, adManager.getCommonADJSONData(this, RecordCounter.NOTICE_DEX_ID, "")).sendToTarget();
    }

    /** The calendar page reloads its ad slots. */
    void updateAdViews() {
        if (mainFragment != null && mainFragment.isAdded()) {
            mainFragment.refreshStorage();
        }
    }

    void showSyncRefreshAnimation(boolean success) {
        syncProgressBar.setVisibility(View.GONE);
        if (success) {
            refreshData();
        }
    }

    /** Reloads the data of the tabs shown so far. */
    void refreshData() {
        for (Fragment fragment : tabFragments) {
            if (fragment instanceof DataChangedEventFragment && fragment.isAdded()) {
                ((DataChangedEventFragment) fragment).refreshData4View();
            }
        }
        refreshRedPoint();
    }

    /** Date line of the full-picture view. */
    void refreshStatus() {
        Calendar c = Calendar.getInstance();
        binding.tvCalDate.setText(getString(R.string.main_picture_date, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)));
        topDecor.setVisibility(View.VISIBLE);
        headerView.setVisibility(View.VISIBLE);
        backHintView.setVisibility(View.VISIBLE);
    }

    void hideOverlay() {
        backHintView.setVisibility(View.GONE);
        if (flipper.getCurrentView() instanceof MainBgView) {
            ((MainBgView) flipper.getCurrentView()).hideGuideCountDown();
        }
    }

    /** Leaves the full-picture view (back to the calendar), or opens it. */
    void toggleViewMode() {
        if (mainFragment == null) {
            return;
        }
        if (viewMode != 0) {
            mainFragment.scrollBack();
        } else {
            mainFragment.scrollUp();
        }
    }

    /** Likes or unlikes the picture shown. */
    void openZanPanel() {
        if (currentBean != null && !isPraising) {
            new PraiseTask(this).start();
        }
    }

    /** After a flip the page that left is dropped. */
    void onViewAnimationEnd() {
        isFlipping = false;
        if (flipper.getChildCount() == 2) {
            flipper.removeViewAt(1);
        }
        refreshStatus();
    }

    void onExitDialogDismissed() {
        toolbarShown = true;
        mainHandler.obtainMessage(11).sendToTarget();
    }

    void onFirstLaunchAdFailed() {
        firstLaunchDialog = null;
    }

    public void onRedPointDismiss() {
        prefs.setHasNewMsg(false);
        binding.redPointFaxian.setVisibility(View.GONE);
    }

    public void refreshRedPoint() {
        binding.redPointFaxian.setVisibility(prefs.hasNewMsg() && currentTab != TAB_FIND ? View.VISIBLE : View.GONE);
    }

    /** The bottom bar follows the theme colour. */
    public void updateTopBar() {
        for (int i = 0; i < tabTexts.length; i++) {
            tabTexts[i].setTextColor(i == currentTab ? AppConstants.theme_TextColor : getResources().getColor(R.color.color_999999));
        }
        binding.redPointFaxian.setRoundColor(AppConstants.theme_DotColor);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedSetBg) {
            updateTopBar();
            if (mainFragment != null && mainFragment.isAdded()) {
                mainFragment.onThemeColorChanged();
            }
        }
        if (needsRefresh) {
            needsRefresh = false;
            refreshData();
        }
    }

    /** The day picked in the landscape week view moves the calendar as the date picker's OK does. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppConstants.FLAG_JUMPTOWEEKACTIVITY && resultCode == RESULT_OK && data != null && mainFragment != null) {
            mainFragment.nowView_year = data.getIntExtra("year", mainFragment.nowView_year);
            mainFragment.nowView_month = data.getIntExtra("month", mainFragment.nowView_month);
            mainFragment.nowView_date = data.getIntExtra("date", mainFragment.nowView_date);
            mainFragment.refreshNowViewData(2);
        }
    }

    @Override
    public void onBackPressed() {
        if (viewMode != 0) {
            toggleViewMode();
            return;
        }
        if (currentTab == TAB_CALENDAR && mainFragment != null && mainFragment.isAdded() && mainFragment.onBackKeyDown()) {
            return;
        }
        if (exitDialog != null && !exitDialog.isShowing()) {
            exitDialog.show();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        myApplicationManager.setPeacockListener(null);
        mainHandler.removeCallbacksAndMessages(null);
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        super.onDestroy();
    }
}
