package cn.ralvitor.ecalendar.remind;

import java.util.Comparator;

import cn.ralvitor.ecalendar.bean.CalendarEvent2;

/**
 * 按提醒时刻排序的比较器
 *
 */
class ScheduleComparator implements Comparator<CalendarEvent2> {

    final ScheduleLoadCallback owner;

    ScheduleComparator(ScheduleLoadCallback owner){
        this.owner = owner;
    }

    @Override
    public int compare(CalendarEvent2 lhs, CalendarEvent2 rhs) {
        int leftMinute = lhs.hour * 60 + lhs.minute;
        int rightMinute = rhs.hour * 60 + rhs.minute;
        return leftMinute - rightMinute;
    }
}
