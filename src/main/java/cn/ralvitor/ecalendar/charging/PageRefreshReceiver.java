/*
 * Keeps a ChargingPanel's clock and weather current. Date or time changes refresh the time,
 * weather and date; minute ticks refresh the time and, when due, the weather; regained
 * connectivity or the weather-update broadcast refresh the weather. The panel's active flag gates
 * every action except the weather broadcast.
 */
package cn.ralvitor.ecalendar.charging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

class PageRefreshReceiver extends BroadcastReceiver {
    final ChargingPanel pageController;

    PageRefreshReceiver(ChargingPanel pageController) {
        this.pageController = pageController;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        // While the page is inactive only weather updates are handled
        if (!pageController.active && !action.equals("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE")) {
            return;
        }
        switch (action) {
            case Intent.ACTION_DATE_CHANGED:
            case Intent.ACTION_TIME_CHANGED:
                pageController.currentTime = pageController.fetchCurrentTime();
                pageController.refreshWeather();
                pageController.refreshDate();
                break;
            case Intent.ACTION_TIME_TICK:
                pageController.currentTime = pageController.fetchCurrentTime();
                // Weather is refetched on a tick only when more than 300000 ms (5 minutes) have
                // passed since lastRefreshTime; for example, a tick 4 minutes after the last
                // refresh only updates the time.
                if (System.currentTimeMillis() - pageController.lastRefreshTime > 5 * 60 * 1000) {
                    pageController.refreshWeather();
                }
                break;
            case ConnectivityManager.CONNECTIVITY_ACTION:
                // EXTRA_NO_CONNECTIVITY defaults to false, so a connectivity broadcast without
                // that extra is treated as connected.
                if (!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                    pageController.refreshWeather();
                }
                break;
            case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE":
                pageController.refreshWeather();
                break;
        }
    }
}
