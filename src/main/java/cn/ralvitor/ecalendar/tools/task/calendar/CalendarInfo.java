package cn.ralvitor.ecalendar.tools.task.calendar;

/**
 * 系统日历中的一个日历账户（CalendarContract.Calendars的一行）
 */
public class CalendarInfo {
    public long _id;
    public String displayName = "";
    public int color;
    /** 是否在日历中显示 */
    public boolean selected;
    public String ownerAccount = "";
    public String accountName = "";
}
