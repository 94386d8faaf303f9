/*
 * Reads one row of the app's calendar table by id through CalendarDataManager and copies its
 * columns, by fixed position, into an AlarmDataBean, FestivalDataBean or RecordDataBean. Each
 * reader then calls convert2DataBean on the raw data column, closes the cursor, and returns null
 * when no row was found. setTaskBean2ModelNew goes the other way. It copies a RecordDataBean into
 * a TaskModel with the fields the system calendar provider uses: start and end times, a recurrence
 * rule from CalendarCursorParser, and a single alert reminder.
 */
package cn.ralvitor.ecalendar.tools.ugc;

import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.data.AlarmDataBean;
import cn.ralvitor.ecalendar.data.FestivalDataBean;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.tools.task.calendar.CalendarCursorParser;
import cn.ralvitor.ecalendar.tools.task.calendar.TaskModel;
import cn.ralvitor.ecalendar.tools.task.calendar.TaskModel.Reminder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 从日历数据库拿到相应的信息
 */

public class CalendarDataUtils {

    /**
     * 根据Id拿到占点的数据
     */
    public static AlarmDataBean getAlarmDataFormDB(Context context, int id) {
        // Stays null unless the cursor exists and has a first row, so callers must handle a null
        // result.
        AlarmDataBean alarm = null;
        // Column indexes 0 to 30 follow the table's column order; index 9 is not read in this
        // method.
        Cursor c = CalendarDataManager.open(context).getOneDataFromEcalendarTableData(id);
        if (c != null && c.moveToFirst()) {
            alarm = new AlarmDataBean();
            alarm.id = c.getInt(0);
            alarm.sid = c.getString(1);
            alarm.flag = c.getInt(2);
            alarm.isSyn = c.getInt(3);
            alarm.tx = c.getLong(4);
            alarm.lineType = c.getInt(5);
            alarm.title = c.getString(6);
            alarm.note = c.getString(7);

            alarm.catId = c.getInt(8);
            alarm.ring = c.getString(10);
            alarm.isNormal = c.getInt(11);
            alarm.syear = c.getInt(12);
            alarm.smonth = c.getInt(13);
            alarm.sdate = c.getInt(14);

            alarm.shour = c.getInt(15);
            alarm.sminute = c.getInt(16);

            alarm.nyear = c.getInt(17);
            alarm.nmonth = c.getInt(18);
            alarm.ndate = c.getInt(19);
            alarm.nhour = c.getInt(20);
            alarm.nminute = c.getInt(21);
            alarm.advance = c.getLong(22);

            alarm.cycle = c.getInt(23);
            alarm.cycleWeek = c.getInt(24);
            // A cycleWeek of 0 forces cycle to 0, so a row with cycle 2 and cycleWeek 0 comes back
            // with cycle 0.
            if (alarm.cycleWeek == 0) {
                alarm.cycle = 0;
            }
            alarm.data = c.getString(25);
            alarm.otherData = c.getString(26);
            alarm.time = c.getLong(27);
            alarm.sub_catid = c.getInt(28);
            alarm.format_versioncode = c.getInt(29);
            alarm.update_time = c.getLong(30);
            // Called only after every column, including data, has been assigned.
            alarm.convert2DataBean(alarm.data);
        }
        // Closed whether or not a row was found.
        if (c != null) {
            c.close();
        }
        return alarm;
    }

