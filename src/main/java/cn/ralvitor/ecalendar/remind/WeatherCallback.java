/*
 * Turns the current weather held by ApplicationManager into display fields on the activity:
 * description, icon, AQI text and AQI image. It then sends message 1 to uiHandler. The WeatherBean
 * argument is not read; the data comes from getCurrentCalendarData. Today's forecast is picked by
 * the position the weather source reports.
 */
package cn.ralvitor.ecalendar.remind;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.DailyWeather;
import cn.ralvitor.ecalendar.bean.WeatherInfo2;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.common.WeatherUpdater;
import cn.ralvitor.ecalendar.common.WeatherUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 获取天气数据回调
 *
 */
class WeatherCallback implements WeatherUpdater.TodayWeatherCallback {

    final DailyRemindActivity activity;

    WeatherCallback(DailyRemindActivity activity){
        this.activity = activity;
    }

    @Override
    public void onGetTodayWeather(WeatherBean dailyWeather) {
        try {
            WeatherInfo2 weatherData = ApplicationManager.getInstance().getCurrentCalendarData();
            // With no weather data the method returns before message 1, so the screen keeps its
            // earlier weather values.
            if (weatherData == null) return;
            if (!weatherData.forecasts.isEmpty()) {
                int dayOf = weatherData.source.getTodayPosition();
                // A position outside the forecast list skips the description and icon but still
                // updates the AQI.
                if (dayOf < weatherData.forecasts.size()) {
                    DailyWeather weather = weatherData.forecasts.get(dayOf);
                    boolean needShowDay = CommonUtils.isDaytime(weather);

                    // 更新温度，天气描述
                    activity.weatherDesc = weather.highTemp + "/" + weather.lowTemp.replace("°C", "").replace("℃", "") + "°  " +
                            (needShowDay ? weather.dayWeather : weather.nightWeather);

                    int resIcon;
                    // 更新天气图标
                    if (!TextUtils.isEmpty(weatherData.currentWeather)) {
                        resIcon = WeatherUtils.getWeatherIconIdPosition(weatherData.currentWeatherCode, weatherData.currentWeather, needShowDay);
                    } else if (needShowDay) {
                        resIcon = WeatherUtils.getWeatherIconIdPosition(weather.dayCode, weather.dayWeather, CommonUtils.isDaytime(weather));
                    } else {
                        resIcon = WeatherUtils.getWeatherIconIdPosition(weather.nightCode, weather.nightWeather, false);
                    }
                    // resIcon is used directly as an array index, so getWeatherIconIdPosition must return a
                    // value within WeatherIcon_Future.
                    activity.weatherIconRes = WeatherUtils.WeatherIcon_Future[resIcon];
                }
            }

            // 更新pm值
            if (weatherData.aqi != null) {
                activity.aqiText = weatherData.aqi.value + WeatherUtils.getEnvironmentLevel(activity, weatherData.aqi.value);
                activity.aqiImageId = WeatherUtils.getEnvironmentImageId(weatherData.aqi.value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.uiHandler.sendEmptyMessage(1);
    }
}
