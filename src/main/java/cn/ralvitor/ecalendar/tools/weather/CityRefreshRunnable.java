/*
 * Runs the activity's city search, with false as its flag, whenever this task is posted or run.
 */
package cn.ralvitor.ecalendar.tools.weather;

class CityRefreshRunnable implements Runnable {
    final ChooseCityActivity activity;

    CityRefreshRunnable(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.searchCity(false);
    }
}
