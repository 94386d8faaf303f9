/*
 * Shows today's weather from the cached data in ApplicationManager: temperature kept within the
 * day's range, high and low, city, AQI badge, weather type and icon, a small picture and a notice
 * line, or a no-weather view when there is no data. Today's date is taken once when the card is
 * built and is used to pick the forecast entry. setData redraws through bindWeather, which skips
 * the work when the serialized data matches the last bind, and then sets the stats data on
 * adLayout. Tapping the card opens the weather tab.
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

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.WeatherUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.eloader.image.ETImageView;
import cn.ralvitor.image.ImageLoader;

import java.util.Calendar;

public class WeatherCard implements View.OnClickListener {
    private Activity activity;
    private View rootView;
    private ETADLayout adLayout;
    private LinearLayout weatherView, noWeatherView;
    private ImageView iconView;
    private TextView tempText, highLowText, cityText, aqiText, weatherText, noticeText;
    private ETNetworkImageView smallPicView;
    private String[] aqiLevelNames;
    private int[] aqiBackgrounds;
    private ApplicationManager appManager = null;
    /**
     * Serialized form of the last bound data; it is cleared to empty when the data is absent.
     */
    private String lastData = "";
    /**
     * month is 1 to 12. All three are set once in initViews and are not refreshed by setData.
     */
    private int year, month, day;

    public WeatherCard(Activity activity) {
        this.activity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        rootView = inflater.inflate(R.layout.layout_weather_card, null);
        initViews(rootView);
    }

    private void initViews(View rootView) {
        aqiLevelNames = activity.getResources().getStringArray(R.array.aqi_level_name);
        // Six backgrounds indexed by getAqiLevel, which returns 0 to 5; the aqi_level_name array
        // is indexed the same way, so it needs at least six entries.
        aqiBackgrounds = new int[]{R.drawable.whether_environment_air_level_1, R.drawable.whether_environment_air_level_2, R.drawable.whether_environment_air_level_3, R.drawable.whether_environment_air_level_4, R.drawable.whether_environment_air_level_5, R.drawable.whether_environment_air_level_6};
        Calendar ca = Calendar.getInstance();
        year = ca.get(Calendar.YEAR); //获取年份
        month = ca.get(Calendar.MONTH) + 1; //获取月份
        day = ca.get(Calendar.DATE);//获取日
        ca.add(Calendar.DATE, 1);

        // This id comes from the Material library's R class, not the app's.
        adLayout = (ETADLayout) rootView.findViewById(com.google.android.material.R.id.layout);
        noWeatherView = (LinearLayout) rootView.findViewById(R.id.ll_no_weather);
        weatherView = (LinearLayout) rootView.findViewById(R.id.ll_weather);
        iconView = (ImageView) rootView.findViewById(R.id.iv_icon);
        tempText = (TextView) rootView.findViewById(R.id.tv_temperature);
        highLowText = (TextView) rootView.findViewById(R.id.tv_h_l);
        cityText = (TextView) rootView.findViewById(R.id.tv_city);
        aqiText = (TextView) rootView.findViewById(R.id.tv_air_quality);
        weatherText = (TextView) rootView.findViewById(R.id.tv_weather);
        adLayout.setOnClickListener(this);

        noticeText = (TextView) rootView.findViewById(R.id.tv_notice);
        smallPicView = (ETNetworkImageView) rootView.findViewById(R.id.iv_small_pic);
        smallPicView.setDisplayMode(ETImageView.DisplayMode.ROUNDED);
        // Rounds the small picture's corners by 8dp.
        smallPicView.setImageRoundedPixel(CommonUtils.dip2px(activity, 8.0F));
    }

    private void bindWeather() {
        // If the cached weather serializes the same as at the last bind, nothing is redrawn. If
        // there is no data, the no-weather view is shown and lastData is cleared.
        if (appManager == null) appManager = ApplicationManager.getInstance();
        final WeathersBean weathersBean = appManager.getWeatherData();
        if (weathersBean != null) {
            String data = weathersBean.beanToString();
            if (TextUtils.equals(data, lastData)) return;
            lastData = data;
            weatherView.setVisibility(View.VISIBLE);
            noWeatherView.setVisibility(View.GONE);
            if (weathersBean.environment != null && weathersBean.environment.aqi != null) {
                aqiText.setVisibility(View.VISIBLE);
                try {
                    // A non-numeric AQI throws NumberFormatException and hides the badge; a value
                    // like "120" gives level 2 and text such as "120" followed by the level name.
                    int aqiLevel = getAqiLevel(Integer.parseInt(weathersBean.environment.aqi));
                    aqiText.setBackgroundResource(aqiBackgrounds[aqiLevel]);
                    aqiText.setText(weathersBean.environment.aqi + aqiLevelNames[aqiLevel]);
                } catch (NumberFormatException e) {
                    aqiText.setVisibility(View.GONE);
                }
            } else {
                aqiText.setVisibility(View.GONE);
            }
            cityText.setText(weathersBean.city);

            if (weathersBean.weatherList != null && weathersBean.weatherList.size() > 0) {
                // Looks up the entry matching the stored date; a position outside the list shows
                // the no-weather view, but the notice line below is still computed.
                int position = weathersBean.getFixeddayPosition(year, month, day);
                int temp = 0;
                String noticeText = "";
                if (position > -1 && position < weathersBean.weatherList.size()) {
                    WeatherBean weatherBean = weathersBean.weatherList.get(position);
                    try {
                        temp = Integer.parseInt(weathersBean.wendu);
                    } catch (Exception e) {
                    }
                    // 当前温度限制在最低与最高温度之间
                    try {
                        // E.g. wendu "35" with high "30" gives 30, and wendu "15" with low "20"
                        // gives 20. An unparsable wendu leaves temp at 0 before clamping, and an
                        // unparsable high skips the clamping entirely.
                        int high = Integer.parseInt(weatherBean.high);
                        if (temp <= high) {
                            int low = Integer.parseInt(weatherBean.low);
                            if (temp < low) {
                                temp = low;
                            }
                        } else {
                            temp = high;
                        }
                    } catch (Exception e) {
                    }
                    tempText.setText(temp + activity.getString(R.string.centigrade));
                    highLowText.setText(weatherBean.high + activity.getString(R.string.centigrade) + "/" + weatherBean.low + activity.getString(R.string.centigrade));

                    // isDay decides whether the day or the night fields are used below.
                    boolean isDay = CommonUtils.checkIsDateOrNight(weatherBean);

                    int iconIndex;
                    String weatherTypeStr;
                    // A live observation type, when present, overrides the forecast's day or night
                    // type and icon.
                    if (!TextUtils.isEmpty(weathersBean.observeType)) {
                        weatherTypeStr = weathersBean.observeType;
                        iconIndex = WeatherUtils.getWeatherIconIdPosition(weathersBean.observeIcon, weatherTypeStr, isDay);
                    } else {
                        weatherTypeStr = isDay ? weatherBean.daytype : weatherBean.nighttype;
                        iconIndex = WeatherUtils.getWeatherIconIdPosition(isDay ? weatherBean.dayicon : weatherBean.nighticon, weatherTypeStr, isDay);
                    }
                    weatherText.setText(weatherTypeStr);
                    iconView.setImageResource(WeatherUtils.WeatherIcon_Future[iconIndex]);
                    String smallPic = "";
                    if (isDay) {
                        // The bean-level small picture is preferred; the forecast entry's picture
                        // is the fallback.
                        smallPic = TextUtils.isEmpty(weathersBean.daySmPic) ? weatherBean.daySmPic : weathersBean.daySmPic;
                        noticeText = weatherBean.dayNotice;
                    } else {
                        smallPic = TextUtils.isEmpty(weathersBean.nightSmPic) ? weatherBean.nightSmPic : weathersBean.nightSmPic;
                        noticeText = weatherBean.nightNotice;
                    }
                    ImageLoader.getInstance().load(activity, smallPicView, smallPic);
                } else {
                    noWeatherView.setVisibility(View.VISIBLE);
                    weatherView.setVisibility(View.GONE);
                }

                // An alarm replaces the day or night notice, and this happens even when no
                // forecast entry matched.
                if (weathersBean.alarmBean != null)
                    noticeText = (weathersBean.alarmBean.alarmType + weathersBean.alarmBean.alarmDegree + activity.getString(R.string.penalty));

                // With no notice and a today position below 2, wind and humidity are appended,
                // e.g. fengxiang "N" with fengli "3" and shidu "60%" give "N3", then a space, the
                // humidity label and "60%".
                if (TextUtils.isEmpty(noticeText) && weathersBean.getTodayPosition() < 2) {
                    String fengxiang = weathersBean.fengxiang + weathersBean.fengli;
                    String shidu = weathersBean.shidu;
                    if (!TextUtils.isEmpty(fengxiang))
                        noticeText += fengxiang;

                    if (!TextUtils.isEmpty(shidu))
                        noticeText += (" " + activity.getString(R.string.shidu) + shidu);
                }
                // this.noticeText is the TextView; the local String of the same name shadows it.
                this.noticeText.setText(noticeText);
            }
        } else {
            lastData = "";
            noWeatherView.setVisibility(View.VISIBLE);
            weatherView.setVisibility(View.GONE);
        }
    }

    public View getRoot() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Records the card click before launching; NEW_TASK is set on the intent passed to
        // jumpToWeatherTab.
        if (v == adLayout) {
            adLayout.tongjiCardClick();
            Intent intent = new Intent();
            intent.putExtra("isFromHome", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("md", 1);
            intent.putExtra("c_id",-1);
            intent.putExtra("pos", "");
            CommonUtils.jumpToWeatherTab(activity,intent);
        }
    }

    public void setData() {
        bindWeather();
        // Runs even when bindWeather returned early because the data was unchanged.
        adLayout.setAdEventData(-10000L, 1, 0);
        adLayout.setAdBelongCardData(-1, "");
    }

    /**
     * Maps AQI to a level index. 0–50 gives 0, 51–100 gives 1, 101–150 gives 2, 151–200 gives 3,
     * 201–300 gives 4, and above 300 gives 5. For example, 120 gives 2.
     */
    private int getAqiLevel(int aqi) {
        int result = 0;
        if (aqi > 50) {
            if (aqi <= 100) {
                result = 1;
            } else if (aqi <= 150) {
                result = 2;
            } else if (aqi <= 200) {
                result = 3;
            } else if (aqi <= 300) {
                result = 4;
            } else {
                result = 5;
            }
        }
        return result;
    }
}
