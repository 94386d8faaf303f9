/*
 * Shows one city's weather as a pull-to-refresh list whose rows are long-lived section views:
 * today, hourly, forecast, almanac, life index, sunrise, source and ad slots. setCity records the
 * city and then builds the section views, either at once or, for a city other than the stored one,
 * after a random delay, before loading cached data. refreshNowWeather reads the cache database
 * directly, or fetches from the network on a background executor and falls back to the cache. Both
 * paths end in the msgLoadCache branch of the main-thread handler, which rebuilds the row list,
 * refreshes the adapter, finishes the pull animation, posts events and notifies listeners.
 * onSelect marks the page as visible, and background pictures, data-success callbacks and ad
 * page-show handling are sent only while it is selected.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.ECalendarFragment;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.ETBaseListView;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.model.event.WeatherRefreshEvent;
import cn.ralvitor.ecalendar.parser.WeatherDataLoader;
import cn.ralvitor.ecalendar.tools.weather.widget.WeatherBigAdLayout;
import cn.ralvitor.ecalendar.tools.weather.widget.WeatherSmallAdLayout;
import cn.ralvitor.logger.Logger;
import cn.psea.sdk.PeacockManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

/**
 * 天气页面的view
 */

public class WeatherView extends PullToRefreshRelativeLayout {
    public Context context;
    /**
     * The section views below stay null until createSubViews runs from loadOrRefresh. Each is one
     * instance that is reused as its row's view, so any code that can run before that point
     * null-checks them.
     */
    private WeatherView2 todayView;
    /**
     * Backs the type 2 row; aqiView on the next line backs the type 1 row.
     */
    private HourlyWeatherView forecastView;
    private WeatherForecastView aqiView;
    private LifeIndexView lifeIndexView;
    private AlmanacView calendarDateView;
    private BottomAdView bottomAdView;
    private WeatherAdView bannerAdView;
    private WeatherAdView2 oneAdView;
    private WeatherSourceView sourceView;
    private WeatherAdapter adapter;
    private ETBaseListView listView2;
    /**
     * Preferences holder; setCity compares its stored city key with the page's key to decide
     * whether views are built at once or after a delay.
     */
    private AppPreferences cityManager;
    /**
     * Whatever refreshNowWeather was last given, possibly null; msgLoadCache clears its animation
     * when a load ends.
     */
    private ETIconButtonTextView refreshButton;
    /**
     * An empty key makes every load set weatherData to null, which the empty listener then
     * reports.
     */
    private String cityKey;
    private String cityName;
    private WeatherDataListener weatherListener;
    /**
     * Set only by loadOrRefresh; until it is true, msgLoadCache reposts itself every 100 ms
     * instead of building rows.
     */
    private boolean viewsInitialized = false;
    private boolean isSelected = false;
    /**
     * False until the first buildItems, so the first build skips updateBgPic and only later
     * rebuilds push a background picture.
     */
    private boolean hasRefreshed = false;
    /**
     * Replaced on each load; the network path assigns it through the handler so the main thread
     * sees it before msgLoadCache runs.
     */
    private WeathersBean weatherData;
    private long createTime = 0;
    private SunriseView sunriseView;
    private WeatherSmallAdLayout hourlyAdLayout;
    private WeatherBigAdLayout dailyAdLayout;
    private WeatherBigAdLayout sunriseAdLayout;
    private TextView sunriseTitle;
    private LinearLayout sunriseContainer;


    /**
     * Ad beans looked up by key in buildItems and getView; when the map is null, neither the
     * banner row nor the 15-day ad row is added.
     */
    private HashMap<String, AdDex24Bean> adBeanMap;
    /**
     * Has the same value 13 as msgBroadcastUpdate, so sending it after a network load runs the
     * delayed update broadcast branch.
     */
    private final int msgWeatherUpdated = 13;

    /**
     * Row descriptors rebuilt by buildItems and read by the adapter; both run on the handler's
     * thread.
     */
    private ArrayList<ListItem> items = new ArrayList<>();

    /**
     * Set by setCity; when true, the first bind of the today row schedules the alarm dialog, and
     * msgShowAlarm then clears it so the dialog shows once.
     */
    private boolean showAlarm = false;
    private boolean showCalendarDate = false;

