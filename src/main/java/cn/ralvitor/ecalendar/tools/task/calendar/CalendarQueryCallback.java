package cn.ralvitor.ecalendar.tools.task.calendar;

import android.content.ContentProviderResult;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

/**
 * 系统日历查询/写入的回调，均在主线程调用；cursor在回调返回后关闭
 */
public interface CalendarQueryCallback {

    /**
     * 日程查询结果：begin/end为这次出现的起止时间，found为false表示日程已不存在
     */
    void queryEvent(Cursor cursor, Uri uri, long begin, long end, boolean found);

    /** 日程的提醒，按提前分钟数从小到大 */
    void queryReminder(ArrayList<TaskModel.Reminder> reminders);

    /** 提醒写入完成：token为请求号，cookie为日程id */
    void addReminder(int token, Object cookie, ContentProviderResult[] results);

    /** 系统中的所有日历账户 */
    void queryCalendar(Cursor cursor);

    void queryAttendee(Cursor cursor);

    /** 日程所在日历是否可写 */
    void checkEventIsCanEdit(Cursor cursor, boolean canEdit);
}
