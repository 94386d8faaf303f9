/*
 * Reads one row of the calendar data table by id and copies its columns, by fixed position, into
 * either a CalendarEvent or an ActionableItem, then hands the stored repeat string to that
 * object's parseRepeat. Each loader closes its cursor and returns null when no row comes back.
 * fillTaskFromEvent goes the other way: it turns an ActionableItem, with its attached
 * system-calendar and record beans, into a TaskData whose times are epoch milliseconds. Its rrule
 * has to be computed before the end time, because the all-day adjustment checks whether it is
 * empty.
 */
package cn.ralvitor.ecalendar.tools.ugc;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.data.model.ActionableItem;
import cn.ralvitor.ecalendar.bean.CalendarEvent;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.refactoring.bean.data.SysCalendarDataBean;
import cn.ralvitor.ecalendar.tools.task.util.TaskData;
import cn.ralvitor.ecalendar.tools.task.calendar.CalendarCursorParser;

import java.util.ArrayList;
import java.util.Calendar;

public class EventCursorUtils {
    /**
     * Column 9 is not read here, so ringFlag keeps whatever CalendarEvent starts with;
     * loadEventDetail is the variant that reads it.
     */
    public static CalendarEvent loadEvent(Context context, int idx) {

        CalendarEvent event = null;

        // The getters below are purely positional, so they depend on the column order this query
        // returns. A null cursor or an empty result leaves event null.
        Cursor cursor = CalendarDataManager.open(context).getOneDataFromEcalendarTableData(idx);

        if (cursor != null && cursor.moveToFirst()) {
            event = new CalendarEvent();
            event.id = cursor.getInt(0);
            event.serverId = cursor.getString(1);
            event.flag = cursor.getInt(2);
            event.syncState = cursor.getInt(3);
            event.modifyTime = cursor.getLong(4);
            event.lineType = cursor.getInt(5);
            event.title = cursor.getString(6);
            event.note = cursor.getString(7);
            event.categoryId = cursor.getInt(8);
            event.extraData = cursor.getString(10);

            event.isSolar = cursor.getInt(11);
            event.startYear = cursor.getInt(12);
            event.startMonth = cursor.getInt(13);
            event.startDay = cursor.getInt(14);
            event.startHour = cursor.getInt(15);
            event.startMinute = cursor.getInt(16);
            event.endYear = cursor.getInt(17);

            event.endMonth = cursor.getInt(18);
            event.endDay = cursor.getInt(19);
            event.endHour = cursor.getInt(20);
            event.endMinute = cursor.getInt(21);

            event.advanceTime = cursor.getLong(22);
            event.remindSwitch = cursor.getInt(23);
            event.calType = cursor.getInt(24);
            // Only this loader forces remindSwitch off when calType is 0; loadEventDetail keeps
            // the stored value.
            if (event.calType == 0) {
                event.remindSwitch = 0;
            }
            event.rrule = cursor.getString(25);
            event.rdate = cursor.getString(26);
            event.alarmTime = cursor.getLong(27);
            event.subCategory = cursor.getInt(28);
            event.state = cursor.getInt(29);
            event.nextAlarmId = cursor.getLong(30);

            // Runs after every field is set, with the rrule string from column 25.
            event.parseRepeat(event.rrule);
        }

        // Closed whether or not a row was found, so callers never receive an open cursor.
        if (cursor != null) {
            cursor.close();
        }

        return event;
    }

