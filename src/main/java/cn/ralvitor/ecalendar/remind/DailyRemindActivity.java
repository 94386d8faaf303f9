/*
 * Shows a full-screen page for the daily reminder, which can appear over the lock screen. It
 * displays the time, the Gregorian and lunar date, weather and air quality, up to three of today's
 * events that are still to come, and a promotional title and background, and it can ring. Loaders
 * write their results into fields and then post message 1, 2 or 3 to uiHandler, which redraws the
 * weather, promotion or event list on the main looper. onResume and a broadcast receiver decide
 * when to reload, based on the "HH:mm" value in currentTime and the resumed flag. Swiping the
 * unlock view either opens the main calendar or reveals an embedded TodayListView, depending on
 * lockJump.
 */
package cn.ralvitor.ecalendar.remind;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.SplashView2;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.charging.ChargingActivity;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.PreloadCache;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.WeatherUpdater;
import cn.ralvitor.ecalendar.common.WeatherUtils;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.service.RingService;
import cn.ralvitor.ecalendar.settings.RemindSettingActivity;
import cn.ralvitor.ecalendar.tools.life.TodayListView;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;
import cn.ralvitor.ecalendar.tools.notebook.RecordsDetailsActivity;
import cn.ralvitor.ecalendar.tools.notice.FestivalDetailActivity;
import cn.ralvitor.ecalendar.tools.notice.NoticeDetailActivity;
import cn.ralvitor.ecalendar.tools.notice.festival.FestivalDetailWebActivity;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;
import cn.ralvitor.eloader.image.ETNetCustomView;
import cn.psea.sdk.PeacockManager;
import cn.ralvitor.ecalendar.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the info panel, the more, close and setting buttons, and the "more events"
 * footer that showEventList adds.
 */
public class DailyRemindActivity extends EFragmentActivity implements View.OnClickListener {

