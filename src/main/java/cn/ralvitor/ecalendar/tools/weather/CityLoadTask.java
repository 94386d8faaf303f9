/*
 * Runs a city-name search through LocationHelper on whatever thread executes it and hands results
 * to the activity's searchCallback; the final flag is true when the activity's fromType is 0 or 2.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.os.Looper;

import cn.ralvitor.ecalendar.common.LocationHelper;

class CityLoadTask implements Runnable {
    final ChooseCityActivity activity;
    final String cityName;

    CityLoadTask(ChooseCityActivity activity, String log) {
        this.activity = activity;
        cityName = log;
    }


    @Override
    public void run() {
        // Looper.prepare throws if the thread already has a Looper, so it is called only when none
        // exists.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        LocationHelper.getInstance(activity).getSelectCityInfoFromServer(LocationHelper.type_search, cityName, "", "", activity.searchCallback, "", activity.fromType == 0 || activity.fromType == 2);
    }
}
