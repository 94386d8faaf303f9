/*
 * Location callback for the service. A successful fix saves the district as the current city,
 * records a weather-cache row for it and fetches weather on a new thread pool. A failure sends
 * code 3 to the service's tickHandler.
 */
package cn.ralvitor.ecalendar.service;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.CityInfo;
import cn.ralvitor.ecalendar.common.LocationHelper;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.LocalSettings;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;

import java.util.concurrent.Executors;

class WeatherCallback extends LocationHelper.LocationCallback {

    final MyService service;

    WeatherCallback(MyService service) {
        this.service = service;
    }

    @Override
    public void onGetLocationSuccess(String proid, String proname, String cityid, String district, String cname, String lat, String lon) {
        // When isDelGpsCity returns true, the location is ignored and nothing is saved or fetched.
        if (CalendarPrefs.getInstance(service).isDelGpsCity()) {
            return;
        }
        LocalSettings localSettings = LocalSettings.getInstance(service.getApplicationContext());
        // An empty district also drops the result, so cityid is used only together with a
        // non-empty district.
        if (!TextUtils.isEmpty(district)) {
            localSettings.setNameAndId(cityid, district);
            CalendarDataManager.open(service.getApplicationContext()).insertToEcalendarWeahterCacheByLocation(district, cityid, "", 0);
            // SaveWeatherTask receives cityid as its key and district as its value.
            Executors.newCachedThreadPool().execute(new SaveWeatherTask(this, cityid, district));
        }
    }

    @Override
    public void onGetFail() {
        service.tickHandler.sendEmptyMessage(3);
    }

    public void onCityInfo(CityInfo cityInfo) {

    }
}
