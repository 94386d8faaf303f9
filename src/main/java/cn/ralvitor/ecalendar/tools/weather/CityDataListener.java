/*
 * Receives per-city weather results while the city list reloads and copies today's weather into
 * the matching CityBean of the activity's list, then redraws the adapter. Results are dropped when
 * cancel is set, but the list is still redrawn for a valid index. When the whole load ends or a
 * load fails, the updating state is cleared and any pending broadcast is sent once.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.CityBean;
import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.common.WeatherUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.WeatherManager2;

class CityDataListener implements WeatherManager2.WeatherCallback {
    final AddCityActivity activity;

    CityDataListener(AddCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getInfoFinished(String cityKey, int index, WeathersBean weatherInfo) {
        // An index outside the current list, such as 5 with 5 cities, is ignored and causes no
        // redraw.
        if (index >= 0 && index < this.activity.cities.size()) {
            CityBean cityInfo = this.activity.cities.get(index);
            if (weatherInfo != null && !this.activity.weatherManager.getIsCancelUpdate()) {
                cityInfo.upper = weatherInfo.upper;
                int todayIndex = weatherInfo.getTodayPosition();
                // If the today position is not inside weatherList, only upper is updated.
                if (todayIndex < weatherInfo.weatherList.size()) {
                    WeatherBean dailyWeather = weatherInfo.weatherList.get(todayIndex);
                    boolean isDaytime = CommonUtils.checkIsDateOrNight(dailyWeather);
                    cityInfo.isDay = isDaytime;
                    cityInfo.high_temp = dailyWeather.high;
                    cityInfo.low_temp = dailyWeather.low;
                    // A non-empty observed type overrides the forecast's day or night type. Its
                    // icon is looked up with the same day/night flag.
                    if (!TextUtils.isEmpty(weatherInfo.observeType)) {
                        cityInfo.weather_type = weatherInfo.observeType;
                        cityInfo.weather_icon = WeatherUtils.Fifteen_WeatherIcon[WeatherUtils.getWeatherIconIdPosition(weatherInfo.observeIcon, cityInfo.weather_type, isDaytime)];
                    } else {
                        cityInfo.weather_type = isDaytime ? dailyWeather.daytype : dailyWeather.nighttype;
                        cityInfo.weather_icon = WeatherUtils.Fifteen_WeatherIcon[WeatherUtils.getWeatherIconIdPosition(isDaytime ? dailyWeather.dayicon : dailyWeather.nighticon, cityInfo.weather_type, isDaytime)];
                    }
                    // AQI prefers the environment value and falls back to the daily forecast when
                    // environment is null or its aqi is empty.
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
    public void getInfoFailed(String cityKey, int index) {
        // A failure ends the updating state like a finished load, but leaves loadingPosition and
        // the cancel flag unchanged.
        this.activity.updating = false;
        this.activity.updatingPosition = -1;
        if (this.activity.pendingBroadcast) {
            this.activity.pendingBroadcast = false;
            // The flag is cleared before sending, so each time it is set it produces one update
            // broadcast.
            this.activity.cityManager.sendBroadcast2Update(-1, 1);
        }
    }

    @Override
    public void getAllInfosFinished(String cityKey, int index) {
        this.activity.updating = false;
        this.activity.updatingPosition = -1;
        // The end of all loads also resets the selection and clears cancellation for the next load.
        this.activity.loadingPosition = -1;
        this.activity.weatherManager.setIsCancelUpdate(false);
        if (this.activity.pendingBroadcast) {
            this.activity.pendingBroadcast = false;
            this.activity.cityManager.sendBroadcast2Update(-1, 1);
        }
    }

    @Override
    public void getInfoing(String cityKey, int index) {
    }
}
