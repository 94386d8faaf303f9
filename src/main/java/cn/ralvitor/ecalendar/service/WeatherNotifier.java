/*
 * Builds and posts a custom-layout status-bar notification with the saved city's current weather
 * and up to four days of forecast. updateWeatherNotification checks the status-bar setting, then
 * loadAndShowNotification reads the city from AppSettings. It runs loadWeatherInfo on an io thread
 * and hands the result to showWeatherNotification on the main thread. loadWeatherInfo falls back
 * from network to cached data and turns a WeathersBean into display values; the fill methods write
 * those into an expanded and a collapsed RemoteViews before one notify call under id -90000. Every
 * entry point returns early while ApplicationManager.ctx is null, and the class is used through
 * one shared instance.
 */
package cn.ralvitor.ecalendar.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.SplashView2;
import cn.ralvitor.ecalendar.bean.WeatherAlarmBean;
import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.WeatherUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.parser.WeatherDataLoader;
import cn.ralvitor.ecalendar.push.NotificationHelper;
import cn.ralvitor.logger.Logger;

import cn.ralvitor.ecalendar.life.R;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeatherNotifier {
    /**
     * Extra key put as false on the notification's tap intent.
     */
    public static String keyIsWeatherNotice = "isWeatherNotice";
    public static final String WEATHER_NOTIFICATION_NAME = "weather_notification_name";
    private static WeatherNotifier instance;

    /**
     * Parallel arrays of layout ids for the four forecast rows; fillForecastViews reads index i of
     * each array together for row i, so each array must hold four entries in the same row order.
     */
    private int[] rowViewIds = {R.id.row_view_id0, R.id.row_view_id1, R.id.row_view_id2, R.id.row_view_id3};
    private int[] weekTextIds = {R.id.week_text_id0, R.id.week_text_id1, R.id.week_text_id2,
            R.id.week_text_id3};
    private int[] iconViewIds = {R.id.icon_view_id0, R.id.icon_view_id1, R.id.icon_view_id2, R.id.icon_view_id3};
    private int[] tempTextIds = {R.id.temp_text_id0, R.id.temp_text_id1, R.id.temp_text_id2, R.id.temp_text_id3};

    /**
     * 天气相关信息
     */
    private class WeatherInfo {
        /**
         * Default icon kept when there is no usable entry for today; loadWeatherInfo replaces both
         * icon fields only when today's entry exists.
         */
        private int iconId = R.drawable.weather_icon_big_14;
        private int notifyIconId = R.drawable.weather_icon_big_14;
        /**
         * Today's high as delivered, while low has °C or ℃ stripped; fillNotificationViews shows
         * high/low° only when low is non-empty.
         */
        private String high = "";
        private String low = "";
        private String weatherType = "";
        private String currentTemp = "";
        private WeatherAlarmBean alarm = null;
        private String tomorrowType = "";
        /**
         * Integer highs parsed from the forecast; they stay 0 if parsing fails.
         */
        private int todayHigh = 0;
        private int tomorrowHigh = 0;
        /**
         * Set to tomorrow's low parsed as an integer.
         */
        private int reserved;
        /**
         * loadWeatherInfo and emptyWeatherInfo both leave this non-null, which the fill methods
         * rely on when they read its list and environment.
         */
        private WeathersBean weathers = null;
        /**
         * Stays null when the list has no entry after today or when parsing failed before reaching
         * it.
         */
        private WeatherBean tomorrow = null;
        private String airQuality = "";
    }

    /**
     * Lazy creation; the second null check inside the lock stops two threads that both saw null
     * from each creating an instance.
     */
    public static WeatherNotifier getInstance() {
        if (instance == null) {
            synchronized (WeatherNotifier.class) {
                if (instance == null) {
                    instance = new WeatherNotifier();
                }
            }
        }

        return instance;
    }


    private void cancelWeatherNotification() {
        if (ApplicationManager.ctx == null) return;
        // Same id -90000 that showWeatherNotification posts under, so this removes that
        // notification.
        NotificationHelper.cancelNotification(ApplicationManager.ctx, -90000);
    }


    /**
     * Tap target for the snooze event title, opening ECalendar on the almanac tab. The action
     * carries the current time, so each call yields an Intent with a different action and
     * therefore a distinct PendingIntent rather than one reused from an earlier call.
     */
    private PendingIntent createContentIntent() {
        Intent itNotice = new Intent(ApplicationManager.ctx, ECalendar.class);
        itNotice.putExtra("currentTabPosition", MainActivity.TAB_ALMANAC);
        itNotice.setAction("notification" + System.currentTimeMillis());
        itNotice.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(ApplicationManager.ctx, 0, itNotice, 0);
    }

    /**
     * Result used when the context or city is missing: default icon, empty texts, and an empty
     * WeathersBean so weathers is never null.
     */
    private WeatherInfo emptyWeatherInfo() {
        WeatherInfo weatherInfo = new WeatherInfo();
        weatherInfo.weathers = new WeathersBean();
        return weatherInfo;
    }

    /**
     * Synchronized so overlapping loads run one at a time. When online, must=true fetches from the
     * network only; otherwise the combined DB-and-net loader is used. When offline, the cache DB
     * is read. Exceptions are logged and leave whatever fields were already set.
     */
    private synchronized WeatherInfo loadWeatherInfo(String cityName, String cityKey, boolean must) {
        if (ApplicationManager.ctx == null) {
            return emptyWeatherInfo();
        }
        if (TextUtils.isEmpty(cityName) || TextUtils.isEmpty(cityKey)) {
            return emptyWeatherInfo();
        }
        WeatherInfo weatherInfo = new WeatherInfo();
        try {
            if (CommonUtils.isNetworkAvailable(ApplicationManager.ctx)) {
                if (must) {
                    weatherInfo.weathers = WeatherDataLoader.getWeatherDataFromNet(ApplicationManager.ctx, cityName, cityKey);
                } else {
                    weatherInfo.weathers = WeatherDataLoader.getWeatherBeanFromDbAndNet(ApplicationManager.ctx, cityName, cityKey);
                }
            } else {
                weatherInfo.weathers = WeatherDataLoader.getWeatherBeanFromCacheDB(ApplicationManager.ctx, cityKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also covers an exception above, which leaves weathers null; a nonzero error code
        // likewise sends the load to the cache DB.
        if (weatherInfo.weathers == null || weatherInfo.weathers.error != 0) {
            weatherInfo.weathers = WeatherDataLoader.getWeatherBeanFromCacheDB(ApplicationManager.ctx, cityKey);
        }
        if (weatherInfo.weathers == null) {
            weatherInfo.weathers = new WeathersBean();
        }
        try {
            int forecastNum = weatherInfo.weathers.weatherList.size();
            if (forecastNum > 0) {
                // todayPos indexes weatherList, and tomorrow is read from the next index.
                int todayPos = weatherInfo.weathers.getTodayPosition();
                if (todayPos < forecastNum) {
                    WeatherBean todayBean = weatherInfo.weathers.weatherList.get(todayPos);
                    boolean tdBean_isDay = CommonUtils.checkIsDateOrNight(todayBean);
                    int weatherImgId;
                    // When observeType is set, the observed icon and type are used; otherwise
                    // today's day or night fields are chosen by checkIsDateOrNight.
                    if (!TextUtils.isEmpty(weatherInfo.weathers.observeType)) {
                        weatherImgId = WeatherUtils.getWeatherIconIdPosition(weatherInfo.weathers.observeIcon, weatherInfo.weathers.observeType, tdBean_isDay);
                        weatherInfo.weatherType = weatherInfo.weathers.observeType;
                    } else {
                        if (tdBean_isDay) {
                            weatherImgId = WeatherUtils.getWeatherIconIdPosition(todayBean.dayicon, todayBean.daytype, CommonUtils.checkIsDateOrNight(todayBean));
                            weatherInfo.weatherType = todayBean.daytype;
                        } else {
                            weatherImgId = WeatherUtils.getWeatherIconIdPosition(todayBean.nighticon, todayBean.nighttype, false);
                            weatherInfo.weatherType = todayBean.nighttype;
                        }
                    }
                    // weatherImgId is a position in WeatherUtils.WeatherIcon, which maps it to the
                    // drawable used for both icon fields.
                    weatherInfo.iconId = (WeatherUtils.WeatherIcon[weatherImgId]);
                    weatherInfo.notifyIconId = (WeatherUtils.WeatherIcon[weatherImgId]);

                    weatherInfo.high = todayBean.high;
                    // Only the low loses its °C/℃ suffix; the high is kept as delivered and the
                    // layout appends one ° after the low, so high 30 and low 22℃ display as
                    // 30/22°.
                    weatherInfo.low = todayBean.low.replace("°C", "").replace("℃", "");
                    if (weatherInfo.weathers.environment != null) {
                        // AQI digits followed by the level text from WeatherUtils;
                        // fillNotificationViews later splits this string at the digit count.
                        weatherInfo.airQuality = weatherInfo.weathers.environment.aqi + WeatherUtils.getEnvironmentLevel(ApplicationManager.ctx, weatherInfo.weathers.environment.aqi);
                    }
                    weatherInfo.currentTemp = weatherInfo.weathers.wendu;

                    if (weatherInfo.weathers.alarmBean != null) {
                        weatherInfo.alarm = weatherInfo.weathers.alarmBean;
                    }
                    try {
                        // Parsing starts with today's high, so a high such as N/A throws before
                        // tomorrow is read, leaving tomorrow null and both tomorrow numbers 0.
                        weatherInfo.todayHigh = Integer.valueOf(todayBean.high.replace("°C", "").replace("℃", ""));
                        todayPos++;
                        if (todayPos < forecastNum) {
                            weatherInfo.tomorrow = weatherInfo.weathers.weatherList.get(todayPos);
                            weatherInfo.tomorrowType = weatherInfo.tomorrow.daytype;
                            weatherInfo.reserved = Integer.valueOf(weatherInfo.tomorrow.low.replace("°C", "").replace("℃", ""));
                            weatherInfo.tomorrowHigh = Integer.valueOf(weatherInfo.tomorrow.high.replace("°C", "").replace("℃", ""));
                        } else {
                            weatherInfo.tomorrow = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // todayPos lies past the list end: keep the default icon and show the no-today
                    // text.
                    weatherInfo.iconId = (R.drawable.weather_icon_big_14);
                    weatherInfo.notifyIconId = (R.drawable.weather_icon_big_14);
                    weatherInfo.weatherType = (ApplicationManager.ctx.getString(R.string.weather_no_today));
                }
            } else {
                // Empty list: default icon and the no-data text.
                weatherInfo.iconId = (R.drawable.weather_icon_big_14);
                weatherInfo.notifyIconId = (R.drawable.weather_icon_big_14);
                weatherInfo.weatherType = (ApplicationManager.ctx.getString(R.string.weather_no_data));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return weatherInfo;
    }

    /**
     * date is read as a yyyyMMdd number: /10000 gives the year, %10000/100 the month (minus 1 for
     * Calendar's zero-based months) and %100 the day. DAY_OF_WEEK runs from Sunday=1 to
     * Saturday=7, and (d+6)%7 maps that to 0 for Sunday through 6 for Saturday, so weekdays must
     * start with Sunday. Empty or non-numeric dates give an empty string.
     */
    private String getWeekDayName(String[] weekdays, String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }

        try {
            int intDate = Integer.parseInt(date);
            Calendar now_cal = Calendar.getInstance();
            // Only year, month and day are replaced; the current time of day left in the Calendar
            // does not change the weekday.
            now_cal.set(intDate / 10000, intDate % 10000 / 100 - 1, intDate % 100);
            String weekName = weekdays[(now_cal.get(Calendar.DAY_OF_WEEK) + 6) % 7];
            return weekName;
        } catch (NumberFormatException e) {
            return "";
        }

    }

    //加载天气信息并发送给订阅者
    private void emitWeatherInfo(String cityName, String cityKey, boolean isNet, Subscriber<? super WeatherInfo> subscriber) {
        // Emits exactly one item and then completes; it runs on the io scheduler chosen in
        // loadAndShowNotification, so the network and database work stays off the main thread.
        subscriber.onNext(loadWeatherInfo(cityName, cityKey, isNet));
        subscriber.onCompleted();
    }

    private void fillNotificationViews(RemoteViews views, WeatherInfo weatherInfo, String cityName, String cityKey, String temp, String notification, String snoozeEventTitle) {
        // True only when both city name and key are set. Then view_0ab0 is shown and filled and
        // view_0ab4 hidden; otherwise only the reverse visibility is set and no weather text is
        // written.
        boolean isCompact = !TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(cityKey);
        if (isCompact) {
            views.setViewVisibility(R.id.view_0ab0, View.VISIBLE);
            views.setViewVisibility(R.id.view_0ab4, View.GONE);

            views.setImageViewResource(R.id.imageView1, weatherInfo.notifyIconId);

            int color = CommonUtils.getNotifycationTextColor();
            // -100 means no override color, so the layout's own colors stay.
            if (color != -100) {
                views.setTextColor(R.id.view_0f87, color);
                views.setTextColor(R.id.view_0d52, color);
                views.setTextColor(R.id.view_038d, color);
                views.setTextColor(R.id.view_143b, color);
                views.setTextColor(R.id.view_0f82, color);
                views.setTextColor(R.id.view_0d6b, color);
                views.setTextColor(R.id.view_0fa5, color);
            }
            views.setTextViewText(R.id.view_0f82, TextUtils.isEmpty(weatherInfo.low) ? "" : weatherInfo.high + "/" + weatherInfo.low + "°");// 最高最低温
            views.setTextViewText(R.id.view_038d, cityName);
            views.setTextViewText(R.id.view_143b, weatherInfo.weatherType);
            views.setTextViewText(R.id.view_0f87, weatherInfo.currentTemp + "°");// 当前温度
            // view_0d52 shows temp followed by notification and is visible only when both are
            // non-empty; INVISIBLE keeps its space in the layout.
            if (!TextUtils.isEmpty(temp) && !TextUtils.isEmpty(notification)) {
                views.setViewVisibility(R.id.view_0d52, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.view_0d52, View.INVISIBLE);
            }
            views.setTextViewText(R.id.view_0d52, temp + notification);
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) (ApplicationManager.ctx.getSystemService(Context.WINDOW_SERVICE));
            wm.getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            // Screens 480 px wide or narrower get a 14 dp text size for view_0d52.
            if (screenWidth <= 480) {
                views.setTextViewTextSize(R.id.view_0d52, TypedValue.COMPLEX_UNIT_DIP, 14);
            }
            if (TextUtils.isEmpty(snoozeEventTitle)) {
                views.setViewVisibility(R.id.view_0d6b, View.GONE);
            } else {
                views.setViewVisibility(R.id.view_0d6b, View.VISIBLE);
                views.setTextViewText(R.id.view_0d6b, snoozeEventTitle.trim());
                views.setOnClickPendingIntent(R.id.view_0d6b, createContentIntent());
            }

            if (TextUtils.isEmpty(weatherInfo.airQuality)) {
                views.setViewVisibility(R.id.view_0b06, View.GONE);
            } else {
                // airQuality is the AQI digits followed by level text, so removing every non-digit
                // leaves the digit run and substring skips past it: "75 Good" gives "75", and then
                // " Good" goes to view_0145.
                Matcher matcher = Pattern.compile("[^0-9]").matcher(weatherInfo.airQuality);
                String aqi = matcher.replaceAll("").trim();
                views.setTextViewText(R.id.view_0145, weatherInfo.airQuality.substring(aqi.length()));
                views.setViewVisibility(R.id.view_0b06, View.VISIBLE);
            }
            // Sets the AQI image and number when environment data exists; otherwise only recolors
            // view_0144.
            if (weatherInfo.weathers.environment != null) {
                views.setImageViewResource(R.id.view_0146, WeatherUtils.getEnvironmentImageId(weatherInfo.weathers.environment.aqi));
                views.setTextViewText(R.id.view_0144, weatherInfo.weathers.environment.aqi);
            } else if (color != -100) {
                views.setTextColor(R.id.view_0144, color);
            }
        } else {
            views.setViewVisibility(R.id.view_0ab0, View.GONE);
            views.setViewVisibility(R.id.view_0ab4, View.VISIBLE);
        }
    }

    /**
     * Rows start the day after today: row i shows list position todayIndex + 1 + i. With
     * todayIndex 1 and five entries, rows 0 to 2 show positions 2, 3 and 4, and row 3 is hidden.
     * Row 0 always gets the tomorrow label, later rows get weekday names from the entry's date,
     * and icons always use the day fields.
     */
    private void fillForecastViews(RemoteViews views, WeatherInfo weatherInfo) {
        String[] weekdays = ApplicationManager.ctx.getResources().getStringArray(R.array.week_short_names);
        int color = CommonUtils.getNotifycationTextColor();
        int todayIndex = weatherInfo.weathers.getTodayPosition();
        for (int i = 0; i < 4; i++) {
            int rowId = rowViewIds[i];
            int weekTextId = weekTextIds[i];
            int iconId = iconViewIds[i];
            int tempId = tempTextIds[i];

            int pos = todayIndex + 1 + i;
            if (pos < weatherInfo.weathers.weatherList.size()) {
                WeatherBean bean = weatherInfo.weathers.weatherList.get(pos);
                if (i == 0) {
                    views.setTextViewText(weekTextId, ApplicationManager.ctx.getResources().getString(R.string.weather_tomorrow_label));
                } else {
                    views.setTextViewText(weekTextId, getWeekDayName(weekdays, bean.date));
                }

                // Same text shape as the header: high as delivered, low with °C/℃ removed, then °.
                views.setTextViewText(tempId, bean.high + "/" + bean.low.replace("°C", "").replace("℃", "") + "°");
                if (color != -100) {
                    views.setTextColor(weekTextId, color);
                    views.setTextColor(tempId, color);
                }

                int weatherImgId = WeatherUtils.getWeatherIconIdPosition(bean.dayicon, bean.daytype, true);
                views.setImageViewResource(iconId, WeatherUtils.WeatherIcon[weatherImgId]);
                views.setViewVisibility(rowId, View.VISIBLE);
            } else {
                views.setViewVisibility(rowId, View.GONE);
            }
        }
    }

    /**
     * Runs on the main thread after loading; it checks the status-bar setting again and cancels
     * instead of posting when the setting is off.
     */
    private void showWeatherNotification(String temp, String notification, String snoozeEventTitle, String cityName, String cityKey, WeatherInfo weatherInfo) {
        if (ApplicationManager.ctx == null) return;
        if (!AppSettings.getInstance(ApplicationManager.ctx).getWeatherStatusBar()) {
            cancelWeatherNotification();
            return;
        }
        // Two RemoteViews from the same layout: views becomes the expanded content and also gets
        // the forecast rows and view_0a8b, while compact_views becomes the collapsed content and
        // gets only the header fields.
        RemoteViews views = new RemoteViews(ApplicationManager.ctx.getPackageName(), R.layout.weather_notifier);
        RemoteViews compact_views = new RemoteViews(ApplicationManager.ctx.getPackageName(), R.layout.weather_notifier);

        boolean isExtra = AppSettings.getInstance(ApplicationManager.ctx).getExtraWeatherStatusBar();
        NotificationCompat.Builder nbuilder = NotificationHelper.newDefaultNotifyBuilder(ApplicationManager.ctx, "channel_notice_bar_weather")
                .setSmallIcon(R.drawable.choose_app_folder)//设置 small icon
                .setContentTitle(ApplicationManager.ctx.getString(R.string.app_name))
                .setContentText(ApplicationManager.ctx.getString(R.string.app_name) + "天气通知栏");

        nbuilder.setOngoing(false);
        nbuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC); // 公开模式
        nbuilder.setGroup("cn.ralvitor.ecalendar.life Weather notification");
        nbuilder.setContent(views);
        nbuilder.setCustomContentView(views);
        nbuilder.setCustomBigContentView(views);
        nbuilder.setPriority(NotificationCompat.PRIORITY_LOW);
        nbuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        // Second call to setCustomContentView; this one, with compact_views, is the value that
        // stays.
        nbuilder.setCustomContentView(compact_views);
        nbuilder.setCustomBigContentView(views);
        nbuilder.setColor(Color.WHITE);

        // Forecast rows are filled only into the expanded views.
        fillForecastViews(views, weatherInfo);

        Intent itNotice = new Intent(ApplicationManager.ctx, ECalendar.class);
        itNotice.putExtra(SplashView2.startActivityWhenFinis_str, 1);
        itNotice.putExtra(ECalendar.from_class_name, WeatherNotifier.class.getName());
        itNotice.putExtra(keyIsWeatherNotice, false);
        itNotice.setAction("notification_weather");// 设置action
        itNotice.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Fixed action and request code 0 with FLAG_UPDATE_CURRENT, so repeated posts reuse one
        // PendingIntent and refresh its extras.
        PendingIntent pIntent = PendingIntent.getActivity(ApplicationManager.ctx, 0, itNotice, PendingIntent.FLAG_UPDATE_CURRENT); // 处理通知的点击
        nbuilder.setContentIntent(pIntent);
        views.setViewVisibility(R.id.view_0a8b, isExtra ? View.VISIBLE : View.GONE);
        fillNotificationViews(views, weatherInfo, cityName, cityKey, temp, notification, snoozeEventTitle);
        fillNotificationViews(compact_views, weatherInfo, cityName, cityKey, temp, notification, snoozeEventTitle);
        // Posting again under -90000 replaces the current weather notification instead of adding
        // another.
        NotificationHelper.notify(ApplicationManager.ctx, -90000, nbuilder.build());
    }

    /**
     * Reads the city on the calling thread, loads on an io thread and posts on the main thread,
     * returning before the notification appears. Errors from the stream and from
     * showWeatherNotification are only logged, and OutOfMemoryError is caught only while the
     * stream is being set up.
     */
    private void loadAndShowNotification(final String temp, final String notification, final String snoozeEventTitle, final boolean forceRefresh) {
        if (ApplicationManager.ctx == null) return;
        try {
            final String cityName = AppSettings.getInstance(ApplicationManager.ctx).getCityName();
            final String cityKey = AppSettings.getInstance(ApplicationManager.ctx).getCityKey();

            Observable.<WeatherInfo>unsafeCreate(subscriber -> emitWeatherInfo(cityName, cityKey, forceRefresh, subscriber))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<WeatherInfo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.e(e.getMessage());
                        }

                        @Override
                        public void onNext(WeatherInfo weatherInfo) {
                            try {
                                showWeatherNotification(temp, notification, snoozeEventTitle, cityName, cityKey, weatherInfo);
                            } catch (Exception e) {
                                Logger.e(e.getMessage());
                            }
                        }
                    });

        } catch (OutOfMemoryError e) {
            Logger.e(e.getMessage());
        }

    }

    /**
     * Public entry point: when the status-bar setting is off it cancels the notification,
     * otherwise it loads and posts. temp and notification are joined into one text line, a
     * non-empty snoozeEventTitle adds a tappable line, and forceRefresh makes loadWeatherInfo
     * fetch from the network only while online.
     */
    public void updateWeatherNotification(String temp, String notification, String snoozeEventTitle, boolean forceRefresh) {
        if (ApplicationManager.ctx == null) return;
        if (!AppSettings.getInstance(ApplicationManager.ctx).getWeatherStatusBar()) {
            cancelWeatherNotification();
        } else {
            loadAndShowNotification(temp, notification, snoozeEventTitle, forceRefresh);
        }
    }

}
