package cn.ralvitor.ecalendar.tools.task.calendar;

import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract.Events;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataRecordBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.SysCalendarDataBean;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;
import cn.ralvitor.ecalendar.tools.systemcalendar.SysCalendarEvent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 系统日历日程与记录(RecordDataBean)之间的转换
 */
public class CalendarCursorParser {

    /**
     * Fills the record from the first row of an Events cursor; begin/end are this occurrence's
     * times. All-day events are stored at UTC midnight with an exclusive end, so they are read as
     * local dates and the end moves back one day. Returns the record's beanToString, or "" when
     * the cursor holds no event.
     */
    public static String setEBeanFromCursor(Context context, RecordDataBean bean, Cursor cursor, long begin, long end) {
        if (bean == null || cursor == null || !cursor.moveToFirst()) {
            return "";
        }
        SysCalendarEvent event = new SysCalendarEvent();
        event.id = getLong(cursor, Events._ID);
        event.calendarId = getLong(cursor, Events.CALENDAR_ID);
        event.title = getString(cursor, Events.TITLE);
        event.description = getString(cursor, Events.DESCRIPTION);
        event.location = getString(cursor, Events.EVENT_LOCATION);
        event.allDay = getLong(cursor, Events.ALL_DAY) != 0;
        event.hasAlarm = getLong(cursor, Events.HAS_ALARM) != 0;
        event.rruleStr = getString(cursor, Events.RRULE);
        event.color = (int) getLong(cursor, Events.DISPLAY_COLOR);
        event.startMillis = begin;
        event.endMillis = end;
        bean.event = event;

        if (bean.dataRecordBean == null) {
            bean.dataRecordBean = new DataRecordBean();
        }
        if (bean.sysCalendarDataBean == null) {
            bean.sysCalendarDataBean = new SysCalendarDataBean();
        }
        bean.isSysCalendar = true;
        bean.lineType = 8;
        bean.title = event.title.toString();
        bean.note = event.description;
        bean.dataRecordBean.place.address = event.location;
        bean.isNormal = 1;
        bean.isAllDayTask = event.allDay;
        bean.dataRecordBean.is_allday = event.allDay ? 1 : 0;
        bean.isRing = event.hasAlarm ? 1 : 0;
        bean.sysCalendarDataBean.calendarId = event.calendarId;
        bean.sysCalendarDataBean.colorIntValue = event.color;

        Calendar start = Calendar.getInstance();
        Calendar stop = Calendar.getInstance();
        if (event.allDay) {
            start.setTimeInMillis(utcDateToLocal(begin));
            stop.setTimeInMillis(utcDateToLocal(end));
            if (stop.after(start)) {
                stop.add(Calendar.DAY_OF_MONTH, -1);
            }
        } else {
            start.setTimeInMillis(begin);
            stop.setTimeInMillis(end);
        }
        bean.syear = start.get(Calendar.YEAR);
        bean.smonth = start.get(Calendar.MONTH) + 1;
        bean.sdate = start.get(Calendar.DAY_OF_MONTH);
        bean.shour = event.allDay ? 0 : start.get(Calendar.HOUR_OF_DAY);
        bean.sminute = event.allDay ? 0 : start.get(Calendar.MINUTE);
        bean.dataRecordBean.end_date = stop.getTimeInMillis();

        bean.cycle = 0;
        bean.cycleWeek = 0;
        bean.dataRecordBean.stop_date = 0;
        if (!TextUtils.isEmpty(event.rruleStr)) {
            NotebookUtils.setCycleAndCycleweek(event.rruleStr, bean);
            bean.dataRecordBean.stop_date = parseUntil(event.rruleStr);
        }
        return bean.beanToString();
    }

    /**
     * The record's repeat as an RRULE: cycle 1 yearly, 2 monthly, 3 weekly on the cycleWeek days
     * (MO=64 … SA=2, SU=1; all seven is daily), with UNTIL from stop_date. When the event's own
     * rule (bean.event) gives the same cycle, that rule is kept as it is, so COUNT and INTERVAL
     * survive an edit. No repeat gives "".
     */
    public static String parseRecurrenceNew(Context context, RecordDataBean bean) {
        if (bean.event != null && !TextUtils.isEmpty(bean.event.rruleStr)) {
            RecordDataBean probe = new RecordDataBean();
            probe.syear = bean.syear;
            probe.smonth = bean.smonth;
            probe.sdate = bean.sdate;
            NotebookUtils.setCycleAndCycleweek(bean.event.rruleStr, probe);
            if (probe.cycle == bean.cycle && probe.cycleWeek == bean.cycleWeek) {
                return bean.event.rruleStr;
            }
        }
        String rule;
        switch (bean.cycle) {
            case 1:
                rule = "FREQ=YEARLY";
                break;
            case 2:
                rule = "FREQ=MONTHLY";
                break;
            case 3:
                int week = bean.cycleWeek & 127;
                if (week == 0) {
                    return "";
                }
                if (week == 127) {
                    rule = "FREQ=DAILY";
                    break;
                }
                String[] days = {"MO", "TU", "WE", "TH", "FR", "SA", "SU"};
                StringBuilder byDay = new StringBuilder();
                for (int i = 0; i < 7; i++) {
                    if ((week & (64 >> i)) != 0) {
                        byDay.append(byDay.length() > 0 ? "," : "").append(days[i]);
                    }
                }
                rule = "FREQ=WEEKLY;BYDAY=" + byDay;
                break;
            default:
                return "";
        }
        if (bean.dataRecordBean != null && bean.dataRecordBean.stop_date > 0) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            rule += ";UNTIL=" + format.format(bean.dataRecordBean.stop_date);
        }
        return rule;
    }

    /** UNTIL of a rule in millis (a date alone is local midnight), 0 when there is none. */
    static long parseUntil(String rrule) {
        for (String part : rrule.split(";")) {
            if (part.startsWith("UNTIL=")) {
                String value = part.substring(6);
                try {
                    SimpleDateFormat format;
                    if (value.length() == 8) {
                        format = new SimpleDateFormat("yyyyMMdd", Locale.US);
                    } else {
                        format = new SimpleDateFormat(value.endsWith("Z") ? "yyyyMMdd'T'HHmmss'Z'" : "yyyyMMdd'T'HHmmss", Locale.US);
                        if (value.endsWith("Z")) {
                            format.setTimeZone(TimeZone.getTimeZone("UTC"));
                        }
                    }
                    return format.parse(value).getTime();
                } catch (Exception e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /** Local midnight of the date that utcMillis has in UTC. */
    static long utcDateToLocal(long utcMillis) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(utcMillis);
        Calendar local = Calendar.getInstance();
        local.clear();
        local.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
        return local.getTimeInMillis();
    }

    /** UTC midnight of the local date of localMillis (how all-day events are stored). */
    static long localDateToUtc(long localMillis) {
        Calendar local = Calendar.getInstance();
        local.setTimeInMillis(localMillis);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis();
    }

    private static long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }

    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        String value = index < 0 ? null : cursor.getString(index);
        return value == null ? "" : value;
    }
}