    /**
     * Set on the worker thread when a network load starts and cleared in msgLoadCache;
     * pull-to-refresh skips starting a second load while it is true.
     */
    private boolean isRequesting = false;

    private OnWeatherDataEmptyListener emptyListener = null;

    /**
     * Told after each load whether weatherData ended up null.
     */
    public interface OnWeatherDataEmptyListener {
        public void onWeatherDataIsEmpty(boolean isEmpty);
    }

    /**
     * Forwards the almanac view's finish to the data listener and records a click statistic, both
     * only when a listener is set.
     */
    private AlmanacView.OnFinishedListener finishedCallback = new AlmanacView.OnFinishedListener() {

        @Override
        public void finished() {
            if (weatherListener != null) {
                weatherListener.finished();
                TongjiHelper.eventTongji("click", -106, 13, 0, "", "");
            }
        }
    };

    /**
     * Relays speak and stop requests from the today view to the data listener, if one is set.
     */
    private WeatherView2.SpeechListener speechCallback = new WeatherView2.SpeechListener() {
        @Override
        public void speak(String text) {
            if (weatherListener != null) {
                weatherListener.speechWeather(text);
            }
        }

        @Override
        public void stop() {
            if (weatherListener != null) {
                weatherListener.stopSpeech();
            }
        }
    };

    /**
     * Has no effect before createSubViews has built todayView.
     */
    public void setSpeech(boolean canBe) {
        if (todayView != null) {
            todayView.setSpeechText(canBe);
        }
    }

    /**
     * A pull starts a network load unless one is already running, stops any speech and re-runs ad
     * page-show handling.
     */
    private PullToRefreshRelativeLayout.PullRefreshListener refreshListener = new PullToRefreshRelativeLayout.PullRefreshListener() {

        @Override
        public void onPullToResfresh() {
            if (!isRequesting) {
                refreshNowWeather(1, null);
            }
            if (weatherListener != null) {
                weatherListener.stopSpeech();
            }
            handleAdShow();
        }

        @Override
        public void onPageNoChanged() {
        }

    };

    /**
     * Message ids for the handler below; msgLoadCache is the one that applies any finished load to
     * the list.
     */
    private final int msgLoadCache = 0;
    private final int msgCreateViews = 10;
    private final int msgShowPage = 11;
    private final int msgRefreshList = 12;
    private final int msgBroadcastUpdate = 13;
    private final int msgShowAlarm = 14;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the view, so every
     * branch runs there along with all list and adapter work.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgLoadCache:
                    // Views are not built yet, so this retries in 100 ms; the rest of the branch
                    // still runs on this pass.
                    if (!viewsInitialized) {
                        handler.sendEmptyMessageDelayed(msgLoadCache, 100);
                    } else {
                        if (weatherData != null) {
                            // A failure while building rows is printed and the old rows are kept,
                            // so the list still refreshes below.
                            try {
                                buildItems();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (refreshButton != null) {
                        refreshButton.clearAnimation();
                    }
                    // During a pull refresh the header is closed first and the adapter is
                    // refreshed 310 ms later; otherwise the adapter refreshes at once.
                    if (isRefreshing()) {
                        onRefreshComplete();
                        handler.sendEmptyMessageDelayed(msgRefreshList, 310);
                    } else {
                        refreshAdapter();
                    }

                    // 当前城市的天气时，发送刷新城市的事件
                    String cityName = AppPreferences.getInstance(ApplicationManager.ctx).getCityName();
                    if (weatherData != null && TextUtils.equals(weatherData.city, cityName)) {
                        WeatherRefreshEvent event = new WeatherRefreshEvent();
                        event.needRefreshCity = true;
                        EventBus.getDefault().post(event);
                    }

                    // Every load ends here, so another pull can start a new network request.
                    isRequesting = false;

                    // View statistics run 500 ms after the list update.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tongjiViews();
                        }
                    }, 500);

