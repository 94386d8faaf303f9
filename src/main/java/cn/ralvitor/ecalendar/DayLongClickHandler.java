/*
 * Forwards a long press on a day cell to the week pager's listener with that day's data, leaving
 * the selected date unchanged.
 */
package cn.ralvitor.ecalendar;

import java.util.ArrayList;

import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.common.CalendarGridView;

class DayLongClickHandler implements CalendarGridView.OnItemLongClickListener {
    final WeekPagerView calendarView;

    DayLongClickHandler(WeekPagerView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onItemLongClick(int id) {
        // Same lookup as a tap: id indexes the shown grid page's data, and a page with no data
        // ignores the press.
        ArrayList<CnDayBean> days = ((CalendarGridView) this.calendarView.flowView.getNowSelectView()).getData();
        if (days != null) {
            CnDayBean day = days.get(id);
            if (this.calendarView.listener != null) {
                this.calendarView.listener.OnOneDayLongClick(day);
            }
        }
    }
}