    UnLockView unlockView;
    private ImageView bellImage;
    private ETNetworkCustomView bgImage;
    private AnimationDrawable bellAnimation;
    ListView remindList;
    private View infoPanel;
    private View moreButton;
    ETNetworkCustomView weatherIcon;
    private View closeButton;
    private View settingButton;
    private TextView hourText;
    private TextView minuteText;
    TextView dateText;
    private TextView cityText;
    private TextView weatherView;
    private TextView aqiView;
    private TextView titleText;
    /**
     * Default weather icon, used until the weather callback sets an icon from
     * WeatherUtils.WeatherIcon_Future.
     */
    int weatherIconRes = R.drawable.weather_icon_big_14;
    /**
     * Set only when the cached weather has an environment block; it stays null otherwise, which
     * refreshWeatherViews treats as empty.
     */
    String aqiText;
    int aqiImageId;
    private String cityName;
    String weatherDesc;
    /**
     * Read once in onCreate to decide whether to ring; finish and the unlock path read the
     * preference again instead of using this copy.
     */
    private int ringWay;
    private RingService ringService;
    /**
     * A value of 1 means a swipe opens the main calendar and lifeView is never created; any other
     * value embeds a TodayListView behind the lock view.
     */
    int lockJump;
    /**
     * Null whenever lockJump is 1, which is why every use is guarded.
     */
    TodayListView lifeView;
    /**
     * The date for loadTodayEvents, filled by updateDateFields with a 1-based month; it must be
     * set before events are loaded.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    /**
     * Holds the "HH:mm" value shown last; onResume compares a fresh reading against it and skips
     * all reloads while the minute is unchanged.
     */
    String currentTime;
    private final int maxListItems = 3;
    /**
     * Filled by the loader callback and read by the adapter and the item click; showEventList
     * builds the adapter only after message 3, so both sides see the finished, sorted list.
     */
    List<EcalendarTableDataBean> todayEvents = new ArrayList<>();
    private WeatherUpdater weatherLoader;
    /**
     * Time in ms of the last weather request; ACTION_TIME_TICK reloads only when more than 300000
     * ms (five minutes) have passed.
     */
    long lastWeatherUpdate = 0;
    private BroadcastReceiver screenReceiver;
    /**
     * adTitle and bannerUrl are written by the background runnable in loadAd and read by
     * refreshAdView after message 2.
     */
    private String adTitle;
    private String bannerUrl;
    /**
     * Message codes: 1 redraws the weather views, 2 redraws the promotion, 3 rebuilds the event
     * list. Because the handler runs on the main looper, runOnUiThread in case 3 runs its runnable
     * at once.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    refreshWeatherViews();
                    break;
                case 2:
                    refreshAdView();
                    break;
                case 3:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showEventList();
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Fetches the data for selectedYear/Month/Day. The callback keeps only events that start later
     * than the current minute, gives each one a display title, sorts them by start time and posts
     * message 3.
     */
    void loadTodayEvents() {
        ApplicationManager.getInstance().getDataByDate(selectedYear, selectedMonth, selectedDay, false, new ApplicationManager.DayDataListener() {
            @Override
            public void getDataSuccess(CnDayBean dayBean, boolean isOk) {
                // Cleared before the null check so that a missing day still posts 3 and hides the
                // list instead of showing stale rows.
                todayEvents.clear();
                if (dayBean == null || dayBean.oneDayAllData == null) {
                    uiHandler.sendEmptyMessage(3);
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                // Minutes since midnight, e.g. 14:30 gives 14*60+30 = 870.
                int currentMinutes = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
                for (EcalendarTableDataBean dayEvent : dayBean.oneDayAllData) {
                    int eventMinutes = dayEvent.shour * 60 + dayEvent.sminute;
                    // 已过去的提醒不展示
                    if (currentMinutes >= eventMinutes) {
                        continue;
                    }
                    String title;
                    // Line types 2 and 0 use their own title; a blank title falls back to the
                    // category name for sub_catid.
                    if (dayEvent.lineType == 2 || dayEvent.lineType == 0) {
                        title = dayEvent.title;
                        if (TextUtils.isEmpty(title.trim())) {
                            title = CommonUtils.getNoticeCatName(DailyRemindActivity.this, dayEvent.sub_catid);
                        }
                    } else {
                        // Other line types take the first element of the title/address pair that
                        // NotebookUtils builds.
                        title = NotebookUtils.getTitleAndAddress(DailyRemindActivity.this, dayEvent, null)[0];
                    }
                    // Writes the title back into the bean, because the adapter reads item.title.
                    dayEvent.title = title;
                    todayEvents.add(dayEvent);
                }
                // 先排序
                Collections.sort(todayEvents, new Comparator<EcalendarTableDataBean>() {
                    @Override
                    public int compare(EcalendarTableDataBean o1, EcalendarTableDataBean o2) {
                        int minutes1 = o1.shour * 60 + o1.sminute;
                        int minutes2 = o2.shour * 60 + o2.sminute;
                        return minutes1 - minutes2;
                    }
                });
                uiHandler.sendEmptyMessage(3);
            }
        }, uiHandler);
    }

    /**
     * Resets the title and banner to defaults on the calling thread, then fetches the promotion
     * JSON on the application executor and takes the first entry that is active now and is not
     * flagged as an ad.
     */
    void loadAd() {
        // If nothing matches, these defaults stay in place and refreshAdView shows the default
        // image and title.
        adTitle = getResources().getString(R.string.dailyRemind);
        bannerUrl = "";
        final PeacockManager peacock = PeacockManager.getInstance(DailyRemindActivity.this, AppConstants.exitPageDir);
        myApplicationManager.execute(new Runnable() {
            @Override
            public void run() {
                String result = peacock.getCommonADJSONData(ApplicationManager.ctx, 28, "drop_screen", false);
                AdDex24ListBean bean = AdDex24ListBean.parseData(result, myPreferencesSimple);
                if (bean != null && bean.adDex24Beans.size() > 0) {
                    long now = Calendar.getInstance().getTimeInMillis();
                    for (int i = 0; i < bean.adDex24Beans.size(); i++) {
                        AdDex24Bean item = bean.adDex24Beans.get(i);
                        // The time window includes both ends and is compared with the current
                        // epoch ms; break keeps the first match in list order.
                        if (item.startTime <= now && item.stopTime >= now && !item.getIsAd()) {
                            adTitle = item.title;
                            bannerUrl = item.banner;
                            break;
                        }
                    }
                }
                // Posted even when parsing yields nothing, so that the defaults are still applied
                // on screen.
                uiHandler.sendEmptyMessage(2);
            }
        });
    }


    /**
     * Runs on the main thread via message 2. An empty bannerUrl shows the bundled background;
     * otherwise the URL loads with that image as placeholder.
     */
    private void refreshAdView() {
        if (TextUtils.isEmpty(bannerUrl)) {
            bgImage.setImageResource(R.drawable.default_daily_remind);
        } else {
            bgImage.setImageUrl(bannerUrl, R.drawable.default_daily_remind, new ETNetCustomView.LoadCallback() {
                @Override
                public void success(ETNetCustomView ivObj) {
                    // On success, the loaded bitmap also becomes the list background of the
                    // embedded view; on error the placeholder stays.
                    if (lifeView != null) {
                        lifeView.setListBg(ivObj.getImageBitmap());
                    }
                }

                @Override
                public void error(ETNetCustomView ivObj, String imageUrl) {

                }
            });
        }

        // item.title may be empty, in which case the string resource is used instead.
        if (TextUtils.isEmpty(adTitle)) {
            titleText.setText(R.string.dailyRemind);
        } else {
            titleText.setText(adTitle);
        }
    }

    /**
     * Calendar.MONTH is zero-based, so March gives 2 and is stored as 3, matching the 1-based
     * month that getDataByDate receives.
     */
    void updateDateFields() {
        Calendar ca = Calendar.getInstance();
        selectedYear = ca.get(Calendar.YEAR);
        selectedMonth = ca.get(Calendar.MONTH) + 1;
        selectedDay = ca.get(Calendar.DATE);
    }

    /**
     * Builds "MM月dd日  E" in Chinese locale, then two spaces, then the lunar month and day names
     * from the lunar converter.
     */
    void updateLunarDate() {
        Calendar ca = Calendar.getInstance();
        Date curDate = ca.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日  E", Locale.CHINESE);
        String dateStr = sdf.format(curDate);
        CnNongLiManager cnlm = new CnNongLiManager();
        int year = ca.get(Calendar.YEAR);
        int month = ca.get(Calendar.MONTH) + 1;
        int day = ca.get(Calendar.DAY_OF_MONTH);
        long[] solarLunarInfo = cnlm.calGongliToNongli(year, month, day);
        // Element 6 flags a leap month, and elements 1 and 2 are the lunar month and day, which
        // the lookups treat as 1-based (hence the -1). A leap month gets a marker character before
        // the month name.
        boolean isLeap = (int) solarLunarInfo[6] == 1;
        StringBuffer sb = new StringBuffer();
        sb.append(dateStr);
        sb.append("  ");
        if (isLeap) {
            sb.append("\ue699");
        }
        sb.append(CnNongLiManager.lunarMonth[(int) solarLunarInfo[1] - 1]);
        sb.append(CnNongLiManager.lunarDate[(int) solarLunarInfo[2] - 1]);
        dateText.setText(sb);
    }

    /**
     * Uses INVISIBLE rather than GONE, so the list keeps its layout space when there are no
     * events.
     */
    private void showEventList() {
        boolean hasEvents = !todayEvents.isEmpty();
        remindList.setVisibility(hasEvents ? View.VISIBLE : View.INVISIBLE);
        if (hasEvents) {
            // A new adapter is set on every refresh and reads todayEvents directly.
            remindList.setAdapter(new BaseAdapter() {

                @Override
                public int getCount() {
                    // Equals min(size, maxListItems); for example, 5 events show 3 rows and the
                    // footer opens the rest.
                    return todayEvents.size() <= maxListItems ? todayEvents.size() : maxListItems;
                }

                @Override
                public EcalendarTableDataBean getItem(int i) {
                    return todayEvents.get(i);
                }

                @Override
                public long getItemId(int i) {
                    return i;
                }

                @Override
                public View getView(int i, View view, ViewGroup viewGroup) {
                    if (view == null) {
                        // Reuses the recycled row when there is one; the inflated layout's root
                        // must be a TextView because of the cast below.
                        view = getLayoutInflater().inflate(R.layout.daily_remind_event_item, viewGroup, false);
                    }
                    TextView tv = (TextView) view;
                    EcalendarTableDataBean item = todayEvents.get(i);
                    // Row text is the hour and minute from CommonUtils.intTo2String, joined by a
                    // colon, followed by a space and the title.
                    tv.setText(CommonUtils.intTo2String(item.shour) + ":"
                            + CommonUtils.intTo2String(item.sminute)
                            + " " + item.title);
                    return view;
                }
            });
            // The footer is added only once; the footer count check stops a second "more" row when
            // the list is refreshed again.
            if (todayEvents.size() > maxListItems && remindList.getFooterViewsCount() == 0) {
                View viewMore = getLayoutInflater().inflate(R.layout.daily_remind_event_more, remindList, false);
                viewMore.setOnClickListener(this);
                remindList.addFooterView(viewMore);
            }

            // Logs a view statistic only when at least one event is shown.
            TongjiHelper.eventTongji("view", -203L, 18, 0, "", "");
        }
    }

    /**
     * Formats "yyyy-MM-dd HH:mm", so characters 11-12 are the hour, everything from 14 is the
     * minute, and everything from 11 is "HH:mm". For 07:45 the hour view gets "07", the minute
     * view gets "45", and "07:45" is returned.
     */
    String updateTimeDisplay() {
        Calendar cl = Calendar.getInstance();
        Date currentDate = cl.getTime();
        currentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(currentDate);
        hourText.setText(currentDateTime.substring(11, 13));
        minuteText.setText(currentDateTime.substring(14));
        String time = currentDateTime.substring(11);
        return time;
    }

    /**
     * Stamps lastWeatherUpdate before requesting, so the five-minute throttle counts from the
     * request. The WeatherUpdater is created on the first call; later calls reuse it through
     * refreshNowWeather.
     */
    void loadWeather() {
        lastWeatherUpdate = System.currentTimeMillis();
        cityName = myPreferences.getCityName();
        //获取实况天气
        if (weatherLoader == null) {
            weatherLoader = new WeatherUpdater(this, myApplicationManager, new WeatherUpdater.TodayWeatherCallback() {
                @Override
                public void onGetTodayWeather(WeatherBean todayWeather) {
                    // Reads the cached weather from ApplicationManager rather than the
                    // todayWeather argument.
                    try {
                        WeathersBean weatherBean = ApplicationManager.getInstance().getWeatherData();
                        if (weatherBean == null) {
                            return;
                        }
                        if (!weatherBean.weatherList.isEmpty()) {
                            int position = weatherBean.getTodayPosition();
                            // Guards against a today index that lies past the end of the forecast
                            // list.
                            if (position < weatherBean.weatherList.size()) {
                                WeatherBean beans = weatherBean.weatherList.get(position);
                                boolean isDayTime = CommonUtils.checkIsDateOrNight(beans);
                                StringBuilder sb = new StringBuilder();
                                // Builds "high/low° type": the low value has both "°C" and "℃"
                                // removed before a single "°" is appended, while high is appended
                                // as given.
                                sb.append(beans.high).append("/").
                                        append(beans.low.replace("°C", "").replace("℃", "")).append("° ");
                                sb.append(" ").append(isDayTime ? beans.daytype : beans.nighttype);
                                weatherDesc = sb.toString();
                                int iconIndex;
                                // A live observation type, when present, chooses the icon;
                                // otherwise the forecast's day or night icon is used, according to
                                // checkIsDateOrNight.
                                if (!TextUtils.isEmpty(weatherBean.observeType)) {
                                    // 实况天气
                                    iconIndex = WeatherUtils.getWeatherIconIdPosition(weatherBean.observeIcon, weatherBean.observeType, isDayTime);
                                } else {
                                    if (isDayTime) {
                                        iconIndex = WeatherUtils.getWeatherIconIdPosition(beans.dayicon, beans.daytype, CommonUtils.checkIsDateOrNight(beans));
                                    } else {
                                        iconIndex = WeatherUtils.getWeatherIconIdPosition(beans.nighticon, beans.nighttype, false);
                                    }
                                }
                                weatherIconRes = WeatherUtils.WeatherIcon_Future[iconIndex];
                            }
                        }
                        // AQI text is the number followed by its level label; the matching image
                        // becomes the badge background.
                        if (weatherBean.environment != null) {
                            aqiText = weatherBean.environment.aqi + WeatherUtils.getEnvironmentLevel(DailyRemindActivity.this, weatherBean.environment.aqi);
                            aqiImageId = WeatherUtils.getEnvironmentImageId(weatherBean.environment.aqi);
                        }
                    } catch (Exception e) {
                        // Any exception is only printed; message 1 is still sent, so the views
                        // redraw with whatever the fields already hold.
                        e.printStackTrace();
                    }
                    uiHandler.sendEmptyMessage(1);
                }
            }, 1);
        } else {
            weatherLoader.refreshNowWeather(1);
        }
    }

    /**
     * The panel shows when any of aqi, city or description is non-empty. Because cityName comes
     * from preferences, the panel can appear with the default icon before weather data arrives.
     */
    private void refreshWeatherViews() {
        boolean hasWeather = !TextUtils.isEmpty(aqiText) || !TextUtils.isEmpty(cityName) || !TextUtils.isEmpty(weatherDesc);
        infoPanel.setVisibility(hasWeather ? View.VISIBLE : View.GONE);
        if (hasWeather) {
            weatherIcon.setImageResource(weatherIconRes);
            aqiView.setText(aqiText);
            aqiView.setBackgroundResource(aqiImageId);
            cityText.setText(cityName);
            weatherView.setText(weatherDesc);
        }
        if (lifeView != null) {
            // Also asks the embedded view to reload its own weather.
            lifeView.getTodayWeatherData();
        }
    }

    /**
     * Branch order matters. Festivals need lineType 2 and sub_catid 1003-1005; 998/999 match any
     * line type; then 5001; then lineType 4; anything else opens the record detail. For example,
     * lineType 2 with sub_catid 998 takes the second branch.
     */
    void openEventDetail(EcalendarTableDataBean item) {
        String fromClassName = DailyRemindActivity.class.getName();
        if (item.lineType == 2 && (item.sub_catid == 1003 || item.sub_catid == 1004 || item.sub_catid == 1005)) {
            //节日
            Intent intent = new Intent(this, FestivalDetailActivity.class);
            intent.putExtra("dataId", item.id);
            intent.putExtra("sub_catid", item.sub_catid);
            intent.putExtra(ECalendar.from_class_name, fromClassName);
            startActivity(intent);
        } else if (item.sub_catid == 998 || item.sub_catid == 999) {
            Intent intent = new Intent(this, FestivalDetailWebActivity.class);
            intent.putExtra("year", item.cnb_normalYear);
            intent.putExtra("month", item.cnb_normalMonth);
            intent.putExtra("date", item.cnb_normalDate);
            intent.putExtra("dataId", item.id);
            intent.putExtra(ECalendar.from_class_name, fromClassName);
            startActivity(intent);
        } else {
            if (item.sub_catid == 5001) {
                Intent intent = new Intent(this, NoticeDetailActivity.class);
                intent.putExtra("dataId", item.id);
                intent.putExtra(ECalendar.from_class_name, fromClassName);
                startActivity(intent);
            } else {
                if (item.lineType == 4) {
                    Intent intent = new Intent(this, UGCDataAddActivity.class);
                    intent.putExtra("selectType", 2);
                    intent.putExtra("data_id", item.id);
                    intent.putExtra(ECalendar.from_class_name, fromClassName);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, RecordsDetailsActivity.class);
                    intent.putExtra("noteId", item.id);
                    intent.putExtra("isSysCalendar", item.isSysCalendar);
                    intent.putExtra("sub_catid", item.sub_catid);
                    intent.putExtra("line_type", item.lineType);
                    intent.putExtra(ECalendar.from_class_name, fromClassName);
                    if (item.isSysCalendar) {
                        // System-calendar items must be RecordDataBean instances for this cast;
                        // their event is placed in PreloadCache before the detail page starts.
                        PreloadCache.event_cache = ((RecordDataBean) item).event;
                    }
                    startActivity(intent);
                }
            }

        }
    }

