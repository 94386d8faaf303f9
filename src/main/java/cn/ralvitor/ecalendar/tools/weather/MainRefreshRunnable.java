/*
 * Runnable that asks the weather main activity to refresh its current weather when run.
 */
package cn.ralvitor.ecalendar.tools.weather;

class MainRefreshRunnable implements Runnable {
    final WeatherMainActivity activity;

    MainRefreshRunnable(WeatherMainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.refreshCurrentWeather();
    }
}
