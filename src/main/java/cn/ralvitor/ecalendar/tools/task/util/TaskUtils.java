package cn.ralvitor.ecalendar.tools.task.util;

import android.content.Context;

import cn.ralvitor.ecalendar.data.model.ActionableItem;
import cn.ralvitor.ecalendar.tools.task.calendar.CalendarCursorParser;

/**
 * 记录与系统日历日程之间的换算。
 */
public class TaskUtils {

    /** 记录的重复方式换成系统日历的 RRULE, 不重复时为空 */
    public static String buildRepeatRule(Context context, ActionableItem item) {
        return CalendarCursorParser.parseRecurrenceNew(context, item.toDataBean());
    }
}
