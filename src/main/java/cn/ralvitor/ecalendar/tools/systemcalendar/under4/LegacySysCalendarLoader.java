package cn.ralvitor.ecalendar.tools.systemcalendar.under4;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.ArrayList;

import cn.ralvitor.ecalendar.tools.systemcalendar.SysCalendarEvent;
import cn.ralvitor.ecalendar.tools.systemcalendar.SysCalendarSearcher;

/**
 * 旧系统（API 14以下）的系统日历读取：从beginTime起若干天的日程，及按文字搜索
 */
public class LegacySysCalendarLoader {
    private final Context context;

    public LegacySysCalendarLoader(Context context) {
        this.context = context;
    }

    public ArrayList<SysCalendarEvent> loadEvents(int days, long beginTime) {
        long end = beginTime + days * DateUtils.DAY_IN_MILLIS - 1;
        return new cn.ralvitor.ecalendar.tools.systemcalendar.SysCalendarLoader(context)
                .startLoadByDate(year(beginTime), month(beginTime), day(beginTime), year(end), month(end), day(end));
    }

    public ArrayList<SysCalendarEvent> loadEvents4Search(String searchString) {
        return new SysCalendarSearcher(context).startLoadByDate(searchString);
    }

    private static int field(long millis, int field) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(field);
    }

    private static int year(long millis) {
        return field(millis, java.util.Calendar.YEAR);
    }

    private static int month(long millis) {
        return field(millis, java.util.Calendar.MONTH) + 1;
    }

    private static int day(long millis) {
        return field(millis, java.util.Calendar.DATE);
    }
}
