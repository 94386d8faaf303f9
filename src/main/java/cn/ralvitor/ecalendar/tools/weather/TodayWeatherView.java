/*
 * Builds and drives the today-weather panel: the constructor inflates the layout and wires the
 * views, and showWeather fills it from a WeatherInfo2 and two optional ad items. The class handles
 * the panel's clicks itself. showWeather also assembles a spoken summary in speechText, which the
 * speech icon hands to the SpeechListener given through setSpeechListener while toggling the
 * speaking flag and the icon animation. Ad markers rest on per-item counters in WeatherAdPrefs and
 * a clicked-ad marker in CalendarPrefs; clicks write these, and shouldShowAd and refreshDownPoint
 * read them. getView returns the inflated root for the caller to place.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.bean.DailyWeather;
import cn.ralvitor.ecalendar.bean.WeatherInfo2;
import cn.ralvitor.ecalendar.bean.net.WeatherMinuteBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.WeatherAdPrefs;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.psea.sdk.ADEventBean;
import cn.psea.sdk.PeacockManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import cn.ralvitor.ecalendar.common.MLog;

public class TodayWeatherView implements View.OnClickListener {
    private View rootView;
    private LinearLayout envLayout;
    private LinearLayout alarmLayout;
    Context context;
    private TextView refreshTimeText;
    private TextView alarmText;
    private ETNetworkImageView alarmIcon;
    private ImageView envIcon;
    private TextView nowTempText;
    private TextView tempRangeText;
    private TextView nowWeatherText;
    private TextView windText;
    private TextView humidityText;
    private TextView aqiText;
    ETNetworkImageView adUpImage;
    private CustomCircleView adUpPoint;
    ETNetworkImageView adDownImage;
    ETADLayout adUpLayout;
    private CustomCircleView adDownPoint;
    ETADLayout adDownLayout;
    private WeatherAlarmDialog alarmDialog;
    private ImageView speechIcon;
    /**
     * Last WeatherInfo2 passed to showWeather, stored even when it is null or has no forecast; the
     * click handlers and showAlarmDialog read it.
     */
    private WeatherInfo2 weatherBean;
    private LinearLayout rainLayout;
    private TextView rainText;
    private ImageView rainImage;

    /**
     * Frame animation of the speech icon; it runs while speaking and is reset to frame 0 when
     * stopped.
     */
    private AnimationDrawable speechAnimation;
    /**
     * Replaced in initViews by the R.array.weather_enviroment_level strings, and indexed by the
     * same AQI level index as envIconRes.
     */
    private String[] envLevelNames = new String[6];
    /**
     * Six level icons, indexed the same way as envLevelNames.
     */
    private int[] envIconRes;
    /**
     * Top ad bound by the last bindAds call, or null; onClick and adjustAdLayouts act on it only
     * when it is set.
     */
    AdItem adUpBean;
    private AdItem adDownBean;
    /**
     * Rebuilt only by a complete showWeather run; it starts empty, so a tap before any weather is
     * shown speaks an empty string.
     */
    private String speechText = "";
    /**
     * True between a speak call and the next stop; it changes only when a SpeechListener is set,
     * or through stopSpeech.
     */
    private boolean speaking = false;
    private SpeechListener speechListener;
    private RelativeLayout adUpPointLayout;
    private TextView adUpNumText;

    /**
     * Inflates without a parent, so the caller must attach getView() itself; initViews needs
     * context to be set first.
     */
    public TodayWeatherView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.weather_today_view, null);
        initViews();
    }

    /**
     * Dispatches on the clicked view. The environment and alarm rows open detail screens only when
     * weatherBean has the matching data. The two ads open their action URLs, the speech icon
     * toggles playback and the rain row opens the minute-rain screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_environemnt) {
            if (weatherBean != null && weatherBean.environment != null) {
                Intent intent = new Intent(context, EnvironmentStatusActivity.class);
                intent.putExtra("data", weatherBean.toJson());
                // The whole weather object travels to EnvironmentStatusActivity as JSON under
                // "data".
                context.startActivity(intent);
                TongjiHelper.eventTongji("click", -101L, 13, 0, "", "");
            }
        } else if (v.getId() == R.id.layout_weather_alarm) {
            if (weatherBean != null && weatherBean.alarm != null) {
                Intent intent = new Intent(context, WeatherAlarmActivity.class);
                intent.putExtra("alarmData", weatherBean.alarm.bean.toJsonString());
                intent.putExtra("city", weatherBean.cityName);
                context.startActivity(intent);
                TongjiHelper.eventTongji("click", -102L, 13, 0, "", "");
            }
        } else if (v.getId() == R.id.et_ad_up) {
            if (adUpBean != null && !TextUtils.isEmpty(adUpBean.actionUrl)) {
                // A top-ad click hides both its badge and its dot at once, and adds one to the
                // ad's click count, which shouldShowAd compares against maxClickCount.
                adUpPointLayout.setVisibility(View.GONE);
                adUpPoint.setVisibility(View.GONE);
                WeatherAdPrefs.getInstance(context).setAdClickNum(adUpBean.itemId, WeatherAdPrefs.getInstance(context).getAdClickNum(adUpBean.itemId) + 1);
                // When checkIfSpecialUrl returns true, no web page is opened here, but the click count
                // and the click event are still recorded.
                if (!CommonUtils.checkIfSpecialUrl(context, adUpBean.actionUrl)) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("webUrl", adUpBean.actionUrl);
                    intent.putExtra("webTitle", adUpBean.title);
                    intent.putExtra("md", 13);
                    intent.putExtra("ad_item_id", adUpBean.itemId);
                    intent.putExtra("is_anchor", adUpBean.isAnchor);
                    context.startActivity(intent);
                }
                // The click event is recorded with position H.1 whether or not a page was opened.
                ADEventBean bean = new ADEventBean("click", System.currentTimeMillis(), adUpBean.itemId, 13, adUpBean.isAnchor);
                bean.pos = "H.1";
                bean.tongji_type = 1;
                bean.tongji_url = "";
                PeacockManager.getInstance(context.getApplicationContext(), AppConstants.exitPageDir).addAdEventUGC(ApplicationManager.appContext, bean);
            }
        } else if (v.getId() == R.id.et_ad_down) {
            // The bottom dot is hidden on any click, even without a bound ad.
            adDownPoint.setVisibility(View.GONE);
            if (adDownBean != null) {
                // Unlike the top ad, an empty actionUrl still counts as a click here: the marker
                // and the event below are recorded.
                if (!TextUtils.isEmpty(adDownBean.actionUrl) && !CommonUtils.checkIfSpecialUrl(context, adDownBean.actionUrl)) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("webUrl", adDownBean.actionUrl);
                    intent.putExtra("webTitle", adDownBean.title);
                    intent.putExtra("md", 13);
                    intent.putExtra("ad_item_id", adDownBean.itemId);
                    intent.putExtra("is_anchor", adDownBean.isAnchor);
                    context.startActivity(intent);
                }
                // Storing "itemId,startTime" keeps refreshDownPoint from showing the dot again for
                // this same ad. For example, itemId 42 with startTime 1000 stores "42,1000"; a new
                // startTime shows the dot again.
                CalendarPrefs.getInstance(context).setWeatherRedPointIdAndTime(adDownBean.itemId + "," + adDownBean.startTime);

                ADEventBean bean = new ADEventBean("click", System.currentTimeMillis(), adDownBean.itemId, 13, adDownBean.isAnchor);
                bean.pos = "H.2";
                bean.tongji_type = 1;
                bean.tongji_url = "";
                PeacockManager.getInstance(context.getApplicationContext(), AppConstants.exitPageDir).addAdEventUGC(ApplicationManager.appContext, bean);
            }
        } else if (v == speechIcon) {
            TongjiHelper.eventTongji("click", -107L, 13, 0, "", "");
            // The toggle takes effect only when a listener is set; without one, the icon stays
            // idle and speaking keeps its value.
            if (!speaking) {
                if (speechListener != null) {
                    speechListener.speak(speechText);
                    speaking = true;
                    speechAnimation.start();
                }
            } else {
                if (speechListener != null) {
                    speechListener.stop();
                    speaking = false;
                    // Selecting frame 0 before stop leaves the icon on its first frame.
                    speechAnimation.selectDrawable(0);
                    speechAnimation.stop();
                }
            }
        } else if (v == rainLayout && weatherBean != null) {
            Intent intent = new Intent(context, WeatherRainDetailActivity.class);
            // The weather object is handed to WeatherIconCache.setLocation before the launch; the
            // Intent itself carries no extras.
            WeatherIconCache.setLocation(weatherBean);
            context.startActivity(intent);
            TongjiHelper.eventTongji("click", -22L, 13, 0, "", "");
        }
    }

    /**
     * Chooses the top ad's marker from its title. A positive number shows a numeric badge capped
     * at 9; zero, a negative, non-numeric or empty title shows the plain dot; an ad that
     * shouldShowAd rejects shows neither. For example, "15" shows 9, "3" shows 3, and "0" or "new"
     * show the dot.
     */
    final void refreshUpPoint(AdItem adItem) {
        // shouldShowAd may restart the ad's click window as a side effect, so this call can also
        // write WeatherAdPrefs.
        if (!shouldShowAd(adItem)) {
            adUpPointLayout.setVisibility(View.GONE);
            adUpPoint.setVisibility(View.GONE);
            return;
        }

        if (!TextUtils.isEmpty(adItem.title)) {
            try {
                int num = Integer.valueOf(adItem.title);
                if (num > 9) {
                    num = 9;
                }
                if (num <= 0) {
                    adUpPointLayout.setVisibility(View.GONE);
                    adUpPoint.setVisibility(View.VISIBLE);
                } else {
                    adUpPointLayout.setVisibility(View.VISIBLE);
                    adUpNumText.setText("" + num);
                    adUpPoint.setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                adUpPointLayout.setVisibility(View.GONE);
                adUpPoint.setVisibility(View.VISIBLE);
            }
        } else {
            adUpPointLayout.setVisibility(View.GONE);
            adUpPoint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the child views and wires click listeners to this object. It runs from the
     * constructor, before showWeather or any click, because those paths use the fields set here.
     */
    private void initViews() {
        alarmLayout = (LinearLayout) rootView.findViewById(R.id.layout_weather_alarm);
        envLayout = (LinearLayout) rootView.findViewById(R.id.ll_environemnt);
        rootView.findViewById(R.id.rl_temp).setOnClickListener(this);
        refreshTimeText = (TextView) rootView.findViewById(R.id.tv_refreshtime);
        alarmText = (TextView) rootView.findViewById(R.id.tv_weather_alarm);
        nowTempText = (TextView) rootView.findViewById(R.id.tv_nowtemp);
        tempRangeText = (TextView) rootView.findViewById(R.id.tv_temp_range);
        nowWeatherText = (TextView) rootView.findViewById(R.id.tv_nowweather);
        windText = (TextView) rootView.findViewById(R.id.tv_feng);
        humidityText = (TextView) rootView.findViewById(R.id.tv_shidu);
        alarmIcon = (ETNetworkImageView) rootView.findViewById(R.id.iv_alarm);
        envIcon = (ImageView) rootView.findViewById(R.id.iv_env_icon);
        aqiText = (TextView) rootView.findViewById(R.id.tv_aqi);

        adUpLayout = (ETADLayout) rootView.findViewById(R.id.et_ad_up);
        adUpImage = (ETNetworkImageView) rootView.findViewById(R.id.iv_ad_up);
        adUpLayout.setOnClickListener(this);
        adUpPointLayout = (RelativeLayout) rootView.findViewById(R.id.rl_up_point);
        adUpNumText = (TextView) rootView.findViewById(R.id.tv_up_num);
        adUpPoint = (CustomCircleView) rootView.findViewById(R.id.ccv_up_point);
        adDownLayout = (ETADLayout) rootView.findViewById(R.id.et_ad_down);
        adDownImage = (ETNetworkImageView) rootView.findViewById(R.id.iv_ad_down);
        adDownPoint = (CustomCircleView) rootView.findViewById(R.id.ccv_point);
        adDownLayout.setOnClickListener(this);

        rainLayout = (LinearLayout) rootView.findViewById(R.id.weather_rain_layout);
        rainText = (TextView) rootView.findViewById(R.id.weather_min_rain_txt);
        rainImage = (ImageView) rootView.findViewById(R.id.weather_min_rain_img);
        // Caps the minute-rain text width at AppConstants.main_screenWidth minus the
        // common_len_350px dimension.
        rainText.setMaxWidth(AppConstants.main_screenWidth - context.getResources().getDimensionPixelSize(R.dimen.common_len_350px));
        rainLayout.setOnClickListener(this);

        // Loads the etouch_light.ttf asset on each construction for the current-temperature text;
        // a missing asset makes createFromAsset throw.
        Typeface typeFace = Typeface.createFromAsset(context.getResources().getAssets(), "etouch_light.ttf");
        nowTempText.setTypeface(typeFace);
        envLayout.setOnClickListener(this);
        alarmLayout.setOnClickListener(this);
        envIconRes = new int[]{R.drawable.weather_today_env0, R.drawable.weather_today_env1, R.drawable.weather_today_env2, R.drawable.weather_today_env3, R.drawable.weather_today_env4, R.drawable.weather_today_env5};
        envLevelNames = context.getResources().getStringArray(R.array.weather_enviroment_level);
        // Screens narrower than 500 pixels limit the AQI text to 6 ems.
        if (context.getResources().getDisplayMetrics().widthPixels < 500) {
            aqiText.setMaxEms(6);
        }
        speechIcon = (ImageView) rootView.findViewById(R.id.iv_speech);
        speechIcon.setImageResource(R.drawable.speech_loading);
        // The cast requires speech_loading to be an animation-list drawable; setOneShot(false)
        // makes it loop until it is stopped.
        speechAnimation = (AnimationDrawable) speechIcon.getDrawable();
        speechAnimation.setOneShot(false);
        speechIcon.setOnClickListener(this);
        // The speech icon starts hidden until setSpeechVisible(true) is called.
        speechIcon.setVisibility(View.GONE);
    }

    /**
     * Passes each bound ad layout to ETADMapCache.viewAllETADLayouts with a height of the status
     * bar plus 44 dp, and with main_screenHeight; unbound ads are skipped. For example, a 24 px
     * status bar at density 3 gives 24 + 132 = 156.
     */
    public void adjustAdLayouts() {
        int realHeight = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 44.0F);
        if (adUpBean != null) {
            ETADMapCache.viewAllETADLayouts(adUpLayout, realHeight, AppConstants.main_screenHeight);
        }
        if (adDownBean != null) {
            ETADMapCache.viewAllETADLayouts(adDownLayout, realHeight, AppConstants.main_screenHeight);
        }
    }

    /**
     * An ad may be shown only if it has a positive startTime that has already been reached, and
     * fewer than maxClickCount clicks in the current clickInterval window kept in WeatherAdPrefs.
     * With the defaults of 1 click per 86400000 ms, an ad clicked once in a window that began 3
     * hours ago stays hidden. Once the window is more than 24 hours old, it is restarted with a
     * count of 0 and the ad shows again.
     */
    private boolean shouldShowAd(AdItem bean) {
        if (bean == null)
            return false;

        long now = System.currentTimeMillis();
        if (bean.startTime <= 0 || now < bean.startTime)
            return false;

        // default: one click per day
        if (bean.maxClickCount == 0 || bean.clickInterval == 0) {
            bean.maxClickCount = 1;
            bean.clickInterval = 86400000L;
        }

        // The comparison is strict, so at exactly clickInterval after the window start the old
        // count still applies.
        if (now - WeatherAdPrefs.getInstance(context).getAdStartTime(bean.itemId) > bean.clickInterval) {
            // reset click num after interval time
            WeatherAdPrefs.getInstance(context).setAdClickNum(bean.itemId, 0L);
            WeatherAdPrefs.getInstance(context).setAdStartTime(bean.itemId, now);
        } else if (WeatherAdPrefs.getInstance(context).getAdClickNum(bean.itemId) >= bean.maxClickCount) {
            // ad is over the click num
            return false;
        }

        return true;
    }

    /**
     * Fills the panel from weather, rebuilds speechText and then binds the two ads. Today's entry
     * is forecastList at source.getTodayPosition(), with -1 read as 0. Both early returns still
     * replace weatherBean, but they leave the views, speechText and the ads from the previous call
     * in place.
     */
    public void showWeather(WeatherInfo2 weather, AdItem adTopBean, AdItem adBottomBean) {
        if (weather == null || weather.forecastList == null || weather.forecastList.size() == 0) {
            MLog.d("获取今日天气详情失败");
            weatherBean = weather;
            return;
        }

        StringBuilder builder = new StringBuilder();
        // The spoken summary covers the city, today's weather, temperature range, air quality and
        // wind, then tomorrow's when an entry exists.
        builder.append("万年历为您播报" + weather.cityName + "天气，今天");
        weatherBean = weather;
        int todayIndex = weather.source.getTodayPosition();
        if (todayIndex == -1) {
            todayIndex = 0;
        }
        // A position past the end of the list stops here, after weatherBean has already been
        // replaced.
        if (todayIndex >= weather.forecastList.size()) {
            return;
        }
        DailyWeather todayW = weather.forecastList.get(todayIndex);
        boolean day = CommonUtils.isDaytime(todayW);
        String nowWeather = "";
        // The current description wins; otherwise the day or night forecast text is picked by
        // CommonUtils.isDaytime.
        if (!TextUtils.isEmpty(weather.weatherDesc)) {
            nowWeather = weather.weatherDesc;
        } else {
            if (day) {
                nowWeather = todayW.dayWeather;
            } else {
                nowWeather = todayW.nightWeather;
            }
        }
        this.nowWeatherText.setText(nowWeather);
        builder.append(nowWeather + "，");

        try {
            // With tempHigh 30 and tempLow 20, a current 35 shows 30, a current 15 shows 20 and a
            // current 25 shows 25. Any non-numeric value drops to the catch, which shows
            // currentTemp as given, or "--" when it is empty.
            int curTempValue = Integer.parseInt(weather.currentTemp);
            // keep the shown temperature within today's range
            int showTemp = Integer.parseInt(todayW.tempHigh);
            if (curTempValue <= showTemp) {
                showTemp = Integer.parseInt(todayW.tempLow);
                if (curTempValue >= showTemp) {
                    showTemp = curTempValue;
                }
            }
            // Values at or below -10 get the smaller text size: -12 is drawn at 100 and -9 at 150.
            if (showTemp <= -10) {
                nowTempText.setTextSize(100);
            } else {
                nowTempText.setTextSize(150);
            }
            this.nowTempText.setText(showTemp + "");
        } catch (Exception e) {
            e.printStackTrace();
            this.nowTempText.setText(!TextUtils.isEmpty(weather.currentTemp) ? weather.currentTemp : "--");
        }

        // formatTemperature receives tempHigh first, so the range reads high/low, e.g. "30/20˚C".
        this.tempRangeText.setText(formatTemperature(todayW.tempHigh, todayW.tempLow));
        // A non-numeric tempHigh or tempLow leaves today's temperatures out of the speech. In
        // speech, negatives are read as R.string.menus plus the absolute value,
        // e.g. -5 becomes menus + "5".
        int low = 0;
        int high = 0;
        // Both values are parsed before anything is appended, so the speech gets the whole range
        // or none of it, spoken tempLow first. For example, tempLow "-3" and tempHigh "5" give
        // menus + "3到5摄氏度，".
        try {
            low = Integer.parseInt(todayW.tempHigh);
            high = Integer.parseInt(todayW.tempLow);
            if (high < 0) {
                builder.append(context.getString(R.string.menus) + (0 - high) + "到");
            } else {
                builder.append(todayW.tempLow + "到");
            }
            if (low < 0) {
                builder.append(context.getString(R.string.menus) + (0 - low) + "摄氏度，");
            } else {
                builder.append(todayW.tempHigh + "摄氏度，");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (weather.environment != null) {
            // The AQI row shows only with a non-empty aqi. qualityDesc overrides the level name on
            // screen, but the speech on this path uses envLevelNames.
            if (!TextUtils.isEmpty(weather.environment.aqi)) {
                int lvl = CommonUtils.getAqiLevelIndex(weather.environment.aqi);
                this.envLayout.setVisibility(View.VISIBLE);
                String quality = !TextUtils.isEmpty(weather.environment.qualityDesc) ? weather.environment.qualityDesc : envLevelNames[lvl];
                this.aqiText.setText(weather.environment.aqi + " " + quality);
                this.envIcon.setImageResource(envIconRes[lvl]);
                builder.append("空气质量" + envLevelNames[lvl] + "，");
            } else {
                this.envLayout.setVisibility(View.GONE);
            }
        } else {
            this.envLayout.setVisibility(View.GONE);
        }
        // For a today position of 2 or more, humidity shows R.string.wu and the wind comes from
        // the forecast's day or night fields instead of the current readings.
        if (todayIndex < 2) {
            this.windText.setText(weather.windDirection + weather.windLevel);
            if (TextUtils.isEmpty(weather.humidity)) {
                this.humidityText.setText(R.string.wu);
            } else {
                this.humidityText.setText(weather.humidity);
            }
            builder.append(weather.windDirection + weather.windLevel + "。");
        } else {
            this.humidityText.setText(R.string.wu);
            if (day) {
                this.windText.setText(todayW.dayWindDirection + todayW.dayWindLevel);
            } else {
                this.windText.setText(todayW.nightWindDirection + todayW.nightWindLevel);
            }
            // Speaks whatever wind text was just set above.
            builder.append(this.windText.getText().toString() + "。");
        }
        this.refreshTimeText.setText(formatUpdateTime(weather.updateTime));
        // The alarm row shows type, level and the warning suffix; its icon is hidden when no
        // iconUrl is given.
        if (weather.alarm != null) {
            alarmLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(weather.alarm.iconUrl)) {
                alarmIcon.setVisibility(View.GONE);
            } else {
                alarmIcon.setVisibility(View.VISIBLE);
                alarmIcon.setImageUrl(weather.alarm.iconUrl, R.drawable.blank);
            }
            String text = weather.alarm.alarmType + weather.alarm.alarmLevel + context.getString(R.string.weather_alarm_yujing);
            alarmText.setText(text);
        } else {
            alarmLayout.setVisibility(View.GONE);
        }

        DailyWeather tomorrowW = null;
        // Tomorrow is the entry right after today; at the end of the list, the tomorrow part of
        // the speech is left out.
        todayIndex++;
        if (todayIndex < weather.forecastList.size()) {
            tomorrowW = weather.forecastList.get(todayIndex);
            builder.append("明天");
            builder.append(tomorrowW.dayWeather + "，");
            // Same all-or-none parse as for today, but the parsed numbers are appended, so "07" is
            // spoken as 7.
            try {
                high = Integer.parseInt(tomorrowW.tempLow);
                low = Integer.parseInt(tomorrowW.tempHigh);
                if (high < 0) {
                    builder.append(context.getString(R.string.menus) + (0 - high) + "到");
                } else {
                    builder.append(high + "到");
                }
                if (low < 0) {
                    builder.append(context.getString(R.string.menus) + (0 - low) + "摄氏度，");
                } else {
                    builder.append(low + "摄氏度，");
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(tomorrowW.aqi)) {
                int lvl = CommonUtils.getAqiLevelIndex(tomorrowW.aqi);
                builder.append("空气质量" + envLevelNames[lvl] + "，");
            }
            builder.append(tomorrowW.dayWindDirection + tomorrowW.dayWindLevel + "。");
        }
        speechText = builder.toString();
        WeatherMinuteBean minuteBean = weather.minuteWeather;
        // The rain row shows only with a non-empty short_desc; its image's frame animation starts
        // if that drawable is present.
        if (minuteBean != null && !StringUtils.isEmptyOrNull(minuteBean.short_desc)) {
            rainText.setText(weather.minuteWeather.short_desc);
            rainText.setVisibility(View.VISIBLE);
            rainImage.setVisibility(View.VISIBLE);
            rainLayout.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) rainImage.getDrawable();
            if (animationDrawable != null) {
                animationDrawable.start();
            }
        } else {
            rainImage.setVisibility(View.GONE);
            rainText.setVisibility(View.GONE);
            rainLayout.setVisibility(View.GONE);
        }
        // Reached only when the full update above completes.
        this.bindAds(adTopBean, adBottomBean);
    }

    /**
     * Shows the dialog only when the current weather has an alarm with a non-empty detail. The
     * dialog is created on first use and reused with fresh data afterwards, and any exception is
     * swallowed.
     */
    public void showAlarmDialog() {
        try {
            if (weatherBean != null && weatherBean.alarm != null && !TextUtils.isEmpty(weatherBean.alarm.detail)) {
                if (alarmDialog == null) {
                    alarmDialog = new WeatherAlarmDialog(context, R.style.Theme_CustomDialog);
                }
                alarmDialog.setAlarmViewData(weatherBean.alarm.bean);
                alarmDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets only the icon animation and the speaking flag; it does not call SpeechListener.stop.
     */
    public void stopSpeech() {
        if (speechAnimation != null) {
            speechAnimation.stop();
            speechAnimation.selectDrawable(0);
            speaking = false;
        }
    }

    /**
     * Stores both ad items and binds each to its layout with the value 13 and positions H.1 and
     * H.2; a null item hides its layout. Each image listener receives this view and its item.
     */
    private void bindAds(AdItem adTopBean, AdItem adBottomBean) {
        adUpBean = adTopBean;
        if (adTopBean == null) {
            adUpLayout.setVisibility(View.GONE);
        } else {
            adUpLayout.setAdEventData(adTopBean.itemId, 13, adTopBean.isAnchor);
            adUpLayout.setAdEventDataOptional("", "H.1", "");
            adUpLayout.setVisibility(View.VISIBLE);
            adUpImage.setImageUrl(adTopBean.imageUrl, R.drawable.blank, new AdImageSizeListener(this, adTopBean));
        }
        adDownBean = adBottomBean;
        if (adBottomBean == null) {
            adDownLayout.setVisibility(View.GONE);
        } else {
            adDownLayout.setAdEventData(adBottomBean.itemId, 13, adBottomBean.isAnchor);
            adDownLayout.setAdEventDataOptional("", "H.2", "");
            adDownImage.setImageUrl(adBottomBean.imageUrl, R.drawable.blank, new AdImageStateListener(this, adBottomBean));
        }
    }

    public void setSpeechVisible(boolean visible) {
        if (visible) {
            speechIcon.setVisibility(View.VISIBLE);
        } else {
            speechIcon.setVisibility(View.GONE);
        }
    }

    // the red point stays hidden once this ad (id and start time) has been clicked
    void refreshDownPoint(AdItem ad) {
        // The stored marker is "itemId,startTime", and both parts must match this ad: "42,1000"
        // matches only itemId 42 with startTime 1000. A marker without a comma throws on ids[1],
        // which the catch treats as not clicked.
        String weatherRedPointIdAndTime = CalendarPrefs.getInstance(context).getWeatherRedPointIdAndTime();
        boolean clicked = false;
        if (!TextUtils.isEmpty(weatherRedPointIdAndTime)) {
            try {
                String ids[] = TextUtils.split(weatherRedPointIdAndTime, ",");
                if (TextUtils.equals(ids[0], String.valueOf(ad.itemId)) && TextUtils.equals(ids[1], String.valueOf(ad.startTime))) {
                    clicked = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The dot also stays hidden before the ad's startTime. ad must be non-null, because this
        // line reads it outside the try.
        if (System.currentTimeMillis() < ad.startTime || clicked) {
            adDownPoint.setVisibility(View.GONE);
        } else {
            adDownPoint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Joins two values as "a/b˚C", writing "--" for an empty side, e.g. ("30", "") gives
     * "30/--˚C".
     */
    private static String formatTemperature(String low, String high) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(low)) {
            builder.append(low).append("/");
        } else {
            builder.append("--/");
        }
        if (!TextUtils.isEmpty(high)) {
            builder.append(high).append("˚C");
        } else {
            builder.append("--˚C");
        }
        return builder.toString();
    }

    private String formatUpdateTime(long timeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        try {
            Date nowDate = new Date(System.currentTimeMillis());
            long diff = nowDate.getTime() - timeMillis;

            // Any difference under a minute gives the just-updated text, including a timestamp in
            // the future, whose difference is negative.
            if (diff < 60 * 1000) {
                return "刚刚更新";
            }
            // Under ten minutes, whole minutes are shown, e.g. 185000 ms gives 3; otherwise the
            // text is the MM-dd HH:mm time of timeMillis plus R.string.str_user_center_update.
            if (diff < 10 * 60 * 1000) {
                return (diff / 60 / 1000) + "分钟前更新";
            }

            Date date = new Date(timeMillis);
            return sdf.format(date) + context.getString(R.string.str_user_center_update);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public View getView() {
        return rootView;
    }

    /**
     * Receives the spoken summary on one speech-icon tap and a stop request on the next.
     */
    public interface SpeechListener {
        public void speak(String text);

        public void stop();
    }

    /**
     * Without a listener, speech-icon taps only log the statistics event.
     */
    public void setSpeechListener(SpeechListener speechListener) {
        this.speechListener = speechListener;
    }
}
