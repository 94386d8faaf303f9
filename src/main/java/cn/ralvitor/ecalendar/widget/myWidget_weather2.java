/*
 * Drives a home-screen widget that shows the clock, the solar and lunar date, the notices for the
 * next three days and the current weather of the selected city. Broadcasts arrive in onReceive,
 * which picks the parts to refresh and calls getNowData. That method starts a worker thread which
 * fills the shared static WeatherData through getNowTime, getTodayDate and getNowWeather, then
 * posts message 5 so that updateWidget pushes a RemoteViews to every placed instance. A CHECK
 * alarm, rescheduled for the next whole minute after each accepted check, drives
 * checkAllIsNeedUpdate. Cross-broadcast state lives in static fields because a manifest receiver
 * may get a new provider object for each broadcast.
 */
package cn.ralvitor.ecalendar.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.RemoteViews;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.ECalendarFragment;
import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.bean.WeatherEnvironmentBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.SysCalendarRepository;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.CalendarMonthLoader;
import cn.ralvitor.ecalendar.common.WeatherUtils;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.SplashView2;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnJieQiManager;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataRecordBean;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.service.CalendarBackgroundService;
import cn.ralvitor.ecalendar.settings.ChooseAppActivity;
import cn.ralvitor.ecalendar.tools.systemcalendar.SysCalendarEvent;
import cn.ralvitor.ecalendar.parser.WeatherDataLoader;
import cn.ralvitor.ecalendar.widget.display.WeatherData;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

/**
 * onReceive matches each of the four public action constants against an equal string literal
 * rather than the constant, so a change to any of these strings has to be made in both places.
 */
public class myWidget_weather2 extends AppWidgetProvider {
    public static final String CHECK = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHERWIDGET.CHECK2";
    public static final String CHAGE_CITY = "cn.ralvitor.ecalendar.life_CN_ETOUCH_ECALENDAR_WEATHERWIDGET_CHANGECITY";
    public static final String START_APP2 = "cn.ralvitor.ecalendar.life_CN_ETOUCH_ECALENDAR_WEATHERWIDGET_STARTCUSTOMAPP2";
    public static final String STARDIALOG = "cn.ralvitor.ecalendar.life_ACTION_ETOUCH_WIDGETWEATHER2_STARDIALOG";
    /**
     * Set at the start of every onReceive and read later by the worker threads, the handler and
     * updateWidget; on an instance it stays null until onReceive has run.
     */
    private Context context;

