/*
 * Shows the current city's weather and a six-column forecast with a temperature chart on a
 * home-screen widget, and handles the widget's refresh and city-switch buttons. onReceive stores
 * the Context, and most broadcasts call loadWeather, which records today's date and starts a
 * thread running getNowWeather. getNowWeather fills the shared fields (city, temperature, text,
 * icon, air quality, weathersBean) and posts MSG_UPDATE_WIDGET to the Handler. The Handler then
 * runs updateWidget, which builds the views for every placed instance from those fields.
 * updateWidget therefore depends on loadWeather having set year, month, day and lunarManager
 * first.
 */
package cn.ralvitor.ecalendar.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.RemoteViews;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.ECalendarFragment;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.TemperatureBean;
import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.WeatherUtils;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.ShareFileHelper;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.parser.WeatherDataLoader;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.tools.weather.TemperatureView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

public class WeatherTrendWidget4x4 extends AppWidgetProvider {
    /**
     * These three strings are the same ones onReceive compares as literals, so a change to a
     * constant needs the matching literal changed too.
     */
    public static final String ACTION_CHANGE = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHERTRENDWIDGET4x4.CHANGE";
    public static final String ACTION_REFRESH = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHERTRENDWIDGET4x4.REFRESH";
    public static final String ACTION_UPDATE = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHERTRENDWIDGET4x4.UPDATE";
    /**
     * Assigned at the start of every onReceive, and read by the worker threads and the Handler, so
     * none of them can run before a broadcast has arrived.
     */
    private Context context;
    /**
     * year, month and day are set only by loadWeather, and updateWidget reads them through
     * formatLunarDate.
     */
    private int day;
    private int month;
    private AppSettings cityPrefs;
    private String cityName = "";
    /**
     * Each six-entry id array is indexed by forecast column n in updateWidget, which is why that
     * loop stops at six columns.
     */
    private int[] dateTextIds = new int[]{R.id.day_cell_1, R.id.day_cell_2, R.id.day_cell_3, R.id.day_cell_4, R.id.day_cell_5, R.id.day_cell_6};
    private int[] dayIconIds = new int[]{R.id.day_weather_icon_1, R.id.day_weather_icon_2, R.id.day_weather_icon_3, R.id.day_weather_icon_4, R.id.day_weather_icon_5, R.id.day_weather_icon_6};
    private int[] dayTypeTextIds = new int[]{R.id.weather_day_type_1, R.id.weather_day_type_2, R.id.weather_day_type_3, R.id.weather_day_type_4, R.id.weather_day_type_5, R.id.weather_day_type_6};
    /**
     * Handler message codes. Codes 2 and 3 are also passed to ECalendar as the
     * startActivityWhenFinish extra, so their values matter outside this class.
     */
    private final int MSG_OPEN_ECALENDAR_2 = 2;
    private final int MSG_OPEN_ECALENDAR_3 = 3;
    private final int MSG_SEND_WEATHER_BROADCAST = 4;
    private final int MSG_TOAST_NO_NETWORK = 7;
    private final int MSG_TOAST_UPDATE_FINISH = 5;
    private final int MSG_TOAST_UPDATE_FAILED = 6;
    private final int MSG_UPDATE_WIDGET = 1;
    /**
     * Stores each instance's background setting under the key "widget" plus its widget id. It is
     * fetched lazily in onReceive and in updateWidget.
     */
    private AppPreferences widgetPrefs;
    /**
     * When true, getNowWeather loads only from the network and reports the outcome with a toast.
     */
    private boolean refreshRequested = false;
    private int[] nightIconIds = new int[]{R.id.weather_night_icon_1, R.id.weather_night_icon_2, R.id.weather_night_icon_3, R.id.weather_night_icon_4, R.id.weather_night_icon_5, R.id.weather_night_icon_6};
    private int[] nightTypeTextIds = new int[]{R.id.weather_night_type_1, R.id.weather_night_type_2, R.id.weather_night_type_3, R.id.weather_night_type_4, R.id.weather_night_type_5, R.id.weather_night_type_6};
    private String airQuality = "";
    private CnNongLiManager lunarManager;
    private RemoteViews remoteViews = null;
    /**
     * The chart image. updateWidget recycles it at the start of each call, draws it in that call's
     * first pass and reuses it for every later instance.
     */
    Bitmap widgetBitmap;
    private int year;
    private String temperature = "";
    private int weatherIcon = 0;
    private String weatherText = "";
    /**
     * The last loaded forecast. getNowWeather writes it on a worker thread and updateWidget reads
     * it on the Handler's thread, and both replace null with an empty WeathersBean.
     */
    private WeathersBean weathersBean = null;
    private int[] weekTextIds = new int[]{R.id.weather_story_1_week, R.id.weather_story_2_week, R.id.weather_story_3_week, R.id.weather_story_4_week, R.id.weather_story_5_week, R.id.weather_story_6_week};


