package cn.ralvitor.ecalendar.tools.task.util;

/**
 * 系统日历中的一个日历账户: id 为日历 id, accountName 为账户名。
 */
public class CalendarItem {
    public long id = -1;
    public String accountName = "";
    public String name = "";
}
