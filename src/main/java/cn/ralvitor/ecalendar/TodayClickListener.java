/*
 * Jumps the calendar to today from the date picker. It copies today's fields into the selected
 * date, sets pickerConfirmed, switches to screen 4, closes the picker and logs the tap.
 */
package cn.ralvitor.ecalendar;

import android.view.View;

import cn.ralvitor.ecalendar.common.StatisticsUtils;

class TodayClickListener implements View.OnClickListener {
    final CalendarHomeFragment host;

    TodayClickListener(CalendarHomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.pickerConfirmed = true;
        host.nowYear = host.todayYear;
        host.nowMonth = host.todayMonth;
        host.nowDate = host.todayDay;
        host.switchScreen(4);
        host.wheelDatePicker.cancel();
        StatisticsUtils.onEvent(host.activity, "datepicker", "todayClick");
    }
}
