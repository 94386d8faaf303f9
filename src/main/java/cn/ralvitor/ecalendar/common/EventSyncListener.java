/*
 * Handles a location result by caching the located city's key in the weather cache table. It makes
 * that city the current one when no usable city is stored, then posts a weather-updated broadcast.
 * Only the string-based success callback does any work; the failure callback and the CityBean
 * callback are empty. Any exception inside the block is printed and swallowed, and because the
 * post is the last step, the broadcast is skipped as well.
 */
package cn.ralvitor.ecalendar.common;

import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.CityBean;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;

class EventSyncListener extends LocationHelper.LocationCallback {
    final ApplicationManager app;

    EventSyncListener(ApplicationManager application) {
        app = application;
    }

    @Override
    public void onGetFail() {
    }

    @Override
    public void onGetLocationSuccess(CityBean cityInfo) {
    }

    @Override
    public void onGetLocationSuccess(String province, String city, String area, String key, String temp, String humi,
            String status) {
        CalendarPrefs calPrefs = CalendarPrefs.getInstance(ApplicationManager.appContext);
        // When the user has removed the GPS city, the result is dropped before the cache is
        // touched.
        if (calPrefs.isDelGpsCity()) {
            return;
        }
        if (!TextUtils.isEmpty(key)) {
            boolean needUpdate = true;
            try {
                Cursor cursor = CalendarDataManager.open(app.getApplicationContext()).getOneEcalendarWeatherCacheByLocation();
                if (cursor != null && cursor.moveToNext()) {
                    // Column 1 of the cached location row holds the key. A match means the cache
                    // already describes this place, so no WeatherUpdater is created further down.
                    if (cursor.getString(1).equals(key)) {
                        needUpdate = false;
                    } else {
                        CalendarDataManager.open(app.getApplicationContext())
                                .insertToEcalendarWeahterCacheByLocation(key, area, "", 0);
                    }
                } else {
                    CalendarDataManager.open(app.getApplicationContext()).insertToEcalendarWeahterCacheByLocation(key, area, "", 0);
                }
                if (cursor != null) {
                    cursor.close();
                }

                LocalSettings localSettings = LocalSettings.getInstance(app.getApplicationContext());
                if (TextUtils.isEmpty(localSettings.getProvinceName())) {
                    localSettings.setNameAndId(area, key);
                } else {
                    Cursor cacheCursor = CalendarDataManager.open(app.getApplicationContext())
                            .getOneEcalendarWeatherCache(localSettings.getProvinceName());
                    // The stored city is replaced only when it has no cache row, so a still-valid
                    // earlier choice survives a new location.
                    if (cacheCursor == null || !cacheCursor.moveToNext()) {
                        localSettings.setNameAndId(area, key);
                    }
                    if (cacheCursor != null) {
                        cacheCursor.close();
                    }
                }

                if (needUpdate) {
                    new WeatherUpdater(ApplicationManager.appContext, app, null, key, area);
                }

                // The broadcast runs on the app handler's thread, after the cache and settings
                // writes above.
                ApplicationManager.handler.post(new WeatherUpdateTask(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