    /**
     * Moves the stored city on to the next row of the weather cache, wrapping at the end, on a
     * background thread, then posts a Handler code that says what happened.
     */
    private void switchCityFromCache() {
        new Thread() {
            @Override
            public void run() {
                int i;
                String cityKey = AppSettings.getInstance(context.getApplicationContext()).getCityKey();
                // With no current city there is nothing to advance from, so the app is opened with
                // code 2 instead.
                if (cityKey.equals("")) {
                    handler.sendEmptyMessage(WeatherTrendWidget4x4.this.MSG_OPEN_ECALENDAR_2);
                    return;
                }
                CalendarDataManager database = CalendarDataManager.open(context.getApplicationContext());
                // The columns are read by position: 0 is stored as the chosen city id, and 1 and 2
                // are passed to setCity in the order (2, 1). Column 1 is compared against the
                // current key.
                Cursor weatherBeanArrayList = database.getAllEcalendarWeatherCache();
                if (weatherBeanArrayList == null || !weatherBeanArrayList.moveToFirst()) {
                    i = WeatherTrendWidget4x4.this.MSG_OPEN_ECALENDAR_2;
                } else if (weatherBeanArrayList.getCount() > 1) {
                    do {
                        if (weatherBeanArrayList.getString(1).equals(cityKey)) {
                            if (weatherBeanArrayList.moveToNext()) {
                                AppSettings.getInstance(context.getApplicationContext()).setCity(weatherBeanArrayList.getString(2), weatherBeanArrayList.getString(1));
                                AppPreferences.getInstance(context).setChooseCityId(weatherBeanArrayList.getInt(0));
                            } else if (weatherBeanArrayList.moveToFirst()) {
                                AppSettings.getInstance(context.getApplicationContext()).setCity(weatherBeanArrayList.getString(2), weatherBeanArrayList.getString(1));
                                AppPreferences.getInstance(context).setChooseCityId(weatherBeanArrayList.getInt(0));
                            }
                            break;
                        }
                    } while (weatherBeanArrayList.moveToNext());
                    // If no row matches the current key, the stored city is left unchanged, but
                    // the weather-updated broadcast is still sent.
                    i = WeatherTrendWidget4x4.this.MSG_SEND_WEATHER_BROADCAST;
                } else {
                    // A single cached row leaves nothing to switch to, so code 3 opens the app.
                    i = WeatherTrendWidget4x4.this.MSG_OPEN_ECALENDAR_3;
                }
                handler.sendEmptyMessage(i);
                // The cursor is closed only after the message is posted, and the null check covers
                // the case where the query returned nothing.
                if (weatherBeanArrayList != null) {
                    weatherBeanArrayList.close();
                }
            }
        }.start();
    }

    /**
     * Parses the string form of the SDK level. If parsing fails it returns 0, which makes the
     * below-14 test in updateWidget true.
     */
    private int getSdkVersion() {
        int version = 0;
        try {
            version = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
        }
        return version;
    }

