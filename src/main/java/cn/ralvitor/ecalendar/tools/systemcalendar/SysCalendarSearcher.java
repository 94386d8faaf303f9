package cn.ralvitor.ecalendar.tools.systemcalendar;

import android.content.Context;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 在系统日历中按标题、地点、描述搜索日程（前后各一年）
 */
public class SysCalendarSearcher {
    private final Context context;

    public SysCalendarSearcher(Context context) {
        this.context = context;
    }

    public ArrayList<SysCalendarEvent> startLoadByDate(String searchString) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -1);
        long begin = c.getTimeInMillis();
        c.add(Calendar.YEAR, 2);
        String like = "%" + searchString + "%";
        return SysCalendarLoader.query(context.getContentResolver(), begin, c.getTimeInMillis(),
                CalendarContract.Instances.TITLE + " LIKE ? OR " + CalendarContract.Instances.EVENT_LOCATION
                        + " LIKE ? OR " + CalendarContract.Instances.DESCRIPTION + " LIKE ?",
                new String[]{like, like, like});
    }
}
