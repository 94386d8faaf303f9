/*
 * Passes a loaded month's day list straight into one grid view, along with the week pager's
 * selected day.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CalendarGridView;

import java.util.ArrayList;

class CalendarDataForwarder implements ApplicationManager.MonthDataListener {
    final CalendarGridView gridView;
    final WeekPagerView calendarView;

    CalendarDataForwarder(WeekPagerView calendarView, CalendarGridView gridView) {
        this.calendarView = calendarView;
        this.gridView = gridView;
    }

    @Override
    public void getDataSuccess(ArrayList<CnDayBean> events, boolean sync) {
        // selectedDay is read when the data arrives, not when this forwarder was built; the sync
        // flag is ignored.
        this.gridView.setData(events, this.calendarView.selectedDay);
    }
}
