package cn.ralvitor.ecalendar.common;

import cn.ralvitor.ecalendar.bean.CalendarEvent2;
import cn.ralvitor.ecalendar.data.model.ActionableItem;

import java.util.Calendar;

/**
 * 日程事件的创建，同NoticeTimeCalculator.initDifferentTypeBean：记录(lineType 8)为ActionableItem，其余为CalendarEvent2
 */
public class LunarCalendarUtil {

    public static CalendarEvent2 createEvent(int lineType, int subType) {
        CalendarEvent2 event = lineType == 8 ? new ActionableItem() : new CalendarEvent2();
        event.lineType = lineType;
        event.subType = subType;
        return event;
    }

    /**
     * 重复记录在停止日期(dataRecordBean.stop_date)及以前最后一次发生的时间；不重复或没有停止日期时为开始时间。重复方式同ActionableItem.updateDate
     */
    public static long getLastHappenDate(ActionableItem item) {
        Calendar last = Calendar.getInstance();
        last.set(item.syear, item.smonth - 1, item.sdate, item.shour, item.sminute, 0);
        last.set(Calendar.MILLISECOND, 0);
        long stop = item.dataRecordBean != null ? item.dataRecordBean.stop_date : 0;
        if (item.n > 0 && stop > 0) {
            int field = item.n == 1 ? Calendar.DAY_OF_MONTH : item.n == 2 ? Calendar.WEEK_OF_YEAR : item.n == 3 ? Calendar.MONTH : Calendar.YEAR;
            Calendar start = (Calendar) last.clone();
            // 每次都从开始日期加k个周期，月末、闰日不会漂移
            for (int k = 1; ; k++) {
                Calendar next = (Calendar) start.clone();
                next.add(field, k);
                if (next.getTimeInMillis() > stop) {
                    break;
                }
                last = next;
            }
        }
        return last.getTimeInMillis();
    }
}
