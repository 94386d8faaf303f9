/*
 * When run, sends a weather-updated broadcast. setPackage limits delivery to receivers inside this
 * app's own package.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Intent;

class WeatherUpdateBroadcast implements Runnable {
    final WeatherMainActivity activity;

    WeatherUpdateBroadcast(WeatherMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE").setPackage(activity.getPackageName());
        activity.sendBroadcast(intent);
    }
}
