package cn.ralvitor.ecalendar;

import java.util.ArrayList;

import cn.ralvitor.ecalendar.bean.CalendarDay;
import cn.ralvitor.ecalendar.common.CalendarGridView;
import cn.ralvitor.ecalendar.common.StatisticsUtils;

class DayClickHandler implements CalendarGridView.OnDayClickListener {
    final WeekPagerView calendarView;

    DayClickHandler(WeekPagerView calendarView) {
        this.calendarView = calendarView;
    }

    /**
     * id is a position in the data of the page now shown, not a date. The selected date is stored
     * before the listener is told. With no data the click is ignored.
     */
    @Override
    public void onDayClick(int id) {
        ArrayList<CalendarDay> days = ((CalendarGridView) this.calendarView.flowView.getNowSelectView()).getData();
        if (days != null) {
            StatisticsUtils.onEvent(this.calendarView.activity, "calendar", "dayClick");
            CalendarDay day = days.get(id);
            this.calendarView.selectedYear = day.year;
            this.calendarView.selectedMonth = day.month;
            this.calendarView.selectedDay = day.day;
            if (this.calendarView.listener != null) {
                this.calendarView.listener.onDateSelected(0, 1, day.year, day.month, day.day, day.dayType, day.dayState, day.dayInfo);
            }
        }
    }
}
