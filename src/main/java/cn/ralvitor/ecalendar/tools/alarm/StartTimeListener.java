package cn.ralvitor.ecalendar.tools.alarm;

import cn.ralvitor.ecalendar.tools.notice.DateTimePickerDialog;

/**
 * Start date picked in AddPollAlarmView. Only the date is taken; the label is redrawn through
 * message 1000.
 */
class StartTimeListener implements DateTimePickerDialog.DateTimeListener {
    final AddPollAlarmView view;

    StartTimeListener(AddPollAlarmView view) {
        this.view = view;
    }

    @Override
    public void onDateTime(boolean isNormal, boolean yearUnknown, int year, int month, int day, int hour, int minute, int type) {
        view.alarmEvent.syear = year;
        view.alarmEvent.smonth = month;
        view.alarmEvent.sdate = day;
        view.pollHandler.sendEmptyMessage(1000);
    }

    @Override
    public void onBack() {
    }
}