    /**
     * 根据Id拿到节假日和纪念日的数据
     */
    public static FestivalDataBean getFestivalDataFromDB(Context context, int id) {
        FestivalDataBean festival = null;
        Cursor c = CalendarDataManager.open(context).getOneDataFromEcalendarTableData(id);
        if (c != null && c.moveToFirst()) {
            festival = new FestivalDataBean();
            festival.id = c.getInt(0);
            festival.sid = c.getString(1);
            festival.flag = c.getInt(2);
            festival.isSyn = c.getInt(3);
            festival.tx = c.getLong(4);
            festival.lineType = c.getInt(5);
            // Strips every tag with a non-greedy match, so "<b>New Year</b>" becomes "New Year".
            festival.title = c.getString(6).replaceAll("<.*?>", "");
            festival.note = c.getString(7);

            festival.catId = c.getInt(8);
            festival.isRing = c.getInt(9);
            festival.ring = c.getString(10);
            festival.isNormal = c.getInt(11);
            festival.syear = c.getInt(12);
            festival.smonth = c.getInt(13);
            festival.sdate = c.getInt(14);

            festival.shour = c.getInt(15);
            festival.sminute = c.getInt(16);

            festival.nyear = c.getInt(17);
            festival.nmonth = c.getInt(18);
            festival.ndate = c.getInt(19);
            festival.nhour = c.getInt(20);
            festival.nminute = c.getInt(21);
            festival.advance = c.getLong(22);

            festival.cycle = c.getInt(23);
            festival.cycleWeek = c.getInt(24);
            festival.data = c.getString(25);
            festival.otherData = c.getString(26);
            festival.time = c.getLong(27);
            festival.sub_catid = c.getInt(28);
            festival.format_versioncode = c.getInt(29);
            festival.update_time = c.getLong(30);
            // When isNormal is 0, any day above 30 is capped, so sdate 31 becomes 30.
            if (festival.isNormal == 0 && festival.sdate > 30) {
                festival.sdate = 30;
            }
            festival.convert2DataBean(festival.data);
            // Checked after convert2DataBean has run: a sub_catid of 1004 with cycle 0 and syear 0
            // is given cycle 1.
            if (festival.sub_catid == 1004 && festival.cycle == 0 && festival.syear == 0) {
                festival.cycle = 1;
            }
        }
        if (c != null) {
            c.close();
        }
        return festival;
    }