    /**
     * These years are used by dealFestivalAndTaskAsString to count anniversary ages. Each
     * getTodayDate run overwrites both, so the initial values only matter before the first date
     * refresh.
     */
    private static int solarYear = 2012;
    private static int lunarYear = 2012;
    /**
     * Last formatted day and minute for which a refresh was started; checkAllIsNeedUpdate compares
     * them with the clock to decide what is stale.
     */
    private static String lastDate = "";
    private static String lastTime = "";
    /**
     * Wall-clock milliseconds when the last weather load began; the starting value of 0 makes the
     * three-hour test pass on the first check.
     */
    private static long lastWeatherTime = 0;
    /**
     * Single shared holder written by the getNow methods and read by updateWidget. Writers hold
     * the class lock inside the getNowData worker, while updateWidget reads it on the handler's
     * thread.
     */
    private static WeatherData weatherData = new WeatherData();
    /**
     * elapsedRealtime of the last accepted CHECK. It is reset to 0 on screen-off and on disable,
     * so the next CHECK is accepted at once.
     */
    private static long lastCheckTime = 0;
    /**
     * Set by the screen-off broadcast. While it stays true and the screen is reported off, CHECK
     * broadcasts do nothing and schedule nothing.
     */
    private static boolean screenOff = false;
    /**
     * Twelve two-hour period names, indexed by getNowTime from the current hour.
     */
    String[] zodiacHours = {"子", "丑", "寅", "卯", "辰", "巳", "午",
            "未", "申", "酉", "戌", "亥"};
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (value 1) maps to the first entry.
     */
    String[] weekNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * Fetched lazily in onReceive and updateWidget because the instance may have been created
     * without it.
     */
    AppPreferences widgetPrefs;
    /**
     * Their outputs are the keys stored in lastDate and lastTime, formatted in the default locale
     * and time zone.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd"), timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Filled by getNowTime and shown by updateWidget as the am/pm text in 12-hour mode only.
     */
    private String timeStage = "";
    /**
     * Built without an explicit Looper, so it binds to the thread that constructs the provider,
     * and messages sent from worker threads are handled there. The shown code posts codes 3 to 6.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    CommonUtils.Toast(context, context.getString(R.string.noFindCity1));
                    break;
                case 2:
                    CommonUtils.Toast(context, context.getString(R.string.noFindCity));
                    break;
                case 3:
                    // Code 3 comes from changeCity after a rotation. The broadcast uses an action
                    // that onReceive itself handles, so it also triggers a time-and-weather
                    // refresh of this widget, and the calendar fragment is flagged to reload.
                    BroadcastUtils.sendBroadcastFor8(context,
                            "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE");
                    ECalendarFragment.isWeatherChanged = true;
                    break;
                case 4:
                    // Code 4 means exactly one city is cached, so there is nothing to rotate to;
                    // the app opens with startActivityWhenFinish set to 3.
                    Intent ecalendarIntent2 = new Intent(context, ECalendar.class);
                    ecalendarIntent2.putExtra(ECalendar.from_class_name, myWidget_weather2.class.getName());
                    ecalendarIntent2.putExtra("startActivityWhenFinish", 3);
                    ecalendarIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ecalendarIntent2.setAction("action_weather2_" + System.currentTimeMillis());
                    context.startActivity(ecalendarIntent2);
                    break;
                case 5:
                    // Code 5 is posted by every getNowData worker once its weatherData fields are
                    // written.
                    updateWidget(context);
                    break;
                case 6:
                    // Code 6 means there is no city key or no cached city; the app opens with
                    // startActivityWhenFinish set to 2.
                    Intent ecalendarIntent3 = new Intent(context, ECalendar.class);
                    ecalendarIntent3.putExtra(ECalendar.from_class_name, myWidget_weather2.class.getName());
                    ecalendarIntent3.putExtra("startActivityWhenFinish", 2);
                    ecalendarIntent3.setAction("action_weather2_" + System.currentTimeMillis());
                    ecalendarIntent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(ecalendarIntent3);
                    break;
            }
        }
    };

    /**
     * Asks the background service singleton to register its receiver. Any exception is printed and
     * swallowed, so alarm scheduling in startAlarmManager still goes on.
     */
    private void registerTimeReceiver(Context context) {
        try {
            CalendarBackgroundService.getInstance().registerReceiver(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on a new thread because it walks the weather cache cursor. It selects the cached row
     * that follows the current city key, wrapping to the first row after the last one, and reports
     * the outcome through handler codes 3, 4 or 6.
     */
    public void changeCity() {
        new Thread(new Runnable() {
            public void run() {
                // getCityKey must not return null because equals is called on it; an empty key
                // means no city is chosen.
                String cityKey = AppSettings.getInstance(context).getCityKey();
                if (cityKey.equals("")) {
                    handler.sendEmptyMessage(6);
                } else {
                    CalendarDataManager manager = CalendarDataManager.open(context);
                    Cursor weatherCursor = manager.getAllEcalendarWeatherCache();
                    // A null or empty cursor falls through to code 6.
                    if (null != weatherCursor && weatherCursor.moveToFirst()) {
                        // With a single row, rotation is impossible, so code 4 opens the app
                        // instead.
                        if (weatherCursor.getCount() > 1) {
                            do {
                                // Column 1 holds the city key compared here. After a match, column
                                // 2 and column 1 of the newly selected row go to setCity, and
                                // column 0 becomes the chosen city id.
                                if (weatherCursor.getString(1).equals(cityKey)) {
                                    // With rows A, B and C: current key B moves to C, while
                                    // current key C has no next row, so moveToFirst selects A.
                                    if (weatherCursor.moveToNext()) {
                                        AppSettings.getInstance(context).setCity(
                                                weatherCursor.getString(2),
                                                weatherCursor.getString(1));
                                        AppPreferences.getInstance(context)
                                                .setChooseCityId(
                                                        weatherCursor.getInt(0));
                                    } else if (weatherCursor.moveToFirst()) {
                                        AppSettings.getInstance(context).setCity(
                                                weatherCursor.getString(2),
                                                weatherCursor.getString(1));
                                        AppPreferences.getInstance(context)
                                                .setChooseCityId(
                                                        weatherCursor.getInt(0));
                                    }
                                    // The stored wcity is cleared on each switch; getNowWeather
                                    // writes the new bean's value on the next weather load.
                                    AppSettings.getInstance(context).setWCity("");
                                    // Without this break, the wrap-to-first case would rescan from
                                    // the first row, reach the same key again and keep looping.
                                    break;
                                }
                            } while (weatherCursor.moveToNext());
                            // Code 3 is also sent when the current key matched no row, in which
                            // case no setting changed.
                            handler.sendEmptyMessage(3);
                        } else {
                            weatherCursor.close();
                            handler.sendEmptyMessage(4);
                        }
                    } else {
                        handler.sendEmptyMessage(6);
                    }
                    if (weatherCursor != null) {
                        weatherCursor.close();
                    }
                }
            }
        }).start();
    }

    /**
     * Picks the cheapest refresh by checking in order: a new day refreshes everything, a changed
     * city or stale weather refreshes time and weather, and a new minute refreshes the time only;
     * otherwise nothing runs. The CHECK branch of onReceive calls this about once a minute.
     */
    public void checkAllIsNeedUpdate() {
        String tempStr = dateFormat.format(Long.valueOf(System.currentTimeMillis()));
        if (!lastDate.equals(tempStr)) {
            // lastDate is set before the worker starts, so the next minute's check does not queue
            // a second full refresh.
            lastDate = tempStr;
            getNowData(true, true, true);
        } else {
            // 城市变化或超过3小时则刷新天气
            if (!AppSettings.getInstance(context).getCityKey()
                    .equals(weatherData.cityKey)
                    || System.currentTimeMillis() - lastWeatherTime > 10800000L) {
                // Updating lastWeatherTime here keeps another weather load from being queued on
                // the next check while this one is still running.
                lastWeatherTime = System.currentTimeMillis();
                getNowData(true, false, true);
            } else {
                tempStr = timeFormat.format(Long.valueOf(System.currentTimeMillis()));
                if (!lastTime.equals(tempStr)) {
                    lastTime = timeFormat.format(Long.valueOf(System.currentTimeMillis()));
                    getNowData(true, false, false);
                }
            }
        }
    }

    /**
     * Handles a tap on the clock area, which reaches onReceive as START_APP2. A null or "default"
     * package opens the app chooser, "baidu" opens a web page, and any other package starts that
     * package and class as a launcher activity. A package or class that is empty does nothing.
     */
    public void clickOnTimeView(Context context, String packageName, String className) {
        if (packageName == null || packageName.equals("default")) {
            Intent intent = null;
            intent = new Intent(context, ChooseAppActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (packageName.equals("baidu")) {
            // The page address carries the baidu_from resource string as its from parameter.
            Uri uri = Uri.parse("http://m.baidu.com?from="
                    + context.getString(R.string.baidu_from));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (!packageName.equals("") && !className.equals("")) {
            try {
                // startActivity throws ActivityNotFoundException when the stored component cannot
                // be resolved, which leads to the catch below.
                Intent intentn = new Intent();
                intentn.setComponent(new ComponentName(packageName, className));
                intentn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentn.setAction(Intent.ACTION_MAIN);
                intentn.addCategory(Intent.CATEGORY_LAUNCHER);
                context.startActivity(intentn);
            } catch (Exception e) {
                // The chosen app can no longer be started, so the app chooser opens as for no
                // choice.
                Intent intent = new Intent(context, ChooseAppActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Joins the items for one day into a single space-separated line. The list is walked from its
     * last entry to its first, so the output order is the reverse of the list order.
     * Anniversary-type items may add a year count, 1000 items get a start time unless marked
     * all-day, 8001 records fall back to their note, and 8002 records are skipped.
     */
    public String dealFestivalAndTaskAsString(
            ArrayList<EcalendarTableDataBean> array) {
        StringBuffer str = new StringBuffer();
        for (int i = array.size() - 1; i >= 0; i--) {

            EcalendarTableDataBean bean = array.get(i);
            // 纪念日
            if (bean.catId == 1003 || bean.catId == 1004 || bean.catId == 1005) {
                if (bean.catId == 1003) {
                    // The count uses solarYear when isNormal is 1 and lunarYear otherwise, both
                    // set by the last getTodayDate; a start year ten below that year passes 10 to
                    // getYearsString.
                    int yearNum = solarYear;
                    if (bean.isNormal != 1)
                        yearNum = lunarYear;
                    str.append(bean.title);
                    if (bean.syear > 0) {
                        str.append(CommonUtils.getYearsString(yearNum - bean.syear, bean.catId));
                    } else {
                        // Without a start year, a single space follows the title instead of a
                        // count.
                        str.append(" ");
                    }
                } else if (bean.catId == 1004) {
                    int yearNum = solarYear;
                    if (bean.isNormal != 1)
                        yearNum = lunarYear;
                    // An empty title is replaced in the bean itself, so the caller's list also
                    // holds the default text afterward.
                    if (bean.title.length() < 1) {
                        bean.title = context.getString(R.string.noAddSomeday);
                    }
                    if (bean.syear > 0)
                        str.append(bean.title + CommonUtils.getYearsString(yearNum - bean.syear, bean.catId));
                    else
                        str.append(bean.title);
                } else {
                    // Category 1005 appends only the title and a space.
                    str.append(bean.title + " ");
                }
            }
            // 处理日程
            else if (bean.catId == 1000) {
                // 全天任务解析
                boolean isAllDay = false;
                try {
                    // Missing or malformed JSON is printed and leaves the item treated as timed
                    // rather than all-day.
                    JSONObject json = new JSONObject(bean.data);
                    if (json.has("isAllDayTask")) {
                        if (json.getBoolean("isAllDayTask")) {
                            isAllDay = true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isAllDay) {
                    str.append(bean.title + " ");
                } else {
                    // Hours and minutes are zero-padded by intTo2String, so a start of 9:05 with
                    // title T gives 09:05-T followed by a space.
                    str.append(CommonUtils.intTo2String(bean.shour) + ":" + CommonUtils.intTo2String(bean.sminute) + "-" + bean.title + " ");
                }
            }
            // 处理事件
            // 小记 sub_catid=8001，随笔 sub_catid=8002
            else if (bean.sub_catid == 8001) {
                // 判断是不是全天日程，如果是全天日程则只显示标题
                DataRecordBean dataRecordBean = ((RecordDataBean) bean).dataRecordBean;
                if (dataRecordBean != null && dataRecordBean.is_allday == 1) {
                    str.append((TextUtils.isEmpty(bean.title) ? bean.note : bean.title) + " ");
                } else {
                    str.append(CommonUtils.intTo2String(bean.shour) + ":" + CommonUtils.intTo2String(bean.sminute) + "-" + (TextUtils.isEmpty(bean.title) ? bean.note : bean.title) + " ");
                }
            } else if (bean.sub_catid == 8002) {
                // 随笔过滤掉
            } else {
                // Any other category contributes its title and a space.
                str.append(bean.title + " ");
            }
        }
        return str.toString();
    }

    /**
     * Returns at once, and the work runs on a new thread. Each thread takes the class lock, so
     * workers started by overlapping broadcasts run one at a time over the shared weatherData; the
     * synchronized modifier only covers starting the thread. Each flag forces its part, and a part
     * is also loaded when its field is still 0, null or empty.
     */
    public synchronized void getNowData(final boolean isUpdateTime,
                                        final boolean isUpdateDate,
                                        final boolean isUpdateWeather) {
        new Thread(new Runnable() {
            public void run() {
                synchronized (myWidget_weather2.class) {
                MLog.d("update................" + isUpdateTime + "  "
                        + isUpdateDate + "  " + isUpdateWeather);
                if (isUpdateTime || weatherData.hour == 0) {
                    // lastTime and lastDate are also set here, so refreshes requested directly
                    // from onReceive reset the minute and day comparisons too.
                    lastTime = timeFormat.format(Long.valueOf(System
                            .currentTimeMillis()));
                    getNowTime();
                }

                if (isUpdateDate || weatherData.day == 0) {
                    lastDate = dateFormat.format(Long.valueOf(System
                            .currentTimeMillis()));
                    getTodayDate();
                }

                if (isUpdateWeather || weatherData.weather == null
                        || (weatherData.weather != null && weatherData.weather.equals(""))) {
                    // The three-hour window restarts whenever weather is loaded, for any reason.
                    lastWeatherTime = System.currentTimeMillis();
                    getNowWeather(
                            AppSettings.getInstance(context).getCityName(),
                            AppSettings.getInstance(context).getCityKey());
                }
                // Posting code 5 hands off to updateWidget on the handler's thread, which is the
                // thread that builds the RemoteViews.
                Message msg = new Message();
                msg.what = 5;
                handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Reads the current hour and minute in the default time zone and fills the period name, the
     * am/pm flag (1 before noon, 2 from noon on) and the displayed hour and minute.
     */
    public synchronized void getNowTime() {
        Date d = new Date(System.currentTimeMillis());
        int hour = d.getHours();
        // The period index that follows is ((hour + 1) / 2) % 12: hours 23 and 0 both give 0,
        // hours 1 and 2 give 1, and hour 13 gives 7.
        int minute = d.getMinutes();
        // 时辰
        weatherData.shichen = zodiacHours[((hour + 1) / 2) % 12]
                + context.getString(R.string.shichen);
        // timeStage is derived from the hour through CommonUtils using the application-wide
        // context.
        timeStage = CommonUtils.getTimeStage(ApplicationManager.ctx, hour);
        if (android.text.format.DateFormat.is24HourFormat(ApplicationManager.ctx)) {
            if (hour < 12) {
                weatherData.amPm = 1;
            } else {
                weatherData.amPm = 2;
            }
            weatherData.hour = hour;
            weatherData.minute = minute;
        } else {
            if (hour < 12) {
                weatherData.amPm = 1;
            } else {
                weatherData.amPm = 2;
            }
            // In 12-hour mode, hour 0 shows as 12, hours 1 to 12 show unchanged, and hours 13 to
            // 23 drop by 12, so 23 shows as 11.
            if (hour < 13) {
                weatherData.hour = hour == 0 ? 12 : hour;
            } else {
                weatherData.hour = hour % 12;
            }
            weatherData.minute = minute;
        }
    }

    /**
     * Records the city, loads its weather bean and copies today's entry into weatherData. With no
     * city, with both loads failing, or with today missing from the list, an empty bean is used
     * and the display fields keep their previous values. setWCity still runs on every call.
     */
    public synchronized void getNowWeather(String city, String cityKey) {
        weatherData.city = city;
        weatherData.cityKey = cityKey;
        WeathersBean weathers = null;

        // Both arguments must be non-null because equals is called on them.
        if (!city.equals("") && !weatherData.cityKey.equals("")) {
            try {
                // If the combined database and network loader throws, the cache-only loader is
                // tried; if that also throws, weathers stays null.
                weathers = WeatherDataLoader.getWeatherBeanFromDbAndNet(context, city, cityKey);
            } catch (Exception e) {
                // 出现异常时从数据库获取数据
                e.printStackTrace();
                try {
                    weathers = WeatherDataLoader.getWeatherBeanFromCacheDB(context, cityKey);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        if (weathers == null) {
            weathers = new WeathersBean();
        }
        // 处理数据
        if (weathers.weatherList.size() > 0) {
            // 获取今天的位置
            int positionToday = weathers.getTodayPosition();

            // An index at or past the end of the list means today has no entry, so nothing is
            // copied.
            if (positionToday < weathers.weatherList.size()) {
                WeatherBean todayWeather = weathers.weatherList.get(positionToday);
                // isDay selects the day or the night fields for the wind, the weather type and the
                // icon below.
                boolean isDay = CommonUtils.checkIsDateOrNight(todayWeather);

                weatherData.dayicon = todayWeather.dayicon;
                weatherData.nighticon = todayWeather.nighticon;
                if (isDay) {
                    // For list positions 0 and 1, the wind comes from the bean's top-level
                    // fengxiang and fengli; later positions use today's day or night pair.
                    if (positionToday < 2) {
                        weatherData.wind = weathers.fengxiang + weathers.fengli;
                    } else {
                        weatherData.wind = todayWeather.dayfx + todayWeather.dayfl;
                    }
                } else {
                    if (positionToday < 2) {
                        weatherData.wind = weathers.fengxiang + weathers.fengli;
                    } else {
                        weatherData.wind = todayWeather.nightfx + todayWeather.nightfl;
                    }
                }
                weatherData.dataTime = weathers.time;
                weatherData.updatetime = weathers.updatetime;
                WeatherEnvironmentBean envBean = weathers.environment;
                if (envBean != null) {
                    weatherData.aqi = envBean.aqi;
                } else {
                    weatherData.aqi = "";
                }
                // Both Celsius suffix forms are stripped so that updateWidget can add its own
                // degree sign; a high of 28℃ becomes 28 and shows as low/28°.
                weatherData.temph = todayWeather.high.replace("°C", "").replace("℃", "");
                weatherData.templ = todayWeather.low.replace("°C", "").replace("℃", "");
                weatherData.temp = weathers.wendu;
                // Index 2 is read only when the list has at least three entries; a shorter list
                // leaves ziWaiXian empty.
                if (weathers.zhishuList.size() > 2) {
                    weatherData.ziWaiXian = weathers.zhishuList.get(2).value;
                } else {
                    weatherData.ziWaiXian = "";
                }
                // The percent sign is removed from shidu before storing.
                weatherData.shidu = weathers.shidu.replace("%", "");

                if (envBean != null) {
                    weatherData.pm25 = envBean.pm25;
                } else {
                    weatherData.pm25 = "";
                }

                int weatherIconPosition;
                // An observed type, when present, takes priority over the forecast and brings its
                // own icon code; otherwise the day or night type and icon are chosen by isDay.
                if (!TextUtils.isEmpty(weathers.observeType)) {
                    weatherData.weather = weathers.observeType;
                    weatherIconPosition = WeatherUtils.getWeatherIconIdPosition(weathers.observeIcon, weatherData.weather, isDay);
                } else {
                    if (isDay) {
                        weatherData.weather = todayWeather.daytype;
                    } else {
                        weatherData.weather = todayWeather.nighttype;
                    }
                    weatherIconPosition = WeatherUtils.getWeatherIconIdPosition(isDay ? weatherData.dayicon : weatherData.nighticon, weatherData.weather, isDay);
                }
                // The position returned by getWeatherIconIdPosition indexes the WeatherIcon
                // resource table.
                weatherData.weatherIconId = WeatherUtils.WeatherIcon[weatherIconPosition];
            }
        }
        AppSettings.getInstance(context).setWCity(weathers.wcity);
    }

    /**
     * Fills the solar date, the weekday, the lunar month and day names and the notice text for
     * today, and sets solarYear and lunarYear for the anniversary counts.
     */
    public synchronized void getTodayDate() {
        CnNongLiManager nongliManager = new CnNongLiManager();
        Calendar now = Calendar.getInstance();
        int sYear = now.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added for the converters and loaders below,
        // which take 1-based months.
        int sMonth = now.get(Calendar.MONTH) + 1;
        int sDate = now.get(Calendar.DATE);
        // Elements 0, 1 and 2 of the returned array are used as the lunar year, a 1-based month
        // and a 1-based day, and element 6 equal to 1 adds the rui prefix.
        long nong[] = nongliManager.calGongliToNongli(sYear, sMonth, sDate);

        weatherData.year = sYear;
        weatherData.month = sMonth;
        weatherData.day = sDate;
        weatherData.week = weekNames[now.get(Calendar.DAY_OF_WEEK) - 1];

        solarYear = sYear;
        lunarYear = (int) nong[0];

        String nong_month = CnNongLiManager.lunarMonth[(int) nong[1] - 1];// convert
        // int to
        // chinese
        if (nong[6] == 1) {
            nong_month = context.getString(R.string.rui) + nong_month;
        }
        String nong_date = CnNongLiManager.lunarDate[(int) nong[2] - 1];
        weatherData.nongli_month = nong_month;
        weatherData.nongli_date = nong_date;

        // The notice covers today and the next two days, so it is rebuilt with each date refresh.
        weatherData.notice = getTodayFestivalAndTask(sYear, sMonth, sDate);
    }

    /**
     * Builds the notice line for today, tomorrow and the day after. Each part carries its day
     * label and starts with the solar term when there is one, followed by the joined items. Only
     * today falls back to the getShuJiuOrShufu text when it has neither items nor a term, and an
     * empty result becomes notice_empty.
     */
    public String getTodayFestivalAndTask(int sYear, int sMonth, int sDate) {
        StringBuffer str_notice = new StringBuffer();
        CalendarMonthLoader loader = new CalendarMonthLoader();

        // 节气
        CnJieQiManager jqm = new CnJieQiManager(sYear, sMonth);
        ArrayList<EcalendarTableDataBean> array_notice = loader.getOneDayNoticeFestivalAndTaskExceptAlarm(context, sYear, sMonth, sDate, true, false);

        // System calendar events are merged only when that setting is on, and only those with
        // isRing not 0 and flag not 7. They are appended to the end of the list, so
        // dealFestivalAndTaskAsString, which walks backwards, puts them first.
        if (AppPreferences.getInstance(context).getIsNeedShowSystemCalendar()) {
            ArrayList<SysCalendarEvent> sysCalendarList = SysCalendarRepository.getInstence(context).loadOneDaySysCalendar(sYear, sMonth, sDate);
            if (sysCalendarList != null) {
                if (sysCalendarList.size() > 0) {
                    for (SysCalendarEvent event : sysCalendarList) {
                        EcalendarTableDataBean bean = CommonUtils.eventParse2EcalendarTableDataRecordBean(event, context);
                        if (bean.isRing != 0 && bean.flag != 7) {
                            array_notice.add(bean);
                        }
                    }
                }
            }
        }

        // The term text is trimmed, and an empty string means no term on that day.
        String nowjq = jqm.getJieQi(sDate).trim();

        if (array_notice.isEmpty() && nowjq.equals("")) {
            String[] str = jqm.getShuJiuOrShufu(sDate);
            // Only element 1 of the returned array is shown, and only when the array has at least
            // two entries and that element is not empty.
            if (str != null && str.length > 1 && !str[1].equals("")) {
                str_notice.append("今天:" + str[1] + " ");
            }
        } else {
            String todayStr = dealFestivalAndTaskAsString(array_notice).trim();
            if (!nowjq.equals("") && nowjq.length() > 0) {
                str_notice.append("今天:" + nowjq + " ");
            }
            if (!todayStr.equals("") && todayStr.length() > 0) {
                if (!nowjq.equals("") && nowjq.length() > 0) {
                    str_notice.append(todayStr + " ");

                } else {
                    // A term and items T, a and b today give 今天:T a b; without a term, the label
                    // goes on the items instead.
                    str_notice.append("今天:" + todayStr + " ");
                }
            }
        }
        ////明天
        Calendar c = Calendar.getInstance();

        // The calendar is reset to the given day and advanced one day, so Calendar handles month
        // and year rollover; the last day of December becomes the first day of January of the next
        // year.
        c.set(sYear, sMonth - 1, sDate);
        c.add(Calendar.DATE, 1);

        array_notice = loader.getOneDayNoticeFestivalAndTaskExceptAlarm(context, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE), true, false);
        // CnJieQiManager is built for one year and month, so it is rebuilt when the next day falls
        // in another month.
        if (c.get(Calendar.MONTH) + 1 != sMonth) {
            jqm = new CnJieQiManager(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
        }
        String tommjq = jqm.getJieQi(c.get(Calendar.DATE)).trim();
        if (!array_notice.isEmpty() || !tommjq.equals("")) {
            String todayStr = dealFestivalAndTaskAsString(array_notice).trim();
            if (!tommjq.equals("") && tommjq.length() > 0) {
                str_notice.append("明天:" + tommjq + " ");
            }
            if (!todayStr.equals("") && todayStr.length() > 0) {
                if (!tommjq.equals("") && tommjq.length() > 0) {
                    str_notice.append(todayStr + " ");
                } else {
                    str_notice.append("明天:" + todayStr + " ");
                }
            }
        }
        ////后天
        int currentMonth = c.get(Calendar.MONTH) + 1;
        // currentMonth holds tomorrow's month, which is the month jqm covers now, so the same
        // rebuild rule applies to the day after.
        c.add(Calendar.DATE, 1);

        array_notice = loader.getOneDayNoticeFestivalAndTaskExceptAlarm(context, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE), true, false);
        if (c.get(Calendar.MONTH) + 1 != currentMonth) {
            jqm = new CnJieQiManager(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
        }
        String afterJq = jqm.getJieQi(c.get(Calendar.DATE)).trim();
        if (!array_notice.isEmpty() || !afterJq.equals("")) {
            String todayStr = dealFestivalAndTaskAsString(array_notice).trim();
            if (!afterJq.equals("") && afterJq.length() > 0) {
                // The day after uses the str_after resource as its label rather than a literal.
                str_notice.append(context.getString(R.string.str_after) + ":" + afterJq + " ");
            }
            if (!todayStr.equals("") && todayStr.length() > 0) {
                if (!afterJq.equals("") && afterJq.length() > 0) {
                    str_notice.append(todayStr + " ");
                } else {
                    str_notice.append(context.getString(R.string.str_after) + ":" + todayStr + " ");
                }
            }
        }

        // An empty builder means no day had a term, items or a fallback text.
        if (str_notice.length() == 0) {
            str_notice.append(context.getString(R.string.notice_empty));
        }

        return str_notice.toString();
    }

    /**
     * Entry point for every broadcast. context is stored first because changeCity, the worker
     * threads and updateWidget read the field. Deletion and disabling are handled before the
     * instance check, and any other action is dropped when no instance of this widget is placed.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        String action = intent.getAction();
        if (StringUtils.isEmptyOrNull(action)) {
            return;
        }

        if (action.equals(AppWidgetManager.ACTION_APPWIDGET_DELETED)) {
            // The deleted widget id arrives as an extra and is converted to an int through its
            // string form; the background entry stored under widget plus that id is then removed.
            int nAppWidgetId = Integer.valueOf(intent.getExtras().get(AppWidgetManager.EXTRA_APPWIDGET_ID).toString()).intValue();
            if (null == widgetPrefs) {
                widgetPrefs = AppPreferences.getInstance(context);
            }
            widgetPrefs.deleteWidgetIdAndBg("widget" + nAppWidgetId);
            return;
        } else if (action.equals(AppWidgetManager.ACTION_APPWIDGET_DISABLED)) {
            // With the last instance gone, the check state is reset and the CHECK alarm is
            // cancelled, so adding the widget again starts fresh.
            lastCheckTime = 0;
            screenOff = false;
            removeAlarmManager(context);
            return;
        } else {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this.context);
            int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(this.context, myWidget_weather2.class));
            if (ids.length <= 0) {
                return;
            }
        }
        // An update request does a full refresh and starts the once-a-minute CHECK chain.
        if (action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            getNowData(true, true, true);
            // lastDate is set here as well as in the worker, so a CHECK that arrives before the
            // worker runs sees today as already handled.
            lastDate = dateFormat.format(new Date());
            startAlarmManager(context);
        } else if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                || action.equals("cn.ralvitor.ecalendar.life_ACTION_ETOUCH_WIDGET_SCREEN_ON")) {
            // Screen-on or a phone state change clears screenOff, refreshes everything and
            // restarts the CHECK alarm that screen-off cancelled.
            screenOff = false;
            getNowData(true, true, true);
            lastDate = dateFormat.format(new Date());
            startAlarmManager(context);
        } else if (action.equals(Intent.ACTION_DATE_CHANGED)
                || action.equals(Intent.ACTION_TIME_CHANGED)
                || action.equals("cn.ralvitor.ecalendar.life_CC_ETOUC_CALENDAR_WIDGET_UPDATE")
                || action.equals("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ALARMWEATHER_SYNSUCCESS_OR_ClEARDATA")
                || action.equals("cn.ralvitor.ecalendar.life_ACTION_WIDGET_NEED_REFRESH_TASK")) {
            // Date, time and data-change broadcasts refresh everything but leave the alarm as it
            // is.
            getNowData(true, true, true);
            lastDate = dateFormat.format(new Date());
        } else if (action.equals("cn.ralvitor.ecalendar.life_ACTION_ETOUCH_WIDGETWEATHER2_STARDIALOG")) {
            getNowData(true, true, true);
            lastDate = dateFormat.format(new Date());
            // Also records an analytics event for the widget.
            MobclickAgent.onEvent(context, "ss_widget", "classic_weather");
        } else if (action.equals("cn.ralvitor.ecalendar.life_CN_ETOUCH_ECALENDAR_WEATHERWIDGET_CHANGECITY")) {
            changeCity();
        } else if (action.equals("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE")
                || action.equals("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.AUTO_LOCATION_CHANGED")) {
            // Weather or location changes refresh time and weather but not the date or notice.
            getNowData(true, false, true);
        } else if (action.equals("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHERWIDGET.CHECK2")) {
            // While screenOff is set and the screen is still reported off, the CHECK is ignored
            // and no new alarm is set, so the chain stays stopped until screen-on.
            if (screenOff && !CommonUtils.isScreenOn(context)) {

            } else {
                screenOff = false;
                // A CHECK within 58000 ms of the last accepted one is dropped without
                // rescheduling: accepted at 100000 ms, another at 130000 ms gives 30000, which is
                // below the limit.
                if (SystemClock.elapsedRealtime() - lastCheckTime >= 58000) {
                    lastCheckTime = SystemClock.elapsedRealtime();
                    checkAllIsNeedUpdate();
                    startAlarmManager(context);
                }
            }
        } else if (action.equals("cn.ralvitor.ecalendar.life_CN_ETOUCH_ECALENDAR_WEATHERWIDGET_STARTCUSTOMAPP2")) {
            // The package and activity stored for the clock tap are read from settings on each
            // tap.
            clickOnTimeView(context, AppSettings.getInstance(context).getWeatherWidgetTimeClickActionAppPackage(), AppSettings.getInstance(context).getWeatherWidgetTimeClickActionAppActivityName());
        } else if (action.equals("cn.ralvitor.ecalendar.life_ACTION_ETOUCH_WIDGET_SCREEN_OFF")) {
            // Screen-off stops the chain and clears lastCheckTime, so the first CHECK after
            // screen-on is accepted immediately.
            lastCheckTime = 0;
            screenOff = true;
            removeAlarmManager(context);
        }
    }

    /**
     * Rebuilds the CHECK PendingIntent with request code 0 and the same intent as
     * startAlarmManager. Matching PendingIntents compare equal, so cancel removes the scheduled
     * alarm; any exception is printed and ignored.
     */
    public void removeAlarmManager(Context context) {
        try {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent checkIntent = PendingIntent.getBroadcast(context, 0, BroadcastUtils.createBroadcastFor8Intent(context, CHECK), 0);
            am.cancel(checkIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the service receiver, cancels any pending CHECK and sets one new alarm, so at most
     * one CHECK from this code is outstanding at a time.
     */
    public void startAlarmManager(Context context) {
        try {
            registerTimeReceiver(context);
            removeAlarmManager(context);
            AlarmManager am = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);
            PendingIntent checkIntent = PendingIntent.getBroadcast(context, 0,
                    BroadcastUtils
                            .createBroadcastFor8Intent(
                                            context,
                                            "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHERWIDGET.CHECK2"),
                    0);
            // 在下一个整分钟触发
            long triggerTime = SystemClock.elapsedRealtime()
                    + (60000L - (System.currentTimeMillis() % 60000L));
            // The delay is the time left until the next whole wall-clock minute: at 45.3 s past
            // the minute it is 14700 ms, and exactly on the minute it is a full 60000 ms.
            // ELAPSED_REALTIME alarms do not wake a sleeping device.
            CommonUtils.setAlarm(am, AlarmManager.ELAPSED_REALTIME,
                    triggerTime, checkIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the handler's thread after each getNowData worker and pushes one RemoteViews for
     * each placed instance. A single RemoteViews object is reused across the loop, so each pass
     * sets every view again. Every instance gets its own background from its stored value.
     */
    public synchronized void updateWidget(Context context) {
        RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget_weather2);
        if (null == widgetPrefs) {
            widgetPrefs = AppPreferences.getInstance(context);
        }
        AppWidgetManager manger = AppWidgetManager.getInstance(context);
        int[] ids = manger.getAppWidgetIds(new ComponentName(context,
                myWidget_weather2.class));

        int nTransparencyValue;
        for (int i = 0; i < ids.length; ++i) {
            String value = widgetPrefs.getWidgetIdAndBg("widget" + ids[i]);

            if (!TextUtils.isEmpty(value)) {
                // 首位为背景类型，其余为0-255的透明度
                String nBgType = value.substring(0, 1);
                String nTransparency = "";
                if (value.length() > 1) {
                    nTransparency = value.substring(1, value.length());
                }

                try {
                    // The 0-255 value is scaled to a percentage with integer division. For
                    // example, 45 gives 4500 / 255 = 17, which falls in the 15-24 band and selects
                    // the 20 drawable, while 255 gives 100 and the last drawable. A missing or
                    // non-numeric part gives 0 and widget_bg2.
                    nTransparencyValue = (Integer.valueOf(nTransparency))
                            .intValue() * 100 / 255;
                } catch (Exception e) {
                    nTransparencyValue = 0;
                }

                // Type 0 selects the white drawables and type 1 the black ones, in ten-percent
                // bands. Any other type character leaves whatever image the shared RemoteViews
                // last received, or the layout's own image on the first pass.
                if (nBgType.equals("0")) {
                    if (nTransparencyValue == 0) {
                        updateViews.setImageViewResource(
                                R.id.widget_weather_mian_alpha,
                                R.drawable.widget_bg2);
                    } else if (nTransparencyValue > 0
                            && nTransparencyValue < 15) {
                        updateViews.setImageViewResource(
                                R.id.widget_weather_mian_alpha,
                                R.drawable.gnow_bg_white10);
                    } else if (14 < nTransparencyValue
                            && nTransparencyValue < 25) {
                        updateViews.setImageViewResource(
                                R.id.widget_weather_mian_alpha,
                                R.drawable.gnow_bg_white20);
                    } else if (24 < nTransparencyValue
                            && nTransparencyValue < 35) {
                        updateViews.setImageViewResource(
                                R.id.widget_weather_mian_alpha,
                                R.drawable.gnow_bg_white30);
                    } else if (34 < nTransparencyValue
                            && nTransparencyValue < 45) {
                        updateViews.setImageViewResource(
                                R.id.widget_weather_mian_alpha,
                                R.drawable.gnow_bg_white40);
                    } else if (44 < nTransparencyValue
                            && nTransparencyValue < 55) {
                        updateViews.setImageViewResource(
                                R.id.widget_weather_mian_alpha,
                                R.drawable.gnow_bg_white50);
                    } else if (54 < nTransparencyValue
                            && nTransparencyValue < 65) {
                        updateViews.setImageViewResource(
                                R.id.widget_weather_mian_alpha,
                                R.drawable.gnow_bg_white60);
                    } else if (64 < nTransparencyValue
                            && nTransparencyValue < 75) {
                        updateViews.setImageViewResource(
                                R.id.widget_weather_mian_alpha,
                                R.drawable.gnow_bg_white70);
                    } else if (74 < nTransparencyValue
                            && nTransparencyValue < 85) {
                        updateViews.setImageViewResource(
                                R.id.widget_weather_mian_alpha,
                                R.drawable.gnow_bg_white80);
                    } else if (84 < nTransparencyValue
                            && nTransparencyValue < 95) {
                        updateViews.setImageViewResource(
                                R.id.widget_weather_mian_alpha,
                                R.drawable.gnow_bg_white90);
                    } else {
                        updateViews.setImageViewResource(
                                R.id.widget_weather_mian_alpha,
                                R.drawable.gnow_bg_white100);
                    }
                } else if (nBgType.equals("1")) {
                    if (nTransparencyValue == 0) {
                        updateViews.setImageViewResource(
                                R.id.widget_weather_mian_alpha,
                                R.drawable.widget_bg2);
                    } else if (nTransparencyValue > 0
                            && nTransparencyValue < 15) {
                        updateViews.setImageViewResource(
                                R.id.widget_weather_mian_alpha,
                                R.drawable.gnow_bg_black10);
                    } else if (14 < nTransparencyValue
                            && nTransparencyValue < 25) {
                        updateViews.setImageViewResource(
                                R.id.widget_weather_mian_alpha,
                                R.drawable.gnow_bg_black20);
                    } else if (24 < nTransparencyValue
                            && nTransparencyValue < 35) {
                        updateViews.setImageViewResource(
                                R.id.widget_weather_mian_alpha,
                                R.drawable.gnow_bg_black30);
                    } else if (34 < nTransparencyValue
                            && nTransparencyValue < 45) {
                        updateViews.setImageViewResource(
                                R.id.widget_weather_mian_alpha,
                                R.drawable.gnow_bg_black40);
                    } else if (44 < nTransparencyValue
                            && nTransparencyValue < 55) {
                        updateViews.setImageViewResource(
                                R.id.widget_weather_mian_alpha,
                                R.drawable.gnow_bg_black50);
                    } else if (54 < nTransparencyValue
                            && nTransparencyValue < 65) {
                        updateViews.setImageViewResource(
                                R.id.widget_weather_mian_alpha,
                                R.drawable.gnow_bg_black60);
                    } else if (64 < nTransparencyValue
                            && nTransparencyValue < 75) {
                        updateViews.setImageViewResource(
                                R.id.widget_weather_mian_alpha,
                                R.drawable.gnow_bg_black70);
                    } else if (74 < nTransparencyValue
                            && nTransparencyValue < 85) {
                        updateViews.setImageViewResource(
                                R.id.widget_weather_mian_alpha,
                                R.drawable.gnow_bg_black80);
                    } else if (84 < nTransparencyValue
                            && nTransparencyValue < 95) {
                        updateViews.setImageViewResource(
                                R.id.widget_weather_mian_alpha,
                                R.drawable.gnow_bg_black90);
                    } else {
                        updateViews.setImageViewResource(
                                R.id.widget_weather_mian_alpha,
                                R.drawable.gnow_bg_black100);
                    }
                }
            } else {
                // An instance with no stored value gets the default image and the value 00: type 0
                // with transparency 0, which later passes map to the same image.
                updateViews.setImageViewResource(R.id.widget_weather_mian_alpha,
                        R.drawable.widget_bg2);
                widgetPrefs.setWidgetIdAndBg("widget" + ids[i], "00");
            }

            updateViews.setTextViewText(R.id.car_lunar,
                    weatherData.nongli_month + weatherData.nongli_date);
            updateViews.setTextViewText(R.id.now_notice,
                    weatherData.notice);
            try {
                // The date, clock, am/pm and weekday texts are set only when system_Verson is
                // below 17; the other texts are set on every version.
                if (AppConstants.system_Verson < 17) {
                    updateViews.setTextViewText(R.id.car_date,
                            weatherData.month + "月"
                                    + weatherData.day + "日");
                    // Both parts are zero-padded, so hour 9 and minute 5 show as 09:05.
                    updateViews.setTextViewText(R.id.car_watch, CommonUtils.intTo2String(weatherData.hour) + ":" + CommonUtils.intTo2String(weatherData.minute));
                    updateViews.setTextViewText(R.id.mr_tv_am_pm, android.text.format.DateFormat.is24HourFormat(ApplicationManager.ctx) ? "" : timeStage);
                    updateViews.setTextViewText(R.id.weekday, weatherData.week);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateViews.setTextViewText(R.id.w2_shichen, weatherData.shichen);
            String[] aqiLableList = this.context.getResources().getStringArray(R.array.str_list);
            // Weather views are shown only when both a city name and a key exist; otherwise the
            // city text asks the user to add a city and the weather views are hidden.
            if (!weatherData.city.equals("") && !weatherData.cityKey.equals("")) {
                updateViews.setTextViewText(R.id.weather_city,
                        weatherData.city);
                CalendarDataManager manager = CalendarDataManager.open(context);
                // The w_img_dingwei marker is visible only when the cache has a row for this key
                // under the "1" query.
                Cursor weatherCursor = manager.getOneEcalendarWeatherCache(
                        weatherData.cityKey, "1");
                if (weatherCursor != null && weatherCursor.moveToNext()) {
                    updateViews.setViewVisibility(R.id.w_img_dingwei, View.VISIBLE);
                } else {
                    updateViews.setViewVisibility(R.id.w_img_dingwei, View.GONE);
                }
                if (weatherCursor != null) {
                    weatherCursor.close();
                }
                updateViews.setViewVisibility(R.id.weather_temp_no, View.VISIBLE);
                updateViews.setViewVisibility(R.id.airQuality, View.VISIBLE);
                updateViews.setViewVisibility(R.id.weather_weather, View.VISIBLE);
                updateViews.setViewVisibility(R.id.weather_wind, View.VISIBLE);
                try {
                    // aqi must parse as an integer. For 120, getAqiLevel returns 2, giving entry 2
                    // of str_list followed by [120]; an empty or non-numeric aqi leaves the text
                    // blank.
                    updateViews.setTextViewText(R.id.airQuality, aqiLableList[getAqiLevel(Integer.parseInt(weatherData.aqi))] + "[" + weatherData.aqi + "]");
                } catch (Exception e) {
                    e.printStackTrace();
                    updateViews.setTextViewText(R.id.airQuality, "");
                }
                // The temperature gets a degree sign here because getNowWeather strips the units
                // from the stored values.
                updateViews.setTextViewText(R.id.weather_weather, weatherData.temp + "° " + weatherData.weather);
                updateViews.setTextViewText(R.id.weather_wind, weatherData.wind);
                updateViews.setTextViewText(R.id.weather_temp_no, weatherData.templ + "/" + weatherData.temph + "°");
                updateViews.setImageViewResource(R.id.weather_icon,
                        weatherData.weatherIconId);
            } else {
                updateViews.setTextViewText(R.id.weather_city, "添加城市");
                updateViews.setViewVisibility(R.id.w_img_dingwei, View.GONE);
                updateViews.setViewVisibility(R.id.weather_temp_no, View.INVISIBLE);
                updateViews.setViewVisibility(R.id.airQuality, View.INVISIBLE);
                updateViews.setViewVisibility(R.id.weather_weather, View.INVISIBLE);
                updateViews.setViewVisibility(R.id.weather_wind, View.INVISIBLE);
            }

            // 点击效果设置
            Intent intentEct = new Intent(context, ECalendar.class);
            // Each click intent gets an action ending in the current time. PendingIntent matching
            // ignores extras but compares the action, so with request code 0 shared, a unique
            // action keeps one button from picking up another's extras.
            intentEct.putExtra(ECalendar.from_class_name, getClass().getName());
            intentEct.setAction("widgte_weather" + System.currentTimeMillis());
            intentEct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            updateViews.setOnClickPendingIntent(R.id.meun, PendingIntent
                    .getActivity(context, 0, intentEct, 0)); // 进入主界面
            Intent ecalendarIntent = new Intent(context, ECalendar.class);
            ecalendarIntent.putExtra(ECalendar.from_class_name, getClass().getName());
            ecalendarIntent.putExtra(SplashView2.startActivityWhenFinis_str, 2);
            ecalendarIntent.setAction("action_weather2_" + System.currentTimeMillis());
            ecalendarIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            updateViews.setOnClickPendingIntent(R.id.weather_info_total,
                    PendingIntent.getActivity(context, 0, ecalendarIntent, 0));
            // The change-city and clock taps go through KeepWidgetLiveActivity, with actionType
            // carrying CHAGE_CITY or START_APP2.
            Intent intentbd = new Intent(context, KeepWidgetLiveActivity.class);
            intentbd.putExtra("actionType", CHAGE_CITY);
            intentbd.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentbd.setAction("myWidget_weather1" + System.currentTimeMillis());
            updateViews.setOnClickPendingIntent(R.id.view_0fb3, PendingIntent
                    .getActivity(context, 0, intentbd, 0));
            Intent intentw = new Intent(context, ECalendar.class);
            intentw.putExtra(ECalendar.from_class_name, getClass().getName());
            // This button opens the almanac tab, with startActivityWhenFinish set to 100.
            intentw.putExtra("currentTabPosition", MainActivity.TAB_ALMANAC);
            intentw.setAction("widgte_weather_" + System.currentTimeMillis());
            intentw.putExtra(SplashView2.startActivityWhenFinis_str,
                    100);
            intentw.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            updateViews.setOnClickPendingIntent(R.id.weather_info_t1,
                    PendingIntent.getActivity(context, 0, intentw, 0));
            Intent intentb8 = new Intent(context, KeepWidgetLiveActivity.class);
            intentb8.putExtra("actionType", START_APP2);
            intentb8.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentb8.setAction("myWidget_weather2" + System.currentTimeMillis());
            updateViews.setOnClickPendingIntent(R.id.time_info_total,
                    PendingIntent.getActivity(context, 0, intentb8, 0));

            // A failure to update one instance is ignored, and the loop goes on to the next.
            try {
                manger.updateAppWidget(ids[i], updateViews);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Maps an AQI value to an index into str_list using the inclusive upper bounds 50, 100, 150,
     * 200 and 300. Values above 300 give 5, and negatives give 0.
     */
    private int getAqiLevel(int aqiValue) {
        int aqiLevel = 0;

        if (aqiValue <= 50) {
            aqiLevel = 0;
        } else if (aqiValue <= 100) {
            aqiLevel = 1;
        } else if (aqiValue <= 150) {
            aqiLevel = 2;
        } else if (aqiValue <= 200) {
            aqiLevel = 3;
        } else if (aqiValue <= 300) {
            aqiLevel = 4;
        } else {
            aqiLevel = 5;
        }
        return aqiLevel;
    }
}
