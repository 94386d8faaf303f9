/*
 * Builds a weather card from ApplicationManager's current weather and opens another screen when
 * the card is tapped. The constructor inflates the layout and reads today's date. refresh redraws
 * the weather only when its key differs from the last one drawn, then resets the ad tracking data
 * on the card's ETADLayout. With no weather data, the no-city layout replaces the weather layout.
 * A tap records a click on the ETADLayout and launches an intent through CommonUtils.openIntent.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.image.ImageLoader;
import cn.ralvitor.ecalendar.bean.DailyWeather;
import cn.ralvitor.ecalendar.bean.WeatherInfo2;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.WeatherUtils;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.eloader.image.ETImageView.DisplayMode;

import java.util.Calendar;

public class TimelineWeatherView implements View.OnClickListener {

    private View view;
    /**
     * Today's date, read once in initViews and used to find today's entry in dailyList; it does
     * not change while this view exists.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    private ETADLayout timelineLayout;
    private LinearLayout noCityLayout;
    private LinearLayout weatherLayout;
    private TextView tempText;
    private TextView cityText;
    private TextView highLowText;
    private TextView weatherText;
    private TextView descText;
    private TextView aqiText;
    private ImageView weatherIcon;
    private ETNetworkImageView bgImage;
    /**
     * Both are indexed by getAqiLevel's result from 0 to 5, so the level-name array needs at least
     * six entries.
     */
    private String[] envLevelNames;
    private int[] aqiBackgrounds;
    private Activity activity;
    private ApplicationManager appManager = null;
    /**
     * Key of the weather last drawn. refreshWeather skips drawing when the new key matches it, and
     * the key is cleared when there is no weather so that the next data is drawn.
     */
    private String lastWeatherKey = "";


    public TimelineWeatherView(Activity activity) {
        this.activity = activity;
        view = LayoutInflater.from(activity).inflate(R.layout.view_life_timeline_weather, null);
        initViews(view);
    }

    /**
     * Fills the weather layout or shows the no-city layout, depending on whether current data
     * exists and today's daily entry is found.
     */
    private void refreshWeather() {
        if (appManager == null) {
            appManager = ApplicationManager.getInstance();
        }
        WeatherInfo2 weather = appManager.getCurrentCalendarData();
        if (weather != null) {
            String key = weather.getKey();
            if (TextUtils.equals(key, lastWeatherKey)) {
                return;
            }
            lastWeatherKey = key;
            weatherLayout.setVisibility(View.VISIBLE);
            noCityLayout.setVisibility(View.GONE);

            if (weather.aqi != null && weather.aqi.value != null) {
                aqiText.setVisibility(View.VISIBLE);
                // A non-integer aqi.value hides the air-quality text.
                try {
                    int aqiValue = Integer.parseInt(weather.aqi.value);
                    int level = getAqiLevel(aqiValue);
                    // Example: aqi.value "120" gives level 2, so aqi_bg_3 becomes the background
                    // and the text is "120" followed by the third level name.
                    aqiText.setBackgroundResource(aqiBackgrounds[level]);
                    aqiText.setText(weather.aqi.value + envLevelNames[level]);
                } catch (NumberFormatException e) {
                    aqiText.setVisibility(View.GONE);
                }
            } else {
                aqiText.setVisibility(View.GONE);
            }

            cityText.setText(weather.city);
            if (weather.dailyList != null && weather.dailyList.size() > 0) {
                // getFixeddayPosition maps today's date to an index in dailyList.
                int index = weather.source.getFixeddayPosition(currentYear, currentMonth, currentDay);
                String detail = "";
                // If getFixeddayPosition yields no valid entry for today, the no-city layout is shown
                // instead.
                if (index > -1 && index < weather.dailyList.size()) {
                    DailyWeather dailyWeather = weather.dailyList.get(index);
                    // The current temperature is 0 when weather.currentTemp is not an integer.
                    int currentTemp = 0;
                    try {
                        currentTemp = Integer.parseInt(weather.currentTemp);
                    } catch (Exception e) {
                    }
                    // The shown temperature is clamped into the day's range: 30 with a high of 28
                    // shows 28, and 10 with a high of 25 and a low of 15 shows 15. If highTemp
                    // does not parse, no clamping happens, and lowTemp is parsed only when the
                    // current value is not above the high.
                    try {
                        int maxTemp = Integer.parseInt(dailyWeather.highTemp);
                        if (currentTemp > maxTemp) {
                            currentTemp = maxTemp;
                        } else {
                            int minTemp = Integer.parseInt(dailyWeather.lowTemp);
                            if (currentTemp < minTemp) {
                                currentTemp = minTemp;
                            }
                        }
                    } catch (Exception e) {
                    }
                    tempText.setText(currentTemp + activity.getString(R.string.du));
                    // The high/low line uses the raw strings, so it appears even when they are not
                    // numbers.
                    highLowText.setText(dailyWeather.highTemp + activity.getString(R.string.du) + "/" + dailyWeather.lowTemp + activity.getString(R.string.du));
                    // isDay selects the day or night text, code, icon URL and description for the
                    // rest of this block.
                    boolean isDay = CommonUtils.isDaytime(dailyWeather);
                    String description;
                    int AQIResolverId;
                    // A non-empty aqiLabel replaces the day or night text. The resolved id indexes
                    // WeatherUtils.WeatherIcon.
                    if (!TextUtils.isEmpty(weather.aqiLabel)) {
                        description = weather.aqiLabel;
                        AQIResolverId = WeatherUtils.getWeatherIconIdPosition(weather.currentWeatherCode, description, isDay);
                    } else {
                        description = isDay ? dailyWeather.dayText : dailyWeather.nightText;
                        AQIResolverId = WeatherUtils.getWeatherIconIdPosition(isDay ? dailyWeather.dayCode : dailyWeather.nightCode, description, isDay);
                    }
                    weatherText.setText(description);

                    // 设置气象图标
                    weatherIcon.setImageResource(WeatherUtils.WeatherIcon[AQIResolverId]);
                    String imageUrl;
                    // The background prefers the weather-wide day or night icon URL and falls back
                    // to today's daily entry; detail starts as that entry's day or night
                    // description.
                    if (isDay) {
                        imageUrl = !TextUtils.isEmpty(weather.dayIconUrl) ? weather.dayIconUrl : dailyWeather.dayIconUrl;
                        detail = dailyWeather.dayDesc;

                    } else {
                        imageUrl = !TextUtils.isEmpty(weather.nightIconUrl) ? weather.nightIconUrl : dailyWeather.nightIconUrl;
                        detail = dailyWeather.nightDesc;
                    }
                    ImageLoader.getInstance().load(activity, bgImage, imageUrl);
                } else {
                    noCityLayout.setVisibility(View.VISIBLE);
                    weatherLayout.setVisibility(View.GONE);
                }
                // An alarm replaces the detail text in every case, including when today's entry
                // was not found.
                if (weather.alarm != null) {
                    detail = weather.alarm.title + weather.alarm.detail
                            + activity.getString(R.string.weather_alarm_yujing);
                }
                // Only when there is no description or alarm text and getWeatherLevel() is below 2
                // is detail built from the weather description and wind power, followed by a
                // space, the humidity label and the humidity.
                if (TextUtils.isEmpty(detail)) {
                    if (weather.getWeatherLevel() < 2) {
                        if (!TextUtils.isEmpty(weather.weatherDesc
                                + weather.windPower)) {
                            detail += weather.weatherDesc + weather.windPower;
                        }
                        if (!TextUtils.isEmpty(weather.humidity)) {
                            detail += " "
                                    + activity.getString(R.string.str_shidu)
                                    + weather.humidity;
                        }
                    }
                }
                // With a null or empty dailyList, the temperature, weather and description views
                // keep what they showed before.
                descText.setText(detail);
            }
        } else {
            lastWeatherKey = "";
            noCityLayout.setVisibility(View.VISIBLE);
            weatherLayout.setVisibility(View.GONE);
        }
    }

    public View getView() {
        return view;
    }

    public void refresh() {
        refreshWeather();
        // Runs on every refresh, even when the weather itself is unchanged.
        timelineLayout.setAdEventData(-10000L, 1, 0);
        timelineLayout.setAdBelongCardData(-1, "");
    }

    @Override
    public void onClick(View v) {
        // Only the card layout is wired to this listener in initViews, and the click is recorded
        // before the intent is opened.
        if (v == timelineLayout) {
            timelineLayout.tongjiClick();
            Intent intent = new Intent();
            intent.putExtra("isFromHome", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("md", 1);
            intent.putExtra("c_id", -1);
            intent.putExtra("pos", "");
            CommonUtils.openIntent(activity, intent);
        }
    }

    private void initViews(View view) {
        envLevelNames = activity.getResources().getStringArray(R.array.time_line_weather_enviroment_level);
        aqiBackgrounds = new int[]{R.drawable.aqi_bg_1,
                R.drawable.aqi_bg_2,
                R.drawable.aqi_bg_3,
                R.drawable.aqi_bg_4,
                R.drawable.aqi_bg_5,
                R.drawable.aqi_bg_6
        };
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get 1–12 for getFixeddayPosition.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.add(Calendar.DATE, 1);

        timelineLayout = (ETADLayout) view.findViewById(R.id.layout);
        noCityLayout = (LinearLayout) view.findViewById(R.id.layout_no_city);
        weatherLayout = (LinearLayout) view.findViewById(R.id.layout_weather);
        weatherIcon = (ImageView) view.findViewById(R.id.iv_today_weather);
        tempText = (TextView) view.findViewById(R.id.tv_now_wendu);
        highLowText = (TextView) view.findViewById(R.id.tv_high_low);
        cityText = (TextView) view.findViewById(R.id.tv_city);
        aqiText = (TextView) view.findViewById(R.id.tv_aqi);
        weatherText = (TextView) view.findViewById(R.id.tv_weather);
        timelineLayout.setOnClickListener(this);
        descText = (TextView) view.findViewById(R.id.text_desc);
        bgImage = (ETNetworkImageView) view.findViewById(R.id.image_weather_bg);
        bgImage.setDisplayMode(DisplayMode.ROUNDED);
        // The corner radius is 8dp, converted to pixels for the device's density.
        bgImage.setImageRoundedPixel(CommonUtils.dip2px(activity, 8.0F));
    }

    /**
     * The bands are ≤50→0, 51–100→1, 101–150→2, 151–200→3, 201–300→4, above 300→5. Negative
     * values fall back to 0. For example, 120 → 2.
     */
    private int getAqiLevel(int value) {
        int level = 0;
        if (value > 50) {
            if (value <= 100) {
                level = 1;
            } else if (value <= 150) {
                level = 2;
            } else if (value <= 200) {
                level = 3;
            } else if (value <= 300) {
                level = 4;
            } else {
                level = 5;
            }
        }
        return level;
    }

}
