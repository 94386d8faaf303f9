/*
 * Handles system and app broadcasts for the reminder activity, but only while it is resumed. Date
 * or time changes and restored connectivity reload the clock, weather, today's events and the ad.
 * Minute ticks refresh the clock. The Home key or the recent-apps dialog closes the activity.
 */
package cn.ralvitor.ecalendar.remind;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

/**
 * 日程提醒顶层Activity，广播接收器
 */
class DailyRemindReceiver extends BroadcastReceiver {

    final DailyRemindActivity activity;

    DailyRemindReceiver(DailyRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!activity.resumed) return; // 未显示时不做任何事情

        String action = intent.getAction();
        switch (action) {
            case Intent.ACTION_DATE_CHANGED:
            case Intent.ACTION_TIME_CHANGED:
                activity.currentTime = activity.updateTimeDisplay();
                activity.loadWeather();
                activity.loadTodayEvents();

                // The date fields, lunar date and ad are refreshed only while the unlock view is
                // showing.
                if (activity.unlockView != null && activity.unlockView.getVisibility() == View.VISIBLE) {
                    activity.updateDateFields();
                    activity.updateLunarDate();
                    activity.loadAd();
                }
                break;
            case Intent.ACTION_TIME_TICK:
                // Minute ticks do nothing unless the unlock view is visible. Weather reloads only
                // when lastWeatherUpdate, in milliseconds, is more than five minutes old.
                if (activity.unlockView != null && activity.unlockView.getVisibility() == View.VISIBLE) {
                    activity.currentTime = activity.updateTimeDisplay();
                    // 每隔五分钟更新
                    if (System.currentTimeMillis() - activity.lastWeatherUpdate > 5 * 60 * 1000) {
                        activity.loadWeather();
                    }
                }
                break;
            case ConnectivityManager.CONNECTIVITY_ACTION:
                // EXTRA_NO_CONNECTIVITY defaults to false, so a broadcast without the extra counts
                // as connected.
                if (!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) { // 有网络时
                    activity.loadWeather();
                    activity.loadTodayEvents();
                    activity.loadAd();
                }
                break;
            case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE":
                // 天气更新，之后继续检查关闭原因
                activity.loadWeather();
            // This case is reached directly or by falling through from the weather-update case.
            // Only the reasons homekey and recentapps close the activity; any other reason, or
            // none, does nothing.
            case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                String reason = intent.getStringExtra("reason");
                if ("homekey".equals(reason) ||
                        "recentapps".equals(reason)) {
                    activity.close();
                }
                break;
            default:
                break;
        }
    }
}
