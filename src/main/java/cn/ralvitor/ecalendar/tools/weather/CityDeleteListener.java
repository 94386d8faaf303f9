/*
 * Deletes a city from the list on request. The last remaining city cannot be deleted. A location
 * city also clears the location state and sets the GPS-deleted preference, while other cities lose
 * their weather cache by key. The manager's list is then read back, the data is marked as changed
 * and the order is saved.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;

import cn.ralvitor.ecalendar.bean.CityBean;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class CityDeleteListener implements CityAdapter.OnCityDeleteListener {
    final AddCityActivity activity;

    CityDeleteListener(AddCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCityDelete(int position) {
        // With a single city left, a toast is shown and nothing is changed or saved.
        if (this.activity.cities.size() == 1) {
            CommonUtils.Toast((Context) this.activity, R.string.oneCityCantBeDel);
            return;
        }
        try {
            this.activity.cityDb = CalendarDataManager.open(this.activity.getApplicationContext());
            if (position < this.activity.cities.size()) {
                if (this.activity.cities.get(position).isLocation) {
                    this.activity.cityManager.hasLocationCity = false;
                    this.activity.dragController.setHeadNotDragNum(0);
                    this.activity.cityDb.deleteOneWeatherCacheByLocation();
                    AppPreferences.getInstance(this.activity).setIsDelGPSCity(true);
                } else {
                    // Non-location cities are removed from the cache by their cityKey.
                    this.activity.cityDb.deleteOneEcalendarWeatherCache(this.activity.cities.get(position).cityKey);
                }
                this.activity.cityManager.deleteWeatherInfoInList(position);
                this.activity.cities = this.activity.cityManager.getCitiesList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These run even when the position was out of range or the delete threw, since the catch
        // only logs.
        this.activity.dataChanged = true;
        this.activity.cityManager.saveCityListSort();
    }
}