    public static RecordDataBean getRecordDataByNoteId(Context context, int noteId) {
        // Uses the not-deleted query variant, unlike the alarm and festival readers.
        Cursor cursor = CalendarDataManager.open(context).getOneNotDeleteDataFromEcalendarTableData(noteId);
        RecordDataBean recordNote = null;
        // An empty or null cursor leaves recordNote null; both branches close any cursor they
        // receive.
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                recordNote = new RecordDataBean();
                recordNote.id = cursor.getInt(0);
                recordNote.sid = cursor.getString(1);
                recordNote.flag = cursor.getInt(2);
                recordNote.isSyn = cursor.getInt(3);
                recordNote.tx = cursor.getLong(4);
                recordNote.lineType = cursor.getInt(5);
                recordNote.title = cursor.getString(6);
                recordNote.note = cursor.getString(7);
                recordNote.catId = cursor.getInt(8);
                recordNote.isRing = cursor.getInt(9);
                recordNote.isNormal = cursor.getInt(11);
                recordNote.syear = cursor.getInt(12);
                recordNote.smonth = cursor.getInt(13);
                recordNote.sdate = cursor.getInt(14);
                recordNote.shour = cursor.getInt(15);
                recordNote.sminute = cursor.getInt(16);
                recordNote.nyear = cursor.getInt(17);
                recordNote.nmonth = cursor.getInt(18);
                recordNote.ndate = cursor.getInt(19);
                recordNote.nhour = cursor.getInt(20);
                recordNote.nminute = cursor.getInt(21);
                // Read with getInt here, where the other readers use getLong for the same column.
                recordNote.advance = cursor.getInt(22);
                recordNote.cycle = cursor.getInt(23);
                recordNote.cycleWeek = cursor.getInt(24);
                recordNote.data = cursor.getString(25);
                recordNote.otherData = cursor.getString(26);
                recordNote.time = cursor.getLong(27);
                recordNote.sub_catid = cursor.getInt(28);
                recordNote.format_versioncode = cursor.getInt(29);
                recordNote.update_time = cursor.getLong(30);
                recordNote.convert2DataBean(recordNote.data);
            }
            cursor.close();
        } else {
            if (cursor != null) cursor.close();
        }

        return recordNote;
    }

    public static void setTaskBean2ModelNew(Context context, TaskModel mDetailsModel,
                                            RecordDataBean formerRecordDataBean) {
        // With either argument null, the model is left unchanged.
        if (mDetailsModel == null || formerRecordDataBean == null) {
            return;
        }

        // Clearing first keeps fields this method does not set from carrying over an earlier
        // event's values.
        mDetailsModel.clear();
        mDetailsModel.mCalendarId = formerRecordDataBean.sysCalendarDataBean.calendarId;
        mDetailsModel.mTitle = formerRecordDataBean.title;
        mDetailsModel.mUri = null;
        // mUri stays null unless the stored Uri renders to a non-empty string.
        if (formerRecordDataBean.sysCalendarDataBean.mUri != null
                && !TextUtils.isEmpty(formerRecordDataBean.sysCalendarDataBean.mUri.toString())) {
            mDetailsModel.mUri = formerRecordDataBean.sysCalendarDataBean.mUri.toString();
        }

        mDetailsModel.mLocation = formerRecordDataBean.dataRecordBean.place.address;
        // The rule is derived from the whole bean; its emptiness decides the all-day end
        // adjustment below.
        mDetailsModel.mRrule = CalendarCursorParser.parseRecurrenceNew(context, formerRecordDataBean);

        Calendar startCal = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so the start falls on the minute; smonth is
        // 1-based, so month 3 becomes index 2 (March), in the default time zone.
        startCal.clear();
        startCal.set(formerRecordDataBean.syear, formerRecordDataBean.smonth - 1, formerRecordDataBean.sdate,
                formerRecordDataBean.shour, formerRecordDataBean.sminute);
        mDetailsModel.mStart = startCal.getTimeInMillis();

        Calendar endCal = Calendar.getInstance();
        endCal.clear();
        // The end comes from the millisecond end_date, not from the split n* fields.
        endCal.setTimeInMillis(formerRecordDataBean.dataRecordBean.end_date);
        // 非重复的全天日程，结束时间延后一天
        if (formerRecordDataBean.isAllDayTask && TextUtils.isEmpty(mDetailsModel.mRrule)) {
            // For example, a non-recurring all-day event ending at midnight on the 5th is stored
            // as ending at midnight on the 6th.
            endCal.add(Calendar.DAY_OF_MONTH, 1);
        }
        mDetailsModel.mEnd = endCal.getTimeInMillis();

        mDetailsModel.mAllDay = formerRecordDataBean.isAllDayTask;
        // Any non-zero isRing counts as having an alarm.
        mDetailsModel.mHasAlarm = (formerRecordDataBean.isRing != 0);
        mDetailsModel.mAvailability = 0;
        mDetailsModel.mHasAttendeeData = true;
        mDetailsModel.mOriginalSyncId = null;
        mDetailsModel.mOriginalId = -1;
        mDetailsModel.mSyncId = null;

        // Removes tags and newlines, then trims, so "<p>Meet\nTeam</p> " becomes "MeetTeam".
        mDetailsModel.mDescription = formerRecordDataBean.note.replaceAll("(<.*?>)|\n", "").trim();
        mDetailsModel.mAccessLevel = Events.ACCESS_DEFAULT;
        mDetailsModel.mEventStatus = Events.STATUS_CONFIRMED;
        mDetailsModel.mModelUpdatedWithEventCursor = true;

        mDetailsModel.mCalendarAccessLevel = Calendars.CAL_ACCESS_CONTRIBUTOR;
        mDetailsModel.mOwnerAccount = formerRecordDataBean.sysCalendarDataBean.calendarAccount;
        // The original start and end are set to the values just computed.
        mDetailsModel.mOriginalStart = mDetailsModel.mStart;
        mDetailsModel.mOriginalEnd = mDetailsModel.mEnd;

        List<Reminder> mReminders = new ArrayList<Reminder>();
        // The cast binds before the division, and the integer division truncates, so an advance of
        // 900 gives 15 and 59 gives 0.
        mReminders.add(Reminder.valueOf((int) formerRecordDataBean.advance / 60, Reminders.METHOD_ALERT));
        // The typed list is assigned through a raw ArrayList cast.
        mDetailsModel.mReminders = (ArrayList) mReminders;
    }
}
