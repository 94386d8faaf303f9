/*
 * When run, sends the app's weather-updated broadcast through BroadcastUtils using the application
 * context.
 */
package cn.ralvitor.ecalendar.common;

class WeatherUpdateTask implements Runnable {
    final EventSyncListener owner;

    WeatherUpdateTask(EventSyncListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        BroadcastUtils.sendBroadcastFor8(ApplicationManager.appContext, "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE");
    }
}
