package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;

import cn.ralvitor.ecalendar.bean.CityInfo;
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
        // The last city cannot be deleted; a toast explains and nothing changes.
        if (this.activity.cityList.size() == 1) {
            CommonUtils.showToast((Context) this.activity, R.string.oneCityCantBeDel);
            return;
        }
        try {
            this.activity.cityDbManager = CalendarDataManager.getInstance(this.activity.getApplicationContext());
            if (position < this.activity.cityList.size()) {
                // Deleting the location city also clears the manager flag and records in prefs
                // that it was removed.
                if (((CityInfo) this.activity.cityList.get(position)).isLocation) {
                    this.activity.cityManager.hasLocationCity = false;
                    this.activity.dragSortController.c(0);
                    this.activity.cityDbManager.deleteLocationCity();
                    this.activity.prefs.setLocationCityDeleted(true);
                } else {
                    this.activity.cityDbManager.deleteCity(((CityInfo) this.activity.cityList.get(position)).cityKey);
                }
                // The in-memory list is updated after the database delete, and the list reference
                // is re-read from the manager.
                this.activity.cityManager.deleteWeatherInfoInList(position);
                this.activity.cityList = this.activity.cityManager.getCityList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Flags and notification run even if the delete threw, so observers refresh either way.
        this.activity.cityChanged = true;
        this.activity.cityManager.saveCityListSort();
    }
}
