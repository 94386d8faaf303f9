package cn.ralvitor.ecalendar.tools.task.util;

import android.content.Context;

import java.util.ArrayList;

import cn.ralvitor.ecalendar.tools.task.calendar.TaskModel;

/**
 * 写入系统日历的一条日程(字段同 TaskModel), 由 TaskSyncHelper 经 CalendarTaskManager 写入。
 */
public class TaskData {

    /** 一条提醒: 提前的分钟数和提醒方式 */
    public static class TaskAlarm {
        public final int minutes;
        public final int method;

        TaskAlarm(int minutes, int method) {
            this.minutes = minutes;
            this.method = method;
        }

        public static TaskAlarm create(int minutes, int method) {
            return new TaskAlarm(minutes, method);
        }
    }

    final Context context;
    public String uri;
    public long calendarId = -1;
    public String title;
    public String description;
    public String location;
    public String rrule;
    public long start = -1;
    public long end = -1;
    public long originalStart = -1;
    public long originalEnd = -1;
    public boolean allDay;
    public boolean hasAlarm;
    public int availability;
    public boolean hasAttendeeData = true;
    public String syncId;
    public String originalSyncId;
    public long originalId = -1;
    public int accessLevel;
    public int eventStatus = 1;
    public boolean guestsCanModify;
    public int maxReminders = 5;
    public String ownerAccount;
    public ArrayList<TaskAlarm> reminders = new ArrayList<TaskAlarm>();

    public TaskData(Context context) {
        this.context = context;
    }

    public void clear() {
        uri = null;
        calendarId = -1;
        title = null;
        description = null;
        location = null;
        rrule = null;
        start = -1;
        end = -1;
        originalStart = -1;
        originalEnd = -1;
        allDay = false;
        hasAlarm = false;
        availability = 0;
        hasAttendeeData = true;
        syncId = null;
        originalSyncId = null;
        originalId = -1;
        accessLevel = 0;
        eventStatus = 1;
        guestsCanModify = false;
        maxReminders = 5;
        ownerAccount = null;
        reminders = new ArrayList<TaskAlarm>();
    }

    /** 换成 CalendarTaskManager 写入用的 TaskModel */
    TaskModel toModel() {
        TaskModel model = new TaskModel(context);
        model.mUri = uri;
        model.mCalendarId = calendarId;
        model.mTitle = title;
        model.mDescription = description;
        model.mLocation = location;
        model.mRrule = rrule;
        model.mStart = start;
        model.mEnd = end;
        model.mOriginalStart = originalStart;
        model.mOriginalEnd = originalEnd;
        model.mAllDay = allDay;
        model.mHasAlarm = hasAlarm;
        model.mAvailability = availability;
        model.mHasAttendeeData = hasAttendeeData;
        model.mSyncId = syncId;
        model.mOriginalSyncId = originalSyncId;
        model.mOriginalId = originalId;
        model.mAccessLevel = accessLevel;
        model.mEventStatus = eventStatus;
        model.mOwnerAccount = ownerAccount;
        model.mModelUpdatedWithEventCursor = true;
        model.mReminders = toReminders(reminders);
        return model;
    }

    static ArrayList<TaskModel.Reminder> toReminders(ArrayList<TaskAlarm> alarms) {
        ArrayList<TaskModel.Reminder> list = new ArrayList<TaskModel.Reminder>();
        if (alarms != null) {
            for (TaskAlarm alarm : alarms) {
                list.add(TaskModel.Reminder.valueOf(alarm.minutes, alarm.method));
            }
        }
        return list;
    }
}
