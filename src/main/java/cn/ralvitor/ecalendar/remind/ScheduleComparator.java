/*
 * Orders events by start time within a day. Each side becomes hour*60+minute and the difference is
 * returned, so 9:05 (545) sorts before 13:00 (780).
 */
package cn.ralvitor.ecalendar.remind;

import java.util.Comparator;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;

/**
 * 按提醒时刻排序的比较器
 *
 */
class ScheduleComparator implements Comparator<EcalendarTableDataBean> {

    final ScheduleLoadCallback owner;

    ScheduleComparator(ScheduleLoadCallback owner){
        this.owner = owner;
    }

    @Override
    public int compare(EcalendarTableDataBean lhs, EcalendarTableDataBean rhs) {
        int leftMinute = lhs.shour * 60 + lhs.sminute;
        int rightMinute = rhs.shour * 60 + rhs.sminute;
        return leftMinute - rightMinute;
    }
}
