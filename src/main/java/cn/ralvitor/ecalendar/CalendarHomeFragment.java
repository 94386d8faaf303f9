/*
 * Runs the calendar home screen. A VerticalPagerView holds a month grid (CalendarMonthView), a day
 * data page (MainDataView) driven by a week strip, and a draggable week view, all inside a
 * pull-to-refresh background. The selected date lives in nowYear/nowMonth/nowDate and reaches the
 * pages through setSelectedDate and switchScreen, while todayYear/todayMonth/todayDay are fixed
 * once in initViews. onResume, onPause and onHiddenChanged all lead into onPageEnter or
 * onPageExit, which use up the static and instance flags that events set and register or drop the
 * sensor. Ad slots, timed toast and guide hides, and sensor changes all run as messages on
 * MessageHandler; each ad comes from PeacockManager's cache or from a background fetch.
 */
package cn.ralvitor.ecalendar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.AdCardData;
import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.model.event.SyncEvent;
import cn.ralvitor.ecalendar.event.InterstitialState;
import cn.ralvitor.ecalendar.bus.event.MainGestureResetEvent;
import cn.ralvitor.ecalendar.model.event.McUpdateEvent;
import cn.ralvitor.ecalendar.bus.event.PreferenceToastEvent;
import cn.ralvitor.ecalendar.event.RefreshEvent;
import cn.ralvitor.ecalendar.model.event.WeatherRefreshEvent;
import cn.ralvitor.ecalendar.event.TagsChangedEvent;
import cn.ralvitor.ecalendar.model.event.ActionEvent;
import cn.ralvitor.ecalendar.common.AlertShower;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.BaseFragment;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.SysCalendarRepository;
import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.common.WeatherUpdater;
import cn.ralvitor.ecalendar.common.DateSelectListener;
import cn.ralvitor.ecalendar.common.GuidePreferenceStore;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.LocalSettings;
import cn.ralvitor.ecalendar.common.StatisticsUtils;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.VerticalPagerView;
import cn.ralvitor.ecalendar.common.customviews.CalendarAdImageView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshImageBg;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.keeplive.KeepAliveHelper;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.AdManager;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.SessionStore;
import cn.ralvitor.ecalendar.night.NightGuideView;
import cn.ralvitor.ecalendar.night.NightPlayManager;
import cn.ralvitor.ecalendar.night.bean.RadioItemBean;
import cn.ralvitor.ecalendar.settings.PreferenceSettingActivity;
import cn.ralvitor.ecalendar.sign.SignManager;
import cn.ralvitor.ecalendar.sync.SyncManager;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.share.OutShareHelper;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;
import cn.ralvitor.ecalendar.tools.wheel.DatePickerState;
import cn.ralvitor.ecalendar.widget.dialog.WeatherGuideDialog;
import cn.psea.sdk.PeacockManager;

import com.umeng.analytics.MobclickAgent;

import com.nineoldandroids.view.ViewHelper;

import java.util.Calendar;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick handles every view that initViews registers with setOnClickListener(this) and
 * chooses the action by view id.
 */
