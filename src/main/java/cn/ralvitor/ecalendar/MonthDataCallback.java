package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.bean.CalendarDay;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CalendarGridView;

import java.util.ArrayList;
import java.util.Iterator;

class MonthDataCallback implements ApplicationManager.EventsLoadCallback {
    final CalendarGridView view;
    final WeekPagerView owner;

    MonthDataCallback(WeekPagerView owner, CalendarGridView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onEventsLoaded(ArrayList<CalendarDay> daysList, boolean fromDB) {
        CalendarDay clicked = null;
        if (this.owner.listener != null) {
            Iterator it = daysList.iterator();
            while (it.hasNext()) {
                CalendarDay item = (CalendarDay) it.next();
                // Only the day number is compared, so the first matching entry wins even across
                // months.
                if (item.day == this.owner.selectedDay) {
                    clicked = item;
                    break;
                }
            }
            if (clicked != null) {
                this.owner.listener.onDateSelected(0, 0, clicked.year, clicked.month, clicked.day, clicked.lunarYear, clicked.lunarMonth, clicked.lunarDay);
            }
        }
        // Data is set even with no listener or no matching day. The selection passed is
        // selectedDay as stored.
        this.view.setData(daysList, this.owner.selectedDay);
    }
}
