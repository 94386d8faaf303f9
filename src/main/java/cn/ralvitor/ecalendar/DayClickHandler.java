/*
 * Handles a tap on a day cell of the week pager. It looks the day up in the shown grid page, makes
 * it the pager's selected date and notifies the pager's listener with both the normal and the
 * Chinese form of that date.
 */
package cn.ralvitor.ecalendar;

import java.util.ArrayList;

import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.common.CalendarGridView;
import cn.ralvitor.ecalendar.common.StatisticsUtils;

class DayClickHandler implements CalendarGridView.OnItemClickListener {
    final WeekPagerView calendarView;

    DayClickHandler(WeekPagerView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onItemClick(int id) {
        // id indexes the data of the grid page the flow view now shows; null data means nothing is
        // loaded, and the tap is dropped without an analytics event.
        ArrayList<CnDayBean> days = ((CalendarGridView) this.calendarView.flowView.getNowSelectView()).getData();
        if (days != null) {
            StatisticsUtils.onEvent(this.calendarView.activity, "calendar", "dayClick");
            CnDayBean day = days.get(id);
            // The pager fields are set before the listener call, so the listener already sees the
            // new selection when it reads the pager.
            this.calendarView.selectedYear = day.normalYear;
            this.calendarView.selectedMonth = day.normalMonth;
            this.calendarView.selectedDay = day.normalDate;
            if (this.calendarView.listener != null) {
                // The listener is optional; without one the selection still changes.
                this.calendarView.listener.OnOneDaySelect(0, 1, day.normalYear, day.normalMonth, day.normalDate, day.chinaYear_cyl, day.chinaMonth_str, day.chinaDate_str);
            }
        }
    }

    /**
     * A click beside the days selects nothing.
     */
    @Override
    public void onBlankAreaClick(int pos) {
    }
}