    private int[] getWidgetSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Only index 0, the screen width, is used by updateWidget.
        return new int[]{displayMetrics.widthPixels, displayMetrics.heightPixels - (CommonUtils.getStatusBarHeight(context) * 14)};
    }

    private String formatDate(Context context, String dateStr) {
        if (TextUtils.isEmpty(dateStr))
            return "";
        try {
            // Expects a yyyyMMdd number and returns only the day with a suffix. For MMdd 1205,
            // month is 12 and day is 1205 - 1200 = 5, so the result is 5 plus the day string.
            // Empty or non-numeric input gives "".
            int date = Integer.parseInt(dateStr);
            int monthDay = date % 10000;
            int month = monthDay / 100;
            int day = monthDay - (month * 100);
            return day + context.getResources().getString(R.string.str_day);
        } catch (NumberFormatException e) {
            return "";
        }
    }
    /**
     * Wraps the level text that WeatherUtils returns for the AQI in square brackets, and returns
     * "" when there is no level so that airQuality then shows just the AQI value.
     */
    private String formatAqiLevel(String quality) {
        String qualityLev = WeatherUtils.getEnvironmentLevel(context, quality);
        if (!TextUtils.isEmpty(qualityLev)) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("[").append(qualityLev).append("]");
            return stringBuffer.toString();
        }
        return "";
    }
    /**
     * 查找是否有今天的天气，没有返回-1
     */
    private int findTodayIndex(ArrayList<WeatherBean> list) {
        Calendar mCalendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1. The year, month and day are joined so they
        // can be compared against each entry's date after CommonUtils.getNumberString.
        String todayString = new StringBuilder(String.valueOf(mCalendar.get(Calendar.YEAR))).append(CommonUtils.intTo2String(mCalendar.get(Calendar.MONTH) + 1)).append(CommonUtils.intTo2String(mCalendar.get(Calendar.DAY_OF_MONTH))).toString();
        int length = list.size();
        for (int i = 0; i < length; i++) {
            if (CommonUtils.getNumberString(list.get(i).date).equals(todayString)) {
                return i;
            }
        }
        return -1;
    }
    /**
     * Builds the header date as a two-digit Gregorian month, a slash, the day and a space,
     * followed by the lunar month and day names. Passing m=3 and d=7 gives "03/" followed by the
     * day from intTo2String.
     */
    private String formatLunarDate(int y, int m, int d) {
        String day;
        // lunar[1] and lunar[2] are used as 1-based indexes into the lunar month and day name
        // tables. lunar[6] equal to 1 adds the run_month prefix.
        long[] lunar = lunarManager.calGongliToNongli(y, m, d);
        String lunarText = CnNongLiManager.lunarMonth[(int) lunar[1] - 1] + CnNongLiManager.lunarDate[(int) lunar[2] - 1];
        if (lunar[6] == 1) {
            lunarText = context.getString(R.string.run_month) + lunarText;
        }
        day = m + "";
        if (m > 0 && m < 10)
            day = "0" + day;
        return day + "/" + CommonUtils.intTo2String(d) + " " + lunarText;
    }private String getWeekDay(String[] weekDays, String strDate) {
        if (TextUtils.isEmpty(strDate))
            return "";
        try {
            int date = Integer.parseInt(strDate);
            Calendar calendar = Calendar.getInstance();
            int y = date / 10000;
            int monthDay = date % 10000;
            int m = monthDay / 100;
            int d = monthDay - (m * 100);
            calendar.set(y, m - 1, d);
            // DAY_OF_WEEK runs from 1 for Sunday to 7, so after subtracting 1, index 0 of weekDays
            // is used for Sunday. The % 7 keeps the index within seven entries.
            int weekOfDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            return weekDays[weekOfDay % 7];
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Captures today's date and the city name on the calling thread, then loads weather on a new
     * thread so the broadcast thread is not held while getNowWeather fetches data.
     */
    private synchronized void loadWeather(Context appContext) {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        if (this.cityPrefs == null) {
            this.cityPrefs = AppSettings.getInstance(appContext);
        }
        this.cityName = this.cityPrefs.getCityName();
        // A fresh CnNongLiManager is made on each load, and formatLunarDate uses it later in
        // updateWidget.
        this.lunarManager = new CnNongLiManager();
        new Thread() {
            public void run() {
                getNowWeather(cityName, cityPrefs.getCityKey());
            }
        }.start();
    }
    /**
     * Fills the shared display fields for the given city and posts MSG_UPDATE_WIDGET. It is
     * synchronized on the provider instance, as loadWeather is.
     */
    public synchronized void getNowWeather(String cityName, String cityKey) {
        // With no city configured, placeholder text fills the weather line and the city label, and
        // the widget is still redrawn.
        if (cityName.equals("") || cityKey.equals("")) {
            this.weatherText = "暂无数据";
            this.cityName = "点击添加天气城市";
            this.handler.sendEmptyMessage(MSG_UPDATE_WIDGET);
            return;
        }
        // A refresh fetches only from the network. A failed fetch or no connection posts a toast
        // and returns without redrawing the widget, and those toasts clear refreshRequested.
        if (this.refreshRequested) {
            if (NetworkUtils.isNetworkAvailable(context.getApplicationContext()) || NetworkUtils.isWiFiActive(context.getApplicationContext())) {
                try {
                    weathersBean = WeatherDataLoader.getWeatherDataFromNet(context, cityName, cityKey);
                } catch (Exception e) {
                    handler.sendEmptyMessage(MSG_TOAST_UPDATE_FAILED);
                    return;
                }
            } else {
                handler.sendEmptyMessage(MSG_TOAST_NO_NETWORK);
                return;
            }
        } else {
            // A normal load tries the database-and-network loader first and falls back to the
            // cache database alone. If both throw, weathersBean keeps its previous value.
            try {
                weathersBean = WeatherDataLoader.getWeatherBeanFromDbAndNet(context.getApplicationContext(), cityName, cityKey);
            } catch (Exception e2) {
                e2.printStackTrace();
                try {
                    weathersBean = WeatherDataLoader.getWeatherBeanFromCacheDB(context.getApplicationContext(), cityKey);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
        // Replacing null with an empty bean lets the size check below take the "update failed"
        // branch instead of throwing.
        if (weathersBean == null) {
            weathersBean = new WeathersBean();
        }
        if (weathersBean.weatherList.size() > 0) {
            int todayPosition = weathersBean.getTodayPosition();
            // The today position must fall inside the list. Otherwise the placeholder text and the
            // no-weather icon are shown, while temperature and airQuality keep their previous
            // values.
            if (todayPosition < weathersBean.weatherList.size()) {
                WeatherBean now = weathersBean.weatherList.get(todayPosition);
                boolean isDay = CommonUtils.checkIsDateOrNight(now);
                temperature = weathersBean.wendu + "°";
                int icon;
                // Both unit spellings are removed so the numbers can be joined into the
                // "low/high°" text.
                String highTemp = now.high.replace("°C", "").replace("℃", "");
                String lowTemp = now.low.replace("°C", "").replace("℃", "");
                // The observed condition takes priority over the forecast. Without it, the day or
                // night forecast type and icon are picked by the isDay result.
                if (!TextUtils.isEmpty(weathersBean.observeType)) {
                    weatherText = weathersBean.observeType;
                    icon = WeatherUtils.getWeatherIconIdPosition(weathersBean.observeIcon, weatherText, isDay);
                } else {
                    if (isDay) {
                        weatherText = now.daytype;
                    } else {
                        weatherText = now.nighttype;
                    }
                    icon = WeatherUtils.getWeatherIconIdPosition(isDay ? now.dayicon : now.nighticon, weatherText, isDay);
                }
                // getWeatherIconIdPosition returns an index into WeatherUtils.WeatherIcon, not a
                // drawable id.
                weatherIcon = WeatherUtils.WeatherIcon[icon];
                // The text reads as "low/high°".
                weatherText = weatherText + " " + lowTemp + "/" + highTemp + "°";
                // For example, an aqi of "80" whose level is found gives "80[" plus the level plus
                // "]". Without environment data the air-quality line is cleared.
                if (weathersBean.environment != null) {
                    airQuality = weathersBean.environment.aqi + formatAqiLevel(weathersBean.environment.aqi);
                } else {
                    airQuality = "";
                }
            } else {
                this.weatherText = "暂无数据";
                this.weatherIcon = R.drawable.weater_none;
            }
            // The redraw is posted before the finish toast, and that toast is what resets
            // refreshRequested.
            handler.sendEmptyMessage(MSG_UPDATE_WIDGET);
            if (refreshRequested) {
                handler.sendEmptyMessage(MSG_TOAST_UPDATE_FINISH);
            }
        } else {
            // An empty forecast list shows the update-failed text with the no-weather icon. During
            // a refresh it also posts the failure toast, which clears the flag.
            weatherText = ApplicationManager.ctx.getString(R.string.weather_update_failed);
            weatherIcon = R.drawable.weater_none;
            handler.sendEmptyMessage(MSG_UPDATE_WIDGET);
            if (refreshRequested) {
                handler.sendEmptyMessage(MSG_TOAST_UPDATE_FAILED);
            }
        }
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        Context appContext = context.getApplicationContext();
        String action = intent.getAction();
        if (StringUtils.isEmptyOrNull(action)) {
            return;
        }
        // When an instance is deleted, its stored background setting is removed. This runs before
        // the instance-count check, so the last instance's setting is removed as well.
        if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
            int widgetid = Integer.valueOf(intent.getExtras().get(AppWidgetManager.EXTRA_APPWIDGET_ID).toString()).intValue();
            if (this.widgetPrefs == null) {
                this.widgetPrefs = AppPreferences.getInstance(context);
            }
            this.widgetPrefs.deleteWidgetIdAndBg("widget" + widgetid);
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);
        // If no instances of this widget remain, nothing else is processed.
        if (appWidgetManager.getAppWidgetIds(new ComponentName(appContext, WeatherTrendWidget4x4.class)).length <= 0) {
            return;
        }
        // System update, this widget's UPDATE action, the app's weather-updated broadcast, a date
        // change, screen-on and time-change all reload the weather in the same way.
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
            loadWeather(appContext);
        } else if ("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHERTRENDWIDGET4x4.UPDATE".equals(action)) {
            loadWeather(appContext);
        } else if ("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE".equals(action)) {
            loadWeather(appContext);
        } else if (Intent.ACTION_DATE_CHANGED.equals(action)) {
            loadWeather(appContext);
        } else if ("cn.ralvitor.ecalendar.life_ACTION_ETOUCH_WIDGET_SCREEN_ON".equals(action)) {
            loadWeather(appContext);
        } else if ("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_TimeChanged".equals(action)) {
            loadWeather(appContext);
        } else if ("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHERTRENDWIDGET4x4.CHANGE".equals(action)) {
            ECalendarFragment.isWeatherChanged = true;
            switchCityFromCache();
        } else if ("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHERTRENDWIDGET4x4.REFRESH".equals(action)) {
            // The flag selects the network-only path in getNowWeather. It is cleared only by the
            // three toast messages.
            this.refreshRequested = true;
            loadWeather(appContext);
        }
    }
    /**
     * Writes the chart to a fixed file under widgetPicturePath, creating missing parent folders
     * and deleting any old file first. Failures are only printed.
     */
    public void saveMyBitmapToSDCard(Bitmap mBitmap) {
        File f = new File(AppConstants.widgetPicturePath + "wdathertrend.png");
        File parentDir = f.getParentFile();
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }
        if (f.exists()) {
            f.delete();
        }
        try {
            f.createNewFile();
            FileOutputStream fOut = new FileOutputStream(f);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds one RemoteViews and pushes it to each placed instance. The background, texts,
     * forecast columns, chart and button intents are set again on every pass.
     */
    public void updateWidget(Context appContext) {
        this.remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.widget_layout_weather_trend_4x4);
        int[] widgets;
        if (this.widgetPrefs == null) {
            this.widgetPrefs = AppPreferences.getInstance(appContext);
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(appContext);
        ComponentName componentName = new ComponentName(appContext, WeatherTrendWidget4x4.class);
        // Recycling the old bitmap and deleting the chart file forces this call's first pass to
        // draw a fresh chart and, on the legacy path, to save it again.
        if (this.widgetBitmap != null) {
            this.widgetBitmap.recycle();
            this.widgetBitmap = null;
        }
        File file = new File(AppConstants.widgetPicturePath + "wdathertrend.png");
        if (file.exists()) {
            file.delete();
        }
        widgets = manager.getAppWidgetIds(componentName);
        int widgetId ;
        String bgSetting;
        String alp;
        String alp1;
        int alpha;
        int i = 0;
        for (int length = widgets.length; i < length; i++) {
            widgetId = widgets[i];
            // The setting is a colour digit followed by an alpha value from 0 to 255. For "0128",
            // alp is "0", alp1 is "128", and alpha becomes 128*100/255 = 50, a percentage.
            bgSetting = this.widgetPrefs.getWidgetIdAndBg("widget" + widgetId);
            if (!TextUtils.isEmpty(bgSetting)) {
                alp = bgSetting.substring(0, 1);
                alp1 = bgSetting.length() > 1 ? bgSetting.substring(1, bgSetting.length()) : "";
                int a = 0;
                // An alpha part that is missing or not a number leaves a at 0, which selects the
                // transparent background.
                try {
                    a = (Integer.valueOf(alp1).intValue() * 100) / 255;
                } catch (Exception e) {
                }
                alpha = a;
                // Prefix "0" chooses among the trans_ drawables in steps of ten percent. Alpha 0
                // is transparent, 1 to 14 gives trans_1, 50 falls in 45 to 54 and gives trans_5,
                // and 95 and above give trans_0.
                if (alp.equals("0")) {
                    if (alpha == 0) {
                        this.remoteViews.setImageViewResource(R.id.widget_trend_4x4_bg, R.drawable.widget_trend_bg_transparent);
                    } else if (alpha > 0 && alpha < 15) {
                        this.remoteViews.setImageViewResource(R.id.widget_trend_4x4_bg, R.drawable.widget_weather_trend_bg_trans_1);
                    } else if (14 < alpha && alpha < 25) {
                        this.remoteViews.setImageViewResource(R.id.widget_trend_4x4_bg, R.drawable.widget_weather_trend_bg_trans_2);
                    } else if (24 < alpha && alpha < 35) {
                        this.remoteViews.setImageViewResource(R.id.widget_trend_4x4_bg, R.drawable.widget_weather_trend_bg_trans_3);
                    } else if (34 < alpha && alpha < 45) {
                        this.remoteViews.setImageViewResource(R.id.widget_trend_4x4_bg, R.drawable.widget_weather_trend_bg_trans_4);
                    } else if (44 < alpha && alpha < 55) {
                        this.remoteViews.setImageViewResource(R.id.widget_trend_4x4_bg, R.drawable.widget_weather_trend_bg_trans_5);
                    } else if (54 < alpha && alpha < 65) {
                        this.remoteViews.setImageViewResource(R.id.widget_trend_4x4_bg, R.drawable.widget_weather_trend_bg_trans_6);
                    } else if (64 < alpha && alpha < 75) {
                        this.remoteViews.setImageViewResource(R.id.widget_trend_4x4_bg, R.drawable.widget_weather_trend_bg_trans_7);
                    } else if (74 < alpha && alpha < 85) {
                        this.remoteViews.setImageViewResource(R.id.widget_trend_4x4_bg, R.drawable.widget_weather_trend_bg_trans_8);
                    } else if (84 < alpha && alpha < 95) {
                        this.remoteViews.setImageViewResource(R.id.widget_trend_4x4_bg, R.drawable.widget_weather_trend_bg_trans_9);
                    } else {
                        this.remoteViews.setImageViewResource(R.id.widget_trend_4x4_bg, R.drawable.widget_weather_trend_bg_trans_0);
                    }
                } else if (alp.equals("1")) {
                    if (alpha == 0) {
                        this.remoteViews.setImageViewResource(R.id.widget_trend_4x4_bg, R.drawable.widget_trend_bg_transparent);
                    } else if (alpha > 0 && alpha < 15) {
                        this.remoteViews.setImageViewResource(R.id.widget_trend_4x4_bg, R.drawable.widget_weather_trend_bg_white_1);
                    } else if (14 < alpha && alpha < 25) {
                        this.remoteViews.setImageViewResource(R.id.widget_trend_4x4_bg, R.drawable.widget_weather_trend_bg_white_2);
                    } else if (24 < alpha && alpha < 35) {
                        this.remoteViews.setImageViewResource(R.id.widget_trend_4x4_bg, R.drawable.widget_weather_trend_bg_white_3);
                    } else if (34 < alpha && alpha < 45) {
                        this.remoteViews.setImageViewResource(R.id.widget_trend_4x4_bg, R.drawable.widget_weather_trend_bg_white_4);
                    } else if (44 < alpha && alpha < 55) {
                        this.remoteViews.setImageViewResource(R.id.widget_trend_4x4_bg, R.drawable.widget_weather_trend_bg_white_5);
                    } else if (54 < alpha && alpha < 65) {
                        this.remoteViews.setImageViewResource(R.id.widget_trend_4x4_bg, R.drawable.widget_weather_trend_bg_white_6);
                    } else if (64 < alpha && alpha < 75) {
                        this.remoteViews.setImageViewResource(R.id.widget_trend_4x4_bg, R.drawable.widget_weather_trend_bg_white_7);
                    } else if (74 < alpha && alpha < 85) {
                        this.remoteViews.setImageViewResource(R.id.widget_trend_4x4_bg, R.drawable.widget_weather_trend_bg_white_8);
                    } else if (84 >= alpha || alpha >= 95) {
                        this.remoteViews.setImageViewResource(R.id.widget_trend_4x4_bg, R.drawable.widget_weather_trend_bg_white_0);
                    } else {
                        this.remoteViews.setImageViewResource(R.id.widget_trend_4x4_bg, R.drawable.widget_weather_trend_bg_white_9);
                    }
                }
            } else {
                // An instance with no stored setting gets the transparent background, and "00" is
                // saved so later passes find a setting.
                this.remoteViews.setImageViewResource(R.id.widget_trend_4x4_bg, R.drawable.widget_trend_bg_transparent);
                this.widgetPrefs.setWidgetIdAndBg("widget" + widgetId, "00");
            }
            // The header fields come from getNowWeather. formatLunarDate needs the date and
            // lunarManager that loadWeather set.
            this.remoteViews.setTextViewText(R.id.weather_city, this.cityName);
            this.remoteViews.setTextViewText(R.id.weather_date, formatLunarDate(this.year, this.month, this.day));
            this.remoteViews.setTextViewText(R.id.weather_temperature, this.temperature);
            this.remoteViews.setTextViewText(R.id.weather_quality, this.weatherText);
            this.remoteViews.setTextViewText(R.id.weather_air_quality, this.airQuality);
            this.remoteViews.setImageViewResource(R.id.img_weather_icon, this.weatherIcon);
            ArrayList<TemperatureBean> mListTemp = new ArrayList<>();
            ArrayList<WeatherBean> mDataList = new ArrayList<>();
            if (this.weathersBean == null) {
                this.weathersBean = new WeathersBean();
            }
            int mIndex = 0;
            // Chooses up to six forecast entries starting at yesterday. If today is not in the
            // list, the whole list is used and neither column is labelled yesterday or today.
            mIndex = findTodayIndex(this.weathersBean.weatherList);
            int yesterdayIndex = -1;
            if (mIndex == -1) {
                mDataList.clear();
                mDataList.addAll(this.weathersBean.weatherList);
            } else {
                // For eight entries with today at index 4, the slice starts at 3 and has only five
                // entries, so the last six (indices 2 to 7) are used instead. In that window today
                // is at 2 and yesterday at 1.
                mIndex--;
                int startIndex = mIndex >= 0 ? mIndex : 0;
                try {
                    mDataList.addAll(this.weathersBean.weatherList.subList(startIndex, this.weathersBean.weatherList.size()));
                    if (mDataList.size() < 6) {
                        mDataList.clear();
                        if (weathersBean.weatherList.size() > 6) {
                            mDataList.addAll(this.weathersBean.weatherList.subList(this.weathersBean.weatherList.size() - 6, this.weathersBean.weatherList.size()));
                        } else {
                            mDataList.addAll(this.weathersBean.weatherList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Today's position is found again inside the chosen window, because the window may
                // start anywhere in the full list. yesterdayIndex can be -1 when today is first.
                mIndex = findTodayIndex(mDataList);
                yesterdayIndex = mIndex - 1;
            }
            int size = mDataList.size();
            String[] weekDays = appContext.getResources().getStringArray(R.array.week_long_type);
            // A column is labelled yesterday, today or its weekday. Entries past six are not
            // shown, because the id arrays have six slots.
            for (int n = 0; n < size && n < 6; n++) {
                WeatherBean weatherBean = mDataList.get(n);
                if (n == yesterdayIndex) {
                    this.remoteViews.setTextViewText(this.weekTextIds[n], appContext.getResources().getString(R.string.yestoday));
                } else if (n == mIndex) {
                    this.remoteViews.setTextViewText(this.weekTextIds[n], appContext.getResources().getString(R.string.today));
                } else {
                    this.remoteViews.setTextViewText(this.weekTextIds[n], getWeekDay(weekDays, mDataList.get(n).date));
                }
                this.remoteViews.setTextViewText(this.dateTextIds[n], formatDate(appContext, weatherBean.date));
                this.remoteViews.setImageViewResource(this.dayIconIds[n], WeatherUtils.WeatherIcon[WeatherUtils.getWeatherIconIdPosition(weatherBean.dayicon, weatherBean.daytype, true)]);
                // Type text longer than five characters is cut to four characters plus an
                // ellipsis. A six-character type therefore shows as five characters, while a
                // five-character type is kept whole.
                String dayStr = weatherBean.daytype;
                if (dayStr.length() > 5)
                    dayStr = dayStr.substring(0, 4) + "…";
                this.remoteViews.setTextViewText(this.dayTypeTextIds[n], dayStr);
                String nightStr = weatherBean.nighttype;
                if (nightStr.length() > 5)
                    nightStr = nightStr.substring(0, 4) + "…";
                this.remoteViews.setTextViewText(this.nightTypeTextIds[n], nightStr);
                this.remoteViews.setImageViewResource(this.nightIconIds[n], WeatherUtils.WeatherIcon[WeatherUtils.getWeatherIconIdPosition(weatherBean.nighticon, weatherBean.nighttype, false)]);
                TemperatureBean tb = new TemperatureBean();
                tb.dateText = formatDate(appContext, weatherBean.date);
                // The high and low values are parsed from the string CommonUtils.getNumberString
                // returns. If parsing fails, 1000 is stored in that field.
                String num = CommonUtils.getNumberString(weatherBean.high);
                try {
                    tb.high = Integer.valueOf(num);
                } catch (Exception e) {
                    tb.high = 1000;
                }
                String nums = CommonUtils.getNumberString(weatherBean.low);
                try {
                    tb.low = Integer.valueOf(nums);
                } catch (Exception e) {
                    tb.low = 1000;
                }
                mListTemp.add(tb);
            }
            // The chart is full screen width with a height of three tenths of it, so a width of
            // 1080 gives 324. A non-positive size leaves the loop, and no remaining instance is
            // updated in this call.
            int width = getWidgetSize(appContext)[0];
            int height = (width * 3) / 10;
            if (width <= 0 || height <= 0)
                break;
            TemperatureView temperatureView = new TemperatureView(appContext, null);
            temperatureView.setWidgetBoolean(true);
            temperatureView.setTemperature(mListTemp, mIndex);
            // Only the first pass draws, because the bitmap is recycled at the start of the call.
            // Later passes reuse it, which works because every instance shows the same forecast.
            if (this.widgetBitmap == null || this.widgetBitmap.isRecycled()) {
                this.widgetBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(this.widgetBitmap);
                temperatureView.setWidthAndHeight(width, height);
                temperatureView.layout(0, 0, width, height);
                temperatureView.draw(canvas);
                this.widgetBitmap = Bitmap.createScaledBitmap(this.widgetBitmap, width, height, true);
            }
            // Below SDK 14, with an SD card present, the chart is also written to a file. The
            // first pass saves it, since the file was deleted above, and the view still gets the
            // bitmap itself while it is non-null.
            if (getSdkVersion() < 14 && ShareFileHelper.isSDCardAvailable()) {
                File diskCacheDir = new File(AppConstants.widgetPicturePath + "wdathertrend.png");
                if (diskCacheDir.exists()) {
                    if (this.widgetBitmap == null) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            Uri uri = Uri.fromFile(diskCacheDir);
                            try {
                                this.remoteViews.setImageViewUri(R.id.weather_trend_4x4_img, Uri.parse(""));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            this.remoteViews.setImageViewUri(R.id.weather_trend_4x4_img, uri);
                        }
                    } else {
                        this.remoteViews.setImageViewBitmap(R.id.weather_trend_4x4_img, this.widgetBitmap);
                    }
                } else {
                    saveMyBitmapToSDCard(this.widgetBitmap);
                    if (this.widgetBitmap == null) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            Uri uri = Uri.fromFile(new File(AppConstants.widgetPicturePath + "wdathertrend.png"));
                            this.remoteViews.setImageViewUri(R.id.weather_trend_4x4_img, Uri.parse(""));
                            this.remoteViews.setImageViewUri(R.id.weather_trend_4x4_img, uri);
                        }
                    } else {
                        this.remoteViews.setImageViewBitmap(R.id.weather_trend_4x4_img, this.widgetBitmap);
                    }
                }
            } else {
                this.remoteViews.setImageViewBitmap(R.id.weather_trend_4x4_img, this.widgetBitmap);
            }
            // Tapping the title opens ECalendar with startActivityWhenFinish set to 2.
            Intent intent = new Intent(appContext, ECalendar.class);
            intent.putExtra(ECalendar.from_class_name, WeatherTrendWidget4x4.class.getName());
            intent.putExtra("startActivityWhenFinish", 2);
            // A time-based action keeps each Intent distinct, so each PendingIntent is created
            // fresh rather than matched to an older one with the same request code 0.
            intent.setAction("action_weather2_" + System.currentTimeMillis());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.remoteViews.setOnClickPendingIntent(R.id.layout_weather_title, PendingIntent.getActivity(appContext, 0, intent, 0));
            // The refresh and change buttons both launch KeepWidgetLiveActivity, and its
            // actionType extra is the REFRESH or CHANGE action string that onReceive handles.
            Intent intentRefresh = new Intent(appContext, KeepWidgetLiveActivity.class);
            intentRefresh.putExtra("actionType", "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHERTRENDWIDGET4x4.REFRESH");
            intentRefresh.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentRefresh.setAction("action_weather3_" + System.currentTimeMillis());
            this.remoteViews.setOnClickPendingIntent(R.id.widget_4X4_btnRefresh, PendingIntent.getActivity(appContext, 0, intentRefresh, 0));
            Intent intentChange = new Intent(appContext, KeepWidgetLiveActivity.class);
            intentChange.putExtra("actionType", "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHERTRENDWIDGET4x4.CHANGE");
            intentChange.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentChange.setAction("action_weather4_" + System.currentTimeMillis());
            this.remoteViews.setOnClickPendingIntent(R.id.widget_4X4_btnChange, PendingIntent.getActivity(appContext, 0, intentChange, 0));
            try {
                // The update targets only this pass's widget id, so each placed instance receives
                // the background chosen in its own loop pass.
                AppWidgetManager.getInstance(appContext).updateAppWidget(widgetId, this.remoteViews);
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * The no-argument Handler is bound to the looper of the thread that creates the provider. The
     * worker threads post here so that widget updates, activity starts and toasts run on that
     * thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_WIDGET:
                    updateWidget(context.getApplicationContext());
                    return;
                // Codes 2 and 3 both open ECalendar, and the code is passed on as
                // startActivityWhenFinish.
                case MSG_OPEN_ECALENDAR_2:
                case MSG_OPEN_ECALENDAR_3:
                    Intent intent = new Intent(context, ECalendar.class);
                    intent.putExtra(ECalendar.from_class_name, WeatherTrendWidget4x4.class.getName());
                    intent.putExtra("startActivityWhenFinish", msg.what);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("action_weather2_" + System.currentTimeMillis());
                    context.startActivity(intent);
                    return;
                // Announces the city switch. This provider also handles that broadcast in
                // onReceive and reloads the weather.
                case MSG_SEND_WEATHER_BROADCAST:
                    BroadcastUtils.sendBroadcastFor8(context, "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE");
                    return;
                // Each of the three toast cases clears refreshRequested, so the next load goes
                // back to the database-first path.
                case MSG_TOAST_UPDATE_FINISH:
                    CommonUtils.Toast(context, R.string.weather_update_finish);
                    refreshRequested = false;
                    return;
                case MSG_TOAST_UPDATE_FAILED:
                    CommonUtils.Toast(context, R.string.weather_update_failed);
                    refreshRequested = false;
                    return;
                case MSG_TOAST_NO_NETWORK:
                    CommonUtils.Toast(context, "请打开网络连接!");
                    refreshRequested = false;
                    return;
                default:
                    return;
            }
        }
    };
}
