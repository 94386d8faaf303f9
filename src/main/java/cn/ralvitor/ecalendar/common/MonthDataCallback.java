package cn.ralvitor.ecalendar.common;

import cn.ralvitor.ecalendar.bean.CalendarDay;

import java.util.ArrayList;

/**
 * 月份数据加载回调实现
 */
class MonthDataCallback implements ApplicationManager.EventsLoadCallback {
    final DateSelectListener host;
    final MyMonthView4week view;
    final int index;

    MonthDataCallback(DateSelectListener dsl, MyMonthView4week v, int idx) {
        this.host = dsl;
        this.view = v;
        this.index = idx;
    }

    @Override
    public void onEventsLoaded(ArrayList<CalendarDay> days, boolean isLock) {
        // The view gets the data whether or not a listener is set.
        view.setData(days, index);
        if (host.listener != null) {
            CalendarDay curDay = null;
            // Matches on day number only. With no match, nothing is reported.
            for (CalendarDay d : days) {
                if (d.day == host.selectedDay) {
                    curDay = d;
                    break;
                }
            }
            if (curDay != null) {
                // shouldNotify gates the report. The listener is checked again just before the
                // call.
                if (host.shouldNotify && host.listener != null) {
                    host.listener.onDateSelected(3, 2,
                            curDay.year, curDay.month, curDay.day, curDay.lunarYear, curDay.lunarMonth, curDay.lunarDay);
                }
            }
        }
    }
}
