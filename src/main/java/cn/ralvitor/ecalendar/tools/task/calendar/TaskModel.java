package cn.ralvitor.ecalendar.tools.task.calendar;

import android.content.Context;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;

import java.util.ArrayList;

/**
 * 写入系统日历的一条日程：各字段对应CalendarContract.Events的列，时间为毫秒
 */
public class TaskModel {
    /** 已有日程的content uri，新日程为null */
    public String mUri;
    public long mCalendarId = -1;
    public String mTitle;
    public String mDescription;
    public String mLocation;
    /** 重复规则（RFC 5545 RRULE），空表示不重复 */
    public String mRrule;
    public long mStart = -1;
    public long mEnd = -1;
    /** 编辑前这次出现的起止时间；重复日程按二者之差移动整个系列 */
    public long mOriginalStart = -1;
    public long mOriginalEnd = -1;
    public boolean mAllDay;
    public boolean mHasAlarm;
    public int mAvailability = Events.AVAILABILITY_BUSY;
    public boolean mHasAttendeeData = true;
    public String mSyncId;
    public String mOriginalSyncId;
    public long mOriginalId = -1;
    public int mAccessLevel = Events.ACCESS_DEFAULT;
    public int mEventStatus = Events.STATUS_CONFIRMED;
    public boolean mModelUpdatedWithEventCursor;
    public int mCalendarAccessLevel = Calendars.CAL_ACCESS_CONTRIBUTOR;
    public String mOwnerAccount;
    public ArrayList<Reminder> mReminders = new ArrayList<Reminder>();

    /** Holds values only; the context callers pass is not needed. */
    public TaskModel(Context context) {
    }

    /** 回到新日程的初始值 */
    public void clear() {
        mUri = null;
        mCalendarId = -1;
        mTitle = null;
        mDescription = null;
        mLocation = null;
        mRrule = null;
        mStart = -1;
        mEnd = -1;
        mOriginalStart = -1;
        mOriginalEnd = -1;
        mAllDay = false;
        mHasAlarm = false;
        mAvailability = Events.AVAILABILITY_BUSY;
        mHasAttendeeData = true;
        mSyncId = null;
        mOriginalSyncId = null;
        mOriginalId = -1;
        mAccessLevel = Events.ACCESS_DEFAULT;
        mEventStatus = Events.STATUS_CONFIRMED;
        mModelUpdatedWithEventCursor = false;
        mCalendarAccessLevel = Calendars.CAL_ACCESS_CONTRIBUTOR;
        mOwnerAccount = null;
        mReminders = new ArrayList<Reminder>();
    }

    /**
     * 一个提醒：提前的分钟数和提醒方式（Reminders.METHOD_*）
     */
    public static class Reminder implements Comparable<Reminder> {
        private final int minutes;
        private final int method;

        private Reminder(int minutes, int method) {
            this.minutes = minutes;
            this.method = method;
        }

        public static Reminder valueOf(int minutes, int method) {
            return new Reminder(minutes, method);
        }

        public int getMinutes() {
            return minutes;
        }

        public int getMethod() {
            return method;
        }

        @Override
        public int compareTo(Reminder another) {
            if (minutes != another.minutes) {
                return minutes < another.minutes ? -1 : 1;
            }
            return method - another.method;
        }
    }
}
