/*
 * Keeps the app's background broadcast receivers and a once-a-minute weather check running as one
 * process-wide singleton. registerReceiver creates and registers each receiver once, guarded by
 * the static isRegistered flag. It then starts or pauses auto location and schedules the first
 * WeatherCheckHandler run. destroyService unregisters the receivers and clears the flag, which
 * stops the minute loop from rescheduling itself. Several receivers and the location callback post
 * numbered messages to messageHandler, which turns each code into app broadcasts. The code 4
 * message also queues code 2.
 */
package cn.ralvitor.ecalendar.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import cn.ralvitor.ecalendar.bean.CityBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.charging.CalendarPrefs;
import cn.ralvitor.ecalendar.charging.ChargingReceiver;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.JieQiNoticeUtil;
import cn.ralvitor.ecalendar.common.LocationHelper;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.keeplive.KeepAliveHelper;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.parser.WeatherDataLoader;
import cn.ralvitor.ecalendar.sync.SynReceiver;

import java.util.Calendar;
import java.util.concurrent.Executors;

/**
 * 程序后台服务 定时更新天气等需要做的事情
 *
 */
public class CalendarBackgroundService {
    /**
     * Set at the very start of registerReceiver and cleared only by destroyService. It makes
     * repeat registrations no-ops, and WeatherCheckHandler reads it to decide whether to queue the
     * next minute's check.
     */
    static boolean isRegistered = false;
    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully constructed
     * object to other threads.
     */
    private static volatile CalendarBackgroundService instance = null;
    /**
     * One receiver object serves five separate filters; a single unregisterReceiver call in
     * destroyService removes all of them.
     */
    ScreenStateReceiver screenStateReceiver;
    TimeTickReceiver timeTickReceiver;
    private CheckAppStateReceiver checkAppStateReceiver;
    private SynReceiver synReceiver;
    private AdUpdatePerDayReceiver adUpdatePerDayReceiver;
    private NoticesReceiver noticesReceiver;
    private AlarmsReceiver alarmsReceiver;
    private PublicNoticeReceiver publicNoticeReceiver;
    private CheckWeatherNoticeReceiver checkWeatherNoticeReceiver;

    /**
     * Used only as a marker that ChargingReceiver was registered. destroyService does not reset
     * it, so after the first registration every teardown calls ChargingReceiver.unregister.
     */
    private CalendarPrefs chargingConfig;

    private CalendarBackgroundService() {
    }

    /**
     * Runs at registration and whenever the auto-location toggle broadcast arrives. When the
     * setting is on, it starts LocationHelper tagged with this class name and reporting to
     * locationListener; when it is off, it pauses the helper.
     */
    private void updateAutoLocation(Context context) {
        // Refreshes the shared settings field, which the weather check also reassigns before use.
        settings = AppSettings.getInstance(ApplicationManager.ctx);
        if (settings.getIsUseAutoLocation()) {
            LocationHelper.getInstance(context).startLocation(CalendarBackgroundService.class.getName(), locationListener);
        } else {
            LocationHelper.getInstance(context).onPause();
        }
    }

