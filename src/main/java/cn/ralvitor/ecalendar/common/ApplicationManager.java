/*
 * ApplicationManager is the process-wide Application object. onCreate stores the shared contexts,
 * screen size and theme colours, creates the two thread pools, and then runs the SDK set-up. How
 * much of that set-up runs depends on a policy flag worked out from the channel and the stored
 * version code. Calendar data lives in monthDataCache: one list of CnDayBean per month, keyed by
 * year plus month. The getDataBy methods fill this cache on the single-thread executor, and each
 * newly loaded list goes to a RefreshMonthTask. That task adds notices, weather icons and system
 * calendar events, then notifies every MonthDataChangeListener. An activity stack, kept through
 * addActivity and removeActivity, decides when exit() finishes all activities and clears every
 * cache, singleton and executor.
 */
package cn.ralvitor.ecalendar.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.DisplayMetrics;

import androidx.multidex.MultiDex;

import cn.ralvitor.device.DeviceManager;
import cn.ralvitor.ecalendar.TodayAdManager;
import cn.ralvitor.ecalendar.bean.AppsGamesBean;
import cn.ralvitor.ecalendar.bean.CalendarDay;
import cn.ralvitor.ecalendar.bean.CityBean;
import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.bean.WeatherInfo2;
import cn.ralvitor.ecalendar.bus.event.UpdateSourcesEvent;
import cn.ralvitor.ecalendar.common.ads.AdSdkInitializer;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.common.splash.SplashPreloader;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.manager.AdStatsManager;
import cn.ralvitor.ecalendar.manager.BgSkinManager;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.DeviceInfoStore;
import cn.ralvitor.ecalendar.manager.HolidayManager;
import cn.ralvitor.ecalendar.manager.SettingDBManager;
import cn.ralvitor.ecalendar.manager.ShareFileHelper;
import cn.ralvitor.ecalendar.tools.life.ads.AdManager;
import cn.ralvitor.ecalendar.tools.life.ads.GdtSdkInitializer;
import cn.ralvitor.ecalendar.tools.life.ads.TouTiaoSdkHelper;
import cn.ralvitor.ecalendar.tools.life.ads.WasSdkInitializer;
import cn.ralvitor.ecalendar.tools.locked.LockPatternUtils;
import cn.ralvitor.ecalendar.tools.share.OutShareHelper;
import cn.ralvitor.ecalendar.tools.systemcalendar.SysCalendarEvent;
import cn.ralvitor.ecalendar.widget.test.TongjiEventManager;
import cn.ralvitor.image.ImageLoader;
import cn.ralvitor.logger.Logger;
import cn.psea.sdk.PeacockManager;