    /**
     * Creates the RingService on first use and reuses it, so finish and unlock can stop the same
     * instance.
     */
    private void startRingtone() {
        if (ringService == null) {
            ringService = new RingService(this);
        }
        ringService.startRing(false, true);
    }

    /**
     * createTime, showWhenLocked and closedByUser together decide whether onDestroy relaunches
     * this page.
     */
    private long createTime = 0;
    private boolean showWhenLocked = true;
    private boolean closedByUser = false;

    @Override
    public void close() {
        // Set before super.close so that onDestroy sees a user-initiated exit and does not
        // relaunch.
        closedByUser = true;
        super.close();
    }

    @Override
    public void finish() {
        // Stops ringing only when the current preference still enables ringing and a service was
        // created.
        if (myPreferencesSimple.getDailyRemindWay() != 0) {
            if (ringService != null) {
                ringService.stopRing();
            }
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A global flag, set to true while this page exists and cleared again in onDestroy.
        ApplicationManager.showLifeDetailOnLock = true;
        setContentView(R.layout.activity_daily_remind);

        createTime = System.currentTimeMillis();
        // Defaults to true; the relaunch in onDestroy passes false, so the relaunched page neither
        // adds FLAG_SHOW_WHEN_LOCKED nor meets the relaunch condition again, which limits
        // relaunches to one.
        showWhenLocked = getIntent().getBooleanExtra("isActivityShowWhenLocked", true);

        Window window = getWindow();
        if (showWhenLocked) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        // Turns the screen on; onPause clears this flag 500 ms later.
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

        WindowManager.LayoutParams params = window.getAttributes();
        // Immersive mode needs API 19; older versions only hide the navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        } else {
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        window.setAttributes(params);

        ringWay = myPreferencesSimple.getDailyRemindWay();
        lockJump = myPreferencesSimple.getLockJump();
        unlockView = findViewById(R.id.unlock_view);
        bellImage = findViewById(R.id.image_bell);

        bgImage = findViewById(R.id.iv_background);
        remindList = findViewById(R.id.lv_remind_list);
        infoPanel = findViewById(R.id.ll_info);
        moreButton = findViewById(R.id.iv_more);
        weatherIcon = findViewById(R.id.iv_weather_icon);
        closeButton = findViewById(R.id.iv_close);
        settingButton = findViewById(R.id.iv_setting);
        hourText = findViewById(R.id.tv_hour);
        minuteText = findViewById(R.id.tv_minute);
        dateText = findViewById(R.id.tv_date);
        cityText = findViewById(R.id.tv_city_name);
        weatherView = findViewById(R.id.tv_weather);
        aqiView = findViewById(R.id.tv_aqi);
        titleText = findViewById(R.id.tv_title);


        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "etouch_light.ttf");
        hourText.setTypeface(typeface);
        minuteText.setTypeface(typeface);
        // The tapped position indexes todayEvents directly; the click logs a statistic, opens the
        // detail page and closes this page.
        remindList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TongjiHelper.eventTongji("click", -203L, 18, 0, "", "");
                openEventDetail(todayEvents.get(i));
                close();
            }
        });
        infoPanel.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);

        unlockView.setScrollOnListener(new UnLockView.UnLockListener() {
            // 50 dp converted to pixels once, when the listener is created.
            int threshold = CommonUtils.dip2px(getApplicationContext(), 50.0F);

            @Override
            public void onScroll(int distance) {
                super.onScroll(distance);
                // A drag past the threshold lets the embedded view start loading its timeline
                // before the unlock finishes.
                if (lifeView != null && distance > threshold) {
                    lifeView.getTimeLineData();
                }
            }

            @Override
            public void onScrollToUnlock() {
                // Hiding the unlock view also switches onResume and ACTION_TIME_TICK handling to
                // the embedded-view mode, because both check its visibility.
                if (lockJump == 1) {
                    Intent intent = new Intent(DailyRemindActivity.this, ECalendar.class);
                    intent.putExtra(ECalendar.from_class_name, DailyRemindActivity.class.getName());
                    startActivity(intent);
                    close();
                } else {
                    unlockView.setVisibility(View.GONE);
                    if (lifeView != null) {
                        lifeView.tongjiView();
                        lifeView.onResume();
                    }
                    if (myPreferencesSimple.getDailyRemindWay() != 0 && ringService != null) {
                        ringService.stopRing();
                    }
                }
            }

            @Override
            public void onScrollToLock() {

            }
        });
        // The bell image's drawable must be an AnimationDrawable; it starts in onResume and stops
        // in onPause.
        bellAnimation = (AnimationDrawable) bellImage.getDrawable();
        bgImage.setImageResource(R.drawable.default_daily_remind);
        if (ringWay != 0) {
            startRingtone();
        }
        // One receiver covers clock changes, system dialog closing, the app's weather-update
        // action and connectivity changes.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_DATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        //注册系统关闭的监听
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        //注册天气更新的监听
        intentFilter.addAction("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE");
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts that arrive while paused are ignored; onResume catches up by
                // comparing the minute.
                if (!resumed) {
                    return;
                }
                switch (intent.getAction()) {
                    case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE":
                        loadWeather();
                    case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                        String reason = intent.getStringExtra("reason");
                        // Leaving with the Home or recent-apps key closes the page through
                        // close(), which also prevents the relaunch.
                        if ("homekey".equals(reason) || "recentapps".equals(reason)) {
                            // 按Home键或最近任务键
                            close();
                        }
                        break;
                    // Runs every minute, but only while the lock view is visible: it updates the
                    // clock and reloads weather once more than five minutes have passed, e.g. 301
                    // s after the last request.
                    case Intent.ACTION_TIME_TICK:
                        if (unlockView != null && unlockView.getVisibility() == View.VISIBLE) {
                            currentTime = updateTimeDisplay();
                            if (System.currentTimeMillis() - lastWeatherUpdate > 300000) {
                                // 五分钟
                                loadWeather();
                            }
                        }
                        break;
                    case Intent.ACTION_TIME_CHANGED:
                    case Intent.ACTION_DATE_CHANGED:
                        // A manual clock or date change reloads the time, weather and promotion;
                        // the date, lunar text and events reload only while the lock view is
                        // visible.
                        currentTime = updateTimeDisplay();
                        loadWeather();
                        loadAd();
                        if (unlockView != null && unlockView.getVisibility() == View.VISIBLE) {
                            updateDateFields();
                            updateLunarDate();
                            loadTodayEvents();
                        }
                        break;
                    case ConnectivityManager.CONNECTIVITY_ACTION:
                        boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                        // On reconnect, the data sources that depend on the network are fetched
                        // again.
                        if (!noConnectivity) {
                            loadWeather();
                            loadAd();
                            loadTodayEvents();
                        }
                        break;
                }
            }
        };
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(screenReceiver, intentFilter);

        // Index 0 places the embedded view behind the existing children of the root layout, so the
        // unlock view covers it until it is hidden.
        if (lockJump != 1) {
            lifeView = new TodayListView(this);
            lifeView.setShowGallery(false);
            lifeView.setShowWeather(true);
            FrameLayout rootView = findViewById(com.kwad.sdk.R.id.root);
            rootView.addView(lifeView.getRoot(), 0);
        }
        // Preference flag that marks this page as running; onDestroy resets it.
        myPreferencesSimple.setDailyRemindActivityStarted(true);

        ChargingActivity ca = myApplicationManager.getActivity(ChargingActivity.class);
        // A ChargingActivity that is open and not already finishing is closed.
        if (ca != null && !ca.isFinishing()) {
            ca.close();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        myPreferencesSimple.setDailyRemindActivityStarted(false);
        ApplicationManager.showLifeDetailOnLock = false;
        if (lifeView != null) {
            lifeView.onDestroy();
        }
        // Unregisters the receiver that onCreate registered.
        unregisterReceiver(screenReceiver);
        //如果没有正常关闭，则再次打开
        if (!closedByUser && showWhenLocked && System.currentTimeMillis() - createTime < 2000) {
            Intent intent = new Intent(getApplicationContext(), DailyRemindActivity.class);
            intent.putExtra("isActivityShowWhenLocked", false);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The screen-on flag is cleared after a 500 ms delay instead of at once.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            }
        }, 500L);
        bellAnimation.stop();
        // Makes the broadcast receiver ignore events until the next resume.
        resumed = false;
        if (lifeView != null) {
            lifeView.onPause();
        }
    }

    /**
     * The full "yyyy-MM-dd HH:mm" string from the last updateTimeDisplay call.
     */
    private String currentDateTime = "";
    boolean resumed = false;

    @Override
    protected void onResume() {
        // Has two modes. While the lock view is visible it animates the bell and reloads
        // everything on a minute change; once it is hidden it resumes the embedded view and
        // refreshes that instead.
        super.onResume();
        resumed = true;
        try {
            if (unlockView != null && unlockView.getVisibility() == View.VISIBLE) {
                bellAnimation.start();
                String time = updateTimeDisplay();
                // currentTime starts as null, so the first resume always does a full load; later
                // resumes in the same minute skip the reloads.
                if (!time.equals(currentTime)) {
                    // The date fields must be updated before loadTodayEvents, which reads them.
                    updateDateFields();
                    currentTime = updateTimeDisplay();
                    updateLunarDate();
                    loadWeather();
                    loadAd();
                    loadTodayEvents();
                }
                // The page-view statistic carries the shown time and the ring way as JSON.
                JSONObject din = new JSONObject();
                try {
                    din.put("time", currentTime);
                    din.put("ring", ringWay);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                TongjiHelper.eventTongji("page_view", -2L,
                        18, 1, "", din.toString());
            } else if (lifeView != null) {
                lifeView.onResume();
                String time = updateTimeDisplay();
                if (!time.equals(currentTime)) {
                    currentTime = updateTimeDisplay();
                    loadWeather();
                    loadAd();
                    lifeView.refreshDataWhenDateChange();
                }
            }
        } catch (Exception e) {
            // Any failure during resume is printed rather than thrown.
            e.printStackTrace();
        }
    }

    @Override
    public boolean isUseGestureView() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the lock view is still showing.
        if (unlockView.getVisibility() == View.GONE) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Each branch logs a click statistic with its own id; the navigation branches then close
        // this page so the target screen takes over.
        switch (view.getId()) {
            case R.id.iv_more:
                TongjiHelper.eventTongji("click", -201L, 18, 0,
                        "", "");
                Intent toolIntent = new Intent(this, ECalendar.class);
                toolIntent.putExtra(ECalendar.from_class_name, DailyRemindActivity.class.getName());
                toolIntent.putExtra(SplashView2.startActivityWhenFinis_str, 12);
                startActivity(toolIntent);
                close();
                break;
            case R.id.iv_close:
                TongjiHelper.eventTongji("click", -204L, 18, 0,
                        "", "");
                close();
                break;
            case R.id.iv_setting:
                TongjiHelper.eventTongji("click", -205L, 18, 0,
                        "", "");
                Intent settingIntent = new Intent(this, RemindSettingActivity.class);
                // Starts with NEW_TASK and leaves this page open underneath.
                settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                settingIntent.putExtra("KEY_SHOW_OTHER_SETING", false);
                startActivity(settingIntent);
                break;
            case R.id.ll_events:
                TongjiHelper.eventTongji("click", -203L, 18, 0,
                        "", "");
                // Opens the main calendar on its almanac tab.
                Intent todayIntent = new Intent(this, ECalendar.class);
                todayIntent.putExtra(ECalendar.from_class_name, DailyRemindActivity.class.getName());
                todayIntent.putExtra("currentTabPosition", MainActivity.TAB_ALMANAC);
                startActivity(todayIntent);
                close();
                break;
            case R.id.ll_info:
                TongjiHelper.eventTongji("click", -202L, 18, 0,
                        "", "");
                Intent airIntent = new Intent(this, ECalendar.class);
                airIntent.putExtra(ECalendar.from_class_name, DailyRemindActivity.class.getName());
                airIntent.putExtra(SplashView2.startActivityWhenFinis_str, 13);
                startActivity(airIntent);
                close();
                break;
        }
    }
}
