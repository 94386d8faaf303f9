/*
 * Receives the loaded days of the month currently shown and tells the date listener which cell
 * matches the stored day. It then adds the month's events and hands the list to the visible grid.
 */
package cn.ralvitor.ecalendar;

import android.app.Activity;

import cn.ralvitor.ecalendar.bean.CalendarDay;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.tools.mc.EventDataUpdater;

import java.util.ArrayList;

class CurrentMonthDataCallback implements ApplicationManager.EventsLoadCallback {
    final CalendarMonthView controller;
    final int day;

    CurrentMonthDataCallback(CalendarMonthView calendarMonthView, int day) {
        controller = calendarMonthView;
        this.day = day;
    }

    @Override
    public void onEventsLoaded(ArrayList<CalendarDay> data, boolean hasData) {
        if (controller.listener != null) {
            CalendarDay selected = null;
            for (CalendarDay day1 : data){
                // Both the day number and the controller's month must match, so a same-numbered
                // cell from an adjacent month is skipped. When nothing matches, the listener is
                // not told.
                if (day1.day == day && day1.month == controller.month) {
                    selected = day1;
                    break;
                }
            }
            if (selected != null) {
                controller.listener.onDateSelected(1,
                        0,
                        selected.year,
                        selected.month,
                        selected.day,
                        selected.lunarCalendar,
                        selected.ganZhiYear,
                        selected.ganZhiDay);

            }
        }

        Activity activity = controller.activity;
        // Events are filled in before setData, so the grid gets the list with events attached. The
        // grid highlights controller.day, not the day passed to the constructor.
        EventDataUpdater.fillEvents(activity, controller.year, controller.month, data);
        ((cn.ralvitor.ecalendar.common.MonthGridView) controller.flowView.getNowSelectView()).setData(data, controller.day);
    }
}
