package cn.ralvitor.ecalendar.tools.task.util;

/**
 * 系统日历中的一个日历账户: r 为日历 id, u 为账户名。
 */
public class CalendarItem {
    public long r = -1;
    public String u = "";
    public String name = "";
}
