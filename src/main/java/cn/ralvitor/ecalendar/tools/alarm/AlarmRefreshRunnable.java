/*
 * Wraps the fragment's loadAlarms call in a Runnable so it can be posted or run later.
 */
package cn.ralvitor.ecalendar.tools.alarm;

class AlarmRefreshRunnable implements Runnable {
    final AlarmViewFragment fragment;

    AlarmRefreshRunnable(AlarmViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadAlarms();
    }
}
