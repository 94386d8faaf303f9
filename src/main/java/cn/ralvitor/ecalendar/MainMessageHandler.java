/*
 * Handler that, on what-code 2, loads the week pages on both sides of the week pager's selected
 * date; every message then goes to the base Handler.
 */
package cn.ralvitor.ecalendar;

import android.os.Handler;
import android.os.Message;

class MainMessageHandler extends Handler {
    final WeekPagerView calendarView;

    MainMessageHandler(WeekPagerView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            // refreshing is set before both loads, which read the selected year, month and day as
            // they are when the message is handled.
            this.calendarView.refreshing = true;
            this.calendarView.loadNextWeek(this.calendarView.selectedYear, this.calendarView.selectedMonth, this.calendarView.selectedDay);
            this.calendarView.loadPreviousWeek(this.calendarView.selectedYear, this.calendarView.selectedMonth, this.calendarView.selectedDay);
        }
        super.handleMessage(msg);
    }
}
