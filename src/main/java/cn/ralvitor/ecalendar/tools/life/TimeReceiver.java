/*
 * Refreshes the list page on system time broadcasts and on the app's weather-update broadcast.
 * Time broadcasts are handled only while the page is resumed, but the weather broadcast is handled
 * either way.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TimeReceiver extends BroadcastReceiver {
    final TodayListView owner;

    TimeReceiver(TodayListView page) {
        owner = page;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if ((owner.isResumed) || (action.equals("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE"))) {
            switch (action) {
                default:
                    return;
                // A manual time change always reloads, without the date check.
                case Intent.ACTION_TIME_CHANGED:
                    owner.refreshDataWhenDateChange();
                    owner.getTimeGallery();
                    return;
                // The tick arrives each minute; the clock text is always updated, but data and the
                // time gallery reload only when isDateChanged reports a new date.
                case Intent.ACTION_TIME_TICK:
                    owner.updateTime();
                    if (owner.isDateChanged()) {
                        owner.refreshDataWhenDateChange();
                        owner.getTimeGallery();
                    }
                    return;
                case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE":
                    owner.getTodayWeatherData();
                    return;
            }
        }
    }
}
