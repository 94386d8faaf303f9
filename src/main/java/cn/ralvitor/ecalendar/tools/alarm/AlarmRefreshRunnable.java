package cn.ralvitor.ecalendar.tools.alarm;

class AlarmRefreshRunnable implements Runnable {
    final AlarmListFragment fragment;

    AlarmRefreshRunnable(AlarmListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reloads the alarms through fragment.loadAlarms.
     */
    @Override
    public void run() {
        fragment.loadAlarms();
    }
}
