package cn.ralvitor.ecalendar.tools.systemcalendar;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 读取系统日历：某段日期内的所有日程实例，按开始时间排序
 */
public class SysCalendarLoader {
    static final String[] PROJECTION = {
            CalendarContract.Instances.EVENT_ID,
            CalendarContract.Instances.CALENDAR_ID,
            CalendarContract.Instances.CALENDAR_DISPLAY_NAME,
            CalendarContract.Instances.TITLE,
            CalendarContract.Instances.EVENT_LOCATION,
            CalendarContract.Instances.DESCRIPTION,
            CalendarContract.Instances.ALL_DAY,
            CalendarContract.Instances.BEGIN,
            CalendarContract.Instances.END,
            CalendarContract.Instances.START_DAY,
            CalendarContract.Instances.END_DAY,
            CalendarContract.Instances.START_MINUTE,
            CalendarContract.Instances.END_MINUTE,
            CalendarContract.Instances.HAS_ALARM,
            CalendarContract.Instances.RRULE,
            CalendarContract.Instances.DISPLAY_COLOR
    };

    private final Context context;

    public SysCalendarLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** 从y1-m1-d1 0点到y2-m2-d2 24点的日程 */
    public ArrayList<SysCalendarEvent> startLoadByDate(int y1, int m1, int d1, int y2, int m2, int d2) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y1, m1 - 1, d1, 0, 0, 0);
        long begin = c.getTimeInMillis();
        c.clear();
        c.set(y2, m2 - 1, d2, 0, 0, 0);
        c.add(Calendar.DATE, 1);
        return query(context.getContentResolver(), begin, c.getTimeInMillis() - 1, null, null);
    }

    /** 查询[begin,end]内的日程实例，可带附加条件 */
    static ArrayList<SysCalendarEvent> query(ContentResolver resolver, long begin, long end, String selection,
                                             String[] selectionArgs) {
        ArrayList<SysCalendarEvent> events = new ArrayList<SysCalendarEvent>();
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, begin);
        ContentUris.appendId(builder, end);
        Cursor cursor = null;
        try {
            cursor = resolver.query(builder.build(), PROJECTION, selection, selectionArgs,
                    CalendarContract.Instances.BEGIN + " ASC");
            while (cursor != null && cursor.moveToNext()) {
                SysCalendarEvent e = new SysCalendarEvent();
                e.id = cursor.getLong(0);
                e.calendarId = cursor.getLong(1);
                e.displayName = cursor.getString(2);
                e.title = cursor.getString(3);
                e.location = cursor.getString(4);
                e.description = cursor.getString(5);
                e.allDay = cursor.getInt(6) != 0;
                e.startMillis = cursor.getLong(7);
                e.endMillis = cursor.getLong(8);
                e.startDay = cursor.getInt(9);
                e.endDay = cursor.getInt(10);
                e.startTime = cursor.getInt(11);
                e.endTime = cursor.getInt(12);
                e.hasAlarm = cursor.getInt(13) != 0;
                e.rruleStr = cursor.getString(14);
                e.color = cursor.getInt(15);
                if (e.title == null) {
                    e.title = "";
                }
                events.add(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }
}