                    if (emptyListener != null) {
                        emptyListener.onWeatherDataIsEmpty(weatherData == null);
                    }
                    break;
                // Delayed view creation for a non-current city: build the section views, then load
                // from cache.
                case msgCreateViews:
                    loadOrRefresh();
                    refreshNowWeather(0, null);
                    break;
                // Sent 100 ms after the page is selected; reloads if the data is stale and reports
                // ad page shows.
                case msgShowPage:
                    refreshIfExpired();
                    handleAdShow();
                    break;
                case msgRefreshList:
                    refreshAdapter();
                    break;
                // The broadcast is sent one second after the message arrives.
                case msgBroadcastUpdate:
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BroadcastUtils.sendBroadcastFor8(context, "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE");
                        }
                    }, 1000);
                    break;
                // Scheduled by the today row's first bind; assumes todayView exists, which holds
                // because that row is only bound after createSubViews.
                case msgShowAlarm: {
                    todayView.showWeatherAlarmDialog();
                    showAlarm = false;
                    break;
                }
            }
        }
    };

    /**
     * One list row: type selects the section view (0 to 12, matching getViewTypeCount), and
     * isHasSetData stops the adapter from pushing data into that view again until buildItems
     * creates fresh items.
     */
    private class ListItem {
        public int type = 0;
        public boolean isHasSetData = false;
    }

    /**
     * Callbacks to the host screen for loaded data, background pictures, speech, city name updates
     * and almanac completion.
     */
    public interface WeatherDataListener {
        public void getDataSuccess(WeathersBean w);

        public void getWeatherBgPic(Boolean isDay, String pic);

        public void getWeatherBgBitmap(Boolean isDay, Bitmap b);

        public void speechWeather(String text);

        public void stopSpeech();

        public void updateCity(String currCityName);

        public void finished();
    }

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WeatherView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 数据为空或超过5分钟时从网络刷新，否则直接回调当前数据
     */
    private void refreshIfExpired() {
        // Stale means at least 300000 ms old: data updated 4 minutes ago (240000 ms) is reused and
        // reported, while data from 6 minutes ago (360000 ms) triggers a network load.
        boolean shouldLoad = weatherData == null || System.currentTimeMillis() - weatherData.updatetime >= (5 * 60 * 1000);
        if (shouldLoad) {
            refreshNowWeather(1, null);
        } else {
            updateBgPic();
            if (weatherListener != null && isSelected) {
                weatherListener.getDataSuccess(weatherData);
            }
        }
    }

    /**
     * Builds the list container and wires pull refresh and scroll listeners; section views are
     * created later by loadOrRefresh.
     */
    private void initView(Context context) {
        this.context = context;
        cityManager = AppPreferences.getInstance(context);
        createTime = System.currentTimeMillis();

        listView2 = new ETBaseListView(this.context);
        // A fully transparent divider with no insets, so rows stack with no visible separator.
        InsetDrawable divier = new InsetDrawable(new ColorDrawable(Color.argb(0, 255, 255, 255)), 0, 0, 0, 0);
        listView2.setDivider(divier);
        listView2.setCacheColorHint(0);

        listView2.setSelector(R.drawable.ad_image_loading);
        listView2.clearAnimation();
        addView(listView2, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setListView(listView2);
        setOnRefreshListener(refreshListener);
        setTextColorType(1);

        // The 1-px header is added before any adapter is set; older ListView versions only accept
        // header views in that order.
        TextView headerView = new TextView(this.context);
        headerView.setHeight(1);
        listView2.addHeaderView(headerView);

        listView2.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Statistics are recorded only when scrolling stops, not on every scroll frame.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) { // 空闲状态，统计View
                    tongjiViews();
                    tongjiAdViews();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        listView2.setOnUpDownScrollListener(new ETBaseListView.UpDownScrollListener() {
            @Override
            public void onUpDownScroll(int orient) {
                JSONObject upArgs = new JSONObject();
                try {
                    upArgs.put("path", WeatherView.class.getName());
                    // Orient 0 is sent as 4 and any other value as 3 in the swipe event arguments.
                    upArgs.put("orient", orient == 0 ? 4 : 3);
                    upArgs.put("components", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MLog.d("peacock---->args:" + upArgs);
                PeacockManager.getInstance(WeatherView.this.context, AppConstants.exitPageDir).onEvent(WeatherView.this.context, "scr-swipe", upArgs);
            }
        });
        MLog.d("weatherView onCreate cost " + (System.currentTimeMillis() - createTime) + "ms");
    }

    /**
     * Reports a page show for each ad slot under its key and resets its size to match-parent
     * height and wrap-content width, which replaces the 0-by-1 size the hide methods set. Slots
     * without layout params throw here; the exception is logged and the next slot is still
     * handled.
     */
    private void handleAdPageShow() {
        if (hourlyAdLayout != null) {
            hourlyAdLayout.handlePageShow("weather_24_hour");

            try {
                ViewGroup.LayoutParams params = hourlyAdLayout.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                hourlyAdLayout.setLayoutParams(params);
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }

        if (dailyAdLayout != null) {
            dailyAdLayout.handlePageShow("weather_15_day");
            try {
                ViewGroup.LayoutParams params = dailyAdLayout.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                dailyAdLayout.setLayoutParams(params);
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }

        if (sunriseAdLayout != null) {
            sunriseAdLayout.handlePageShow("weather_sunrise_sunset");
            try {
                ViewGroup.LayoutParams params = sunriseAdLayout.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                sunriseAdLayout.setLayoutParams(params);
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }
    }

    /**
     * brief 构造weatherlistview需要的数据结构
     */
    private void buildItems() {
        // Clears and refills items in display order: today (0), hourly (2), optional hourly ad
        // (10), forecast (1), banner (8) or else 15-day ad (11), optional almanac (3), life index
        // (4), sunrise (6), sunrise ad (12) and source (7). It dereferences weatherData, so
        // callers only run it when data is present.
        items.clear();
        // Each rebuild after the first one also pushes the matching day or night background
        // picture.
        if (hasRefreshed) {
            updateBgPic();
        }

        hasRefreshed = true;

        ListItem item = new ListItem();
        item.isHasSetData = false;
        item.type = 0;
        items.add(item);

        item = new ListItem();
        item.isHasSetData = false;
        item.type = 2;
        items.add(item);

        // The hourly ad row exists only when the ad manager has an ad under this key.
        if (WeatherAdManager.getWeatherAdByKey("weather_24_hour") != null) {
            ListItem hourlyItem = new ListItem();
            hourlyItem.isHasSetData = false;
            hourlyItem.type = 10;
            items.add(hourlyItem);
        }
        item = new ListItem();
        item.isHasSetData = false;
        item.type = 1;
        items.add(item);
        // The banner key wins: when it is present, the 15-day ad row is not added even if that ad
        // exists.
        if (adBeanMap != null) {
            if (adBeanMap.containsKey("weather_banner")) {
                item = new ListItem();
                item.isHasSetData = false;
                item.type = 8;
                items.add(item);
            } else if (WeatherAdManager.getWeatherAdByKey("weather_15_day") != null) {
                item = new ListItem();
                item.isHasSetData = false;
                item.type = 11;
                items.add(item);
            }
        }

        if (showCalendarDate) {
            item = new ListItem();
            item.isHasSetData = false;
            item.type = 3;
            items.add(item);
        }

        //生活指数
        item = new ListItem();
        item.isHasSetData = false;
        item.type = 4;   // 设置类型
        items.add(item);   // 添加数据

        //日出日落
        int todayPosition = weatherData.getTodayPosition();
        // -1 means today was not found in the list, so the first day is used.
        if (todayPosition == -1) {
            todayPosition = 0;
        }

        // These early returns also skip the sunrise ad row and the source row that follow.
        if (weatherData.weatherList == null) {
            return;
        }

        if (todayPosition >= weatherData.weatherList.size()) {
            return;
        }
        WeatherBean today = weatherData.weatherList.get(todayPosition);

        if (today != null) {
            String sunrise = today.sunrise;
            String sunset = today.sunset;
            // Sunrise data is pushed to the view here rather than in getView, so the item starts
            // with isHasSetData true; without both times the sunrise row is left out.
            if (!TextUtils.isEmpty(sunrise) && !TextUtils.isEmpty(sunset)) {
                sunriseView.setSunriseTime(sunrise, sunset);
                ListItem sunItem = new ListItem();
                sunItem.isHasSetData = true;
                sunItem.type = 6;
                items.add(sunItem);
            }
        }

        // The sunrise ad row is added even when the sunrise row itself was skipped.
        if (WeatherAdManager.getWeatherAdByKey("weather_sunrise_sunset") != null) {
            ListItem sunItem = new ListItem();
            sunItem.isHasSetData = false;
            sunItem.type = 12;
            items.add(sunItem);
        }

        //来源
        if (!TextUtils.isEmpty(weatherData.source_title)) {
            // The source row appears only when the data carries a source title.
            ListItem item2 = new ListItem();
            item2.isHasSetData = false;
            item2.type = 7;
            items.add(item2);
        }
    }

    public WeathersBean getWeatherData() {
        return weatherData;
    }

    /**
     * No-op when the almanac view was never created, which happens when showCalendarDate was false
     * at view creation.
     */
    private void updateCalendarDateVisibility() {
        if (calendarDateView != null) {
            calendarDateView.setVisible(showCalendarDate ? VISIBLE : GONE);
        }
    }

    /**
     * Picks today's entry the same way buildItems does and returns early when it is out of range.
     * checkIsDateOrNight chooses day or night, and the city-level picture is preferred over the
     * day's own unless it is empty.
     */
    private void updateBgPic() {
        if (weatherListener != null && isSelected && weatherData != null) {
            int todayPosition = weatherData.getTodayPosition();
            if (todayPosition == -1) { //如果没找到就从0开始
                todayPosition = 0;
            }

            if (weatherData.weatherList == null || todayPosition >= weatherData.weatherList.size()) {  //如果找到的todayPosition越界也直接返回
                return;
            }
            WeatherBean weather = weatherData.weatherList.get(todayPosition);
            String pic;
            boolean isDayTime = CommonUtils.checkIsDateOrNight(weather);
            if (isDayTime) {
                pic = TextUtils.isEmpty(weatherData.dayBgPic) ? weather.dayBgPic : weatherData.dayBgPic;
            } else {
                pic = TextUtils.isEmpty(weatherData.nightBgPic) ? weather.nightBgPic : weatherData.nightBgPic;
            }
            weatherListener.getWeatherBgPic(isSelected, pic);
        }
    }

    public void setOnWeatherViewListener(OnWeatherDataEmptyListener onWeatherViewListener) {
        this.emptyListener = onWeatherViewListener;
    }

    public void setRefreshWeatherListener(WeatherDataListener onRefreshWeatherListener) {
        this.weatherListener = onRefreshWeatherListener;
    }

    /**
     * Ad page shows and ad statistics are recorded only for the selected page.
     */
    public void handleAdShow() {
        if (isSelected) {
            handleAdPageShow();
            tongjiAdViews();
        }
    }

    public void onPause() {
        if (todayView != null) {
            todayView.stopSpeech();
        }
    }

    /**
     * Deselecting cancels a pending page-show message, closes any refresh header and stops speech;
     * selecting schedules msgShowPage after 100 ms and records view statistics.
     */
    public void onSelect(boolean isSelect) {
        this.isSelected = isSelect;
        if (!isSelect) {
            handler.removeMessages(msgShowPage);
            onRefreshComplete();
            if (todayView != null) {
                todayView.stopSpeech();
            }
        } else {
            handler.sendEmptyMessageDelayed(msgShowPage, 100);
            tongjiViews();
        }
    }

    /**
     * isNet 0 reads the cache database on the calling thread, while any other value loads on the
     * app executor. Both paths finish by sending msgLoadCache, which applies the result on the
     * handler thread.
     */
    public synchronized void refreshNowWeather(int isNet, ETIconButtonTextView refreshButton) {
        this.refreshButton = refreshButton;
        // A cache read failure is printed and the previous weatherData is kept.
        if (isNet == 0) {
            if (!TextUtils.isEmpty(cityKey)) {
                try {
                    weatherData = WeatherDataLoader.getWeatherBeanFromCacheDB(context, cityKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                weatherData = null;
            }
            handler.sendEmptyMessage(msgLoadCache);
        } else {
            // The worker starts from the current data. A null result or a nonzero error code falls
            // back to the cache database, as does any exception, and a successful fetch reports
            // the city name to the listener.
            ApplicationManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    isRequesting = true;
                    WeathersBean result = weatherData;
                    if (!TextUtils.isEmpty(cityKey)) {
                        try {
                            result = WeatherDataLoader.getWeatherDataFromNet(context, cityName, cityKey);
                            if (result == null || result.error != 0) {
                                result = WeatherDataLoader.getWeatherBeanFromCacheDB(context, cityKey);
                            } else {
                                if (weatherListener != null) {
                                    weatherListener.updateCity(result.city);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                result = WeatherDataLoader.getWeatherBeanFromCacheDB(context, cityKey);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    } else {
                        result = null;
                    }
                    final WeathersBean loaded = result;
                    // Posted before msgLoadCache on the same handler, so the assignment is queued
                    // first and the handler sees the new data when it rebuilds rows.
                    handler.post(() -> weatherData = loaded);

                    // Sets a static flag read elsewhere, then runs the load-finished branch and
                    // the delayed update broadcast.
                    ECalendarFragment.isWeatherChanged = true;
                    handler.sendEmptyMessage(msgLoadCache);
                    handler.sendEmptyMessage(msgWeatherUpdated);
                }
            });
        }
    }

    /**
     * Serves the rows in items; each type returns one shared section view instead of inflating or
     * recycling rows.
     */
    private class WeatherAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Types run from 0 to 12, so the count must stay 13; ListView rejects a type at or above
         * this count.
         */
        @Override
        public int getViewTypeCount() {
            return 13;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).type;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Any exception during binding is printed, and a row with no view is replaced in
            // finally by a 1-px TextView so the list never gets null.
            try {
                ListItem listItem = items.get(position);
                switch (getItemViewType(position)) {
                    case 0:
                        //今日天气
                        if (!listItem.isHasSetData) {        // 判断是否设置过数据
                            // The flag is set before binding, so a bind that throws is not retried
                            // until buildItems makes new items.
                            listItem.isHasSetData = true;    // 标志为已经设置
                            // Also passes the two icon ad beans; this line needs adBeanMap to be
                            // non-null.
                            todayView.setData(weatherData, adBeanMap.get("weather_icon_up"), adBeanMap.get("weather_icon_down"));
                            // The alarm dialog is scheduled 300 ms after the today row is first
                            // bound with data.
                            if (showAlarm) {
                                handler.sendEmptyMessageDelayed(msgShowAlarm, 300);
                            }
                        }
                        convertView = todayView.getRoot();
                        break;
                    case 1:
                        if (!listItem.isHasSetData) {
                            listItem.isHasSetData = true;
                            aqiView.setViewData(weatherData);
                        }
                        convertView = aqiView.getRoot();
                        break;
                    case 2:
                        //24小时天气
                        if (!listItem.isHasSetData) {
                            listItem.isHasSetData = true;
                            forecastView.setViewData(weatherData);
                        }
                        convertView = forecastView.getRoot();
                        break;

                    // The almanac row binds today's year, month and day from
                    // CommonUtils.getTodayDate, independent of the weather data.
                    case 3:
                        //黄历
                        if (!listItem.isHasSetData) {
                            listItem.isHasSetData = true;
                            int[] todayDate = CommonUtils.getTodayDate();
                            calendarDateView.setData(todayDate[0], todayDate[1], todayDate[2]);
                        }
                        convertView = calendarDateView.getRoot();
                        break;
                    case 4:
                        //生活指数
                        if (!listItem.isHasSetData) {
                            listItem.isHasSetData = true;
                            lifeIndexView.setData(weatherData);
                        }
                        convertView = lifeIndexView.getRoot();
                        break;
                    case 5:
                        bottomAdView.setBottomAdData(weatherData.getCacheKey(), adBeanMap.get("bottomAd"));
                        convertView = bottomAdView.getRoot();
                        break;
                    // The container with title, line and sunrise view was filled in buildItems, so
                    // nothing is bound here.
                    case 6:
                        //日出日落
                        convertView = sunriseContainer;
                        break;
                    case 7:
                        if (!listItem.isHasSetData) {
                            listItem.isHasSetData = true;
                            sourceView.setData(weatherData);
                        }
                        convertView = sourceView.getRoot();
                        break;
                    case 8:
                        //大banner
                        if (!listItem.isHasSetData) {
                            listItem.isHasSetData = true;
                            bannerAdView.setViewData(weatherData.getCacheKey(), adBeanMap.get("weather_banner"));
                        }
                        convertView = bannerAdView.getRoot();
                        break;
                    case 9:
                        oneAdView.setAdData(weatherData.getCacheKey(), adBeanMap.get("oneAd"));
                        convertView = oneAdView.getRoot();
                        break;
                    // The close listener is set on every bind; closing hides the layout and
                    // shrinks it to 0 by 1 so the row takes no space while it stays in items.
                    case 10:
                        convertView = hourlyAdLayout;
                        hourlyAdLayout.setOnAdsCloseListener(() -> hideHourlyAd());
                        break;
                    case 11:
                        convertView = dailyAdLayout;
                        dailyAdLayout.setOnAdsCloseListener(() -> hideDailyAd());
                        break;
                    case 12:
                        convertView = sunriseAdLayout;
                        sunriseAdLayout.setOnAdsCloseListener(() -> hideSunriseAd());
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Covers types with no case and rows whose binding threw before a view was chosen.
                if (convertView == null) {
                    TextView emptyView = new TextView(context);
                    emptyView.setHeight(1);
                    convertView = emptyView;
                }
            }
            return convertView;
        }

        /**
         * The hide methods below use AbsListView params because these layouts are list rows; a
         * later handleAdPageShow resets their size.
         */
        private void hideHourlyAd() {
            try {
                hourlyAdLayout.setVisibility(GONE);
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(0, 1);
                hourlyAdLayout.setLayoutParams(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void hideDailyAd() {
            try {
                dailyAdLayout.setVisibility(GONE);
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(0, 1);
                dailyAdLayout.setLayoutParams(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void hideSunriseAd() {
            try {
                sunriseAdLayout.setVisibility(GONE);
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(0, 1);
                sunriseAdLayout.setLayoutParams(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Stores the city and flags, then builds the views and loads from cache. For the stored
     * preference city this happens at once; for other cities view creation is delayed unless views
     * already exist, in which case only the cache load runs.
     */
    public void setCity(String cityName, String cityKey, boolean showAlarm, boolean showCalendarDate) {

        this.cityName = cityName;
        this.cityKey = cityKey;
        this.showAlarm = showAlarm;
        this.showCalendarDate = showCalendarDate;
        long startSetCity = System.currentTimeMillis();
        if (cityManager.getCityKey().equals(cityKey)) {
            if (!viewsInitialized) {
                loadOrRefresh();
            }
            refreshNowWeather(0, null);
        } else {
            if (!viewsInitialized) {
                // Delay of 500 plus 0 to 199 ms, so 500 to 699 ms, after which msgCreateViews
                // builds the views and loads the cache.
                handler.sendEmptyMessageDelayed(msgCreateViews, 500 + new Random().nextInt(200));
            } else {
                refreshNowWeather(0, null);
            }
        }
        // Runs after any synchronous view creation above, so an almanac view built now gets the
        // current flag.
        updateCalendarDateVisibility();
        MLog.d("ActivityManager setCity time:" + (System.currentTimeMillis() - startSetCity));
    }

    /**
     * Creates every section view once; the almanac view is created only if showCalendarDate is
     * true at this point, and later setCity calls do not create it.
     */
    private void createSubViews() {

        todayView = new WeatherView2(context);
        todayView.setCallBack(speechCallback);


        forecastView = new HourlyWeatherView(context);
        aqiView = new WeatherForecastView(context);
        lifeIndexView = new LifeIndexView(context);

        bottomAdView = new BottomAdView(context);
        hourlyAdLayout = new WeatherSmallAdLayout(context);
        dailyAdLayout = new WeatherBigAdLayout(context);
        sunriseAdLayout = new WeatherBigAdLayout(context);

        sunriseView = new SunriseView(context, null);

        oneAdView = new WeatherAdView2(this.context);

        bannerAdView = new WeatherAdView(this.context);

        if (showCalendarDate) {
            calendarDateView = new AlmanacView(context);
            calendarDateView.setCallBack(finishedCallback);
            calendarDateView.setVisible(showCalendarDate ? VISIBLE : GONE);
        }

        // Sunrise section: a vertical container with a 33 dp title (10 dp top margin), a 1 px line
        // and the 180 dp sunrise view, all sharing the sunrise background color.
        LinearLayout.LayoutParams sp = new LinearLayout.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 180));
        sunriseView.setLayoutParams(sp);
        sunriseContainer = new LinearLayout(context);
        // The container is returned directly as a list row, so it uses AbsListView layout params.
        AbsListView.LayoutParams linearBarLLp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        sunriseContainer.setLayoutParams(linearBarLLp);
        sunriseContainer.setOrientation(LinearLayout.VERTICAL);
        sunriseTitle = new TextView(context);
        LinearLayout.LayoutParams sunriseTitleLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 33));
        sunriseTitleLp.topMargin = CommonUtils.dip2px(context, 10);
        sunriseTitle.setLayoutParams(sunriseTitleLp);
        sunriseTitle.setText(R.string.weather_sunrise_title);
        sunriseTitle.setTextSize(15);
        sunriseTitle.setTextColor(context.getResources().getColor(com.kwad.sdk.R.color.white));
        sunriseTitle.setGravity(Gravity.CENTER_VERTICAL);
        sunriseTitle.setPadding(CommonUtils.dip2px(context, 15), 0, 0, 0);
        View view = new View(context);
        LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        view.setLayoutParams(lineLp);
        view.setBackgroundColor(context.getResources().getColor(R.color.weather_sunrise_line));
        sunriseTitle.setBackgroundColor(context.getResources().getColor(R.color.weather_sunrise_bg));
        sunriseView.setBackgroundColor(context.getResources().getColor(R.color.weather_sunrise_bg));
        sunriseContainer.addView(sunriseTitle);
        sunriseContainer.addView(view);
        sunriseContainer.addView(sunriseView);

        sourceView = new WeatherSourceView(context);
    }

    /**
     * Takes effect on the next buildItems and bind; it does not rebuild the list itself.
     */
    public void setAdBeanMap(HashMap<String, AdDex24Bean> adBeanMap) {
        this.adBeanMap = adBeanMap;
    }

    /**
     * Marks views as initialized before building them, so msgLoadCache stops retrying from this
     * point on.
     */
    private void loadOrRefresh() {
        viewsInitialized = true;

        createSubViews();

    }

    /**
     * The first call creates and attaches the adapter, and later calls only notify it; the
     * selected page then reports the current data.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new WeatherAdapter();
            listView2.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (weatherListener != null && isSelected && weatherData != null) {
            weatherListener.getDataSuccess(weatherData);
        }
    }

    /**
     * Records view statistics for each section view that exists; the null checks cover calls
     * before createSubViews and the optional almanac view.
     */
    void tongjiViews() {

        if (todayView != null) {
            todayView.tongjiView();
        }
        if (aqiView != null) {
            aqiView.tongjiView();
        }

        if (forecastView != null) {
            forecastView.tongjiView();
        }

        if (lifeIndexView != null) {
            lifeIndexView.tongjiView();
        }

        if (bottomAdView != null) {
            bottomAdView.tongjiView();
        }

        if (calendarDateView != null) {
            calendarDateView.tongjiView();
        }

        if (bannerAdView != null) {
            bannerAdView.tongjiView();
        }

        if (oneAdView != null) {
            oneAdView.tongjiView();
        }
    }

    /**
     * Records ad statistics for the three ad layouts, if they exist.
     */
    void tongjiAdViews() {
        if (hourlyAdLayout != null) {
            hourlyAdLayout.tongjiView();
        }
        if (dailyAdLayout != null) {
            dailyAdLayout.tongjiView();
        }
        if (sunriseAdLayout != null) {
            sunriseAdLayout.tongjiView();
        }
    }
}