    public static CalendarEvent loadEventDetail(Context context, int idx) {

        CalendarEvent event = null;
        Cursor cursor = CalendarDataManager.open(context).getOneDataFromEcalendarTableData(idx);
        if (cursor != null && cursor.moveToFirst()) {
            event = new CalendarEvent();
            event.id = cursor.getInt(0);
            event.serverId = cursor.getString(1);
            event.flag = cursor.getInt(2);
            event.syncState = cursor.getInt(3);
            event.modifyTime = cursor.getLong(4);
            event.lineType = cursor.getInt(5);
            // The lazy pattern removes each tag separately and keeps the text between tags:
            // "<b>Meet</b> now" becomes "Meet now".
            event.title = cursor.getString(6).replaceAll("<.*?>", "");
            event.note = cursor.getString(7);
            event.categoryId = cursor.getInt(8);
            event.ringFlag = cursor.getInt(9);
            event.extraData = cursor.getString(10);

            event.isSolar = cursor.getInt(11);
            event.startYear = cursor.getInt(12);
            event.startMonth = cursor.getInt(13);
            event.startDay = cursor.getInt(14);
            event.startHour = cursor.getInt(15);
            event.startMinute = cursor.getInt(16);
            event.endYear = cursor.getInt(17);
            event.endMonth = cursor.getInt(18);
            event.endDay = cursor.getInt(19);
            event.endHour = cursor.getInt(20);
            event.endMinute = cursor.getInt(21);

            event.advanceTime = cursor.getLong(22);
            event.remindSwitch = cursor.getInt(23);
            event.calType = cursor.getInt(24);
            event.rrule = cursor.getString(25);
            event.rdate = cursor.getString(26);
            event.alarmTime = cursor.getLong(27);
            event.subCategory = cursor.getInt(28);
            event.state = cursor.getInt(29);
            event.nextAlarmId = cursor.getLong(30);

            // 农历日期最多30天
            if (event.isSolar == 0 && event.startDay > 30) {
                // Only lunar entries are clamped. A lunar startDay of 31 becomes 30, while a solar
                // 31 is left as it is.
                event.startDay = 30;
            }

            event.parseRepeat(event.rrule);
            // This override is applied after parseRepeat. A row with subCategory 1004,
            // remindSwitch 0 and startYear 0 comes back with remindSwitch 1.
            if (event.subCategory == 1004 && event.remindSwitch == 0 && event.startYear == 0) {
                event.remindSwitch = 1;
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        return event;
    }

    public static ActionableItem loadEventSummary(Context context, int id) {

        // Uses a different query from the two loaders above. Column 10 is skipped here, and the
        // same positional layout from column 11 onward fills the item's date, repeat and time
        // fields.
        Cursor cursor = CalendarDataManager.open(context).getOneNotDeleteDataFromEcalendarTableData(id);

        ActionableItem actionableItem = null;
        // Both branches close the cursor, so an empty result also releases it and returns null.
        if (cursor != null && cursor.getCount() > 0)
        {
            if (cursor.moveToFirst()) {
                actionableItem = new ActionableItem();
                actionableItem.recordId = cursor.getInt(0);
                actionableItem.serverId = cursor.getString(1);
                actionableItem.recordFlag = cursor.getInt(2);
                actionableItem.isSyn = cursor.getInt(3);
                actionableItem.time = cursor.getLong(4);
                actionableItem.recordLineType = cursor.getInt(5);
                actionableItem.recordTitle = cursor.getString(6);
                actionableItem.recordNote = cursor.getString(7);
                actionableItem.catId = cursor.getInt(8);
                actionableItem.ringFlag = cursor.getInt(9);

                actionableItem.n = cursor.getInt(11);
                actionableItem.syear = cursor.getInt(12);
                actionableItem.smonth = cursor.getInt(13);
                actionableItem.sdate = cursor.getInt(14);
                actionableItem.shour = cursor.getInt(15);
                actionableItem.sminute = cursor.getInt(16);
                actionableItem.nyear = cursor.getInt(17);
                actionableItem.nmonth = cursor.getInt(18);
                actionableItem.ndate = cursor.getInt(19);
                actionableItem.nhour = cursor.getInt(20);
                actionableItem.nminute = cursor.getInt(21);

                actionableItem.advanceSeconds = cursor.getInt(22);
                actionableItem.recordCycle = cursor.getInt(23);
                actionableItem.recordCycleWeek = cursor.getInt(24);
                actionableItem.recordData = cursor.getString(25);
                actionableItem.otherData = cursor.getString(26);
                actionableItem.recordTime = cursor.getLong(27);
                actionableItem.recordSubCatId = cursor.getInt(28);
                actionableItem.dataType = cursor.getInt(29);
                actionableItem.recordUpdateTime = cursor.getLong(30);

                // Parses the string read from column 25, the same column the event loaders pass as
                // rrule.
                actionableItem.parseRepeat(actionableItem.recordData);
            }
            cursor.close();
        } else if(cursor != null) {
            cursor.close();
        }
        return actionableItem;
    }


    /**
     * A null taskData or item is a no-op. Otherwise item.sysCalendarDataBean and
     * item.dataRecordBean must be non-null, since both are dereferenced without checks.
     */
    public static void fillTaskFromEvent(Context context, TaskData taskData, ActionableItem item) {
        if (taskData == null || item == null)
            return;
        // Cleared first so that fields this method does not assign do not carry values from an
        // earlier fill.
        taskData.clear();

        SysCalendarDataBean ta = item.sysCalendarDataBean;
        taskData.calendarId = ta.calendarId;
        taskData.title = item.recordTitle;
        // A missing mUri and an mUri whose string is empty both give a null uri.
        taskData.uri = ta.mUri == null || TextUtils.isEmpty(ta.mUri.toString()) ? null : item.sysCalendarDataBean.mUri.toString();
        taskData.location = item.dataRecordBean.place.address;

        taskData.rrule = CalendarCursorParser.parseRecurrenceNew(context, item.toDataBean());

        Calendar calendar = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds before set(). Month is converted to Calendar's
        // zero-based index, so smonth 3 becomes index 2.
        calendar.clear();
        calendar.set(item.syear, item.smonth - 1, item.sdate, item.shour, item.sminute);
        taskData.start = calendar.getTimeInMillis();
        calendar.clear();
        // The end time comes from dataRecordBean.end_date as epoch milliseconds, not from the
        // item's n-prefixed end fields.
        calendar.setTimeInMillis(item.dataRecordBean.end_date);
        //全天日程且没有重复规则的情况下,结束时间定为设置时间的下一天
        if (item.dataRecordBean.is_allday == 1 && TextUtils.isEmpty(taskData.rrule)) calendar.add(Calendar.DAY_OF_MONTH, 1);
        // For an all-day event with no repeat rule, end lands one day after end_date. A repeating
        // all-day event keeps end_date unchanged.
        taskData.end = calendar.getTimeInMillis();

        taskData.allDay = item.dataRecordBean.is_allday == 1;
        taskData.hasAlarm = item.ringFlag != 0;
        taskData.availability = 0;
        taskData.hasAttendeeData = true;
        taskData.originalSyncId = null;
        taskData.originalId = -1;
        taskData.syncId = null;
        // Strips tags and every newline, then trims, so "<p>Hi</p>\nthere " becomes "Hithere". No
        // space replaces a removed line break.
        taskData.description = item.recordNote.replaceAll("(<.*?>)|\n", "").trim();
        taskData.accessLevel = 0;
        taskData.eventStatus = 1;
        taskData.guestsCanModify = true;
        taskData.maxReminders = 500;
        taskData.ownerAccount = ta.calendarAccount;
        // These copy the start and end already computed above, so they must stay after those
        // assignments.
        taskData.originalStart = taskData.start;
        taskData.originalEnd = taskData.end;
        ArrayList<TaskData.TaskAlarm> alarms = new ArrayList<>();
        // The cast applies before the division, and integer division truncates, so 90 seconds
        // gives a 1-minute reminder and anything under 60 gives 0. Exactly one reminder is
        // created.
        alarms.add(TaskData.TaskAlarm.create((int) item.advanceSeconds / 60, 1));
        taskData.reminders = alarms;
    }


}
