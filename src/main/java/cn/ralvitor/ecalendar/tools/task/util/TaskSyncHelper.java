package cn.ralvitor.ecalendar.tools.task.util;

import android.content.ContentProviderResult;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;

import cn.ralvitor.ecalendar.tools.task.calendar.CalendarQueryCallback;
import cn.ralvitor.ecalendar.tools.task.calendar.CalendarTaskManager;
import cn.ralvitor.ecalendar.tools.task.calendar.TaskModel;

/**
 * 记录编辑页与系统日历之间的读写, 经 CalendarTaskManager; 每步完成后回调 TaskSyncCallback。
 */
public class TaskSyncHelper {
    private final CalendarTaskManager manager;
    private final ArrayList<CalendarItem> calendars;

    public TaskSyncHelper(Context context, ArrayList<CalendarItem> calendars) {
        this.manager = new CalendarTaskManager(context);
        this.calendars = calendars;
    }

    /** 读出系统中的日历账户, 放进 calendars */
    public void loadCalendars(TaskSyncCallback callback) {
        manager.getCalendarInfoByCalendarId(new Callback(callback));
    }

    /** 删除日程的全部提醒 */
    public void deleteReminders(long eventId, TaskSyncCallback callback) {
        manager.deleteReminders(eventId, new Callback(callback));
    }

    /** 以 alarms 替换日程的提醒 */
    public void saveReminders(long eventId, ArrayList<TaskData.TaskAlarm> alarms, TaskSyncCallback callback) {
        manager.saveReminders(eventId, TaskData.toReminders(alarms), new Callback(callback));
    }

    /** 写入日程; original 为改动前的日程(没有时为 null), modifyWhich 0 为整个系列 */
    public void saveToSystem(TaskData data, TaskData original, int modifyWhich) {
        manager.insertData2System(data.toModel(), original == null ? null : original.toModel(), modifyWhich);
    }

    private class Callback implements CalendarQueryCallback {
        final TaskSyncCallback callback;

        Callback(TaskSyncCallback callback) {
            this.callback = callback;
        }

        private void done() {
            if (callback != null) {
                callback.onCallback();
            }
        }

        @Override
        public void queryEvent(Cursor cursor, Uri uri, long begin, long end, boolean found) {
        }

        @Override
        public void queryReminder(ArrayList<TaskModel.Reminder> reminders) {
        }

        @Override
        public void addReminder(int token, Object cookie, ContentProviderResult[] results) {
            done();
        }

        @Override
        public void queryCalendar(Cursor cursor) {
            if (cursor != null) {
                try {
                    int id = cursor.getColumnIndexOrThrow(CalendarContract.Calendars._ID);
                    int name = cursor.getColumnIndexOrThrow(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME);
                    int account = cursor.getColumnIndexOrThrow(CalendarContract.Calendars.ACCOUNT_NAME);
                    cursor.moveToPosition(-1);
                    while (cursor.moveToNext()) {
                        CalendarItem item = new CalendarItem();
                        item.id = cursor.getLong(id);
                        item.name = cursor.getString(name) == null ? "" : cursor.getString(name);
                        item.accountName = cursor.getString(account) == null ? "" : cursor.getString(account);
                        calendars.add(item);
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
            done();
        }

        @Override
        public void queryAttendee(Cursor cursor) {
        }

        @Override
        public void checkEventIsCanEdit(Cursor cursor, boolean canEdit) {
        }
    }
}
