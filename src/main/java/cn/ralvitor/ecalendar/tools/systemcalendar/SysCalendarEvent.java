package cn.ralvitor.ecalendar.tools.systemcalendar;

/**
 * 系统日历中的一次日程（CalendarContract.Instances的一行）
 * startDay/endDay are Julian days, startMillis/endMillis the instance's times.
 */
public class SysCalendarEvent {
    /** 事件id */
    public long id;
    public long calendarId;
    /** 所属日历的名称 */
    public String displayName;
    public CharSequence title;
    public String location;
    public String description;
    public boolean allDay;
    public long startMillis;
    public long endMillis;
    public int startDay;
    public int endDay;
    /** 当天从0点起的分钟数 */
    public int startTime;
    public int endTime;
    public boolean hasAlarm;
    public String rruleStr;
    public int color;
}