public class CalendarHomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * One-shot flag. The next onPageEnter consumes it with a single dataLoader.refreshNowWeather(1). A
     * successful sync clears it because that sync already loads.
     */
    public static boolean needDataLoad;
    /**
     * When set, the next onPageEnter clears it and restarts the month view through
     * monthView.startViews(); onCreate resets it to false.
     */
    public static boolean needMonthRefresh;
    // 周模式
    public static int sDisplayMode = -1;
    /**
     * Set by SyncEvent and passed to appManager.refreshDataByMonth by switchScreen types 0 and 3,
     * which clear it right after that call.
     */
    public static boolean needRefreshAlmanac;

    /**
     * Visible only while a date other than today is selected (setSelectedDate); clicking it resets
     * the selection to today.
     */
    ETIconButtonTextView backTodayButton;
    ETADLayout bannerLayout;
    /**
     * Pulsing dot shown together with backTodayButton by playTodayAnimation, and hidden again when
     * today is selected.
     */
    CustomCircleView todayPointView;
    private ETNetworkCustomView bannerImage;
    /**
     * First item parsed from the bannerMsg JSON; updateAdLayout shows the banner only while this
     * item has a non-empty imageUrl.
     */
    private AdItem bannerAd;
    private CustomCircleView bannerPoint;
    /**
     * Week view built with its last constructor flag true and given to the pager as its flip week
     * view; switchScreen pushes the selected date into it.
     */
    DateSelectListener monthWeekView;
    private ETADLayout toutiaoLayout;
    /**
     * Week strip built with its last constructor flag false and handed to MainDataView; it starts
     * at today's date, not at the widget date.
     */
    DateSelectListener weekFlipView;
    private ETNetworkCustomView toutiaoImage;
    private AdItem toutiaoAd;
    /**
     * Only one picker exists at a time, because onClick returns while the current one is showing.
     */
    DatePickerState wheelDatePicker;
    private CustomCircleView toutiaoAdPoint;
    CustomCircleView toutiaoPointView;
    RelativeLayout toutiaoPointLayout;
    private TextView toutiaoNumView;
    CalendarAdImageView suspendAdView;
    private AdItem suspendAd;
    private AdItem weatherAd;
    TextView navTitleView;
    private CalendarPrefs calendarPrefs;
    /**
     * Created lazily and only once in showNightGuide, holding the guide view of that first call,
     * which can be null.
     */
    NightPlayManager nightPullPlayer;
    private WeatherUpdater dataLoader;
    long lastSensorTime;
    float sensorX;
    float sensorY;
    float sensorZ;
    private SensorManager sensorManager;
    /**
     * Holds the default accelerometer. It is fetched when the sensor is registered and set back to
     * null on unregister.
     */
    private Sensor lightSensor;
    SignManager loginManager;
    private RelativeLayout guideLayout;
    PeacockManager peacockManager;
    private ETIconButtonTextView arrowDownView;
    RelativeLayout themeAdLayout;
    private RelativeLayout descLayout;
    FragmentActivity activity;
    private TextView noUseTextView;
    private View rootView;
    private TextView useTextView;
    /**
     * Today's date is captured once in initViews with a 1-based month, and the today checks
     * compare the selection with it.
     */
    int todayYear;
    private RelativeLayout backCalendarRoot;
    int todayMonth;
    private RelativeLayout toastLayout;
    private Animation todayAnimation;
    int todayDay;
    private ETNetworkImageView toastImageView;
    /**
     * Currently selected date with a 1-based month (Calendar.MONTH + 1); the picker, the title and
     * every page update read these three fields.
     */
    public int nowYear;
    private TextView toastTextView;
    public int nowMonth;
    private ImageView toastCloseImage;
    public int nowDate;
    private RelativeLayout preferenceToastLayout;
    private ImageView preferenceCloseImage;
    PullToRefreshImageBg pullRefreshLayout;
    private LinearLayout preferenceSuccessLayout;
    VerticalPagerView verticalPager;
    private TextView yearText;
    /**
     * Shown by handler message -2 and cancelled by message -1, which then reloads the current
     * page.
     */
    private ProgressDialog loadingDialog;
    private RelativeLayout contentLayout;
    /**
     * Intent extra. When true, initViews opens the day page and showGuide shows no guide.
     */
    private boolean selectTabFromIntent;
    private ViewGroup rootParent;

    // 不可见时收到刷新事件，待显示时再刷新
    public boolean isTodayShown = false;
    /**
     * Snapshot of settings.getWeekFirstDay(). A different value on page enter means the week start
     * changed and every view is rebuilt.
     */
    private int lastWeekFirstDay = 0;
    // 月视图
    CalendarMonthView monthView = null;
    // 日历主界面-数据界面
    MainDataView dayView = null;
    ImageView placeholderImage = null;
    /* 是否按了选择器的确定按钮 */
    boolean pickerConfirmed = false;
    /**
     * Passed to monthView.selectDate by switchScreen on the month page and reset afterwards, so it
     * affects only one selection.
     */
    boolean forceAnimate = false;
    /**
     * Passed to the week and day views by switchScreen, or to monthView by setSelectedDate, and
     * then reset to false, so each setting forces one scroll.
     */
    boolean forceScroll = false;
    // 从桌面插件进入时传入的日期
    private int bootInterface = -1;
    private int widgetYear = -1;
    private int widgetMonth = -1;
    private int widgetDate = -1;
    LocalSettings settings = null;
    /**
     * Set through setGestureCallback; it is notified by showDayPage/showDayPageAt when fromNav is
     * 0, and by MainGestureResetEvent.
     */
    MainActivity.MainGestureCallback mainGestureCallback = null;
    private boolean isSensorRegistered = false;
    /**
     * Snapshot of getCalendarShowType(). A change on page enter triggers refreshViews on the pager and
     * month view.
     */
    int lastSettingValue = 0;
    // 当前同步账号
    private String lastSyncAccount = "";
    boolean bannerPending = false;
    /**
     * Mirrors the last onHiddenChanged value. onPause and onResume act only when it is false, so a
     * hidden page does not run its exit or enter steps twice.
     */
    private boolean isHidden = false;
    /**
     * Snapshot of calendarPrefs.isMcShowMonth(); a change seen in onPageEnter stops the month
     * view's views.
     */
    private boolean isLunarShown = false;
    /**
     * Key taken from the last ActionEvent and looked up in the cached in-app message data;
     * checkInAppMessage always resets it to empty, so each event is tried once.
     */
    private String toastKey = "";
    /**
     * Set when a toast link is opened; the next onPageEnter clears it and jumps to the day page.
     */
    private boolean toastClicked = false;
    /**
     * Set when the back-to-calendar overlay is shown (message 11); from then on checkInAppMessage
     * shows no toast.
     */
    private boolean alertShown = false;
    /**
     * Intent extra; a value of 0 or more opens the day page at that position and, like
     * selectTabFromIntent, suppresses guides.
     */
    private int toutiaoTabPos = -1;
    /**
     * True between onPageEnter and onPageExit; showAlertBanner does nothing outside that window.
     */
    private boolean isResumed = false;
    /**
     * Last type given to showGuide; guideHideMsg sets it to -1.
     */
    int guideType = -1;
    /**
     * Set by onInterstitialClosed and used up by refreshAfterInterstitial, which then refreshes
     * the day view once.
     */
    public boolean isScrollNeedRefresh = false;
    private ApplicationManager.MonthLoadCallback monthListener = new ScreenChangeListener(this);
    private CalendarCallback calendarCallback = new CalendarCallbackImpl(this);
    /**
     * The guide decision in onPageEnter runs only on the first enter after creation.
     */
    private boolean firstResume = true;
    private SensorEventListener sensorListener = new OrientationSensorListener2(this);
    /**
     * -1 until onGuideStep records its first position; only later changes of position are acted
     * on.
     */
    private int lastGuideType = -1;

    /**
     * Message codes for MessageHandler. They lie above the small literal codes (-2 to 13) the
     * handler also switches on; 20011 is used as a bare literal.
     */
    private final int registerSensorMsg = 20001;
    private final int unregisterSensorMsg = 20002;
    private final int taskCompleteMsg = 20003;
    private final int bannerMsg = 20004;
    private final int guideHideMsg = 20005;
    private final int guideShowMsg = 20006;
    private final int hideToastMsg = 20007;
    private final int hidePreferenceMsg = 20008;
    private final int hidePreferenceSuccessMsg = 20009;
    private final int toutiaoIconMsg = 20010;
    private final int weatherAdMsg = 20013;
    private final int suspendAdMsg = 20012;

    /**
     * Created at field initialization; a no-argument Handler uses the Looper of the constructing
     * thread, so all message work runs there.
     */
    MessageHandler messageHandler = new MessageHandler();
    /**
     * Becomes true only when the overlay's fade-in ends (ShowBackEndListener). While it is true,
     * the date picker, the back-today click, the arrow guide, the night guide and the alert banner
     * do nothing.
     */
    boolean isBackCalendarVisible = false;
    int pagerTypeState = 1;
    private VerticalPagerView.OnPageChangeListener pageChangeListener = new MainPagerListener(this);
    private PullToRefreshImageBg.ImageBgPullListener refreshListener = new HomeScrollListener(this);
    /**
     * Gets every pull, click and page callback of the page's pull layout after the page itself.
     */
    PullToRefreshImageBg.ImageBgPullListener pullListener;
    /**
     * refreshAdCache returns early while this is true.
     */
    boolean isLoadingHome = false;
    /**
     * One page change that is not counted as the user's slide (statistics skipped once).
     */
    boolean skipSlide = false;
    /**
     * The today ad was loaded into the cache (AdCache).
     */
    boolean hasTodayAd = false;
    /**
     * A refresh waits for its month load; a month load (ScreenChangeListener) clears it.
     */
    boolean refreshScrolling = false;
    /**
     * The day page was opened by the arrow, not by a slide.
     */
    boolean expandedByArrow = false;
    /**
     * The bar that marks today as the selected day; shown only when today is selected (none when
     * the layout has none).
     */
    View todayBar;

    @Override
    public void onClick(View v) {
        // Dispatch by the id of the clicked view; ids not listed fall through to default and are
        // ignored.
        switch (v.getId()) {
            case R.id.LinearLayout02: {
                // The picker stays closed while the back-to-calendar overlay is shown or while
                // another picker is still on screen.
                if (isBackCalendarVisible) {
                    return;
                }
                Dialog dialog = wheelDatePicker;
                if (dialog != null && dialog.isShowing()) {
                    return;
                }
                // A new picker is built each time, starting from the current selection; confirm,
                // back-to-today and cancel go to their own listener classes.
                pickerConfirmed = false;
                wheelDatePicker = new DatePickerState(activity, true, nowYear, nowMonth, nowDate, 0);
                wheelDatePicker.setPickerTitle(getString(R.string.select_date_title));
                wheelDatePicker.setPositiveButton("\t" + getResources().getString(R.string.btn_ok) + "\t",
                        new ConfirmDateClickListener(this));
                wheelDatePicker.setNegativeButton(getResources().getString(R.string.back2today),
                        new TodayClickListener(this));
                wheelDatePicker.setOnCancelListener(new DatePickerCancelListener(this));
                wheelDatePicker.show();
                TongjiHelper.eventTongji("click", -101L, 99, 0, "", "");
                break;
            }
            case R.id.calendar_ad_img: {
                AdItem ad = suspendAd;
                if (ad != null) {
                    suspendAdView.onAdClick(ad, false);
                }
                break;
            }
            case R.id.img_preferences_close:
                hidePreferenceToast();
                break;
            case R.id.img_toast_close:
                try {
                    // Reads the message id that checkInAppMessage stored as the text view's tag. A
                    // missing tag fails the unboxing, and the exception is caught, so hideToast
                    // still runs.
                    int id = (Integer) toastTextView.getTag();
                    JSONObject statObj = new JSONObject();
                    statObj.put("type", "in_app_msg");
                    TongjiHelper.eventTongji("close", id, 1, 0, "", statObj.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hideToast();
                break;
            case R.id.ll_preferences: {
                Intent preferencesIntent = new Intent(activity, PreferenceSettingActivity.class);
                activity.startActivity(preferencesIntent);
                activity.overridePendingTransition(R.anim.dialog_enter_anim, R.anim.dialog_exit_anim);
                hidePreferenceToast();
                break;
            }
            case R.id.ll_toast:
                try {
                    // The layout tag holds the content_url from checkInAppMessage. A URL that
                    // CommonUtils.checkIfSpecialUrl handles opens no web page; any other URL opens
                    // WebViewActivity. hideToast is inside the try, so an exception leaves the
                    // toast to the timed hideToastMsg.
                    if (toastLayout.getTag() != null) {
                        String contentUrl = (String) toastLayout.getTag();
                        if (!TextUtils.isEmpty(contentUrl)) {
                            int id = (Integer) toastTextView.getTag();
                            JSONObject statObj = new JSONObject();
                            statObj.put("type", "in_app_msg");
                            TongjiHelper.eventTongji("click", id, 1, 0, "", statObj.toString());

                            // Makes the next onPageEnter open the day page after the user comes
                            // back from the link.
                            toastClicked = true;
                            if (!CommonUtils.checkIfSpecialUrl(activity, contentUrl)) {
                                Intent intent = new Intent(activity, WebViewActivity.class);
                                intent.putExtra("webUrl", contentUrl);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                            }
                        }
                    }
                    hideToast();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.main_backToday_Button01: {
                if (isBackCalendarVisible) {
                    return;
                }
                // Back to today: the selection is reset first so that scrollToScreen and
                // switchScreen push today's date, and updateAdLayout restores the banner that
                // setSelectedDate hid.
                nowYear = todayYear;
                nowMonth = todayMonth;
                nowDate = todayDay;

                backTodayButton.setVisibility(View.INVISIBLE);

                todayPointView.setVisibility(View.INVISIBLE);
                todayPointView.clearAnimation();
                updateAdLayout();

                int curScreen = verticalPager.getCurScreen();
                scrollToScreen(true);

                // When the day page (screen 1) was showing, ResetDateTask is posted with a 320 ms
                // delay so the scroll can run first; from any other screen, switchScreen(4) pushes
                // today into the month and day views at once.
                if (curScreen == 1) {
                    messageHandler.postDelayed(new ResetDateTask(this), 320L);
                } else {
                    switchScreen(4);
                }
                StatisticsUtils.onEvent(activity, "calendar", "todayClick");
                JSONObject param = new JSONObject();
                try {
                    param.put("date", "today");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                PeacockManager manager = this.peacockManager;
                if (manager != null) {
                    manager.onEvent(activity, "date-select", param);
                }
                break;
            }
            case R.id.rl_back_calendar:
                // Acts only while the overlay is visible and the day view is not refreshing; it
                // scrolls the day view back to the top. Otherwise the click is dropped.
                if (!dayView.isRefreshing() && isBackCalendarVisible) {
                    dayView.scrollToTop(true);
                    TongjiHelper.eventTongji("click", -301L, 25, 0, "", "");
                    break;
                }
                return;
            case R.id.rl_img:
                // The red dot hides on click, and the ad is saved as "id,timestamp", the exact
                // form that updateBannerPoint splits and compares.
                bannerPoint.setVisibility(View.GONE);
                if (bannerAd != null) {
                    bannerLayout.onAdClick(bannerAd, false);
                    // 记录已点击的红点
                    calendarPrefs.setMainPageRedPointIdAndTime(bannerAd.id + "," + bannerAd.timestamp);
                    StatisticsUtils.onEvent(activity, "promoteBtn", "click");
                }
                break;
            case R.id.rl_toutiao_img:
                // A toutiao ad takes the click and records its id and timestamp, which
                // bindAdVisibility compares later. Only without one does a weather ad with an
                // actionUrl open or download the weather app.
                toutiaoPointLayout.setVisibility(View.GONE);
                toutiaoPointView.setVisibility(View.GONE);
                if (toutiaoAd != null) {
                    toutiaoLayout.onAdClick(toutiaoAd, false);
                    calendarPrefs.setMainPageToutiao(toutiaoAd.id, toutiaoAd.timestamp);
                    break;
                }
                if (weatherAd != null && !StringUtils.isEmptyOrNull(weatherAd.actionUrl)) {
                    WeatherGuideDialog.openOrDownloadWeatherApp(getActivity(), weatherAd.actionUrl);
                    toutiaoLayout.tongjiClick();
                }
                break;
            case R.id.text_no_use:
                // "No use" also tells SessionStore to ignore the theme ad; "use" (text_use) only
                // hides the layout.
                hideThemeAd();
                SessionStore.getInstance(activity).ignoreThemeAd();
                break;
            case R.id.text_use:
                hideThemeAd();
                break;
            case R.id.tv_add: {
                // Opens the add screen for the currently selected date, not for today.
                Intent intent = new Intent(activity, UGCDataAddActivity.class);
                intent.putExtra("year", nowYear);
                intent.putExtra("month", nowMonth);
                intent.putExtra("date", nowDate);
                startActivity(intent);

                TongjiHelper.eventTongji("click", -1102L, 22, 0, "0", "");
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity must be stored before readIntentExtras, which reads its intent, and before
        // the managers that take it as a context.
        activity = getActivity();
        loginManager = SignManager.getInstance(activity);
        OutShareHelper.isWeixinShareSuccess = false;
        isVisibleToUser = true;
        readIntentExtras();
        super.onCreate(savedInstanceState);
        KeepAliveHelper.scheduleJobService();
        KeepAliveHelper.ensureSyncAccount();
        // Registered here and removed in onDestroy, so month-load callbacks reach
        // ScreenChangeListener for the whole life of the fragment.
        appManager.addMonthListener(monthListener);
        peacockManager = PeacockManager.getInstance(activity, AppConstants.exitPageDir);
        isTodayShown = false;
        needMonthRefresh = false;
        // Snapshot of the sync account at creation; onPageEnter reloads the day view when it
        // changes to another non-empty account.
        lastSyncAccount = SyncManager.getInstance(activity.getApplicationContext()).getAccount();

        // Each of the three ad slots is shown at once from cached JSON through a handler message,
        // or fetched on appManager's executor.
        loadHomeBanner();
        loadToutiaoIcon();
        loadSuspendAd();

        BroadcastUtils.sendBroadcastFor8(activity, "cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_viewHideAlmanacNotification");
    }

    @Override
    public View onCreateView(LayoutInflater flater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The same rootView built in initViews is returned every time. A View can have only one
        // parent, so it is detached from the old container before it is returned again.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Clears the global active flag, lets the month and week views free their resources, and
        // unregisters the month listener added in onCreate.
        if (AppConstants.calendarActive) {
            AppConstants.calendarActive = false;
        }
        if (monthView != null) {
            monthView.refreshSelectedView();
        }
        if (monthWeekView != null) {
            monthWeekView.onDestory();
        }
        if (weekFlipView != null) {
            weekFlipView.onDestory();
        }
        appManager.removeMonthListener(monthListener);
        dayView.onDestroy();
        super.onDestroy();
    }

    /**
     * Marks the almanac data for refresh. When visible, message 12 runs switchScreen(0) on the
     * handler's thread, which passes the flag to refreshDataByMonth; otherwise isTodayShown defers
     * that reload to onPageEnter.
     */
    public void onEvent(SyncEvent event) {
        needRefreshAlmanac = true;
        if (isVisibleToUser) {
            messageHandler.sendEmptyMessage(12);
        } else {
            isTodayShown = true;
        }
    }

    public void onEventMainThread(McUpdateEvent event) {
        // Reselects the current date in the month grid with its last argument true, so the grid
        // redraws after the update.
        if (monthView != null) {
            monthView.selectDate(nowYear, nowMonth, nowDate, true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (isHidden) {
            onPageExit();
        } else {
            onPageEnter();
        }
    }

    @Override
    public void onPause() {
        // When the fragment is already hidden, onHiddenChanged(true) has run onPageExit, so
        // pausing must not run it again.
        if (!isHidden) {
            onPageExit();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Likewise, a hidden fragment that resumes does not enter the page until
        // onHiddenChanged(false).
        if (!isHidden) {
            onPageEnter();
        }
    }

    /**
     * Skipped entirely when ads are hidden. Cached JSON is shown at once through message suspendAdMsg,
     * and otherwise a background task fetches it.
     */
    private void loadSuspendAd() {
        if (CommonUtils.isBlockLoadAds()) {
            return;
        }
        String jsonData = peacockManager.getCommonADJSONData(activity, 75, "home_suspend");
        if (TextUtils.isEmpty(jsonData)) {
            appManager.execute(new FetchSuspendRunnable(this));
        } else {
            messageHandler.obtainMessage(suspendAdMsg, jsonData).sendToTarget();
        }
    }

    private void loadHomeBanner() {
        // Same cache-or-fetch pattern as the other slots, with slot 14 and an empty key. Unlike
        // loadSuspendAd it does not check CommonUtils.isBlockLoadAds().
        String jsonData = peacockManager.getCommonADJSONData(activity, 14, "");
        if (TextUtils.isEmpty(jsonData)) {
            appManager.execute(new FetchHomeDataRunnable(this));
        } else {
            messageHandler.obtainMessage(bannerMsg, jsonData).sendToTarget();
        }
    }

    private void loadToutiaoIcon() {
        // Cached JSON for slot 62 goes to toutiaoIconMsg, where the first item decides what the
        // icon shows; otherwise FetchToutiaoRunnable runs in the background.
        String jsonData = peacockManager.getCommonADJSONData(activity, 62, "home_toutiao_icon");
        if (TextUtils.isEmpty(jsonData)) {
            appManager.execute(new FetchToutiaoRunnable(this));
        } else {
            messageHandler.obtainMessage(toutiaoIconMsg, jsonData).sendToTarget();
        }
    }

    // 1-月视图 2-日视图
    private int getPageType() {
        // Screen 1 of the pager is the day page; every other screen index counts as the month
        // type.
        if (verticalPager.getCurScreen() == 1) {
            return 2;
        }
        return 1;
    }

    private void showAlertBanner() {
        // Runs only while the page is resumed, the overlay is hidden and AdManager shows no ad. It
        // reads cached slot 39 data and never fetches, so a cache miss shows nothing.
        if (isResumed && !isBackCalendarVisible) {
            if (AdManager.getInstance().isShowingAd()) {
                return;
            }
            String jsonData = peacockManager.getCommonADJSONData(activity, 39, "home_alert_banner");
            if (!TextUtils.isEmpty(jsonData)) {
                CalendarPrefs calendarPrefs = CalendarPrefs.getInstance(activity);
                AdCardData data = AdCardData.parse(jsonData, calendarPrefs);
                if (data != null && data.items.size() > 0) {
                    AdItem ad = data.items.get(0);
                    if (ad != null) {
                        // Only the first item is considered; one that isHomeImageShown reports as
                        // already shown stops the method.
                        if (calendarPrefs.isHomeImageShown(ad.id)) {
                            return;
                        }
                        showAlertDialog(ad);
                    }
                }
            }
        }
    }

    private void hideBackCalendar() {
        // Undoes showBackCalendar: the content layout's alpha goes back to 1 and the suspend ad
        // reappears. Nothing is done once the activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            backCalendarRoot.clearAnimation();
            backCalendarRoot.setVisibility(View.GONE);
            ViewHelper.setAlpha(contentLayout, 1.0F);
            suspendAdView.show();
        }
    }

    final void hideThemeAd() {
        // Fades out over 250 ms only when the layout is visible. clearAnimation first cancels a
        // fade-in that is still running, and FadeOutEndListener handles the end.
        if (themeAdLayout.getVisibility() == View.VISIBLE) {
            AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
            animation.setDuration(250L);
            animation.setAnimationListener(new FadeOutEndListener(this));
            themeAdLayout.clearAnimation();
            themeAdLayout.startAnimation(animation);
        }
    }

    private void hidePreferenceSuccessToast() {
        // The pending hide message is removed first, so an old delayed message cannot hide a toast
        // shown again later.
        messageHandler.removeMessages(hidePreferenceSuccessMsg);
        preferenceSuccessLayout.setVisibility(View.GONE);
    }

    private void hidePreferenceToast() {
        // Same order as above: the pending hidePreferenceMsg is cancelled before the layout is
        // hidden.
        messageHandler.removeMessages(hidePreferenceMsg);
        preferenceToastLayout.setVisibility(View.GONE);
    }

    private void hideToast() {
        // Cancels the 4 s auto-hide posted by checkInAppMessage before the toast hides.
        messageHandler.removeMessages(hideToastMsg);
        toastLayout.setVisibility(View.GONE);
    }

    private void startWeekActivity() {
        // Started through the activity's startActivityForResult, so the result code
        // FLAG_JUMPTOWEEKACTIVITY reaches the activity, not this fragment.
        Intent mIntent = new Intent(activity, WeekActivity.class);
        mIntent.putExtra("nowView_year", nowYear);
        mIntent.putExtra("nowView_month", nowMonth);
        mIntent.putExtra("nowView_date", nowDate);
        activity.startActivityForResult(mIntent, AppConstants.FLAG_JUMPTOWEEKACTIVITY);
    }

    // 设置各个红点的颜色
    private void updateCircleColors() {
        // The skin name is compared in lower case. The bg_yanzhi_default skin gets a fixed color,
        // and every other skin follows AppConstants.theme_IconColor. The null checks allow a call
        // before the views are bound.
        if (AppSettings.getInstance(activity).getBgPicPath().toLowerCase().equals("bg_yanzhi_default")) {
            if (bannerPoint != null) {
                bannerPoint.setRoundColor(activity.getResources().getColor(R.color.color_7FAEF8));
            }
            if (toutiaoAdPoint != null) {
                toutiaoAdPoint.setRoundColor(activity.getResources().getColor(R.color.color_7FAEF8));
            }
            if (toutiaoPointView != null) {
                toutiaoPointView.setRoundColor(activity.getResources().getColor(R.color.color_7FAEF8));
            }
        } else {
            if (bannerPoint != null) {
                bannerPoint.setRoundColor(AppConstants.theme_IconColor);
            }
            if (toutiaoAdPoint != null) {
                toutiaoAdPoint.setRoundColor(AppConstants.theme_IconColor);
            }
            if (toutiaoPointView != null) {
                toutiaoPointView.setRoundColor(AppConstants.theme_IconColor);
            }
        }
    }

    private void showBackCalendar() {
        // Returns when the overlay is already visible so its fade is not restarted. The content is
        // hidden at once (alpha 0) while the overlay fades in over 300 ms, and ShowBackEndListener
        // sets isBackCalendarVisible when the fade ends.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (backCalendarRoot.getVisibility() == View.VISIBLE) {
                return;
            }
            AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
            animation.setDuration(300L);
            animation.setAnimationListener(new ShowBackEndListener(this));
            ViewHelper.setAlpha(contentLayout, 0.0F);
            backCalendarRoot.setVisibility(View.VISIBLE);
            backCalendarRoot.setAnimation(animation);
            backCalendarRoot.startAnimation(animation);

            // The floating suspend ad stays hidden while the overlay covers the calendar;
            // hideBackCalendar shows it again.
            suspendAdView.hide();
        }
    }

    private void showBackCalendarInstant() {
        // Shows the overlay with no animation. It neither sets isBackCalendarVisible nor hides the
        // suspend ad, unlike showBackCalendar.
        try {
            backCalendarRoot.setVisibility(View.VISIBLE);
            ViewHelper.setAlpha(contentLayout, 0.0F);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 显示当天的应用内消息提示
    private void checkInAppMessage() {
        try {
            // Needs a key from an ActionEvent and an overlay that has never been shown, and runs
            // at most once while calendarPrefs.hasShowMainToast() stays false.
            if (TextUtils.isEmpty(toastKey) || alertShown) {
                return;
            }
            if (calendarPrefs.hasShowMainToast()) {
                return;
            }
            // Reads the cached in-app message entry; column 3 holds its update time in
            // milliseconds and column 2 its JSON.
            Cursor cursor = RemindCacheManager.open(activity).getCache(MainActivity.inAppMessageType);
            if (cursor != null) {
                try {
                if (cursor.moveToFirst()) {
                    long updateTime = cursor.getLong(3);
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(updateTime);
                    int year = cal.get(Calendar.YEAR);
                    int month = cal.get(Calendar.MONTH) + 1;
                    int day = cal.get(Calendar.DAY_OF_MONTH);
                    // Only an entry updated on today's date is used; an older one is skipped, and
                    // the finally block still clears the key.
                    if (year == todayYear && month == todayMonth && day == todayDay) {
                        String data = cursor.getString(2);
                        if (!TextUtils.isEmpty(data)) {
                            JSONObject jsonObject = new JSONObject(data);
                            int status = jsonObject.getInt("status");
                            // Expected shape: status 1000 and a "data" object whose member named
                            // by toastKey is an array. Its first element gives "id" and a
                            // "message" with cover, title and content_url.
                            if (status == 1000) {
                                JSONObject result = jsonObject.optJSONObject("data");
                                if (result.has(toastKey)) {
                                    JSONArray array = result.optJSONArray(toastKey);
                                    if (array.length() > 0) {
                                        JSONObject obj = array.optJSONObject(0);
                                        JSONObject message = obj.optJSONObject("message");
                                        int id = obj.optInt("id");
                                        toastTextView.setTag(id);
                                        if (message != null) {
                                            toastImageView.setImageUrl(message.optString("cover"), -1);
                                            toastTextView.setText(message.optString("title"));
                                            toastLayout.setTag(message.optString("content_url"));
                                            // The flag is set before the toast appears, so this
                                            // toast is shown once even if the layout turns out to
                                            // be visible already.
                                            calendarPrefs.setHasShowMainToast(true);
                                            if (toastLayout.getVisibility() != View.VISIBLE) {
                                                toastLayout.setVisibility(View.VISIBLE);
                                                toastLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.main_toast_show));
                                                // The toast hides itself after 4000 ms through
                                                // hideToastMsg unless the user closes or clicks it
                                                // first.
                                                messageHandler.sendEmptyMessageDelayed(hideToastMsg, 4000L);

                                                JSONObject statObj = new JSONObject();
                                                statObj.put("type", "in_app_msg");
                                                TongjiHelper.eventTongji("view", id, 1, 0, "", statObj.toString());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                } finally {
                    // Always closed, including when the JSON parsing throws.
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Clearing the key makes each ActionEvent trigger at most one check.
            toastKey = "";
        }
    }

    final void updateAdLayout() {
        // The banner is visible only when a banner ad with a non-empty imageUrl exists;
        // setSelectedDate and the back-today click call this when today is selected again.
        if (bannerLayout != null) {
            if (bannerAd != null && (!TextUtils.isEmpty(bannerAd.imageUrl))) {
                bannerLayout.setVisibility(View.VISIBLE);
            } else {
                bannerLayout.setVisibility(View.GONE);
            }
        }
    }

    final void playTodayAnimation() {
        // The scale animation is loaded and given HideAnimationListener once, then reused on each
        // later call.
        if (todayAnimation == null) {
            todayAnimation = AnimationUtils.loadAnimation(activity,
                    R.anim.today_scale_anim);
            todayAnimation
                    .setAnimationListener(new HideAnimationListener(this));
        }
        todayPointView.setVisibility(View.VISIBLE);
        todayPointView.startAnimation(todayAnimation);
    }

    private void updateTitleIcons() {
        CommonUtils.applyThemeStyle(arrowDownView, getContext());
        CommonUtils.applyThemeStyle(yearText, getContext());
        CommonUtils.applyThemeStyle(backTodayButton, getContext());
    }

    final void updateYearMonthTitle() {
        // Shows the selected year and month with 年 and 月 after them; the month passes through
        // CommonUtils.intTo2String.
        yearText.setText(nowYear + "年" + CommonUtils.intTo2String(nowMonth) + "月");
    }

    private void onPageExit() {
        // Clearing isResumed stops showAlertBanner until the next enter. The sensor message is
        // handled even while the activity finishes, because the handler lets unregisterSensorMsg
        // through.
        isResumed = false;
        // Unregisters the sensor through the handler, matching the registerSensorMsg register in onPageEnter.
        messageHandler.sendEmptyMessage(unregisterSensorMsg);
        MobclickAgent.onPageEnd("main.calendarView.calendar");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("path", "cn.ralvitor.ecalendar.ECalendarFragment");
            jsonObject.put("action", "exit");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PeacockManager.getInstance(activity, AppConstants.exitPageDir).onEvent(activity, "act-access", jsonObject);
        if (dayView != null) {
            // The day view is stopped on every exit and resumed again near the end of onPageEnter.
            dayView.onStop();
        }
    }

    private void onPageEnter() {
        isResumed = true;
        // Only on the first enter: a pending calendar-to-week guide is shown at once (type 1) and
        // marked done; otherwise the arrow guide (type 4) is posted after 1500 ms.
        if (firstResume) {
            firstResume = false;
            if (GuidePreferenceStore.getInstance(activity).isCalendar2WeekGuide()) {
                showGuide(1);
                // 日历转周指引完成
                GuidePreferenceStore.getInstance(activity).setCalendar2WeekGuide(false);
            } else {
                messageHandler.sendEmptyMessageDelayed(guideShowMsg, 1500L);
            }
        }
        int weekFirstDay = settings.getWeekFirstDay();
        // A new week start day updates the week titles of all three views and the pager, and
        // switchScreen(1) then reloads the month grid and both week views.
        if (weekFirstDay != lastWeekFirstDay) {
            // 切换周起始日
            if (monthView != null) {
                monthView.updateWeekStart();
            }
            if (monthWeekView != null) {
                monthWeekView.setWeekTitles();
            }
            if (weekFlipView != null) {
                weekFlipView.setWeekTitles();
            }
            if (verticalPager != null) {
                verticalPager.calendarWeekChanged(nowYear, nowMonth);
            }
            switchScreen(1);
            lastWeekFirstDay = weekFirstDay;
        }

        // Set by a SyncEvent that arrived while the page was not visible; the reload that was put
        // off then runs here through switchScreen(0).
        if (isTodayShown) {
            isTodayShown = false;
            switchScreen(0);
        }
        if (needDataLoad) {
            needDataLoad = false;
            dataLoader.refreshNowWeather(1);
        }

        int settingValue = settings.getCalendarShowType();
        // A new calendar show type makes the pager and the month view rebuild their cells; the
        // snapshot is updated first, so the rebuild runs once per change.
        if (lastSettingValue != settingValue) {
            lastSettingValue = settingValue;
            if (verticalPager != null) {
                verticalPager.calendarShowTypeChanged();
            }
            if (monthView != null) {
                monthView.refreshViews();
            }
        }
        boolean lunarShown = calendarPrefs.isMcShowMonth();
        // A change of the isMcShowMonth setting stops the month view's views; needMonthRefresh
        // restarts them.
        if (isLunarShown != lunarShown) {
            isLunarShown = lunarShown;
            if (monthView != null) {
                monthView.stopViews();
            }
        }
        if (needMonthRefresh) {
            needMonthRefresh = false;
            if (monthView != null) {
                monthView.startViews();
            }
        }

        // Paired with the unregisterSensorMsg sent in onPageExit; the handler's isSensorRegistered
        // flag keeps this from registering twice.
        messageHandler.sendEmptyMessage(registerSensorMsg);

        // Only a non-empty account that differs from the snapshot counts. After sign-out the
        // account is empty, so the old snapshot is kept and no reload happens.
        if (!TextUtils.isEmpty(SyncManager.getInstance(activity.getApplicationContext()).getAccount())
                && !lastSyncAccount.equals(SyncManager.getInstance(
                        activity.getApplicationContext()).getAccount())) {
            lastSyncAccount = SyncManager.getInstance(activity.getApplicationContext()).getAccount();
            if (dayView != null) {
                dayView.changeDate(nowYear, nowMonth, nowDate, forceScroll);
            }
        }

        // A share flagged as successful, for example after returning from sharing, is credited
        // once here and the flag is reset.
        if (OutShareHelper.isWeixinShareSuccess) {
            OutShareHelper.isWeixinShareSuccess = false;
            showShareDialog();
        }
        MobclickAgent.onPageStart("main.calendarView.calendar");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("path", "cn.ralvitor.ecalendar.ECalendarFragment");
            jsonObject.put("action", "enter");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PeacockManager.getInstance(activity, AppConstants.exitPageDir).onEvent(activity, "act-access", jsonObject);
        // Updates the movement bounds of the ads now that the page is visible again.
        updateAdPositions();

        if (dayView != null) {
            dayView.onResume();
        }
        // Shows any in-app message whose ActionEvent arrived while the page was hidden.
        checkInAppMessage();

        // Coming back from an opened toast link leads straight to the day page.
        if (toastClicked) {
            toastClicked = false;
            showDayPage(0);
        }
        // Runs last, after isResumed is true, because showAlertBanner checks that flag.
        showAlertBanner();
    }

    // 提交分享成功的任务
    private void showShareDialog() {
        // Submits the share task only while SignManager still offers it; ShareCreditListener
        // handles the reply.
        if (loginManager.isTaskAvailable("ZHWNL_SHARE")) {
            loginManager.completeTask("ZHWNL_SHARE", new ShareCreditListener(this), "");
        }
    }

    private void readIntentExtras() {
        // Every extra has a default (-1 or false) that means the page was not opened from a widget
        // or for a tab.
        bootInterface = activity.getIntent().getIntExtra("bootInterfaceFromWidget", -1);
        widgetYear = activity.getIntent().getIntExtra("yearFromWidget", -1);
        widgetMonth = activity.getIntent().getIntExtra("monthFromWidget", -1);
        widgetDate = activity.getIntent().getIntExtra("dateFromWidget", -1);
        selectTabFromIntent = activity.getIntent().getBooleanExtra("selectTabPosition", false);
        toutiaoTabPos = activity.getIntent().getIntExtra("toutiao_tab_pos", -1);
    }

    public void collapseSuspendAd() {
        // Null-safe so it can be called before initViews binds the view; expandSuspendAd follows
        // the same pattern.
        CalendarAdImageView view = suspendAdView;
        if (view != null) {
            view.hide();
        }
    }

    public void expandSuspendAd() {
        CalendarAdImageView view = suspendAdView;
        if (view != null) {
            view.show();
        }
    }

    public boolean onBackPressed() {
        // Back is consumed only to scroll a scrolled day list to the top; at the top, false lets
        // the caller handle back.
        if (dayView != null && !dayView.isAtTop()) {
            dayView.scrollToTop(true);
            return true;
        } else {
            return false;
        }
    }

    public void onThemeChanged() {
        // Reapplies the theme to all pages, then recolors the title icons and red dots.
        if (monthView != null) {
            monthView.refreshViews();
        }
        if (monthWeekView != null) {
            monthWeekView.onThemeColorChanged();
        }
        if (weekFlipView != null) {
            weekFlipView.onThemeColorChanged();
        }
        if (dayView != null) {
            dayView.onResume();
        }
        updateTitleIcons();
        updateCircleColors();
    }

    public void reloadAds() {
        // Reloads the banner and toutiao slots and the ad cache; the suspend ad is not reloaded
        // here.
        loadHomeBanner();
        loadToutiaoIcon();
        refreshAdCache();
    }

    public void reloadData() {
        // Reloads through the loader without touching the needDataLoad flag.
        dataLoader.refreshNowWeather(1);
    }

    public void showCalendarScreen() {
        if (pullRefreshLayout != null) {
            // Screen 0 of the pull layout is the calendar itself; showRefreshScreen moves to
            // screen 1 without animation.
            pullRefreshLayout.scrollToScreen(0, false);
        }
    }

    public void showCalendarScreenAnimated() {
        if (pullRefreshLayout != null) {
            pullRefreshLayout.scrollToScreen(0, true);
        }
    }

    public void refreshAfterInterstitial() {
        // Uses up the flag set by onInterstitialClosed, so the day view refreshes once after each
        // closed interstitial.
        if (isScrollNeedRefresh) {
            isScrollNeedRefresh = false;
            if (dayView != null) {
                dayView.delayedRefresh(0);
            }
        }
    }

    public void showRefreshScreen() {
        if (pullRefreshLayout != null) {
            pullRefreshLayout.scrollToScreen(1, false);
        }
    }

    public void showThemeAd() {
        // Styles both buttons with 4 dp corners (grey outline for "no use", theme color for "use")
        // and tints the description with the primary color at alpha "11", then fades the layout in
        // over 250 ms.
        CommonUtils.setViewSelectorBg(noUseTextView, 1,
                getResources().getColor(R.color.color_999999),
                getResources().getColor(R.color.color_999999),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.color_f7f7f7),
                CommonUtils.dip2px(activity, 4.0F));
        TextView textView = this.useTextView;
        int color = AppConstants.theme_IconColor;
        CommonUtils.setViewSelectorBg(textView, 1, color, color, color, color,
                CommonUtils.dip2px(activity, 4.0F));
        descLayout.setBackgroundColor(settings.getPrimaryColorWithAlpha("11"));
        AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setDuration(250L);
        animation.setAnimationListener(new FadeInEndListener(this));
        themeAdLayout.clearAnimation();
        themeAdLayout.startAnimation(animation);
    }

    // 设置底部广告和悬浮广告可移动的范围
    public void updateAdPositions() {
        // Only visible ads are bounded. The banner may move between the status bar and the screen
        // height minus 49 dp, e.g. 1920 px minus 147 px at density 3 gives 1773 px; the suspend ad
        // may use the full screen height.
        RelativeLayout layout = bannerLayout;
        if (layout != null && layout.getVisibility() == View.VISIBLE) {
            int statusBarHeight = CommonUtils.getStatusBarHeight(activity);
            int bottom = AppConstants.main_screenHeight - CommonUtils.dip2px(activity, 49.0F);
            bannerLayout.tongjiView(statusBarHeight, bottom);
        }
        RelativeLayout adLayout = suspendAdView;
        if (adLayout != null && adLayout.getVisibility() == View.VISIBLE) {
            int statusBarHeight = CommonUtils.getStatusBarHeight(activity);
            suspendAdView.tongjiView(statusBarHeight, AppConstants.main_screenHeight);
        }
    }

    public void refreshAdCache() {
        // Skipped while isLoadingHome is set; otherwise AdCache loads and reports to
        // AdLoadedCallback.
        if (isLoadingHome) {
            return;
        }
        AdCache.getInstance(activity).load(new AdLoadedCallback(this));
    }

    public void onEventMainThread(ActionEvent event) {
        // The key is checked at once when the page is shown; while hidden it waits for the
        // checkInAppMessage call in onPageEnter.
        toastKey = event.action;
        if (!isHidden) {
            checkInAppMessage();
        }
    }

    // 指引显示状态
    public void showGuide(int type) {
        // Guides are suppressed when the intent asked for a specific tab. Each call clears the
        // guide layout first, so at most one guide image is shown.
        if (!selectTabFromIntent && toutiaoTabPos < 0) {
            RelativeLayout layout = this.guideLayout;
            if (layout == null) {
                return;
            }
            guideType = type;
            layout.removeAllViews();
            // Types 1 to 4 show the layout; any other value, such as the -1 sent by guideHideMsg,
            // hides it.
            if (type > 0 && type <= 4) {
                guideLayout.setVisibility(View.VISIBLE);
                ImageView guide = new ImageView(activity);
                guide.setScaleType(ImageView.ScaleType.CENTER_CROP);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Type 1 is a bottom-centred image 60 dp above the bottom that switches screens on
                // tap and hides after 5 s.
                if (type == 1) {
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    lp.bottomMargin = CommonUtils.dip2px(activity, 60.0F);
                    guide.setLayoutParams(lp);
                    guide.setImageResource(R.drawable.iv_guide_1);
                    guideLayout.addView(guide);
                    guide.setOnClickListener(new ScreenSwitchClickListener(this));
                    // 五秒后关闭指引
                    messageHandler.removeMessages(guideHideMsg);
                    messageHandler.sendEmptyMessageDelayed(guideHideMsg, 5000L);
                } else if (type == 2) {
                    // Type 2 adds no image; only when today is selected does it allow the almanac
                    // fortune and tell the day view to rebind.
                    if (nowYear == todayYear && nowMonth == todayMonth
                            && nowDate == todayDay) {
                        GuidePreferenceStore.getInstance(activity).setCanShowAlmanacFortune(true);
                        if (dayView != null) {
                            dayView.notifyDataChanged();
                        }
                    }
                } else if (type == 3) {
                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    lp.topMargin = CommonUtils.dip2px(activity, 46.0F);
                    guide.setLayoutParams(lp);
                    guide.setImageResource(R.drawable.iv_guide_3);
                    guideLayout.addView(guide);
                    guide.setOnClickListener(new TabSwitchClickListener(this));
                    // 五秒后关闭指引
                    messageHandler.removeMessages(guideHideMsg);
                    messageHandler.sendEmptyMessageDelayed(guideHideMsg, 5000L);
                } else if (type == 4) {
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    lp.bottomMargin = CommonUtils.dip2px(activity, 55.0F);
                    guide.setLayoutParams(lp);
                    guide.setImageResource(R.drawable.ani_up_arrow);
                    AnimationDrawable animationDrawable = (AnimationDrawable) guide.getDrawable();
                    animationDrawable.start();
                    guideLayout.addView(guide);
                }
            } else {
                guideLayout.setVisibility(View.GONE);
            }
        }
    }

    public int getCurrentScreen() {
        VerticalPagerView pager = verticalPager;
        // -1 before the pager is bound.
        return pager != null ? pager.getCurScreen() : -1;
    }

    public boolean isPullScrolling() {
        PullToRefreshImageBg layout = pullRefreshLayout;
        return layout != null ? layout.getIsScrolling() : false;
    }

    public boolean isBackCalendarShown() {
        return isBackCalendarVisible;
    }

    public void scrollToScreen(boolean changeWithMainPage) {
        VerticalPagerView pager = verticalPager;
        if (pager != null && !pager.isScrolling()) {
            // Works only while the pager is idle. Without changeWithMainPage the month page goes
            // to the day page, and a scrolled day list first returns to the top. With
            // changeWithMainPage the pager goes back to page 0.
            if (verticalPager.getCurScreen() == 0 && !changeWithMainPage) {
                verticalPager.scrollToPage(1);
            } else {
                if (dayView != null) {
                    if (!dayView.isAtTop() && !changeWithMainPage) {
                        dayView.scrollToTop(false);
                    } else {
                        verticalPager.scrollToPage(0);
                    }
                }
            }
        }
    }

    public void onEvent(MainGestureResetEvent event) {
        // Forwards the reset to the activity's gesture callback when one is set.
        MainActivity.MainGestureCallback callback = mainGestureCallback;
        if (callback != null) {
            callback.onGestureReset();
        }
    }

    void onGuideStep(int position) {
        // The first call only records a position. Later, a change to position 1 while sDisplayMode
        // is 1 and the month page shows opens WeekActivity; e.g. 0 then 1 opens it, 1 then 1 does
        // nothing.
        if (lastGuideType == -1) {
            lastGuideType = position;
            return;
        }
        Activity act = this.activity;
        if (act != null && !act.isFinishing() && lastGuideType != position) {
            lastGuideType = position;
            if (lastGuideType == 1 && sDisplayMode == 1) {
                if (verticalPager != null && verticalPager.getCurScreen() == 0) {
                    startWeekActivity();
                }
            }
        }
    }

    @Override
    public void onInterstitialEvent(InterstitialState event) {
        // Interstitial events of type 1 are ignored; any other type counts as closed.
        if (event.type != 1) {
            onInterstitialClosed();
        }
    }

    public void onEventMainThread(PreferenceToastEvent event) {
        // Shown only if not already visible; it replaces an in-app toast and hides itself after 4
        // s through hidePreferenceMsg.
        if (preferenceToastLayout.getVisibility() != View.VISIBLE) {
            if (toastLayout.getVisibility() == View.VISIBLE) {
                hideToast();
            }
            preferenceToastLayout.setVisibility(View.VISIBLE);
            preferenceToastLayout.startAnimation(AnimationUtils.loadAnimation(
                    activity, R.anim.main_toast_show));
            messageHandler.sendEmptyMessageDelayed(hidePreferenceMsg, 4000L);
        }
    }

    public void onEvent(WeatherRefreshEvent event) {
        // Clears needDataLoad because this event loads now, so onPageEnter does not load a second
        // time.
        if (event.needRefreshCity) {
            WeatherUpdater loader = dataLoader;
            if (loader != null) {
                needDataLoad = false;
                loader.refreshNowWeather(1);
            }
        }
    }

    private void showSuspendAd(AdItem ad) {
        // Uses the same event data and statistics values as the banner (11, anchor flag) and logs
        // a view as soon as the ad is bound.
        suspendAdView.setImageAdUrl(ad.imageUrl);
        suspendAdView.setAdEventData(ad.id, 11, ad.isAnchor);
        suspendAdView.setAdEventTongji("", 1, 0);
        TongjiHelper.eventTongji("view", ad.id, 11, ad.isAnchor, "", "");
    }

    @Override
    public void initViews() {
        settings = LocalSettings.getInstance(activity);
        calendarPrefs = CalendarPrefs.getInstance(activity);
        // A new random index from 0 to 9 is stored on each initialization.
        calendarPrefs.setAlmanacFortuneCopyIndex(new Random().nextInt(10));
        // The three snapshots are taken here, so onPageEnter reacts only to settings changed after
        // creation.
        lastSettingValue = settings.getCalendarShowType();
        lastWeekFirstDay = settings.getWeekFirstDay();
        isLunarShown = calendarPrefs.isMcShowMonth();

        Calendar c = Calendar.getInstance();
        todayYear = c.get(Calendar.YEAR);
        todayMonth = c.get(Calendar.MONTH) + 1;
        todayDay = c.get(Calendar.DAY_OF_MONTH);
        nowYear = todayYear;
        nowMonth = todayMonth;
        nowDate = todayDay;
        dataLoader = new WeatherUpdater(activity, appManager, null, 1);

        rootView = LayoutInflater.from(activity)
                .inflate(R.layout.fragment_ecalendar2, null);
        rootParent = (ViewGroup) rootView.findViewById(R.id.root_parent);
        RelativeLayout rl_1 = (RelativeLayout) rootView.findViewById(R.id.rl_1);
        // From KitKat on, the status bar height becomes the top margin of rl_1, whose height is
        // set to 0.
        int height = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? CommonUtils.getStatusBarHeight(activity) : 0;
        RelativeLayout.LayoutParams lp_1 = (RelativeLayout.LayoutParams) rl_1.getLayoutParams();
        lp_1.topMargin = height;
        lp_1.height = 0;

        pullRefreshLayout = (PullToRefreshImageBg) rootView.findViewById(R.id.relativeLayout_pullrefresh);
        pullRefreshLayout.setOnRefreshListener(refreshListener);
        suspendAdView = (CalendarAdImageView) rootView.findViewById(R.id.calendar_ad_img);
        suspendAdView.setOnClickListener(this);

        ((RelativeLayout) rootView.findViewById(R.id.LinearLayout02)).setOnClickListener(this);
        yearText = (TextView) rootView.findViewById(R.id.textView_year);
        arrowDownView = (ETIconButtonTextView) rootView.findViewById(R.id.tv_arrow_down);
        Typeface typeFace = Typeface.createFromAsset(getResources().getAssets(), "etouch_cg.ttf");
        yearText.setTypeface(typeFace);

        contentLayout = (RelativeLayout) rootView.findViewById(R.id.linearLayout3);
        backTodayButton = (ETIconButtonTextView) rootView.findViewById(R.id.main_backToday_Button01);
        backTodayButton.setOnClickListener(this);

        todayPointView = (CustomCircleView) rootView.findViewById(R.id.ccv_point);
        navTitleView = (TextView) rootView.findViewById(R.id.tv_nav_title);

        verticalPager = (VerticalPagerView) rootView.findViewById(R.id.verticalPagerView);
        verticalPager.setOnPageChangeListener(pageChangeListener);

        // The widget date replaces the selection before the month view is built, so the grid opens
        // on it; both week views are still built with today's date.
        if (bootInterface != -1) {
            // 使用桌面插件传入的日期
            nowYear = widgetYear;
            nowMonth = widgetMonth;
            nowDate = widgetDate;
        }
        // The ad cache starts loading before the pages are created.
        refreshAdCache();
        monthView = new CalendarMonthView(activity, true,
                calendarCallback, nowYear, nowMonth, nowDate);
        monthView.getView().setTag("month");
        // Pages are added in the order month, day, week; getPageType relies on the day page being
        // screen 1.
        verticalPager.addView(monthView.getView());
        verticalPager.setMainMonthView(monthView);
        // 数据页面
        weekFlipView = new DateSelectListener(activity, false,
                calendarCallback, todayYear, todayMonth, todayDay, null, false);
        dayView = new MainDataView(activity, calendarCallback, weekFlipView, getChildFragmentManager());
        dayView.getRootView().setTag("day");
        verticalPager.addView(dayView.getRootView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        verticalPager.setMainDataListView(dayView);
        // The day list starts without scrolling of its own.
        dayView.setListScrollable(false);
        pullRefreshLayout.setVerticalPagerView(verticalPager);
        // 周模式的拖拽页面
        monthWeekView = new DateSelectListener(activity, false,
                calendarCallback, todayYear, todayMonth, todayDay, null, true);
        verticalPager.addView(monthWeekView.getRooView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        verticalPager.setFlipWeekView(monthWeekView);
        sDisplayMode = settings.getRequestInterval();

        guideLayout = (RelativeLayout) rootView.findViewById(R.id.rl_guide);

        themeAdLayout = (RelativeLayout) rootView.findViewById(R.id.rl_theme_ad);
        // HomeTouchListener handles touches on the theme ad layout.
        themeAdLayout.setOnTouchListener(new HomeTouchListener(this));
        descLayout = (RelativeLayout) rootView.findViewById(R.id.rl_desc);
        noUseTextView = (TextView) rootView.findViewById(R.id.text_no_use);
        useTextView = (TextView) rootView.findViewById(R.id.text_use);
        useTextView.setOnClickListener(this);
        noUseTextView.setOnClickListener(this);
        updateTitleIcons();
        // 回到日历-----------开始
        backCalendarRoot = (RelativeLayout) rootView.findViewById(R.id.rl_back_calendar_root);
        backCalendarRoot.setOnClickListener(this);

        ((RelativeLayout) rootView.findViewById(R.id.rl_back_calendar)).setOnClickListener(this);
        // 回到日历-----------结束
        // Toast-----------开始
        toastLayout = (RelativeLayout) rootView.findViewById(R.id.ll_toast);
        toastImageView = (ETNetworkImageView) rootView.findViewById(R.id.img_toast);
        toastTextView = (TextView) rootView.findViewById(R.id.tv_toast);
        toastCloseImage = (ImageView) rootView.findViewById(R.id.img_toast_close);
        CommonUtils.setViewSelector(toastLayout, 4, activity.getResources().getColor(R.color.black_80),
                activity.getResources().getColor(R.color.black_80));
        toastLayout.setOnClickListener(this);
        toastCloseImage.setOnClickListener(this);
        // Toast-----------结束
        // 偏好设置-Toast-----------开始
        preferenceToastLayout = (RelativeLayout) rootView.findViewById(R.id.ll_preferences);
        preferenceCloseImage = (ImageView) rootView.findViewById(R.id.img_preferences_close);
        CommonUtils.setViewSelector(preferenceToastLayout, 4, activity.getResources().getColor(R.color.black_80),
                activity.getResources().getColor(R.color.black_80));
        preferenceToastLayout.setOnClickListener(this);
        preferenceCloseImage.setOnClickListener(this);
        // 偏好设置-Toast-----------结束
        // 偏好设置-成功提示Toast开始
        preferenceSuccessLayout = (LinearLayout) rootView.findViewById(R.id.ll_preferences_success);
        CommonUtils.setViewSelector(preferenceSuccessLayout, 4, activity.getResources().getColor(R.color.black_80),
                activity.getResources().getColor(R.color.black_80));
        // 偏好设置-成功提示Toast-----------结束

        // 底部广告开始
        bannerLayout = (ETADLayout) rootView.findViewById(R.id.rl_img);
        bannerLayout.setOnClickListener(this);
        bannerImage = (ETNetworkCustomView) rootView.findViewById(R.id.iv_img);
        bannerPoint = (CustomCircleView) rootView.findViewById(R.id.ccv_point_ad);
        // 底部广告结束

        toutiaoLayout = (ETADLayout) rootView.findViewById(R.id.rl_toutiao_img);
        toutiaoLayout.setOnClickListener(this);
        toutiaoImage = (ETNetworkCustomView) rootView.findViewById(R.id.iv_toutiao_img);
        toutiaoAdPoint = (CustomCircleView) rootView.findViewById(R.id.ccv_toutiao_ad);
        toutiaoPointView = (CustomCircleView) rootView.findViewById(R.id.ccv_toutiao);
        toutiaoPointLayout = (RelativeLayout) rootView.findViewById(R.id.rl_toutiao_point);
        toutiaoNumView = (TextView) rootView.findViewById(R.id.tv_toutiao_num);

        ((ETIconButtonTextView) rootView.findViewById(R.id.tv_add)).setOnClickListener(this);

        // Runs after all red-dot views are bound, so every point gets its color.
        updateCircleColors();

        // An intent that asks for the day page or a toutiao tab opens it right after the views are
        // built.
        if (selectTabFromIntent) {
            showDayPage(0);
        } else {
            int tabPos = this.toutiaoTabPos;
            if (tabPos >= 0) {
                showDayPageAt(tabPos, 0);
            }
        }
    }

    private void showBannerAd(AdItem ad) {
        // The image loads with R.drawable.blank as placeholder, and HomeAdImageCallback receives
        // the ad for when loading finishes; a view is logged at once with id 11.
        bannerImage.setImageUrl(ad.imageUrl, R.drawable.blank, new HomeAdImageCallback(this, ad));
        bannerLayout.setVisibility(View.VISIBLE);
        bannerLayout.setAdEventData(ad.id, 11, ad.isAnchor);
        bannerLayout.setAdEventTongji("", 1, 0);
        TongjiHelper.eventTongji("view", ad.id, 11, ad.isAnchor, "", "");
    }

    public void showDayPage(int fromNav) {
        // fromNav 0 notifies the gesture callback. The overlay appears without animation, the
        // pager moves to the day page if needed, and the list scrolls to the bottom, after a delay
        // when fromNav is 1. Any exception is caught and printed.
        try {
            if (fromNav == 0 && mainGestureCallback != null) {
                mainGestureCallback.onShowDayPage();
            }
            showBackCalendarInstant();
            if (verticalPager.getCurScreen() == 0) {
                verticalPager.scrollToPage(1);
            }
            if (fromNav == 1) {
                dayView.scrollToBottomDelayed();
            } else {
                dayView.scrollToBottom();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEventMainThread(TagsChangedEvent event) {
        // The success toast replaces both other toasts and hides itself after 4 s through message
        // hidePreferenceSuccessMsg.
        if (preferenceSuccessLayout.getVisibility() != View.VISIBLE) {
            if (toastLayout.getVisibility() == View.VISIBLE) {
                hideToast();
            }
            if (preferenceToastLayout.getVisibility() == View.VISIBLE) {
                hidePreferenceToast();
            }
            preferenceSuccessLayout.setVisibility(View.VISIBLE);
            preferenceSuccessLayout.startAnimation(AnimationUtils.loadAnimation(
                    activity, R.anim.main_toast_show));
            messageHandler.sendEmptyMessageDelayed(hidePreferenceSuccessMsg, 4000L);
        }
    }

    private void showAlertDialog(AdItem ad) {
        try {
            // No dialog while the activity is missing, the fragment is detached or AdManager
            // already shows a dialog.
            if (activity == null || isDetached()) {
                return;
            }
            if (AdManager.getInstance().isShowingDialog()) {
                return;
            }
            new AlertShower(activity).show(ad, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 设置日历页面透明度
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void applyAlpha(int alpha) {
        // Alpha is 0 to 255 and mapped to 0 to 1, e.g. 128 gives about 0.502. The content layout
        // keeps its alpha while the overlay is visible, so it stays hidden behind it.
        if (AppConstants.system_Verson >= 11) {
            RelativeLayout pager = verticalPager;
            if (pager != null) {
                pager.setAlpha(alpha / 255.0F);
            }
            RelativeLayout content = contentLayout;
            if (content != null && !isBackCalendarVisible) {
                content.setAlpha(alpha / 255.0F);
            }
        }
    }

    public void onEventMainThread(RefreshEvent event) {
        // Any non-null refresh event retries the alert banner, which again checks the resumed
        // state and cache.
        if (event != null) {
            showAlertBanner();
        }
    }

    @Override
    public void onInterstitialClosed() {
        // Reloads the current page and marks the day view for the refresh done by
        // refreshAfterInterstitial.
        switchScreen(0);
        isScrollNeedRefresh = true;
    }

    public void setScrollToEnd(boolean scrollToEnd) {
        // Null-safe before the pull layout is bound.
        PullToRefreshImageBg layout = pullRefreshLayout;
        if (layout != null) {
            layout.setIsScrollToEnd(scrollToEnd);
        }
    }

    private void showToutiaoAd(AdItem ad) {
        // The weather key gets a fixed 56 by 30 dp image; other keys keep the layout size. A
        // non-empty text shows as a number badge, and the view is logged with id 100.
        if (StringUtils.isContentEqual(ad.key, "home_export_weather")) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toutiaoImage.getLayoutParams();
            lp.width = CommonUtils.dip2px(activity, 56.0F);
            lp.height = CommonUtils.dip2px(activity, 30.0F);
            toutiaoImage.setLayoutParams(lp);
        }
        toutiaoImage.setImageUrl(ad.imageUrl, R.drawable.blank, new AdImageListener(this, ad));
        toutiaoLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(ad.text)) {
            toutiaoNumView.setText(ad.text);
            toutiaoNumView.setVisibility(View.VISIBLE);
        } else {
            toutiaoNumView.setVisibility(View.GONE);
        }
        toutiaoLayout.setAdEventData(ad.id, 100, ad.isAnchor);
        toutiaoLayout.setAdEventTongji("", 1, 0);
        TongjiHelper.eventTongji("view", ad.id, 100, ad.isAnchor, "", "");
    }

    @Override
    public boolean shouldShowInterstitial(InterstitialState event) {
        // Type 1 never shows. With status 0, codes 5001 and 5017 return false and any other code
        // true; every other status returns true.
        if (event.type == 1) {
            return false;
        }
        if (event.status == 0) {
            int code = event.code;
            return code != 5001 && code != 5017;
        }
        return true;
    }

    public void switchScreen(int type) {
        // Types 0 and 1 reload the pages: 0 reloads the current page and refreshes month data, and
        // 1 always reloads the month grid and both week views. Types 2 to 4 push the selected
        // date, and 3 also refreshes month data. Other values do nothing.
        VerticalPagerView pager = verticalPager;
        if (pager == null) {
            return;
        }
        int curScreen = pager.getCurScreen();
        int pageType = getPageType();
        if (type != 0 && type != 1) {
            if (type == 2 || type == 3 || type == 4) {
                // On the day page the date goes to both week views and the day view, and
                // forceScroll is used up here.
                if (curScreen == 1) {
                    if (monthWeekView != null) {
                        monthWeekView.setTheDate(nowYear, nowMonth, nowDate, forceScroll, false);
                    }
                    if (weekFlipView != null) {
                        weekFlipView.setTheDate(nowYear, nowMonth, nowDate, forceScroll, false);
                    }
                    if (dayView != null) {
                        dayView.changeDate(nowYear, nowMonth, nowDate, forceScroll);
                    }
                    forceScroll = false;
                } else {
                    // On the month page the grid selects the date and uses up forceAnimate; the
                    // day view gets the date, but forceScroll is kept.
                    if (pageType == 1) {
                        if (monthView != null) {
                            monthView.selectDate(nowYear, nowMonth, nowDate, forceAnimate);
                            forceAnimate = false;
                        }
                    }
                    if (dayView != null) {
                        dayView.changeDate(nowYear, nowMonth, nowDate, forceScroll);
                    }
                }
                if (type == 3) {
                    appManager.refreshDataByMonth(nowYear, nowMonth, nowDate, needRefreshAlmanac, true);
                    needRefreshAlmanac = false;
                }
            }
        } else {
            // The grid reloads when the month page is showing or the week start changed (type 1).
            if (pageType == 1 || type == 1) {
                if (monthView != null) {
                    monthView.reloadCurrentMonth();
                    forceAnimate = false;
                }
            }
            if (pageType == 2) {
                if (dayView != null) {
                    dayView.refreshData(false);
                }
            }
            if (type == 1) {
                if (monthWeekView != null) {
                    monthWeekView.reloadData();
                }
                if (weekFlipView != null) {
                    weekFlipView.reloadData();
                }
            }
            // Only type 0 refreshes month data, taking the current almanac flag once.
            if (type == 0) {
                appManager.refreshDataByMonth(nowYear, nowMonth, nowDate, needRefreshAlmanac, true);
                needRefreshAlmanac = false;
            }
            ((MainActivity) activity).updateTopBar();
        }
    }

    public void setGestureCallback(MainActivity.MainGestureCallback callback) {
        this.mainGestureCallback = callback;
    }

    public void setSelectedDate(int year, int month, int date) {
        // Selecting today hides the back-today button and the dot and restores the banner. Any
        // other date shows the button, hides the banner and pulses the dot. The grid always
        // selects the date and forceScroll is used up.
        nowYear = year;
        nowMonth = month;
        nowDate = date;
        if (nowDate == todayDay && nowMonth == todayMonth
                && nowYear == todayYear) {
            todayPointView.setVisibility(View.INVISIBLE);
            todayPointView.clearAnimation();
            backTodayButton.setVisibility(View.INVISIBLE);
            // 选中今天时重新显示广告
            updateAdLayout();
        } else {
            backTodayButton.setVisibility(View.VISIBLE);
            if (bannerLayout != null) {
                bannerLayout.setVisibility(View.GONE);
            }
            playTodayAnimation();
        }
        if (monthView != null) {
            monthView.selectDate(nowYear, nowMonth, nowDate, forceScroll);
        }
        forceScroll = false;
    }

    void bindAdVisibility(AdItem ad, View v) {
        // Visible only for an ad with a positive timestamp that has been reached and not clicked.
        // E.g. timestamp 5000 with stored click time 5000 stays hidden; with stored 0 and a
        // current time of at least 5000 it shows; timestamp 0 always hides.
        boolean isValid = false;
        if (ad != null && ad.timestamp > 0L) {
            long clickTime = calendarPrefs.getMainPageToutiao(ad.id);
            boolean isClicked = clickTime != 0L && clickTime == ad.timestamp;
            isValid = !isClicked && System.currentTimeMillis() >= ad.timestamp;
        }
        if (isValid) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    void updateBannerPoint(AdItem adItem) {
        // Splits the stored "id,timestamp". E.g. "12,3400" hides the dot for id 12 with timestamp
        // 3400. A value without a comma throws on arr[1], which is caught and counted as not
        // clicked.
        boolean isClicked = false;
        String redPointIdAndTime = calendarPrefs.getMainPageRedPointIdAndTime();
        if (!TextUtils.isEmpty(redPointIdAndTime)) {
            try {
                String[] arr = TextUtils.split(redPointIdAndTime, ",");
                if (TextUtils.equals(arr[0], String.valueOf(adItem.id)) && TextUtils.equals(arr[1], String.valueOf(adItem.timestamp))) {
                    isClicked = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                isClicked = false;
            }
        }
        // The dot also stays hidden until the ad's timestamp is reached.
        if (System.currentTimeMillis() >= adItem.timestamp && !isClicked) {
            bannerPoint.setVisibility(View.VISIBLE);
        } else {
            bannerPoint.setVisibility(View.GONE);
        }
    }

    public void scrollToAnchor(String anchor, String tagName) {
        // The pull layout returns to the calendar first. From the month page the pager scrolls to
        // the day page and DelayedCallTask is posted after 400 ms; on the day page the list
        // scrolls to the anchor at once.
        if (dayView != null) {
            PullToRefreshImageBg layout = pullRefreshLayout;
            if (layout != null && layout.getCurScreen() == 1) {
                pullRefreshLayout.scrollToScreen(0, false);
            }
            if (verticalPager.getCurScreen() == 0) {
                verticalPager.scrollToPage(1);
                messageHandler.postDelayed(new DelayedCallTask(this, anchor, tagName), 400L);
            } else {
                dayView.scrollToAnchor(anchor, tagName);
            }
        }
    }

    public void showDayPageAt(int id, int fromNav) {
        // Same steps as showDayPage, but the list goes to position id: at once when fromNav is 1,
        // otherwise through scrollToPosition.
        try {
            if (fromNav == 0 && mainGestureCallback != null) {
                mainGestureCallback.onShowDayPage();
            }
            showBackCalendarInstant();
            if (verticalPager.getCurScreen() == 0) {
                verticalPager.scrollToPage(1, 0);
            }
            if (fromNav == 1) {
                dayView.scrollToPositionNow(id);
            } else {
                dayView.scrollToPosition(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 显示夜听指引并交给播放管理处理下拉播放
    public void showNightGuide(RadioItemBean bean, MainBgView callback) {
        // Needs a bean and a live activity; the pull layout's screen defaults to 0 when it is not
        // bound.
        if (bean != null && getActivity() != null && !getActivity().isFinishing()) {
            NightGuideView view = null;
            PullToRefreshImageBg layout = pullRefreshLayout;
            int curScreen;
            if (layout != null) {
                curScreen = layout.getCurScreen();
            } else {
                curScreen = 0;
            }
            // The guide shows only on the calendar screen with no overlay and no other guide, and
            // once per bean id, because the id is saved under night_guide_id before the view is
            // added.
            if (curScreen != 1 && !isBackCalendarVisible) {
                RelativeLayout guide = this.guideLayout;
                if ((guide == null || guide.getVisibility() == View.GONE)
                        && !TextUtils.equals(calendarPrefs.getStringWithDefault("night_guide_id", ""), String.valueOf(bean.id))) {
                    calendarPrefs.saveString("night_guide_id", String.valueOf(bean.id));
                    view = new NightGuideView(getActivity());
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rootParent.addView(view, params);
                    view.showEnterAnim();
                    view.setNightTopic(bean.ready_topic);
                    TongjiHelper.eventTongji("view", -5L, 10, 0, "", "");
                }
            }
            if (nightPullPlayer == null) {
                nightPullPlayer = new NightPlayManager(view);
            }
            // A bean whose id is saved under night_pull_play gets no play view; otherwise the
            // manager attaches it to rootParent and the pull layout.
            if (TextUtils.equals(calendarPrefs.getStringWithDefault("night_pull_play", ""), String.valueOf(bean.id))) {
                return;
            }
            nightPullPlayer.showPlayView(rootParent, pullRefreshLayout, callback, curScreen, bean);
        }
    }

    @Override
    public boolean shouldInterceptBack() {
        return false;
    }

    class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages are dropped while the activity is missing, finishing or detached, except
            // unregisterSensorMsg, so the sensor listener is still released.
            if ((activity == null || activity.isFinishing() || isDetached()) && msg.what != unregisterSensorMsg) {
                return;
            }
            switch (msg.what) {
                case -2:
                    loadingDialog = new ProgressDialog(activity);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.setMessage(getResources().getString(R.string.initLocalData));
                    loadingDialog.show();
                    break;
                case -1:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.cancel();
                    }
                    switchScreen(0);
                    break;
                case 6:
                    // Clears the SysCalendarRepository cache before the reload, so the pages read
                    // fresh data.
                    SysCalendarRepository.clearCache();
                    switchScreen(0);
                    break;
                case 8:
                    activity.sendBroadcast(new Intent(
                            "cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_viewHideNotification"));
                    break;
                case 10:
                    hideBackCalendar();
                    break;
                case 11:
                    showBackCalendar();
                    TongjiHelper.eventTongji("view", -301L, 25, 0, "", "");
                    TongjiHelper.eventTongji("view", -101L, 28, 0, "", "");
                    TongjiHelper.eventTongji("view", -3081L, 28, 0, "", "");
                    alertShown = true;
                    if (toutiaoAd != null && !TextUtils.isEmpty(toutiaoAd.actionUrl)
                            && toutiaoAd.actionUrl.startsWith("wl://main/toutiao")) {
                        toutiaoPointView.setVisibility(View.GONE);
                        toutiaoPointLayout.setVisibility(View.GONE);
                        calendarPrefs.setMainPageToutiao(toutiaoAd.id, toutiaoAd.timestamp);
                    }
                    break;
                case 12:
                    switchScreen(0);
                    break;
                case 13:
                    verticalPager.scrollToPage(1);
                    break;
                case registerSensorMsg:
                    // Registers only once per enter. The manager and sensor are fetched lazily
                    // because unregisterSensorMsg drops them.
                    if (!isSensorRegistered) {
                        if (sensorManager == null) {
                            sensorManager = (SensorManager) activity
                                    .getSystemService(Context.SENSOR_SERVICE);
                            lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                        }
                        sensorManager.registerListener(
                                sensorListener,
                                lightSensor,
                                SensorManager.SENSOR_DELAY_NORMAL);
                        isSensorRegistered = true;
                    }
                    break;
                case unregisterSensorMsg:
                    if (isSensorRegistered && sensorManager != null) {
                        sensorManager.unregisterListener(sensorListener);
                    }
                    isSensorRegistered = false;
                    // Dropped so the next registerSensorMsg fetches the manager again.
                    sensorManager = null;
                    lightSensor = null;
                    break;
                case taskCompleteMsg:
                    CommonUtils.Toast(activity,
                            (String) msg.obj + getString(R.string.sign_task_complete) + msg.arg1 + getString(R.string.sign_coins));
                    break;
                case bannerMsg: {
                    AdCardData bannerData = AdCardData.parse((String) msg.obj, CalendarPrefs.getInstance(activity));
                    // Only the first parsed item is used; no items or an empty imageUrl hide the
                    // banner.
                    if (bannerData != null && bannerData.items.size() > 0) {
                        bannerAd = bannerData.items.get(0);
                        if (!TextUtils.isEmpty(bannerAd.imageUrl)) {
                            showBannerAd(bannerAd);
                        } else {
                            bannerLayout.setVisibility(View.GONE);
                        }
                    } else {
                        bannerLayout.setVisibility(View.GONE);
                    }
                    break;
                }
                case guideHideMsg:
                    showGuide(-1);
                    break;
                case guideShowMsg:
                    if (!isBackCalendarVisible) {
                        showGuide(4);
                    }
                    break;
                case hideToastMsg:
                    hideToast();
                    break;
                case hidePreferenceMsg:
                    hidePreferenceToast();
                    break;
                case hidePreferenceSuccessMsg:
                    hidePreferenceSuccessToast();
                    break;
                case toutiaoIconMsg: {
                    AdCardData toutiaoData = AdCardData.parse((String) msg.obj, CalendarPrefs.getInstance(activity));
                    if (toutiaoData != null && toutiaoData.items.size() > 0) {
                        toutiaoAd = toutiaoData.items.get(0);
                        if (!TextUtils.isEmpty(toutiaoAd.actionUrl) && toutiaoAd.actionUrl.startsWith("wl://coin/box")) {
                            toutiaoLayout.setVisibility(View.GONE);
                        } else if (!TextUtils.isEmpty(toutiaoAd.imageUrl)) {
                            showToutiaoAd(toutiaoAd);
                        } else {
                            toutiaoLayout.setVisibility(View.GONE);
                        }
                    } else {
                        toutiaoLayout.setVisibility(View.GONE);
                    }
                    break;
                }
                case 20011:
                    // Frees the month grid's and both week views' resources, the same calls
                    // onDestroy makes on the week views.
                    if (monthView != null) {
                        monthView.releaseViews();
                    }
                    if (monthWeekView != null) {
                        monthWeekView.onDestory();
                    }
                    if (weekFlipView != null) {
                        weekFlipView.onDestory();
                    }
                    break;
                case suspendAdMsg: {
                    AdCardData suspendData = AdCardData.parse((String) msg.obj, CalendarPrefs.getInstance(activity));
                    if (suspendData != null && suspendData.items.size() > 0) {
                        suspendAd = suspendData.items.get(0);
                        if (!TextUtils.isEmpty(suspendAd.imageUrl)) {
                            showSuspendAd(suspendAd);
                        } else {
                            suspendAdView.setVisibility(View.GONE);
                        }
                    } else {
                        suspendAdView.setVisibility(View.GONE);
                    }
                    break;
                }
                case weatherAdMsg: {
                    AdCardData weatherAdData = AdCardData.parse((String) msg.obj, CalendarPrefs.getInstance(activity));
                    if (weatherAdData != null && weatherAdData.items.size() > 0) {
                        weatherAd = weatherAdData.items.get(0);
                        // The weather ad reuses the toutiao slot and is shown when its actionUrl
                        // is non-empty, whatever its imageUrl.
                        if (!TextUtils.isEmpty(weatherAd.actionUrl)) {
                            showToutiaoAd(weatherAd);
                        } else {
                            toutiaoLayout.setVisibility(View.GONE);
                        }
                    } else {
                        toutiaoLayout.setVisibility(View.GONE);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * End of the back-to-calendar overlay's fade-in: from then on the overlay counts as shown, so the
     * page's clicks and guides that check isBackCalendarVisible leave it alone.
     */
    static class ShowBackEndListener implements Animation.AnimationListener {
        final CalendarHomeFragment home;

        ShowBackEndListener(CalendarHomeFragment home) {
            this.home = home;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            home.isBackCalendarVisible = true;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
