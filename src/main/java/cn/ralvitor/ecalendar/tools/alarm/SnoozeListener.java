package cn.ralvitor.ecalendar.tools.alarm;

/**
 * Snooze picked in AddPollAlarmView: index i means (i + 1) * 5 minutes, stored in seconds.
 */
class SnoozeListener implements SnoozeDialog.OnSelectSnoozeListener {
    final AddPollAlarmView view;

    SnoozeListener(AddPollAlarmView view) {
        this.view = view;
    }

    @Override
    public void onSelectSnooze(int index) {
        view.snoozeIndex = index;
        view.alarmEvent.dataAlarmBean.interval = (index + 1) * 5 * 60;
        view.updateSnoozeText();
    }
}
