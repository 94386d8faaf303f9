package cn.ralvitor.ecalendar.tools.notice;

class NoticeDatePickListener implements StartTimeDialog.DatePickListener {
    final AddCountdownFragment fragment;

    NoticeDatePickListener(AddCountdownFragment countdownfragment) {
        super();
        fragment = countdownfragment;
    }

    /**
     * Mirrors the birthday time picker. Message 2009 is sent only when switching to isNormal 0
     * clears cycle 3; message 2003 always redraws the date.
     */
    public void onDatePicked(boolean isGongli, boolean isYear, int year, int month, int day,
                   int hour, int minute, int isLeapMonth) {
        fragment.eventBean.syear = year;
        fragment.eventBean.smonth = month;
        fragment.eventBean.sdate = day;
        fragment.eventBean.shour = hour;
        fragment.eventBean.sminute = minute;
        fragment.festivalBean.isLeapMonth = isLeapMonth;
        if (fragment.eventBean.isNormal != (isGongli ? 1 : 0)) {
            fragment.eventBean.isNormal = isGongli ? 1 : 0;
            if (fragment.eventBean.isNormal != 1 && fragment.eventBean.cycle == 3) {
                fragment.eventBean.cycle = 0;
                fragment.eventBean.cycleWeek = 0;
                fragment.handler.sendEmptyMessage(2009);
            }
        }
        fragment.handler.sendEmptyMessage(2003);
    }

    public void onDatePickCancel() {

    }

}