    /**
     * 获取自动定位
     */
    LocationHelper.LocationCallback locationListener = new LocationHelper.LocationCallback() {

        // Does nothing when the GPS city has been deleted. Otherwise a non-empty cityKey becomes
        // the current city and gets a cache row, and weather is then fetched on a worker thread.
        @Override
        public void onGetLocationSuccess(String provinceName,
                                         String districtName, String cityName, String cityKey, String defaultCityKey, String cityNameByLocation, String status) {

            if (AppPreferences.getInstance(ApplicationManager.ctx).getIsDelGPSCity()) {
                return;
            }

            AppSettings settings = AppSettings.getInstance(ApplicationManager.ctx);


            // An empty key leaves the settings untouched and sends no broadcast.
            if (!TextUtils.isEmpty(cityKey)) {
                settings.setCity(cityName, cityKey);
                CalendarDataManager.open(ApplicationManager.ctx).insertToEcalendarWeahterCacheByLocation(cityKey, cityName, "", 0);
                // The network fetch must stay off the looper thread; a fresh cached pool is
                // created for each successful callback.
                Executors.newCachedThreadPool().execute(new Runnable() {
                    public void run() {
                        try {
                            WeatherDataLoader.getWeatherDataFromNet(ApplicationManager.ctx, cityName, cityKey);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Sent after the try/catch, so even a failed fetch leads to the
                        // location-changed broadcast and then a weather-updated broadcast with
                        // arg1 0.
                        messageHandler.sendEmptyMessage(4);
                    }
                });
            }
        }

        // WeatherCheckHandler ignores msg.what, so this triggers a full check right away. That
        // check ends by calling sleep, which replaces the pending what-0 message, so only one
        // minute chain remains.
        @Override
        public void onGetFail() {
            weatherCheckHandler.sendEmptyMessage(3);
        }

        // The CityBean variant is left empty, so results delivered this way change nothing.
        @Override
        public void onGetLocationSuccess(CityBean cityBean) {

        }
    };

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check stops two racing threads from both constructing.
     */
    public static CalendarBackgroundService getInstance() {
        if (instance == null) {
            synchronized (CalendarBackgroundService.class) {
                if (instance == null) {
                    instance = new CalendarBackgroundService();
                }
            }
        }
        return instance;
    }

    /**
     * All unregistrations share one try, so an exception stops the rest; only the tick receiver
     * has its own try. The fields and the flag are then cleared, so the next registerReceiver
     * recreates everything. A weather check already queued still runs once but does not queue
     * another.
     */
    public void destroyService(Context context) {
        MLog.w("MyService", "onDestroy");
        try {
            if (null != screenStateReceiver) {
                context.unregisterReceiver(screenStateReceiver);
            }
            if (null != timeTickReceiver) {
                try {
                    // Screen-off may already have unregistered this receiver, and Android throws
                    // IllegalArgumentException for an unregistered receiver, so it is caught here
                    // to keep the later receivers going.
                    context.unregisterReceiver(timeTickReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (null != checkAppStateReceiver) {
                context.unregisterReceiver(checkAppStateReceiver);
            }

            if (null != synReceiver) {
                context.unregisterReceiver(synReceiver);
            }

            if (null != adUpdatePerDayReceiver) {
                context.unregisterReceiver(adUpdatePerDayReceiver);
            }

            if (null != noticesReceiver) {
                context.unregisterReceiver(noticesReceiver);
            }

            if (null != alarmsReceiver) {
                context.unregisterReceiver(alarmsReceiver);
            }

            if (null != publicNoticeReceiver) {
                context.unregisterReceiver(publicNoticeReceiver);
            }

            if (null != checkWeatherNoticeReceiver) {
                context.unregisterReceiver(checkWeatherNoticeReceiver);
            }

            // Non-null only if registerReceiver has run at least once.
            if (chargingConfig != null) {
                ChargingReceiver.unregister(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        screenStateReceiver = null;
        timeTickReceiver = null;
        checkAppStateReceiver = null;
        synReceiver = null;
        adUpdatePerDayReceiver = null;
        noticesReceiver = null;
        alarmsReceiver = null;
        publicNoticeReceiver = null;
        checkWeatherNoticeReceiver = null;

        isRegistered = false;
    }

    /**
     * Shared AppSettings reference, reloaded by updateAutoLocation and by every weather check
     * rather than trusted as a cache.
     */
    private AppSettings settings = null;

    /**
     * Created during construction with no Looper argument, so it is bound to the looper of the
     * thread that first calls getInstance. That thread must have a looper, or Handler construction
     * throws.
     */
    Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent when the system time is set, and also by a weather check on the first run
                // or on a new day.
                case 1:
                    BroadcastUtils.sendBroadcastFor8(ApplicationManager.ctx, "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_TimeChanged");
                    break;
                // arg1 is passed on as the isQiangzhi extra: 1 when the refresh cycle has expired,
                // 0 otherwise, including the code 4 path, which sends an empty message.
                case 2:
                    Intent weatherIntent = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE");
                    weatherIntent.putExtra("isQiangzhi", msg.arg1);
                    BroadcastUtils.sendBroadcastFor8(ApplicationManager.ctx, weatherIntent);
                    break;
                // Announces the location change first, then queues code 2 so the weather-updated
                // broadcast follows it.
                case 4:
                    BroadcastUtils.sendBroadcastFor8(ApplicationManager.ctx, "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.AUTO_LOCATION_CHANGED");
                    messageHandler.sendEmptyMessage(2);
                    break;
                // Two widget check broadcasts; ticks trigger them every minute while the screen is
                // on, and so do solar-term reminder changes.
                case 5:
                    BroadcastUtils.sendBroadcastFor8(ApplicationManager.ctx, "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHERWIDGET.CHECK2");
                    BroadcastUtils.sendBroadcastFor8(ApplicationManager.ctx, "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHERWIDGET.CHECK");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The flag is set before any work, so a second call returns at once. Each receiver block runs
     * only while its field is null. The method ends by registering the charging receiver, sending
     * a screen-on widget broadcast, applying the location setting and starting a new weather
     * handler whose first check runs after 100 ms.
     */
    public void registerReceiver(Context context) {
        if (isRegistered) {
            return;
        }

        isRegistered = true;

        if (null == screenStateReceiver) {
            screenStateReceiver = new ScreenStateReceiver();
            IntentFilter screenOnPowerFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            IntentFilter screenOffPowerFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            IntentFilter autoLocationReceiverFilter = new IntentFilter("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.OPEN_OR_CLOSE_AUTO_LOCATION");
            IntentFilter timeSetReceiverFilter = new IntentFilter(Intent.ACTION_TIME_CHANGED);
            IntentFilter jieqiRemindReceiverFilter = new IntentFilter("cn.ralvitor.ecalendar.life_ACTION_JIEQI_REMIND_STATE_CHANGED");
            // Registering the same receiver object once per filter adds each filter to it rather
            // than creating separate receivers.
            register(context, screenStateReceiver, screenOnPowerFilter);
            register(context, screenStateReceiver, screenOffPowerFilter);
            register(context, screenStateReceiver, autoLocationReceiverFilter);
            register(context, screenStateReceiver, timeSetReceiverFilter);
            register(context, screenStateReceiver, jieqiRemindReceiverFilter);
        }

        if (null == timeTickReceiver) {
            IntentFilter timeTickFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
            timeTickReceiver = new TimeTickReceiver();
            register(context, timeTickReceiver, timeTickFilter);
        }

        if (null == checkAppStateReceiver) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.STARTALARM");
            intentFilter.addAction("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.CHECKAPPISRUN");
            checkAppStateReceiver = new CheckAppStateReceiver();
            register(context, checkAppStateReceiver, intentFilter);
            // Sent only when this receiver is newly created in this call.
            BroadcastUtils.sendBroadcastFor8(context, CheckAppStateReceiver.ACTION_CHECK_STARTALARM);
        }

        if (null == synReceiver) {
            IntentFilter sysnFilter = new IntentFilter();
            sysnFilter.addAction("cn.ralvitor.ecalendar.life_SynService_Complete");
            synReceiver = new SynReceiver();
            register(context, synReceiver, sysnFilter);
        }

        if (null == adUpdatePerDayReceiver) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("cn.ralvitor.ecalendar.life_ACTION_UPDATE_AD_PER_DAY");
            adUpdatePerDayReceiver = new AdUpdatePerDayReceiver();
            register(context, adUpdatePerDayReceiver, intentFilter);
        }

        if (null == noticesReceiver) {
            IntentFilter intentFilter = new IntentFilter();
            noticesReceiver = new NoticesReceiver();
            register(context, noticesReceiver, intentFilter);
        }

        if (null == alarmsReceiver) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_READNEXTALARM");
            intentFilter.addAction("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_CLOSE");
            intentFilter.addAction("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_DBCHANGED");
            intentFilter.addAction("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ALARMSNOOZE_CANCEL");
            alarmsReceiver = new AlarmsReceiver();
            register(context, alarmsReceiver, intentFilter);
        }

        if (null == publicNoticeReceiver) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_READ_NEXT");
            intentFilter.addAction("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_DB_CHANGE");
            intentFilter.addAction("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_SHOW");
            intentFilter.addAction("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_CANCEL");
            publicNoticeReceiver = new PublicNoticeReceiver();
            register(context, publicNoticeReceiver, intentFilter);
        }

        if (null == checkWeatherNoticeReceiver) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("cn.ralvitor.ecalendar.life_ACTION_CHECK_WEATHER_NOTICE");
            checkWeatherNoticeReceiver = new CheckWeatherNoticeReceiver();
            register(context, checkWeatherNoticeReceiver, intentFilter);
        }

        if (chargingConfig == null) {
            chargingConfig = CalendarPrefs.getInstance(context);

        }

        // Called on every effective registration, whether or not chargingConfig already existed.
        ChargingReceiver.register(context);
        BroadcastUtils.sendBroadcastFor8(context, "cn.ralvitor.ecalendar.life_ACTION_ETOUCH_WIDGET_SCREEN_ON");

        updateAutoLocation(context);
        // handleMessage reschedules through this field rather than through itself. A check still
        // queued on an earlier handler therefore hands its next run to this newest one, and this
        // handler's sleep first drops its own pending message.
        weatherCheckHandler = new WeatherCheckHandler();
        weatherCheckHandler.sleep(100);
    }

    /** The flag form exists from API 26; below it the receiver is registered without flags. */
    private static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Not exported, so broadcasts from other apps are not delivered; protected system
            // broadcasts such as screen and time events still arrive.
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Screen-on re-registers the tick receiver that screen-off removed, so the per-minute widget
     * check runs only while the screen is on. The two events also start and release the keep-alive
     * no-op.
     */
    class ScreenStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (StringUtils.isEmptyOrNull(action)) {
                return;
            }
            if (action.equals(Intent.ACTION_SCREEN_ON)) {
                BroadcastUtils.sendBroadcastFor8(context, "cn.ralvitor.ecalendar.life_ACTION_ETOUCH_WIDGET_SCREEN_ON");
                if (null != timeTickReceiver) {
                    IntentFilter timeTickFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
                    try {
                        register(context, timeTickReceiver, timeTickFilter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                MLog.d("xiaoming--->SCREEN_ON");
                KeepAliveHelper.initNoop();
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                BroadcastUtils.sendBroadcastFor8(context, "cn.ralvitor.ecalendar.life_ACTION_ETOUCH_WIDGET_SCREEN_OFF");
                if (null != timeTickReceiver) {
                    try {
                        context.unregisterReceiver(timeTickReceiver);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                MLog.d("xiaoming--->SCREEN_OFF");
                KeepAliveHelper.releaseNoop();
            } else if (action.equals("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.OPEN_OR_CLOSE_AUTO_LOCATION")) {
                updateAutoLocation(context);
            } else if (Intent.ACTION_TIME_CHANGED.equals(action)) {
                messageHandler.sendEmptyMessage(1);
            } else if (action.equals("cn.ralvitor.ecalendar.life_ACTION_JIEQI_REMIND_STATE_CHANGED")) {
                JieQiNoticeUtil.checkJieqiRemind(context);
                messageHandler.sendEmptyMessage(5);
            }
        }
    }

    /**
     * ACTION_TIME_TICK arrives once per minute and only reaches receivers registered in code,
     * which is why this one is registered dynamically.
     */
    class TimeTickReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (StringUtils.isEmptyOrNull(action)) {
                return;
            }

            if (action.equals(Intent.ACTION_TIME_TICK)) {
                messageHandler.sendEmptyMessage(5);
            }
        }
    }

    /**
     * True until the first check runs. It forces that check into the else branch, which sends code
     * 1 whatever the date is.
     */
    private boolean firstRun = true;
    WeatherCheckHandler weatherCheckHandler;

    /**
     * Its handleMessage ignores msg.what, so any message, including code 3 from a failed location,
     * runs a full check.
     */
    class WeatherCheckHandler extends Handler {
        public void handleMessage(Message msg) {

            Calendar calendar = Calendar.getInstance();
            settings = AppSettings.getInstance(ApplicationManager.ctx);
            // Packs the date as a sortable integer: year Y, Calendar month 2 (March, so +1 gives
            // 3) and day 5 give Y*10000 + 300 + 5.
            int now_ymd = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
            int last_ymd = settings.getNowYearMonthDateInMyService();

            // Weather logic runs only on a later check within the same stored day; otherwise the
            // check only marks the first run done and broadcasts a time change.
            if (!firstRun && now_ymd == last_ymd) {
                int hour_of_day = calendar.get(Calendar.HOUR_OF_DAY);
                long cycle_time = settings.getWeatherCycle();

                long refresh_time = settings.getLastRefreshWeatherFromNetTime();

                // A stored refresh time more than 10 s ahead of now means the clock moved back, so
                // it is reset to now. This run still uses the old local value, which makes the
                // elapsed time negative and skips the forced refresh until the next check.
                if (System.currentTimeMillis() - refresh_time < -10 * 1000) {
                    // 处理当前系统时间被调整
                    settings.setLastRefreshWeatherFromNetTime(System.currentTimeMillis());
                }

                boolean needNotify = true;
                int type = 0;
                // A cycle of -1 disables forced refresh. Example: cycle 3,600,000 ms and the last
                // refresh 3,700,000 ms ago give type 1.
                if (System.currentTimeMillis() - refresh_time > cycle_time && -1 != cycle_time) { // 超过刷新周期，强制刷新天气
                    type = 1;
                } else {
                    boolean is_show = settings.getIsNotificationShowDayWheather();

                    boolean newSetting = false;

                    // Daytime defaults to hours 6 through 17. Today's weather entry, when its
                    // index is in range, overrides that default through checkIsDateOrNight.
                    if (hour_of_day >= 6 && hour_of_day < 18) {
                        newSetting = true;
                    }

                    WeathersBean weatherData = ApplicationManager.getInstance().getWeatherData();

                    if (null != weatherData && null != weatherData.weatherList) {
                        int index = weatherData.getTodayPosition();
                        if (index > -1 && index < weatherData.weatherList.size()) {
                            newSetting = CommonUtils.checkIsDateOrNight(weatherData.weatherList.get(index));
                        }
                    }


                    // The stored day flag is always updated, but a notify is needed only when the
                    // state flips. Example: stored true at night stores false and sets needNotify
                    // to true.
                    if (newSetting) {
                        settings.setIsNotificationShowDayWheather(true);
                        needNotify = !is_show;
                    } else {
                        settings.setIsNotificationShowDayWheather(false);
                        needNotify = is_show;
                    }

                }
                // Without a city key nothing is broadcast, even after the cycle expires.
                if (!TextUtils.isEmpty(settings.getCityKey()) && needNotify) {
                    Message msgtoUpdate = new Message();
                    msgtoUpdate.what = 2;
                    msgtoUpdate.arg1 = type;
                    messageHandler.sendMessage(msgtoUpdate);
                }
            } else {
                firstRun = false;
                messageHandler.sendEmptyMessage(1);
            }

            // 每分钟检测一次
            if (isRegistered) {
                // Aligns the next check to the minute boundary. Example: if now % 60000 is 12,345,
                // the delay is 47,655 ms.
                weatherCheckHandler.sleep(60 * 1000 - System.currentTimeMillis() % (60 * 1000));
            }
        }

        /**
         * Removes only what-0 messages before posting, so at most one scheduled check is pending;
         * messages with other codes are untouched.
         */
        public void sleep(long delayMillis) {
            this.removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delayMillis);
        }
    }
}