import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import jallalor.mobi.market.download.DownloadItemRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationManager extends Application {
    /**
     * Set by initAfterPolicy from AppInfo.getChannel and passed to UMConfigure, DeviceManager and
     * PeacockManager, so it must be assigned before checkNeedDelayInitApp runs.
     */
    public static String sAppChannel;
    /**
     * Keys are built in saveAdc7Id2Cache from year, month and day; each value holds distinct ids
     * in insertion order. exit() empties it.
     */
    public static Hashtable<String, ArrayList<String>> adc7Data = new Hashtable<>(); // 保存广告位ID
    /**
     * False only on a first run (stored version code 0) in one of the channels listed in
     * initAfterPolicy. It gates every SDK initialiser and initGetuiPush.
     */
    public static boolean hasAcceptPolicy = false;
    public static boolean isSearchVisibily = false;
    public static int wx_login_type = 0;
    public static boolean showLifeDetailOnLock = false;
    /**
     * ctx, appContext and applicationContext all hold the same application context. onCreate
     * assigns them before super.onCreate so that later steps can use them.
     */
    public static Context ctx;
    public static Context appContext;
    public static Context applicationContext;
    /**
     * -1 means not yet computed. getLocalLanguageType fills it lazily and exit() resets it so the
     * locale is read again.
     */
    private static int languageType = -1;
    /**
     * Assigned in onCreate after the thread pools exist, so getInstance returns null before that
     * point.
     */
    private static ApplicationManager instance;
    private boolean ecalendarIsRun = false;
    /**
     * 是否需要用户输入密码,true表示需要，false表示不需要，默认为true
     */
    public boolean isNeedUserInputPsw = true;
    public static Handler mHandler = new Handler();
    /**
     * Created lazily inside RefreshMonthTask from the first stacked activity's application
     * context; destroyed and cleared in exit().
     */
    private SysCalendarRepository calendarHelper = null;
    /**
     * 存放缓存的月的数据
     */
    Hashtable<String, ArrayList<CnDayBean>> monthDataCache = new Hashtable<String, ArrayList<CnDayBean>>();
    /**
     * 各种获取按日期查询数据的方法
     */
    CalendarMonthLoader calendarDataLoader = null;
    /**
     * Notified by RefreshMonthTask.onPostExecute with isFromWeather false and by setWeatherData's
     * posted runnables with true. Both loops index by size.
     */
    private ArrayList<MonthDataChangeListener> managerListeners = new ArrayList<MonthDataChangeListener>();
    private WeathersBean weatherData = null;
    /**
     * Ordered oldest first, so the last element is the top activity used by currentActivity and
     * isActivityInTop.
     */
    private List<Activity> activityStack = new LinkedList<Activity>();
    /**
     * Unbounded queue behind singleExecutor. With one core thread and no bound, the pool never
     * adds a second thread, so submitted loads run one at a time in submission order.
     */
    private BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();
    public ExecutorService executor;
    public ThreadPoolExecutor singleExecutor;
    /**
     * setUserBg moves the replaced bitmap into oldBgBitmap, where it stays until
     * recycleOldBgBitmap releases it.
     */
    private Bitmap userBgBitmap = null, oldBgBitmap;
    /**
     * Called from peacockHandler before the splash preloads start.
     */
    ReadyCallback readyCallback;
    private LockPatternUtils lockPatternUtils;
    private int userBgColor = 0, userBgType = 1;
    private long averageTimeFor1 = -1;
    private boolean runningForeground = false;
    public static Handler handler;
    /**
     * Number of activities started but not yet stopped; ForegroundTracker flips runningForeground
     * when this count crosses zero.
     */
    private int activityStartCount = 0;

    public static ApplicationManager getInstance() {
        return instance;
    }

    //umeng统计
    private void initUmeng(boolean hasAccept) {
        // With consent the full UMConfigure.init runs with logging off; without consent only
        // preInit runs. The page collection mode is set in both cases.
        if (hasAccept) {
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", sAppChannel,
                    UMConfigure.DEVICE_TYPE_PHONE, null);
            UMConfigure.setLogEnabled(false);
        } else {
            UMConfigure.preInit(getApplicationContext(),
                    "YOUR_UMENG_APP_KEY", sAppChannel);
        }
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
    }

    private void initDevice(boolean hasAccept) {
        // Only with consent. DeviceManager hands the device id back to initWlDevice, which
        // forwards it to PeacockManager.
        if (hasAccept) {
            DeviceManager.initDevice(this, sAppChannel, this::initWlDevice);
        }
    }

    /**
     * Only an oaid that StringUtils.isEmptyOrNull rejects as null is stored. It goes to settings, the
     * device data store and the Peacock common data.
     */
    private void saveOaid(String oaid) {
        if (!StringUtils.isEmptyOrNull(oaid)) {
            AppSettings.getInstance(this).setUserOaid(oaid);
            JSONObject oaidJson = new JSONObject();
            try {
                oaidJson.put("oaid", oaid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DeviceInfoStore.writeDeviceData4Q(oaidJson.toString());
            PeacockManager.getInstance(this, AppConstants.exitPageDir)
                    .setCommonJSONData(oaidJson.toString());
        }
    }

    private void initWlDevice(String deviceId) {
        Logger.d("init wl device, receive deviceId is [" + deviceId + "]");
        // Sends {"df_id": deviceId} as Peacock common data. If the put fails, the object sent is
        // the empty "{}".
        JSONObject wlDevice = new JSONObject();
        try {
            wlDevice.put("df_id", deviceId);
        } catch (Exception e) {
            Logger.e("init df_id json error is [" + e.getMessage() + "]");
        }
        Context applicationContext = getApplicationContext();
        PeacockManager.getInstance(applicationContext, AppConstants.exitPageDir)
                .setCommonJSONData(wlDevice.toString());
    }

    /**
     * 刷新农历天气显示
     *
     * @param list14Days
     */
    private int refreshWeatherIcons(ArrayList<CnDayBean> list14Days) {
        // The returned value is the weatherList index just past the last entry applied. It is 0
        // when there is no weather or the list is empty, and it is at least weatherList.size()
        // when no matching weather date exists. setWeatherData compares it with the list size to
        // decide whether weather is left over for the next month.
        int startWeatherDay = 0; //相应的天气数据起始索引号
        if (weatherData == null || list14Days == null || list14Days.size() <= 0) {
            return startWeatherDay;
        }
        // The element at index 10 decides which month the list is treated as: the current month,
        // or the month after it.
        CnDayBean day = list14Days.get(10);
        int startDay = 0; //查询的月或增一月的日期起始索引号
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DATE);
        // startDay becomes the list index of today. weatherIndex becomes the index of the weather
        // entry whose date equals compareDate (year, month and date joined through
        // CommonUtils.intTo2String). When no entry matches, weatherIndex equals the list size and
        // the loop below does nothing.
        if (day.normalMonth == month && day.normalYear == year) {//查询数据为本月
            for (CnDayBean bean : list14Days) {
                if (bean.normalDate == date) {
                    break;
                }
                startDay++;
            }
            String compareDate = year + CommonUtils.intTo2String(month) + CommonUtils.intTo2String(date); //要比较的当日
            int weatherIndex = 0;
            for (WeatherBean weather : weatherData.weatherList) {
                if (weather.date.equals(compareDate)) {
                    break;
                }
                weatherIndex++;
            }
            // Only today's cell can show a night icon, and only when
            // CommonUtils.checkIsDateOrNight is false for today's weather entry. Every later day
            // uses the day icon.
            boolean isNowDayOrNight = false;
            if (weatherIndex < weatherData.weatherList.size()) {
                isNowDayOrNight = CommonUtils.checkIsDateOrNight(weatherData.weatherList.get(weatherIndex));
            }
            startWeatherDay = weatherIndex;

            // Walks the calendar days and the weather entries in step from today, stopping when
            // either runs out. Each applied day moves startWeatherDay one further.
            for (int index = startDay, i = weatherIndex; index < list14Days.size() && i < weatherData.weatherList.size(); index++, i++) {
                int pos = 0;
                if (list14Days.get(index).normalDate == date && (!isNowDayOrNight)) {//取当天晚上的天气
                    pos = WeatherUtils.getWeatherIconIdPosition(weatherData.weatherList.get(i).nighticon, weatherData.weatherList.get(i).nighttype, false);
                    list14Days.get(index).weathIconId = WeatherUtils.WeatherIcon[pos];
                } else {//取白天的天气
                    pos = WeatherUtils.getWeatherIconIdPosition(weatherData.weatherList.get(i).dayicon, weatherData.weatherList.get(i).daytype, CommonUtils.checkIsDateOrNight(weatherData.weatherList.get(i)));
                    list14Days.get(index).weathIconId = WeatherUtils.WeatherIcon[pos];
                }
                startWeatherDay++;
            }
        } else if (day.normalMonth == month + 1 || (day.normalMonth - month) == -11) {//查询数据为增一月
            // Here startDay is the index of the 1st of that month, and startWeatherDay counts up
            // to the weather entry dated on that 1st. Every day from there takes the day icon.
            for (CnDayBean bean : list14Days) {
                if (bean.normalDate == 1) {
                    break;
                }
                startDay++;
            }
            String compareDate = day.normalYear + CommonUtils.intTo2String(day.normalMonth) + "01"; //要比较的当日
            for (WeatherBean weather : weatherData.weatherList) {
                if (weather.date.equals(compareDate)) {
                    break;
                }
                startWeatherDay++;
            }
            for (int index = startDay, i = startWeatherDay; index < list14Days.size() && i < weatherData.weatherList.size(); index++, i++) {
                int pos = 0;
                pos = WeatherUtils.getWeatherIconIdPosition(weatherData.weatherList.get(i).dayicon, weatherData.weatherList.get(i).daytype, true);
                list14Days.get(index).weathIconId = WeatherUtils.WeatherIcon[pos];
                startWeatherDay++;
            }
        }
        return startWeatherDay;
    }

    /**
     * Static and independent of monthDataCache. It builds its own CalendarMonthLoader, runs on a
     * new Thread, collects seven days from the start of the week that holds the given date, and
     * posts them to resultHandler with isOnlyCache false. resultHandler must not be null, because
     * it is posted to directly.
     */
    public static void getDataByWeek4NotifycationBar(final Context context, final int year, final int month, final int day, final MonthDataListener callback, final Handler resultHandler) {
        final CalendarMonthLoader instance = new CalendarMonthLoader();

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                final ArrayList<CnDayBean> weekDataList = new ArrayList<CnDayBean>();

                Calendar cld = Calendar.getInstance();
                cld.set(year, month - 1, day);
                int weekFlag = cld.get(Calendar.DAY_OF_WEEK);

                int weekFirstDay = AppSettings.getInstance(context).getWeekFirstDay();

                // weekFirstDay 0 means weeks start on Sunday; anything else means Monday. Example
                // for Wednesday 2024-03-06 (DAY_OF_WEEK 4): a Sunday start adds -3 to give 3/3,
                // and a Monday start adds -2 to give 3/4. A Sunday (flag 1) with a Monday start
                // goes back 6 days.
                if (weekFirstDay == 0) {// 每周第一天为周日
                    cld.add(Calendar.DATE, -weekFlag + 1);

                } else {
                    if (weekFlag == 1) {
                        cld.add(Calendar.DATE, -6);
                    } else {
                        cld.add(Calendar.DATE, -weekFlag + 2);
                    }
                }
                int eYear = cld.get(Calendar.YEAR);
                int eMonth = cld.get(Calendar.MONTH) + 1;
                int eDay = cld.get(Calendar.DATE);

                int count = 0;

                // Takes days whose normalDate is at least the week's first date, up to seven. If
                // the month ends first, the block below continues from the 1st of the next month.
                // Example: a week starting Monday 2024-04-29 takes 29 and 30 of April, then 1 to 5
                // of May.
                ArrayList<CnDayBean> monthDays = instance.LoadMonthDays(context, eYear, eMonth, true, true);

                if(monthDays != null) {
                    for (CnDayBean bean : monthDays) {
                        if (bean.normalDate >= eDay) {
                            if (count >= 7) {
                                break;
                            }
                            weekDataList.add(bean);
                            count++;
                        }
                    }
                }
                if(weekDataList.size() < 7){
                    // Adding a month and then setting the date to 1 moves from any day to the 1st
                    // of the following month, for example 4/29 to 5/29 to 5/1.
                    cld.add(Calendar.MONTH, 1);
                    cld.set(Calendar.DATE, 1);
                    eYear = cld.get(Calendar.YEAR);
                    eMonth = cld.get(Calendar.MONTH) + 1;
                    eDay = cld.get(Calendar.DATE);

                    count = weekDataList.size();
                    ArrayList<CnDayBean> NextMonthDays = instance.LoadMonthDays(context, eYear, eMonth, true, true);

                    if(NextMonthDays != null) {
                        for (CnDayBean bean : NextMonthDays) {
                            if (bean.normalDate >= eDay) {
                                if (count >= 7) {
                                    break;
                                }
                                weekDataList.add(bean);
                                count++;
                            }
                        }
                    }
                }

                resultHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.getDataSuccess(weekDataList, false);
                        }
                    }
                });

            }
        });
        thread.start();
    }

    private void initLifeSdks(boolean hasAccept) {
        // Only with consent. The first initialiser also receives the stored launch time from
        // AppPreferences.
        if (hasAccept) {
            GdtSdkInitializer.init(this,
                    AppPreferences.getInstance(ctx).getAppLunchTime());
            TouTiaoSdkHelper.init(this);
            AdSdkInitializer.initSDK(this);
            WasSdkInitializer.init(this);
        }
    }

    private void initAfterPolicy() {
        // In any process other than the main one, nothing below runs. In those processes
        // sAppChannel stays unset and no SDK is initialised.
        if (!isMainProcess(ctx)) {
            return;
        }
        sAppChannel = AppInfo.getChannel(this);
        // The policy flag is false only when the stored version code is 0 and
        // StringUtils.containsValid matches the channel against the comma-separated list. In that
        // case the SDKs get only the pre-consent set-up.
        if ((AppPreferences.getInstance(ctx).getNowVersionCode() == 0)
                && StringUtils
                .containsValid("baidu,xiaomi,xiaomi01,tencent,tencent01,tencent02,share2,meizu"
                                + ",sogou,yyh,taobao,yunos_cpa,samsung,wangdachui,tkubi01,nubia,360,huawei,oppo"
                                + ",anzhi,jinli,mm,lenovo,vivo,honor", sAppChannel)) {
            hasAcceptPolicy = false;
        } else {
            hasAcceptPolicy = true;
        }
        checkNeedDelayInitApp(hasAcceptPolicy);
        if (CommonUtils.DEVELOP_TONGJI_MODE) {
            TongjiEventManager tjManager = TongjiEventManager
                    .getInstance(this);
            tjManager.addWindow();
        }
    }

    /**
     * Runs every consent-gated initialiser with the same flag, Umeng first. Calling it again with
     * true performs the full set-up that a false call skipped or only pre-initialised.
     */
    public void checkNeedDelayInitApp(boolean accept) {
        initUmeng(accept);
        initDevice(accept);
        initPush(accept);
        initPeacock(accept);
        initLifeSdks(accept);
    }

    private void initLogger() {
        Logger.setIsDebug(false);
        Logger.setTAG("zhwnl");
    }

    private void initPeacock(boolean hasAccept) {
        if (hasAccept) {
            PeacockManager.getInstance(getApplicationContext(),
                    AppConstants.exitPageDir).setChannel(sAppChannel);
        }
    }

    //push
    private void initPush(boolean hasAccept) {
        if (hasAccept) {
            PushManager.getInstance().initialize(getApplicationContext());
            ImageLoader.init(true);
        }
    }

    private void initAppDir() {
        // Uses the external app-specific data path when ShareFileHelper reports the SD card
        // available, otherwise the internal files directory. initMidFilePath must run afterwards,
        // since it depends on appDir being set.
        if (ShareFileHelper.isSDCardAvailable()) {
            AppConstants.appDir = "storage/emulated/0/Android/data/"
                    + getPackageName() + "/etouch/";
        } else {
            String dbpath = getFilesDir().getAbsolutePath();
            AppConstants.appDir = dbpath + "/etouch/";
        }
        AppConstants.initMidFilePath();
    }

    public static int getLocalLanguageType() {
        // Returns 1 for Chinese with country TW, 2 for Japanese, and 0 for any other Chinese
        // locale or any other language. The first result is cached until exit() resets it.
        if (languageType == -1) {
            String language = Locale.getDefault().getLanguage();
            if (language.equals("zh")) {
                String area = Locale.getDefault().getCountry();
                if (area.equals("TW")) {
                    languageType = 1;
                } else {
                    languageType = 0;
                }
            } else if (language.equals("ja")) {
                languageType = 2;
            } else {
                languageType = 0;
            }
        }
        return languageType;
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Adds system calendar events to a month's day list, which is indexed by date - 1 and whose
     * first element gives the month. It bumps eventNum and appends a RecordDataBean to each day
     * the event covers. An empty or null event list leaves the days unchanged.
     */
    private void fillSystemEvents(final ArrayList<SysCalendarEvent> mEvents,
                                  final ArrayList<CnDayBean> mDataList) {
        if (mEvents == null || mEvents.size() == 0)
            return;

        int cYear = mDataList.get(0).normalYear;
        int cMonth = mDataList.get(0).normalMonth;

        Time time = new Time();
        TimeZone time_zone = TimeZone.getDefault();
        // Whole hours of the zone's raw offset, ignoring daylight saving; for UTC+8 this is
        // 28800000 / 60 / 1000 / 60 = 8. Shifting the 1st's hour by this amount before
        // Time.getJulianDay gives monthFaskDay, the day number of the 1st on the same scale as
        // event.startDay and endDay.
        int timeOffset = time_zone.getRawOffset() / 60 / 1000 / 60;
        time.set(0, 0, 0, 1, cMonth - 1, cYear);
        time.hour += timeOffset;
        int monthFaskDay = Time.getJulianDay(time.toMillis(true), time.gmtoff);

        Calendar calendar = Calendar.getInstance();
        for (SysCalendarEvent event : mEvents) {
            calendar.clear();
            calendar.setTimeInMillis(event.startMillis);
            int start_year = calendar.get(Calendar.YEAR);
            int start_month = calendar.get(Calendar.MONTH) + 1;
            int start_day = calendar.get(Calendar.DATE);
            calendar.clear();
            calendar.setTimeInMillis(event.endMillis);
            int end_year = calendar.get(Calendar.YEAR);
            int end_month = calendar.get(Calendar.MONTH) + 1;
            int end_day = calendar.get(Calendar.DATE);
            // A multi-day event is one that starts and ends on different calendar dates. startFask
            // and endFask are its day offsets from the 1st, and a start before this month is
            // clamped to offset 0.
            if (start_day != end_day || start_month != end_month
                    || start_year != end_year) {
                int startFask = event.startDay - monthFaskDay;
                int endFask = event.endDay - monthFaskDay;
                // 跨月事件从本月第一天开始填充
                int firstIndex = startFask;
                if (firstIndex < 0) {
                    firstIndex = 0;
                }
                // Each offset maps back to a real date through a lenient Calendar. Example: an
                // event from Jan 30 to Feb 2 filling February has startFask -2 and endFask 1.
                // Offset 0 becomes Jan 30 + 2 = Feb 1 (index 0) and offset 1 becomes Feb 2. The
                // year and month check drops dates that roll into another month.
                for (int i = firstIndex; i <= endFask; i++) {
                    calendar.set(start_year, start_month - 1, start_day);
                    calendar.set(Calendar.DATE, start_day + i - startFask);
                    int tempYear = calendar.get(Calendar.YEAR);
                    int tempMonth = calendar.get(Calendar.MONTH) + 1;
                    int tempDay = calendar.get(Calendar.DATE);
                    if (tempDay - 1 < mDataList.size()) {
                        RecordDataBean bean = CommonUtils
                                .eventParse2EcalendarTableDataRecordBean(event,
                                        tempYear, tempMonth, tempDay,
                                        getApplicationContext());
                        CnDayBean tempDateBean = mDataList.get(tempDay - 1);
                        if (tempDateBean.normalYear == tempYear
                                && tempDateBean.normalMonth == tempMonth) {
                            tempDateBean.eventNum++;
                            tempDateBean.addOneBean2oneDayAllData(bean);
                        }
                    }
                }
            } else {
                // A single-day event goes straight to index start_day - 1.
                RecordDataBean bean = CommonUtils
                        .eventParse2EcalendarTableDataRecordBean(event,
                                start_year, start_month, start_day, getApplicationContext());
                int day = start_day - 1;
                if (day >= mDataList.size()) {
                    break;
                }
                CnDayBean tempDateBean = mDataList.get(day);
                tempDateBean.eventNum++;
                tempDateBean.addOneBean2oneDayAllData(bean);
            }
        }

    }

    private boolean isMainProcess(Context packageContext) {
        // A null context or an unknown process name counts as not main. The main process is the
        // one named exactly after the package.
        if (packageContext == null) return false;
        String processName = CommonUtils.getCurProcessName(packageContext);
        if (null == processName) {
            return false;
        }
        return processName.equals(packageContext.getPackageName());
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        long start = System.currentTimeMillis();
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load. The elapsed time is logged.
        MultiDex.install(context);
        MLog.d("attachBaseContext cast:" + (System.currentTimeMillis() - start));
    }

    @Override
    public void onCreate() {
        // Registered first so that every activity start is counted by ForegroundTracker.
        registerActivityLifecycleCallbacks(new ForegroundTracker());

        ctx = getApplicationContext();
        appContext = applicationContext = ctx;
        AppSettings mSettings = AppSettings.getInstance(ctx);
        handler = new Handler();

        super.onCreate();

        initAppDir();
        checkMyAppThreadPoolExecutor(); // 线程池管理对象
        checkSingleThreadPoolExecutor(); // 线程池管理对象

        // 获得手机的宽和高
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w_screen = dm.widthPixels;
        int h_screen = dm.heightPixels;
        // The shorter side is always stored as the width and the longer as the height, whatever
        // the current orientation.
        if (w_screen > h_screen) {
            AppConstants.main_screenWidth = h_screen;
            AppConstants.main_screenHeight = w_screen;
        } else {
            AppConstants.main_screenWidth = w_screen;
            AppConstants.main_screenHeight = h_screen;
        }
        AppConstants.system_Verson = Build.VERSION.SDK_INT;
        instance = this;

        AppConstants.theme_TextColor = mSettings.getThemeTextColor();
        AppConstants.theme_IconColor = mSettings.getThemeIconColor();
        AppConstants.theme_SubColor = mSettings.getThemeSubColor();
        AppConstants.theme_DotColor = mSettings.getThemeDotColor();
        lockPatternUtils = new LockPatternUtils(ApplicationManager.this);
        initLogger();
        // Runs last because it reads the contexts and state set above and starts the SDKs.
        initAfterPolicy();
    }

    public boolean getEcalendarIsRun() {
        return ecalendarIsRun;
    }

    public void setEcalendarIsRun(boolean iseCalendarRun) {
        ecalendarIsRun = iseCalendarRun;
    }

    public Handler getThePeacockHandler() {
        return peacockHandler;
    }

    public void setPeacockListener(ReadyCallback listener) {
        readyCallback = listener;
    }

    /**
     * Dispatches by msg.what. One code calls readyCallback, then fetches the custom theme ad and
     * preloads splash, screen and coin share images. Another passes the channel String in msg.obj
     * to BgSkinManager.setDefaultBgFromServer. Three codes log the "sys_peacock_status" event with
     * different values. Any other code is ignored.
     */
    private Handler peacockHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 538182691:
                    if (null != readyCallback) {
                        readyCallback.onReady();
                    }
                    BgSkinManager.getInstance(ctx)
                            .getCustomThemeAd();
                    SplashPreloader splashPreloader = new SplashPreloader(ctx);
                    splashPreloader.preLoadSplash();
                    splashPreloader.preLoadScreen();
                    splashPreloader.preLoadCoinShareBg();
                    break;
                case 538182181:
                    String channel = (String) msg.obj;
                    BgSkinManager.getInstance(ctx).setDefaultBgFromServer(channel);
                    break;
                case 538313769:
                    MobclickAgent.onEvent(ctx, "sys_peacock_status", "call_failed");
                    break;
                case 538313767:
                    MobclickAgent.onEvent(ctx, "sys_peacock_status", "new_download_failed");
                    break;
                case 538313768:
                    MobclickAgent.onEvent(ctx, "sys_peacock_status", "new_download_done");
                    break;
                default:
                    break;
            }
        }

    };

    public void recycleWeatherBg() {
        if (weatherBgBitmap != null && !weatherBgBitmap.isRecycled()) {
            weatherBgBitmap.recycle();
            weatherBgBitmap = null;
        }
    }

    public Bitmap getWeatherBgBitmap() {
        return weatherBgBitmap;
    }

    public void setWeatherBgBitmap(Bitmap bitmap) {
        // Null and the same bitmap are ignored. The previous bitmap is not recycled here;
        // recycleWeatherBg does that.
        if (bitmap != null && bitmap != weatherBgBitmap) {
            weatherBgBitmap = bitmap;
        }
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    @SuppressLint("NewApi")
    public void removeActivity(Activity activity) {
        // Searches from the top down by identity and removes only the first match.
        int len = activityStack.size();
        if (len > 0) {
            for (int i = len - 1; i >= 0; i--) {
                if (activityStack.get(i) == activity) {
                    activityStack.remove(i);
                    break;
                }
            }
        }
        // Exit runs only when no activity remains and DownloadItemRepository has no downloads. If
        // master sync was forced on, it is switched off first. Any exception is printed and
        // swallowed.
        if (activityStack.size() == 0
                && DownloadItemRepository.downloadList.size() == 0) {
            try {
                // 清除系统日历可同步标志位
                if (CalendarSyncState.isForceOpenSyncAutomatically) {
                    CalendarSyncState.isForceOpenSyncAutomatically = false;
                    ContentResolver
                            .setMasterSyncAutomatically(CalendarSyncState.isForceOpenSyncAutomatically);
                }

                exit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void checkMyAppThreadPoolExecutor() {
        // Lazily creates a cached pool. execute() calls this, so the pool is rebuilt after
        // shutdownExecutors cleared it.
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
    }

    public void checkSingleThreadPoolExecutor() {
        // Core and maximum size are both 1. The 60 second keep-alive only applies to threads
        // beyond the core, so the single worker stays alive.
        if (singleExecutor == null)
            singleExecutor = new ThreadPoolExecutor(1, 1, 60,
                    TimeUnit.SECONDS, taskQueue);
    }

    public void execute(Runnable command) {
        checkMyAppThreadPoolExecutor();
        executor.execute(command);
    }

    public void exit() {
        // Finishes activities from the top down, then resets caches, flags and singletons. The
        // executors are shut down and nulled, so the check methods must recreate them before any
        // later load.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            activityStack.get(i).finish();
        }
        activityStack.clear();
        monthDataCache.clear();
        adc7Data.clear();
        if (calendarHelper != null) {
            calendarHelper.destory();
            calendarHelper = null;
        }
        isNeedUserInputPsw = true;
        languageType = -1;
        shutdownExecutors();
        AdStatsManager.clearInstance();
        SettingDBManager.clearInstance();
        BgSkinManager.clearInstatnce();
        AdManager.ondestory();

        appsGamesBean = null;
        isShowRedPointInMore = false;
        isCheckOK = false;
        LocationHelper.clearInstance();
        OutShareHelper.clearInstance();
        TodayAdManager.clearInstance();
    }

    public Activity currentActivity() {
        if (activityStack.size() > 0) {
            return activityStack.get(activityStack.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * 返回栈中第一个 clazz 类型的Activity，没有则返回null
     */
    public <T extends Activity> T getActivity(Class<T> clazz) {
        if (clazz == null) {
            return null;
        }

        for (Activity activity : activityStack) {
            if (clazz.isInstance(activity)) {
                return (T) activity;
            }
        }
        return null;
    }

    public boolean isActivityInTop(Activity a) {
        if (activityStack.size() - 1 >= 0) {
            return activityStack.get(activityStack.size() - 1) == a;
        }
        return false;
    }

    /**
     * Returns -1 for an empty stack, otherwise the index of the top activity.
     */
    public int getTopActivityPosition() {
        if (activityStack == null) {
            return -1;
        }
        return activityStack.size() - 1;
    }

    public Activity getActivity(int pos) {
        // Only negative positions are rejected, so pos must be below the stack size.
        if (pos >= 0) {
            return activityStack.get(pos);
        }
        return null;
    }

    public static void saveAdc7Id2Cache(int year, int month, int day, String adId) {
        // Key is year + intTo2String(month) + intTo2String(day). Repeated ids for the same day are
        // stored once.
        String key = year + CommonUtils.intTo2String(month) + CommonUtils.intTo2String(day);
        if (adc7Data.containsKey(key)) {
            ArrayList<String> ids = adc7Data.get(key);
            if (!ids.contains(adId)) {
                ids.add(adId);
            }
        } else {
            ArrayList<String> ids = new ArrayList<>();
            ids.add(adId);
            adc7Data.put(key, ids);
        }
    }

    /**
     * 从缓存取某月数据，没有则加载并放入缓存
     */
    private ArrayList<CnDayBean> loadMonthCached(int year, int month, boolean isWidget) {
        // Runs synchronously on the caller's thread. A missing, null or empty cached list counts
        // as a miss. A freshly loaded list is cached and handed to a new RefreshMonthTask, which
        // fills that same list object in later.
        String key = year + CommonUtils.intTo2String(month);
        if (monthDataCache.containsKey(key)) {
            ArrayList<CnDayBean> cached = monthDataCache.get(key);
            if (cached != null && cached.size() > 0) {
                return cached;
            }
        }
        if (calendarDataLoader == null) {
            calendarDataLoader = new CalendarMonthLoader();
        }
        checkSingleThreadPoolExecutor();
        ArrayList<CnDayBean> monthDays = calendarDataLoader.LoadMonthDays(getApplicationContext(), year, month, false, true);
        monthDataCache.put(key, monthDays);
        new RefreshMonthTask(isWidget).execute(monthDays);
        return monthDays;
    }

    /**
     * Pads the month's days into whole weeks with the last days of the previous month and the
     * first days of the next. Both neighbours come through loadMonthCached, so a call can load and
     * cache two more months on the caller's thread.
     */
    ArrayList<CnDayBean> buildMonthPadding(int year, int month, ArrayList<CnDayBean> monthDataList, boolean isWidget) {
        ArrayList<CnDayBean> data = new ArrayList<>();

        final int WEEK_START = AppSettings.getInstance(
                getApplicationContext()).getWeekFirstDay();
        int topPaddingCount = 0;

        Calendar cld = Calendar.getInstance();
        cld.set(year, month - 1, 1);
        int weekFlag = cld.get(Calendar.DAY_OF_WEEK);
        // Leading cells before the 1st. Example: March 2024 starts on a Friday (DAY_OF_WEEK 6),
        // giving 5 cells for a Sunday start and 4 for a Monday start.
        if (WEEK_START == 0) {
            topPaddingCount = weekFlag - 1;
        } else {
            if (weekFlag == 1) {
                topPaddingCount = 6;
            } else {
                topPaddingCount = weekFlag - 2;
            }
        }

        if (topPaddingCount > 0) {// 如果有顶部日期，则计算上月信息
            cld.add(Calendar.MONTH, -1);
            int eYear = cld.get(Calendar.YEAR);
            int eMonth = cld.get(Calendar.MONTH) + 1;
            ArrayList<CnDayBean> cached = loadMonthCached(eYear, eMonth, isWidget);
            if (cached != null && cached.size() > 0) {
                int index = cached.size();
                for (int i = 0; i < topPaddingCount; i++) {
                    // Takes the last topPaddingCount days of the previous month in date order.
                    // With 4 cells and a 29-day February, positions 25 to 28 give Feb 26 to 29.
                    int position = index - (topPaddingCount - i);
                    if (position >= 0 && position < index) {
                        data.add(cached.get(position));
                    }
                }
            }
        }
        data.addAll(monthDataList);// 添加当前月数据
        // When the size is already a multiple of 7 this yields 7, which the check below excludes.
        // Example: 5 + 31 = 36 days needs 6 more, while 4 + 31 = 35 needs none.
        int bottomPaddingCount = 7 - data.size() % 7;
        if (bottomPaddingCount > 0 && bottomPaddingCount < 7) { //如果有底部日期，则计算下月信息
            cld.set(year, month - 1, 1);
            cld.add(Calendar.MONTH, 1);
            int eYear = cld.get(Calendar.YEAR);
            int eMonth = cld.get(Calendar.MONTH) + 1;
            ArrayList<CnDayBean> cached = loadMonthCached(eYear, eMonth, isWidget);
            for (int i = 0; i < bottomPaddingCount; i++) {
                data.add(cached.get(i));
            }
        }
        return data;
    }

    public Hashtable<String, ArrayList<CnDayBean>> getMainPageData() {
        // Returns the live cache rather than a copy, so changes made by the caller affect every
        // later load.
        return monthDataCache;
    }

    public interface MonthDataListener {
        /**
         * isOnlyCache is true when the data came straight from monthDataCache on the caller's
         * thread, and false when it was loaded in the background and posted.
         */
        void getDataSuccess(ArrayList<CnDayBean> nowDataList, boolean isOnlyCache);
    }

    /**
     * The month, week and day loads below hand their days on as CalendarDay, the bean the newer
     * calendar views read; the days come from the same loaders and cache as the CnDayBean ones.
     */
    public interface EventsLoadCallback {
        void onEventsLoaded(ArrayList<CalendarDay> days, boolean isOnlyCache);
    }

    public interface DayLoadCallback {
        void onDayLoaded(CalendarDay day, boolean isOnlyCache);
    }

    public interface MonthLoadCallback {
        void onMonthLoaded(boolean isFromWeather, int year, int month);
    }

    /**
     * Maps each MonthLoadCallback to the adapter registered for it, so removeMonthListener can
     * remove that same adapter object.
     */
    private final Hashtable<MonthLoadCallback, MonthDataChangeListener> monthLoadCallbacks = new Hashtable<MonthLoadCallback, MonthDataChangeListener>();

    public void addMonthListener(final MonthLoadCallback callback) {
        MonthDataChangeListener listener = new MonthDataChangeListener() {
            @Override
            public void oneMonthDataChanged(boolean isFromWeather, int year, int month) {
                callback.onMonthLoaded(isFromWeather, year, month);
            }
        };
        monthLoadCallbacks.put(callback, listener);
        addApplicationManagerListener(listener);
    }

    public void removeMonthListener(MonthLoadCallback callback) {
        MonthDataChangeListener listener = monthLoadCallbacks.remove(callback);
        if (listener != null) {
            removeApplicationManagerListener(listener);
        }
    }

    public void loadMonthAsync(int year, int month, EventsLoadCallback callback, Handler resultHandler, boolean isWidget) {
        getDataByMonth(year, month, toMonthDataListener(callback), resultHandler, isWidget);
    }

    public void loadMonthRange(int year, int month, int day, EventsLoadCallback callback, Handler resultHandler,
                               boolean isWidget, boolean isFromWeekFirstDay) {
        getDataByWeek(year, month, day, toMonthDataListener(callback), resultHandler, isWidget, isFromWeekFirstDay);
    }

    /**
     * Delivers the seven-day week from getDataByWeek4NotifycationBar, converted to CalendarDay.
     */
    public void loadDayInBackground(Context context, int year, int month, int day, EventsLoadCallback callback, Handler resultHandler) {
        getDataByWeek4NotifycationBar(context, year, month, day, toMonthDataListener(callback), resultHandler);
    }

    public void loadDay(int year, int month, int day, boolean isWidget, final DayLoadCallback callback, Handler resultHandler) {
        getDataByDate(year, month, day, isWidget, new DayDataListener() {
            @Override
            public void getDataSuccess(CnDayBean bean, boolean isOnlyCache) {
                if (callback != null) {
                    callback.onDayLoaded(toCalendarDay(bean), isOnlyCache);
                }
            }
        }, resultHandler);
    }

    private static MonthDataListener toMonthDataListener(final EventsLoadCallback callback) {
        return new MonthDataListener() {
            @Override
            public void getDataSuccess(ArrayList<CnDayBean> nowDataList, boolean isOnlyCache) {
                // A null callback gets nothing, and a null day list becomes an empty one.
                if (callback == null) {
                    return;
                }
                ArrayList<CalendarDay> days = new ArrayList<CalendarDay>();
                if (nowDataList != null) {
                    for (CnDayBean bean : nowDataList) {
                        days.add(toCalendarDay(bean));
                    }
                }
                callback.onEventsLoaded(days, isOnlyCache);
            }
        };
    }

    /**
     * The same day in the CalendarDay form: dates, lunar date and texts, stems and branches,
     * solar term and festivals. Its events are filled by the views that show them.
     */
    static CalendarDay toCalendarDay(CnDayBean bean) {
        CalendarDay day = new CalendarDay();
        if (bean == null) {
            return day;
        }
        day.year = bean.normalYear;
        day.month = bean.normalMonth;
        day.day = bean.normalDate;
        day.date = bean.normalDate;
        Calendar c = Calendar.getInstance();
        c.set(bean.normalYear, bean.normalMonth - 1, bean.normalDate);
        // DAY_OF_WEEK runs 1 to 7 from Sunday, so weekDay runs 0 (Sunday) to 6 (Saturday). A null
        // bean yields a CalendarDay with default fields, and festival is the title of the first
        // festival entry.
        day.weekDay = c.get(Calendar.DAY_OF_WEEK) - 1;
        day.lunarYear = bean.chinaYear;
        day.lunarMonth = bean.chinaMonth;
        day.lunarDay = bean.chinaDate;
        day.lunarMonthText = bean.chinaMonth_str;
        day.lunarDayText = bean.chinaDate_str;
        day.lunarCalendar = bean.chinaMonth_str + bean.chinaDate_str;
        day.ganZhiYear = bean.chinaYear_cyl;
        day.ganZhiDay = bean.chinaDate_cyl;
        day.jieQi = bean.jieQi;
        day.solarTerm = bean.jieQi;
        day.jiuFuText = bean.jiuOrFu + bean.jiuOrFu_days;
        day.dateType = bean.openFestivalFlag;
        day.iconResId = bean.weathIconId;
        day.jieRiList = bean.festivalList;
        if (bean.festivalList != null && bean.festivalList.size() > 0) {
            day.festival = bean.festivalList.get(0).optString(CnDayBean.key_title);
        }
        return day;
    }

    public void getDataByMonth(final int year, final int month, final MonthDataListener callback, final Handler resultHandler, final boolean isWidget) {
        final String key = year + CommonUtils.intTo2String(month);
        // On a cache hit the padded grid is delivered synchronously on the caller's thread with
        // isOnlyCache true, and resultHandler is not used. On a miss the load runs on
        // singleExecutor and the result is posted with false. With a null resultHandler the
        // callback is never called on that path.
        if (monthDataCache.containsKey(key)) {
            ArrayList<CnDayBean> nowData = monthDataCache.get(key);
            if (nowData != null && nowData.size() > 0) {
                if (callback != null) {
                    ArrayList<CnDayBean> data = buildMonthPadding(year, month, nowData, isWidget);
                    callback.getDataSuccess(data, true);
                }
                return;
            }
        }

        if (calendarDataLoader == null) {
            calendarDataLoader = new CalendarMonthLoader();
        }
        checkSingleThreadPoolExecutor();
        final RefreshMonthTask task = new RefreshMonthTask(isWidget);
        singleExecutor.execute(new Runnable() {

            @Override
            public void run() {
                ArrayList<CnDayBean> nowData = calendarDataLoader
                        .LoadMonthDays(getApplicationContext(),
                                year, month, false, true);
                monthDataCache.put(key, nowData);
                final ArrayList<CnDayBean> data = buildMonthPadding(year, month, nowData, isWidget);
                // The padded grid is built before this refresh task is started, so the posted data
                // may still lack the notices, weather and events that the task adds later.
                // Listeners learn of the refresh through oneMonthDataChanged.
                task.execute(nowData);
                if (resultHandler != null) {
                    resultHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.getDataSuccess(data, false);
                            }
                        }
                    });
                }
            }
        });
    }

    public void getDataByMonthForPreLoad(final int year,
                                         final int month) {
        final String key = year + CommonUtils.intTo2String(month);
        // Loads synchronously on the caller's thread, but only when the key is absent; a cached
        // empty list is not reloaded. The padding call on singleExecutor is made for its side
        // effect of caching both neighbouring months, and its result is discarded.
        if (!monthDataCache.containsKey(key)) {

            if (calendarDataLoader == null) {
                calendarDataLoader = new CalendarMonthLoader();
            }
            final ArrayList<CnDayBean> nowData = calendarDataLoader
                    .LoadMonthDays(getApplicationContext(),
                            year, month, false, true);
            monthDataCache.put(key, nowData);

            checkSingleThreadPoolExecutor();
            final RefreshMonthTask task = new RefreshMonthTask(true);
            singleExecutor.execute(new Runnable() {

                @Override
                public void run() {
                    buildMonthPadding(year, month, nowData, true);
                    task.execute(nowData);
                }
            });
        }
    }

    public void getDataByDate(final int year, final int month, final int day, final boolean isWidget, final DayDataListener callback, final Handler resultHandler) {
        getDataByDate(year, month, day, isWidget, false, callback, resultHandler);
    }

    public void getDataByDate(final int year, final int month, final int day, final boolean isWidget, final boolean forceRefresh, final DayDataListener callback, final Handler resultHandler) {
        final String key = year + CommonUtils.intTo2String(month);
        // forceRefresh skips the cache. On a hit the day at index day - 1 is delivered
        // synchronously with isOnlyCache true. Otherwise a DayDataLoader runs on singleExecutor
        // and receives isWidget as its refresh flag.
        if (!forceRefresh && monthDataCache.containsKey(key)) {
            ArrayList<CnDayBean> nowData = monthDataCache.get(key);
            if (callback != null) {
                callback.getDataSuccess(nowData.get(day - 1), true);
            }
        } else {
            if (calendarDataLoader == null) {
                calendarDataLoader = new CalendarMonthLoader();
            }
            checkSingleThreadPoolExecutor();
            singleExecutor.execute(new DayDataLoader(this, year, month, key, isWidget, resultHandler, callback, day));
        }
    }

    public interface DayDataListener {
        void getDataSuccess(CnDayBean bean, boolean isOnlyCache);
    }

    public boolean isRunningForeground() {
        return runningForeground;
    }

    public void getDataByWeek(final int year,
                              final int month, final int day, final MonthDataListener callback,
                              final Handler resultHandler, final boolean isWidget, final boolean isFromWeekFirstDay) {

        checkSingleThreadPoolExecutor();
        // Both tasks are created up front, and each is executed at most once, only for a month
        // this call loads fresh.
        final RefreshMonthTask currentMonthTask = new RefreshMonthTask(isWidget);
        final RefreshMonthTask nextMonthTask = new RefreshMonthTask(isWidget);
        singleExecutor.execute(new Runnable() {

            @Override
            public void run() {
                final ArrayList<CnDayBean> weekDataList = new ArrayList<CnDayBean>();

                Calendar cld = Calendar.getInstance();
                cld.set(year, month - 1, day);
                int weekFlag = cld.get(Calendar.DAY_OF_WEEK);

                // With isFromWeekFirstDay false the setting is ignored and weeks start on Monday.
                // Otherwise the stored first day is used, 0 meaning Sunday, as in
                // getDataByWeek4NotifycationBar.
                int weekFirstDay = isFromWeekFirstDay ? AppSettings.getInstance(
                        getApplicationContext()).getWeekFirstDay() : 1;

                if (weekFirstDay == 0) {// 每周第一天为周日
                    cld.add(Calendar.DATE, -weekFlag + 1);

                } else {
                    if (weekFlag == 1) {
                        cld.add(Calendar.DATE, -6);
                    } else {
                        cld.add(Calendar.DATE, -weekFlag + 2);
                    }
                }
                int eYear = cld.get(Calendar.YEAR);
                int eMonth = cld.get(Calendar.MONTH) + 1;
                int eDay = cld.get(Calendar.DATE);


                String currentKey = eYear + CommonUtils.intTo2String(eMonth);
                int count = 0;

                ArrayList<CnDayBean> monthDays;
                // Unlike getDataByWeek4NotifycationBar, this reads and fills monthDataCache. Only
                // a month that is newly loaded gets a RefreshMonthTask.
                if (monthDataCache.containsKey(currentKey)) {// 当前月份的数据在缓存中
                    monthDays = monthDataCache.get(currentKey);
                } else {
                    if (calendarDataLoader == null) {
                        calendarDataLoader = new CalendarMonthLoader();
                    }
                    monthDays = calendarDataLoader.LoadMonthDays(getApplicationContext(), eYear, eMonth, false, true);
                    monthDataCache.put(currentKey, monthDays);
                    currentMonthTask.execute(monthDays);
                }

                if (monthDays != null) {
                    for (CnDayBean bean : monthDays) {
                        if (bean.normalDate >= eDay) {
                            if (count >= 7) {
                                break;
                            }
                            weekDataList.add(bean);
                            count++;
                        }
                    }
                }
                if(weekDataList.size() < 7){
                    cld.add(Calendar.MONTH, 1);
                    cld.set(Calendar.DATE, 1);
                    eYear = cld.get(Calendar.YEAR);
                    eMonth = cld.get(Calendar.MONTH) + 1;
                    eDay = cld.get(Calendar.DATE);

                    currentKey = eYear + CommonUtils.intTo2String(eMonth);

                    ArrayList<CnDayBean> NextMonthDays;
                    if (monthDataCache.containsKey(currentKey)) {// 当前月份的数据在缓存中
                        NextMonthDays = monthDataCache.get(currentKey);
                    } else {
                        if (calendarDataLoader == null) {
                            calendarDataLoader = new CalendarMonthLoader();
                        }
                        NextMonthDays = calendarDataLoader.LoadMonthDays(getApplicationContext(), eYear, eMonth, false, true);
                        monthDataCache.put(currentKey, NextMonthDays);
                        nextMonthTask.execute(NextMonthDays);
                    }

                    count = weekDataList.size();
                    if(NextMonthDays != null) {
                        for (CnDayBean bean : NextMonthDays) {
                            if (bean.normalDate >= eDay) {
                                if (count >= 7) {
                                    break;
                                }
                                weekDataList.add(bean);
                                count++;
                            }
                        }
                    }
                }

                // Posted unconditionally, so resultHandler must not be null.
                resultHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.getDataSuccess(weekDataList, false);
                        }
                    }
                });

            }
        });
    }

    /**
     * 功能:根据月份去刷新当前月及上下两月的界面数据(只针对日历)
     */
    public void refreshDataByMonth(int year, int month, int day, boolean isFresh, boolean isWidget) {
        // 现在当前月
        String key = year + CommonUtils.intTo2String(month);
        // Loads or reuses the current month and then rebuilds the cache around it. N and M are the
        // weekdays of the 1st of this month and of the next month.
        ArrayList<CnDayBean> nowData = loadMonthCached(year, month, isWidget);

        int weekFirstDay = AppSettings.getInstance(
                getApplicationContext()).getWeekFirstDay();
        Calendar cld = Calendar.getInstance();
        cld.set(year, month - 1, 1);
        int N = cld.get(Calendar.DAY_OF_WEEK);
        // 上一月
        cld.add(Calendar.MONTH, -1);
        int lastYear = cld.get(Calendar.YEAR);
        int lastMonth = cld.get(Calendar.MONTH) + 1;
        String lKey = lastYear + CommonUtils.intTo2String(lastMonth);
        // 下一月
        cld.add(Calendar.MONTH, 2);
        int yearNext = cld.get(Calendar.YEAR);
        int monthNext = cld.get(Calendar.MONTH) + 1;
        int M = cld.get(Calendar.DAY_OF_WEEK);
        String cKey = yearNext + CommonUtils.intTo2String(monthNext);

        ArrayList<CnDayBean> lNowData = null;
        ArrayList<CnDayBean> cNexData = null;

        // The previous month is skipped only when this month starts on the week's first day:
        // Sunday (N 1) with weekFirstDay 0, or Monday (N 2) with weekFirstDay 1. The same test on
        // M skips the next month when it starts a fresh week, so this month has no trailing cells.
        if (((N != 1) || (weekFirstDay != 0))
                && ((N != 2) || (weekFirstDay != 1))) {
            lNowData = loadMonthCached(lastYear, lastMonth, isWidget);
        }
        if (((M != 1) || (weekFirstDay != 0))
                && ((M != 2) || (weekFirstDay != 1))) {
            cNexData = loadMonthCached(yearNext, monthNext, isWidget);
        }
        // 如果isFresh为true就重新计算节假日标志
        if (isFresh) {
            // With isFresh, every loaded day gets its openFestivalFlag recomputed by
            // HolidayManager using the stored festival region.
            String mCurWhereFestival = AppPreferences.getInstance(ctx).getWhereFestival();
            for (CnDayBean aNowData : nowData) {
                aNowData.openFestivalFlag = HolidayManager.determinTheDayIsHoliday(ctx,
                        aNowData.normalYear, aNowData.normalMonth, aNowData.normalDate,
                        mCurWhereFestival);
            }
            if (cNexData != null) {
                for (CnDayBean aCNexData : cNexData) {
                    aCNexData.openFestivalFlag = HolidayManager.determinTheDayIsHoliday(ctx,
                            aCNexData.normalYear, aCNexData.normalMonth, aCNexData.normalDate,
                            mCurWhereFestival);
                }
            }
            if (lNowData != null) {
                for (CnDayBean aLNowData : lNowData) {
                    aLNowData.openFestivalFlag = HolidayManager.determinTheDayIsHoliday(ctx,
                            aLNowData.normalYear, aLNowData.normalMonth, aLNowData.normalDate,
                            mCurWhereFestival);
                }
            }
        }
        // The cache is emptied and keeps only these up to three months. Each month then gets a
        // fresh RefreshMonthTask.
        monthDataCache.clear();
        monthDataCache.put(key, nowData);
        new RefreshMonthTask(isWidget).execute(nowData);
        if (cNexData != null) {
            monthDataCache.put(cKey, cNexData);
            new RefreshMonthTask(isWidget).execute(cNexData);
        }
        if (lNowData != null) {
            monthDataCache.put(lKey, lNowData);
            new RefreshMonthTask(isWidget).execute(lNowData);
        }
    }

    public long getAverageTimeFor1() {
        return averageTimeFor1;
    }

    public void setAverageTimeFor1(long averageTimeFor1) {
        this.averageTimeFor1 = averageTimeFor1;
    }

    public static void runOnUiThread(Runnable runnable) {
        // Runs inline when already on the main thread, and otherwise posts to a Handler on the
        // main looper.
        if (isMainThread()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public Bitmap getUserBgBitmap() {
        return userBgBitmap;
    }

    public void setUserBg(Bitmap bitmap, int color) {
        // The colour is always stored. When the bitmap is the same object, nothing else changes,
        // so the current bitmap is never moved into oldBgBitmap.
        this.userBgColor = color;
        if (bitmap == userBgBitmap)
            return;
        this.oldBgBitmap = userBgBitmap;
        this.userBgBitmap = bitmap;
    }

    public void recycleOldBgBitmap() {
        if (oldBgBitmap != null && !oldBgBitmap.isRecycled()) {
            oldBgBitmap.recycle();
            oldBgBitmap = null;
        }
    }

    public int getUserBgColor() {
        return userBgColor;
    }

    public int getUserBgType() {
        return userBgType;
    }

    public void setUserBgType(int mUserBgType) {
        this.userBgType = mUserBgType;
    }

    /**
     * Fills a month's day list in place, all under the ApplicationManager monitor so that tasks do
     * not interleave. It applies notices through RefreshNotice, weather icons through
     * refreshWeatherIcons and, when the preference is on, system calendar events. onPostExecute
     * then notifies every MonthDataChangeListener with the month taken from the list.
     */
    public class RefreshMonthTask extends
            AsyncTask<ArrayList<CnDayBean>, Void, Void> {
        private ArrayList<CnDayBean> monthDays = null;
        int year = 0, month = 0;
        private boolean isWidget = false;

        public RefreshMonthTask(boolean isWidget) {
            this.isWidget = isWidget;
        }

        @Override
        protected Void doInBackground(ArrayList<CnDayBean>... params) {
            synchronized (ApplicationManager.this) {
                monthDays = params[0];
                if (calendarDataLoader == null) {
                    calendarDataLoader = new CalendarMonthLoader();
                }
                try {
                    calendarDataLoader.RefreshNotice(getApplicationContext(),
                            monthDays, isWidget);
                    refreshWeatherIcons(monthDays);
                    // Element 6 is used to read the list's year and month.
                    year = monthDays.get(6).normalYear;
                    month = monthDays.get(6).normalMonth;
                    if (calendarHelper == null) {
                        // Without a stacked activity the system calendar repository cannot be
                        // created yet, so events are skipped. Listeners are still notified in
                        // onPostExecute.
                        if (activityStack.size() <= 0)
                            return null;
                        calendarHelper = SysCalendarRepository
                                .getInstence(activityStack.get(0)
                                        .getApplicationContext());
                    }
                    if (AppPreferences.getInstance(getApplicationContext()).getIsNeedShowSystemCalendar()) {
                        ArrayList<SysCalendarEvent> mEvents = calendarHelper
                                .loadSysCalendarByMonth(year, month);
                        fillSystemEvents(mEvents, monthDays);
                    }
                } catch (Exception e) {
                    // Any failure is printed and listeners are still notified, with whatever year
                    // and month were read before it.
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            int size = managerListeners.size();
            for (int i = 0; i < size; i++) {
                managerListeners.get(i).oneMonthDataChanged(false,
                        year, month);
            }
        }
    }

    public void addApplicationManagerListener(MonthDataChangeListener mlistener) {
        try {
            // Duplicates are kept, so a listener added twice is notified twice.
            managerListeners.add(mlistener);
        } catch (Exception e) {
        }
    }

    public void removeApplicationManagerListener(MonthDataChangeListener mlistener) {
        try {
            managerListeners.remove(mlistener);
        } catch (Exception e) {
        }
    }

    public LocationHelper.LocationCallback locationUtilsListener = new LocationHelper.LocationCallback() {

        @Override
        public void onGetLocationSuccess(CityBean cityBean) {
        }

        @Override
        public void onGetLocationSuccess(String cgc, String engName, String name, String key, String lon, String lat, String adc) {
            // Ignored when the user has deleted the GPS city. Otherwise, for a non-empty key,
            // column 1 of the cached location weather row is compared with the new key. A missing
            // or different row gets a new insert and marks the weather for refresh.
            if (AppPreferences.getInstance(ctx).getIsDelGPSCity()) {
                return;
            }
            if (!TextUtils.isEmpty(key)) {
                // 更新天气cache：
                boolean isNeedRefresh = false;
                Cursor findId;
                try {
                    findId = CalendarDataManager.open(getApplicationContext()).getOneEcalendarWeatherCacheByLocation();
                    if (findId != null && findId.moveToNext()) {
                        String cityKey = findId.getString(1);
                        if (cityKey.equals(key)) {
                            isNeedRefresh = false;
                        } else {
                            CalendarDataManager.open(getApplicationContext()).insertToEcalendarWeahterCacheByLocation(key, name, "", 0);
                            isNeedRefresh = true;
                        }
                    } else {
                        CalendarDataManager.open(getApplicationContext()).insertToEcalendarWeahterCacheByLocation(key, name, "", 0);
                        isNeedRefresh = true;
                    }
                    if (findId != null) {
                        findId.close();
                    }
                    AppSettings mSettings = AppSettings.getInstance(getApplicationContext());
                    // The located city becomes the settings city when none is stored, or when the
                    // stored city has no weather cache row.
                    if (TextUtils.isEmpty(mSettings.getCityKey())) {
                        mSettings.setCity(name, key);
                    } else {
                        Cursor findI = CalendarDataManager.open(getApplicationContext()).getOneEcalendarWeatherCache(mSettings.getCityKey());
                        if (findI != null && findI.moveToNext()) {

                        } else {
                            mSettings.setCity(name, key);
                        }
                        if (findI != null) {
                            findI.close();
                        }
                    }
                    if (isNeedRefresh) {
                        // A WeatherUpdater is created only when the location row changed. The
                        // event and the broadcast below are posted in every case that got this
                        // far.
                        new WeatherUpdater(ctx, ApplicationManager.this, null, key, name);
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            UpdateSourcesEvent updateSourcesEvent = new UpdateSourcesEvent();
                            updateSourcesEvent.from = 0;
                            de.greenrobot.event.EventBus.getDefault().post(updateSourcesEvent);
                            BroadcastUtils.sendBroadcastFor8(ctx, "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onGetFail() {

        }
    };

    public interface MonthDataChangeListener {
        void oneMonthDataChanged(boolean isFromWeather,
                                 int year, int month);
    }

    public LockPatternUtils getLockPatternUtils() {
        return lockPatternUtils;
    }

    public interface ReadyCallback {
        void onReady();
    }

    /**
     * shutdown lets already queued tasks finish. Nulling the fields makes
     * checkMyAppThreadPoolExecutor and checkSingleThreadPoolExecutor build new pools on next use.
     */
    private void shutdownExecutors() {
        if (singleExecutor != null) {
            singleExecutor.shutdown();
            singleExecutor = null;
        }

        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    /**
     * appsGamesBean, isCheckOK and isShowRedPointInMore are all reset by exit().
     */
    public AppsGamesBean appsGamesBean = null;
    public boolean isCheckOK = false, isShowRedPointInMore = false;
    private Bitmap weatherBgBitmap;

    public WeathersBean getWeatherData() {
        return weatherData;
    }

    /**
     * The current weather as the newer views read it: WeatherInfo2 parses WeathersBean's own
     * cache format. Null while no weather is loaded.
     */
    public WeatherInfo2 getCurrentCalendarData() {
        if (weatherData == null) {
            return null;
        }
        WeatherInfo2 info = new WeatherInfo2();
        info.parseJson(weatherData.beanToString());
        return info;
    }

    /**
     * Stores the weather and its wcity, then applies icons to the cached current month. If the
     * returned index shows weather entries left over, the cached next month gets icons too. An
     * uncached current month leaves the index at -1, so the next month is always tried. Listeners
     * hear of it, with isFromWeather true, only when isUpdateDataBase is set.
     */
    public void setWeatherData(WeathersBean data, boolean isUpdateDataBase) {
        // 天气需要设置到当前显示界面数据（14天的数据）
        MLog.d("=====================天气");
        weatherData = data;
        if (data != null) {
            AppSettings.getInstance(ctx).setWCity(weatherData.wcity);
        }

        Calendar cld = Calendar.getInstance();
        int year = cld.get(Calendar.YEAR);
        int month = cld.get(Calendar.MONTH) + 1;
        int day = cld.get(Calendar.DATE);
        String key = year + CommonUtils.intTo2String(month);
        int startWeatherDay = -1;
        if (monthDataCache.containsKey(key)) {
            ArrayList<CnDayBean> list14Days = monthDataCache.get(key);
            startWeatherDay = refreshWeatherIcons(list14Days);
            if (isUpdateDataBase) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        for (int i = 0; i < managerListeners.size(); i++) {
                            managerListeners.get(i).oneMonthDataChanged(
                                    true, year, month);
                        }
                    }
                });
            }
        }
        if (weatherData != null && startWeatherDay < weatherData.weatherList.size()) {

            cld.add(Calendar.MONTH, 1);
            cld.set(Calendar.DATE, 1);
            int yearTmp = cld.get(Calendar.YEAR);
            int monthTmp = cld.get(Calendar.MONTH) + 1;
            int dayTmp = cld.get(Calendar.DATE);
            String keyNext = yearTmp + CommonUtils.intTo2String(monthTmp);
            if (monthDataCache.containsKey(keyNext)) {
                ArrayList<CnDayBean> list14Days = monthDataCache.get(keyNext);
                refreshWeatherIcons(list14Days);
                if (isUpdateDataBase) {
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            for (int i = 0; i < managerListeners.size(); i++) {
                                managerListeners.get(i).oneMonthDataChanged(
                                        true, yearTmp, monthTmp);
                            }
                        }
                    });
                }
            }
        }
    }

    public void initOaid() {
        // Skipped when an oaid is already stored. Otherwise UMConfigure.getOaid delivers the value
        // to saveOaid.
        String umengOaid = AppSettings.getInstance(this).getUserOaid();
        if (!StringUtils.isEmptyOrNull(umengOaid)) {
            return;
        }
        UMConfigure.getOaid(this, this::saveOaid);
    }

    public void initGetuiPush() {
        // Initialises push only when the policy flag is true.
        if (hasAcceptPolicy) {
            PushManager.getInstance().initialize(getApplicationContext());
        }
    }

    /**
     * 应用在前台的回调
     */
    private class ForegroundTracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Counting starts and stops instead of resumes and pauses keeps the app in the
            // foreground while moving between its own activities. The new activity starts before
            // the old one stops, so the count does not reach zero in between.
            if (activityStartCount == 0) {
                Logger.d("SwitchBackgroundCallbacks, >>>>>>>>>>App切换到前台");
                runningForeground = true;
            }
            activityStartCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityStartCount--;
            if (activityStartCount == 0) {
                Logger.d("SwitchBackgroundCallbacks, >>>>>>>>>>App切换到后台");
                runningForeground = false;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

}
