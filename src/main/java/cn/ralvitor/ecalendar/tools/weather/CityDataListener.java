package cn.ralvitor.ecalendar.tools.weather;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.CityInfo;
import cn.ralvitor.ecalendar.bean.DailyWeather;
import cn.ralvitor.ecalendar.bean.WeatherInfo2;
import cn.ralvitor.ecalendar.common.MarkResolver;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.WeatherLoader;

class CityDataListener implements WeatherLoader.WeatherLoadListener {
    final AddCityActivity activity;

    CityDataListener(AddCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadSuccess(String str, int i, WeatherInfo2 weatherInfo) {
        // The index can be stale if the list changed during loading; out-of-range results are
        // dropped without touching the adapter.
        if (i >= 0 && i < this.activity.cityList.size()) {
            CityInfo cityInfo = (CityInfo) this.activity.cityList.get(i);
            // Results arriving after cancellation are discarded, but the adapter is still
            // notified.
            if (weatherInfo != null && !this.activity.weatherManager.isCanceled()) {
                cityInfo.updateTime = weatherInfo.updateTime;
                int c = weatherInfo.getTodayIndex();
                // Guards a today index past the daily list; then only the update time changes.
                if (c < weatherInfo.dailyList.size()) {
                    DailyWeather dailyWeather = weatherInfo.dailyList.get(c);
                    boolean a = CommonUtils.isDaytime(dailyWeather);
                    cityInfo.isDaytime = a;
                    cityInfo.highTemp = dailyWeather.highTemp;
                    cityInfo.lowTemp = dailyWeather.lowTemp;
                    // Current conditions take priority; without them, the day or night forecast
                    // text and code are used, chosen by isDaytime.
                    if (!TextUtils.isEmpty(weatherInfo.currentWeather)) {
                        cityInfo.weatherText = weatherInfo.currentWeather;
                        cityInfo.weatherIcon = MarkResolver.weatherIcons[MarkResolver.getWeatherIconIndex(weatherInfo.currentWeatherCode, cityInfo.weatherText, a)];
                    } else {
                        cityInfo.weatherText = a ? dailyWeather.dayWeather : dailyWeather.nightWeather;
                        cityInfo.weatherIcon = MarkResolver.weatherIcons[MarkResolver.getWeatherIconIndex(a ? dailyWeather.dayWeatherCode : dailyWeather.nightWeatherCode, cityInfo.weatherText, a)];
                    }
                    // AQI comes from the live environment block when present and non-empty, else
                    // from today's forecast.
                    if (weatherInfo.environment != null) {
                        if (!TextUtils.isEmpty(weatherInfo.environment.aqi)) {
                            cityInfo.aqi = weatherInfo.environment.aqi;
                        } else {
                            cityInfo.aqi = dailyWeather.aqi;
                        }
                    } else {
                        cityInfo.aqi = dailyWeather.aqi;
                    }
                }
            }
            this.activity.cityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadFinished(String str, int i) {
        // Clearing these lets the next pull-to-refresh start a load.
        this.activity.pendingRefresh = false;
        this.activity.pendingIndex = -1;
        // A city change recorded during loading is broadcast only once the load ends.
        if (this.activity.citiesChanged) {
            this.activity.citiesChanged = false;
            this.activity.cityManager.sendBroadcast2Update(-1, 1);
        }
    }

    @Override
    public void onLoadFailed(String str, int i) {
        this.activity.pendingRefresh = false;
        this.activity.pendingIndex = -1;
        // Failure also resets the selection and clears cancellation for the next load.
        this.activity.selectedIndex = -1;
        this.activity.weatherManager.setCanceled(false);
    }

    @Override
    public void onLoadStart(String str, int i) {
    }
}
