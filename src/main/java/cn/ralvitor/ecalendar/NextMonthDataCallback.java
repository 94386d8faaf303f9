/*
 * Fills events into the loaded days of the month after the shown one, then places them on the flow
 * view's next page with day 1 selected. The year and month are fixed when the load starts, so
 * later changes on the controller don't affect them.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.bean.CalendarDay;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.tools.mc.EventDataUpdater;

import java.util.ArrayList;

class NextMonthDataCallback implements ApplicationManager.EventsLoadCallback {
    final CalendarMonthView controller;
    final int year;
    final int month;

    NextMonthDataCallback(CalendarMonthView calendarMonthView, int year, int month) {
        controller = calendarMonthView;
        this.year = year;
        this.month = month;
    }

    @Override
    public void onEventsLoaded(ArrayList<CalendarDay> days, boolean hasData) {
        EventDataUpdater.fillEvents(controller.activity, year, month, days);
        ((cn.ralvitor.ecalendar.common.MonthGridView) controller.flowView.getNextView()).setData(days, 1);
    }
}
