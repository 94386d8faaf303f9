package cn.ralvitor.ecalendar.refactoring.bean.data;

import android.net.Uri;

/**
 * 系统日历事件所在的日历账户及颜色
 */
public class SysCalendarDataBean {
    public long calendarId = -1;
    public String calendarAccount = "";
    public int colorIntValue;
    public Uri mUri;
}
