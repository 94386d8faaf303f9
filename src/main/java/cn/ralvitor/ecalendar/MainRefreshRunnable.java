/*
 * Wraps MainActivity.refreshData in a Runnable so it can be posted or scheduled instead of called
 * directly.
 */
package cn.ralvitor.ecalendar;

class MainRefreshRunnable implements Runnable {
    final MainActivity activity;

    MainRefreshRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        this.activity.refreshData();
    }
}
