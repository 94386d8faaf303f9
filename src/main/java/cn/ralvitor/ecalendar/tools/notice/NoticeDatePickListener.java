/*
 * Copies a picked date and time into the countdown fragment's eventData and festivalData, then
 * sends 2003 so the handler redraws the date and calendar-type labels.
 */
package cn.ralvitor.ecalendar.tools.notice;

class NoticeDatePickListener implements DateTimePickerDialog.DateTimeListener {
    final AddCountdownFragment fragment;

    NoticeDatePickListener(AddCountdownFragment countdownfragment) {
        super();
        fragment = countdownfragment;
    }

    public void onDateTime(boolean isGongli, boolean isYear, int year, int month, int day,
                   int hour, int minute, int isLeapMonth) {
        fragment.eventData.syear = year;
        fragment.eventData.smonth = month;
        fragment.eventData.sdate = day;
        fragment.eventData.shour = hour;
        fragment.eventData.sminute = minute;
        fragment.festivalData.isLeapMonth = isLeapMonth;
        if (fragment.eventData.isNormal != (isGongli ? 1 : 0)) {
            fragment.eventData.isNormal = isGongli ? 1 : 0;
            // Cycle 3 survives only with isNormal 1: picking a non-gongli date while cycle is 3
            // resets cycle and cycleWeek to 0 and sends 2009 to redraw the repeat label.
            if (fragment.eventData.isNormal != 1 && fragment.eventData.cycle == 3) {
                fragment.eventData.cycle = 0;
                fragment.eventData.cycleWeek = 0;
                fragment.handler.sendEmptyMessage(2009);
            }
        }
        fragment.handler.sendEmptyMessage(2003);
    }

    public void onBack() {

    }

}
