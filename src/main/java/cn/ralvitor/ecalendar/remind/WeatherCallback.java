package cn.ralvitor.ecalendar.remind;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.DailyWeather;
import cn.ralvitor.ecalendar.bean.WeatherInfo2;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.DataLoader;
import cn.ralvitor.ecalendar.common.MarkResolver;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 获取天气数据回调
 *
 */
class WeatherCallback implements DataLoader.ItemListener {

    final DailyRemindActivity activity;

    WeatherCallback(DailyRemindActivity activity){
        this.activity = activity;
    }

    /**
     * The dailyWeather argument is not read; data comes from the application's current calendar
     * data. Message 1 is sent even if parsing throws, but not when that data is null.
     */
    @Override
    public void onItemSelected(DailyWeather dailyWeather) {
        try {
            WeatherInfo2 weatherData = ApplicationManager.getInstance().getCurrentCalendarData();
            if (weatherData == null) return;
            if (!weatherData.forecasts.isEmpty()) {
                int dayOf = weatherData.getTodayIndex();
                if (dayOf < weatherData.forecasts.size()) {
                    DailyWeather weather = weatherData.forecasts.get(dayOf);
                    // Example: high "25" and low "18℃" give "25/18°  " followed by the day or
                    // night description.
                    boolean needShowDay = CommonUtils.isShowDayWeather(weather);

                    // 更新温度，天气描述
                    activity.weatherText = weather.highTemp + "/" + weather.lowTemp.replace("°C", "").replace("℃", "") + "°  " +
                            (needShowDay ? weather.dayWeather : weather.nightWeather);

                    // Current conditions take priority for the icon. Without them, the forecast's
                    // day or night fields are used.
                    int resIcon;
                    // 更新天气图标
                    if (!TextUtils.isEmpty(weatherData.currentWeather)) {
                        resIcon = MarkResolver.getIconIndex(weatherData.currentType, weatherData.currentWeather, needShowDay);
                    } else if (needShowDay) {
                        resIcon = MarkResolver.getIconIndex(weather.dayType, weather.dayWeather, CommonUtils.isDayIcon(weather));
                    } else {
                        resIcon = MarkResolver.getIconIndex(weather.nightType, weather.nightWeather, false);
                    }
                    // resIcon is used directly as an array index, so getIconIndex must return a
                    // value within weatherIcons.
                    activity.weatherIcon = MarkResolver.weatherIcons[resIcon];
                }
            }

            // 更新pm值
            if (weatherData.aqi != null) {
                activity.aqiText = weatherData.aqi.value + MarkResolver.getAqiText(activity, weatherData.aqi.value);
                activity.aqiLevel = MarkResolver.getAqiLevel(weatherData.aqi.value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.handler.sendEmptyMessage(1);
    }
}
