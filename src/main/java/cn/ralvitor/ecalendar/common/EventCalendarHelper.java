/*
 * Turns stored reminder rows into concrete next occurrences in either the solar (Gregorian) or the
 * lunar calendar, converting between the two with CnNongLiManager. The static calcNextOccurrence
 * is the shared core. getDayEvents, getUpcomingEvents and fillMonthCells each read rows from a
 * CalendarDataManager cursor and fill an event bean column by column. Each then asks
 * calcNextOccurrence for the next date on or after a reference day, drops occurrences outside the
 * row's start and end instants, and filters, sorts or groups the rest. cancelUpcomingReminders
 * builds on getDayEvents to remove alarms and notifications for the coming days, and
 * cancelReminders does the same for rows matched by a filter. Every method opens and closes its
 * own cursor, and no state is kept between calls.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.CalendarEvent;
import cn.ralvitor.ecalendar.bean.CalendarDay;
import cn.ralvitor.ecalendar.bean.EventDetail;
import cn.ralvitor.ecalendar.bean.EventOccurrence;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.service.NotificationHelper;
import cn.ralvitor.ecalendar.service.PublicNoticeReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, so any instance behaves the same. The comparators are non-static inner classes,
 * so they can only be created from an instance, which is why the instance methods build them with
 * new.
 */
public class EventCalendarHelper {

    /**
     * Collects the reminders that fall on one solar day (month is 1-based) and returns them with
     * the latest clock time first. The day is converted to lunar once, so solar rows are advanced
     * from the solar date and lunar rows from the lunar one. Each kept event carries its
     * occurrence date in year/month/date and its reminder moment, advance seconds earlier, in the
     * remind fields. An exception while reading the cursor is only printed, and the events
     * collected so far are still filtered and returned.
     */
    public ArrayList<CalendarEvent> getDayEvents(Context context, int year, int month, int day) {
        ArrayList<CalendarEvent> wnls = new ArrayList<CalendarEvent>();
        Calendar c = Calendar.getInstance();

        // 将阳历转成农历
        CnNongLiManager cnlm = new CnNongLiManager();
        // Indices 0-2 are read as the lunar year, month and day. Index 6 is used below as the
        // leap-month flag, where 1 means the day lies in a leap month.
        long[] ncalendar = cnlm.calGongliToNongli(year, month, day);
        int nYear = (int) ncalendar[0];
        int nMonth = (int) ncalendar[1];
        int nDay = (int) ncalendar[2];

        try {

            CalendarDataManager dm = CalendarDataManager.open(context);
            // The query gets both the solar and the lunar form of the day, so it can match rows
            // stored in either calendar. Only the rows it returns are considered here.
            Cursor cursor = dm.getOneDayNeedNoticePublicDataBySdate(year, month, day, nYear, nMonth, nDay);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CalendarEvent wnl = new CalendarEvent();
                    wnl.calendarType = cursor.getInt(8);
                    wnl.cycleType = cursor.getInt(9);
                    // Lunar rows that repeat weekly (3), every n months (4) or every n days (5)
                    // are skipped, because the lunar branch of calcNextOccurrence handles only
                    // types 0-2. Inside a do-while, continue jumps to the moveToNext() test, so
                    // the cursor still advances.
                    if (wnl.calendarType == 0 && (wnl.cycleType == 3 || wnl.cycleType == 5 || wnl.cycleType == 4)) {
                        // 农历的按周、按n个月、按n天重复不处理
                        continue;
                    } else {
                        // Columns are read by fixed position, so any change to the columns the
                        // query selects must be mirrored here and in the two other readers further
                        // down.
                        wnl.id = cursor.getInt(0);
                        wnl.nid = cursor.getString(1);
                        wnl.title = cursor.getString(2);
                        wnl.oriTitle = cursor.getString(4);
                        wnl.advance = cursor.getInt(10);
                        wnl.startTime = cursor.getLong(11);
                        wnl.endTime = cursor.getLong(12);
                        wnl.cycleWeekly = cursor.getInt(13);
                        wnl.cycleInterval = cursor.getInt(14);
                        wnl.year = cursor.getInt(16);
                        wnl.month = cursor.getInt(17);
                        wnl.date = cursor.getInt(18);
                        wnl.hour = cursor.getInt(19);
                        wnl.minute = cursor.getInt(20);
                        wnl.second = cursor.getInt(21);
                        wnl.excludedDates = cursor.getString(25);

                        // A stored year, month or date of zero or less counts as not given. Each
                        // missing part is taken from the start instant, in the calendar the row
                        // uses, so a yearly row holding only month and day still gets an anchor
                        // year.
                        if (wnl.startTime > 0) {
                            c.setTimeInMillis(wnl.startTime);
                            if (wnl.calendarType == 1) {
                                if (wnl.year <= 0)
                                    wnl.year = c.get(Calendar.YEAR);
                                if (wnl.month <= 0)
                                    wnl.month = c.get(Calendar.MONTH) + 1;
                                if (wnl.date <= 0)
                                    wnl.date = c.get(Calendar.DAY_OF_MONTH);
                            } else {
                                // For a lunar row the start instant is first read as a local solar
                                // date and then converted, so missing parts are filled with lunar
                                // values rather than solar ones.
                                long[] temp_ncalendar = cnlm.calGongliToNongli(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                                        c.get(Calendar.DAY_OF_MONTH));
                                if (wnl.year <= 0)
                                    wnl.year = (int) temp_ncalendar[0];
                                if (wnl.month <= 0)
                                    wnl.month = (int) temp_ncalendar[1];
                                if (wnl.date <= 0)
                                    wnl.date = (int) temp_ncalendar[2];
                            }
                        }

                        if (wnl.calendarType == 1) { // 阳历显示
                            // The requested day acts as today, so the result is the first
                            // occurrence on or after it. Indices 1-3 replace the stored date, and
                            // the time of day stays the stored hour, minute and second.
                            int[] next = calcNextOccurrence(true, year, month, day, false, wnl.year, wnl.month, wnl.date, wnl.cycleType,
                                    wnl.cycleWeekly, wnl.cycleInterval, wnl.hour, wnl.minute, wnl.second, wnl.startTime);
                            wnl.year = next[1];
                            wnl.month = next[2];
                            wnl.date = next[3];
                            // c now holds the exact occurrence instant. An occurrence after the
                            // end instant or before the start instant is dropped, and a zero or
                            // negative bound is not applied.
                            c.set(wnl.year, wnl.month - 1, wnl.date, wnl.hour, wnl.minute, wnl.second);
                            if ((wnl.endTime > 0 && wnl.endTime < c.getTimeInMillis()) || (wnl.startTime > 0 && wnl.startTime > c.getTimeInMillis())) {
                                continue;
                            }
                            // The reminder moment is the occurrence minus advance seconds, with
                            // Calendar carrying across day, month and year. For example, an
                            // occurrence at 08:00 with advance 600 gives a reminder at 07:50 on
                            // the same day.
                            int[] before = shiftBackSeconds(wnl.year, wnl.month, wnl.date, wnl.hour, wnl.minute, wnl.second, wnl.advance);
                            wnl.remindYear = before[0];
                            wnl.remindMonth = before[1];
                            wnl.remindDay = before[2];
                            wnl.remindHour = before[3];
                            wnl.remindMinute = before[4];
                            wnl.remindSecond = before[5];
                            wnls.add(wnl);
                        } else if (wnl.calendarType == 0) { // 农历显示
                            // Passes the lunar form of the requested day with its leap flag, so
                            // the lunar branch can tell a normal month from its leap repeat. Index
                            // 4 of the result says whether the occurrence lies in a leap month.
                            int[] next = calcNextOccurrence(false, nYear, nMonth, nDay, ncalendar[6] == 1, wnl.year, wnl.month, wnl.date, wnl.cycleType,
                                    wnl.cycleWeekly, wnl.cycleInterval, wnl.hour, wnl.minute, wnl.second, wnl.startTime);
                            wnl.year = next[1];
                            wnl.month = next[2];
                            wnl.date = next[3];
                            // The lunar occurrence is converted back to solar so it can be
                            // compared with the start and end bounds, which are millisecond
                            // instants.
                            long[] ngCalendar = cnlm.nongliToGongli(wnl.year, wnl.month, wnl.date, next[4] == 1 ? true : false);
                            c.set((int) ngCalendar[0], (int) ngCalendar[1] - 1, (int) ngCalendar[2], wnl.hour, wnl.minute, wnl.second);
                            if ((wnl.endTime > 0 && wnl.endTime < c.getTimeInMillis()) || (wnl.startTime > 0 && wnl.startTime > c.getTimeInMillis())) {
                                continue;
                            }
                            // The advance is applied to the solar date, and the shifted date is
                            // converted back to lunar. The remind year, month and day of a lunar
                            // event are therefore lunar values, while hour, minute and second stay
                            // clock time. isLeap is taken from that converted reminder date.
                            int[] before = shiftBackSeconds((int) ngCalendar[0], (int) ngCalendar[1], (int) ngCalendar[2], wnl.hour, wnl.minute,
                                    wnl.second, wnl.advance);
                            long[] nlunar = cnlm.calGongliToNongli(before[0], before[1], before[2]);
                            wnl.isLeap = (int) nlunar[6];
                            wnl.remindYear = (int) nlunar[0];
                            wnl.remindMonth = (int) nlunar[1];
                            wnl.remindDay = (int) nlunar[2];
                            wnl.remindHour = before[3];
                            wnl.remindMinute = before[4];
                            wnl.remindSecond = before[5];
                            wnls.add(wnl);
                        }
                    }
                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Second pass over the collected events. Excluded dates are removed, and when the
        // requested day is today every event whose clock time has already been reached is removed
        // as well.
        ArrayList<CalendarEvent> fw = new ArrayList<CalendarEvent>();
        int[] today = CommonUtils.getTodayDate();
        // getTodayDate is read here as year, month, day, hour and minute. Time of day is packed as
        // hour*100+minute so it compares as one number. At 14:30 curTime is 1430: an event at
        // 09:15 (915) is dropped because 1430 >= 915, while one at 14:45 (1445) is kept. Seconds
        // are ignored.
        int curTime = today[3] * 100 + today[4];
        for (CalendarEvent w : wnls) {
            if (isExcludedDate(w)) {
                // 被排除
                continue;
            }
            if (today[0] == year && today[1] == month && today[2] == day && curTime >= w.hour * 100 + w.minute) {
                // 当天显示过提醒的事件过滤
                continue;
            }
            fw.add(w);
        }
        wnls.clear();
        // The sort looks only at hour, minute and second, latest first, and never compares dates.
        Collections.sort(fw, new LunarDateDescComparator());
        return fw;
    }

    /**
     * 获取所有提醒，按今天、以后和已过期分组
     */
    public ArrayList<EventDetail> getUpcomingEvents(Context context) {
        // Reads every row of the month query and sorts each distinct notice into today (status 0),
        // later (status 1) or finished (status 2). The three lists are concatenated in that order,
        // and isFirst is set on the head of each non-empty list.
        int[] curdate = CommonUtils.getTodayDate();
        // Records the nids already handled, so only the first row for each nid is used. A nid
        // stays recorded even when its row is then skipped, so later rows with the same nid are
        // ignored too. Each contains() call scans the whole list.
        ArrayList<String> nids = new ArrayList<String>();
        CalendarDataManager dm = CalendarDataManager.open(context);
        CnNongLiManager cnlm = new CnNongLiManager();
        Calendar c = Calendar.getInstance();
        // The reference instant is the start of today, not the current time, so events earlier
        // today still count as today rather than finished.
        c.set(curdate[0], curdate[1] - 1, curdate[2], 0, 0, 0);
        long nowtime = c.getTimeInMillis();
        // Today's lunar date is computed once. It serves as the reference day for lunar rows and
        // to recognise a lunar occurrence that falls today.
        long[] today_nongli = cnlm.calGongliToNongli(curdate[0], curdate[1], curdate[2]);

        ArrayList<EventDetail> onroad = new ArrayList<EventDetail>();
        ArrayList<EventDetail> offroad = new ArrayList<EventDetail>();
        ArrayList<EventDetail> finished = new ArrayList<EventDetail>();
        // The same month query fillMonthCells uses; each nid is taken from the first row that
        // carries it.
        Cursor cursor = dm.getOneMonthAllPublicNoticeData();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                EventDetail ed = new EventDetail();
                ed.nid = cursor.getString(1);
                if (!nids.contains(ed.nid)) {
                    nids.add(ed.nid);
                    ed.startTime = cursor.getLong(11);
                    ed.calendarType = cursor.getInt(8);
                    ed.cycleType = cursor.getInt(9);
                    if (ed.calendarType == 0 && (ed.cycleType == 3 || ed.cycleType == 5 || ed.cycleType == 4)) {
                        continue;
                    } else {
                        ed.id = cursor.getInt(0);
                        ed.title = cursor.getString(2);
                        ed.description = cursor.getString(3);
                        ed.oriTitle = cursor.getString(4);
                        ed.likeCount = cursor.getInt(5);
                        ed.advance = cursor.getInt(10);
                        ed.cycleWeekly = cursor.getInt(13);
                        ed.cycleInterval = cursor.getInt(14);
                        ed.year = cursor.getInt(16);
                        ed.month = cursor.getInt(17);
                        ed.date = cursor.getInt(18);
                        ed.hour = cursor.getInt(19);
                        ed.minute = cursor.getInt(20);
                        ed.second = cursor.getInt(21);
                        ed.remindSound = cursor.getInt(22);
                        ed.lastReadTime = cursor.getLong(23);
                        ed.categoryId = cursor.getInt(24);
                        ed.excludedDates = cursor.getString(25);
                        ed.address = cursor.getString(26);
                        ed.times = cursor.getString(28);
                        ed.hasNext = cursor.getInt(33);
                        // Column 34 may hold a JSON object, of which only the content_model string
                        // is used. Malformed JSON is printed and ignored, leaving contentModel
                        // unset.
                        String item_msg = cursor.getString(34);
                        if (!TextUtils.isEmpty(item_msg)) {
                            try {
                                JSONObject object = new JSONObject(item_msg);
                                ed.contentModel = object.optString("content_model");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        ed.endTime = cursor.getLong(12);
                        // A row whose end instant lies before the start of today is finished
                        // whatever its repeat rule, and it skips the occurrence work.
                        if (ed.endTime > 0 && ed.endTime < nowtime) {
                            // 已过期的
                            ed.status = 2;
                            finished.add(ed);
                        } else if (!TextUtils.isEmpty(ed.times)) {
                            // 多次重复
                            try {
                                // The times column is a JSON array of time strings, and each
                                // non-empty entry yields its own EventOccurrence. The shape of
                                // each string depends on the cycle type.
                                JSONArray jsonArray = new JSONArray(ed.times);

                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        EventOccurrence eo = new EventOccurrence();

                                        String times = jsonArray.optString(i);
                                        if (TextUtils.isEmpty(times))
                                            continue;

                                        // The pattern depends on the cycle type: one-off, every n
                                        // days and every n months carry a full date; yearly
                                        // carries month and day; monthly only the day; weekly only
                                        // the time. After parse, the formatter's calendar holds
                                        // the parsed fields, and getCalendar() exposes them. Parts
                                        // the pattern lacks are not copied into eo. A
                                        // ParseException ends the whole row in the catch below.
                                        if (ed.cycleType == 0 || ed.cycleType == 5 || ed.cycleType == 4) {
                                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                            sdf.parse(times);
                                            Calendar cal = sdf.getCalendar();
                                            eo.year = cal.get(Calendar.YEAR);
                                            eo.month = cal.get(Calendar.MONTH) + 1;
                                            eo.day = cal.get(Calendar.DAY_OF_MONTH);
                                            eo.hour = cal.get(Calendar.HOUR_OF_DAY);
                                            eo.minute = cal.get(Calendar.MINUTE);
                                            eo.second = cal.get(Calendar.SECOND);
                                        } else if (ed.cycleType == 1) {
                                            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
                                            sdf.parse(times);
                                            Calendar cal = sdf.getCalendar();
                                            eo.month = cal.get(Calendar.MONTH) + 1;
                                            eo.day = cal.get(Calendar.DAY_OF_MONTH);
                                            eo.hour = cal.get(Calendar.HOUR_OF_DAY);
                                            eo.minute = cal.get(Calendar.MINUTE);
                                            eo.second = cal.get(Calendar.SECOND);
                                        } else if (ed.cycleType == 2) {
                                            SimpleDateFormat sdf = new SimpleDateFormat("dd HH:mm:ss");
                                            sdf.parse(times);
                                            Calendar cal = sdf.getCalendar();
                                            eo.day = cal.get(Calendar.DAY_OF_MONTH);
                                            eo.hour = cal.get(Calendar.HOUR_OF_DAY);
                                            eo.minute = cal.get(Calendar.MINUTE);
                                            eo.second = cal.get(Calendar.SECOND);
                                        } else if (ed.cycleType == 3) {
                                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                                            sdf.parse(times);
                                            Calendar cal = sdf.getCalendar();
                                            eo.hour = cal.get(Calendar.HOUR_OF_DAY);
                                            eo.minute = cal.get(Calendar.MINUTE);
                                            eo.second = cal.get(Calendar.SECOND);
                                        }

                                        // Date parts still zero or negative after parsing are
                                        // filled from the row's start instant, in solar or lunar
                                        // terms matching the row, the same way getDayEvents fills
                                        // the stored date.
                                        if (ed.startTime > 0) {
                                            c.setTimeInMillis(ed.startTime);
                                            if (ed.calendarType == 1) {
                                                if (eo.year <= 0)
                                                    eo.year = c.get(Calendar.YEAR);
                                                if (eo.month <= 0)
                                                    eo.month = c.get(Calendar.MONTH) + 1;
                                                if (eo.day <= 0)
                                                    eo.day = c.get(Calendar.DAY_OF_MONTH);
                                            } else {
                                                long[] temp_ncalendar = cnlm.calGongliToNongli(c.get(Calendar.YEAR),
                                                        c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
                                                if (eo.year <= 0)
                                                    eo.year = (int) temp_ncalendar[0];
                                                if (eo.month <= 0)
                                                    eo.month = (int) temp_ncalendar[1];
                                                if (eo.day <= 0)
                                                    eo.day = (int) temp_ncalendar[2];
                                            }
                                        }

                                        if (ed.calendarType != 1) {// 农历
                                            // Each occurrence is advanced from today's lunar date.
                                            // Index 0 is its day distance from today, kept so
                                            // occurrences falling today can be preferred later.
                                            // The row's hour, minute and second go to
                                            // calcNextOccurrence, which uses them only when
                                            // start_time is set. timeInMillis uses this entry's
                                            // parsed time.
                                            int[] next = calcNextOccurrence(false, (int) today_nongli[0], (int) today_nongli[1],
                                                    (int) today_nongli[2], today_nongli[6] == 1 ? true : false, eo.year, eo.month, eo.day,
                                                    ed.cycleType, ed.cycleWeekly, ed.cycleInterval, ed.hour, ed.minute, ed.second, ed.startTime);
                                            eo.daysApart = next[0];
                                            eo.year = next[1];
                                            eo.month = next[2];
                                            eo.day = next[3];
                                            eo.isLeap = next[4];
                                            long[] ngCalendar = cnlm.nongliToGongli(eo.year, eo.month, eo.day, eo.isLeap == 1 ? true : false);
                                            c.set((int) ngCalendar[0], (int) ngCalendar[1] - 1, (int) ngCalendar[2], eo.hour, eo.minute, eo.second);
                                            eo.timeInMillis = c.getTimeInMillis();
                                            // An occurrence outside the bounds is not added. This
                                            // continue moves to the next JSON entry, not to the
                                            // next cursor row.
                                            if ((ed.endTime > 0 && ed.endTime < c.getTimeInMillis()) || (ed.startTime > 0 && ed.startTime > c.getTimeInMillis())) {
                                                continue;
                                            }
                                            ed.occurrences.add(eo);
                                        } else {// 阳历
                                            int[] next = calcNextOccurrence(true, curdate[0], curdate[1], curdate[2], false, eo.year, eo.month, eo.day,
                                                    ed.cycleType, ed.cycleWeekly, ed.cycleInterval, ed.hour, ed.minute, ed.second, ed.startTime);
                                            eo.daysApart = next[0];
                                            eo.year = next[1];
                                            eo.month = next[2];
                                            eo.day = next[3];
                                            c.set(eo.year, eo.month - 1, eo.day, eo.hour, eo.minute, eo.second);
                                            eo.timeInMillis = c.getTimeInMillis();
                                            // Same bounds as the lunar path, written as a positive
                                            // condition. The occurrence is kept when there is no
                                            // end or it is not yet reached, and there is no start
                                            // or it is already reached.
                                            if ((ed.endTime <= 0 || ed.endTime >= c.getTimeInMillis()) && (ed.startTime <= 0 || ed.startTime <= c.getTimeInMillis())) {
                                                ed.occurrences.add(eo);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Any failure, such as bad JSON or an unparsable time, discards
                                // the whole row. Inside the do-while, continue goes on to the next
                                // cursor row, and the nid stays recorded in nids.
                                e.printStackTrace();
                                continue;
                            }

                            // Chooses one occurrence to represent the row. Several occurrences are
                            // sorted latest first, and those falling today (daysApart 0) are
                            // preferred. Among today's, it takes the first not yet past the
                            // current instant, or else the last (earliest); with none today, it
                            // takes the latest overall. Example at 12:00 with 09:00 and 18:00 both
                            // today: the order is 18:00, 09:00, and 18:00 is chosen. At 20:00
                            // neither is ahead, so 09:00 is chosen.
                            EventOccurrence old = null;
                            if (ed.occurrences.size() > 1) {// 多个重复时间
                                TimeDescComparator tc = new TimeDescComparator();
                                Collections.sort(ed.occurrences, tc);
                                // 找出间隔为0的
                                ArrayList<EventOccurrence> afilters = new ArrayList<EventOccurrence>();
                                for (int m = 0; m < ed.occurrences.size(); m++) {
                                    old = ed.occurrences.get(m);
                                    if (old.daysApart == 0) {
                                        afilters.add(old);
                                    }
                                }
                                if (afilters.size() > 1) {
                                    // 有多个时，找出第一个未过的
                                    boolean haveNext = false;
                                    for (int n = 0; n < afilters.size(); n++) {
                                        old = afilters.get(n);
                                        if (old.timeInMillis >= System.currentTimeMillis()) {
                                            haveNext = true;
                                            break;
                                        }
                                    }
                                    if (!haveNext) {// 没找到下一个，取最后一个
                                        old = afilters.get(afilters.size() - 1);
                                    }
                                } else if (afilters.size() == 1) {
                                    old = afilters.get(0);
                                } else {
                                    // 都没有找到，取最大的一个
                                    old = ed.occurrences.get(0);
                                }

                            } else if (ed.occurrences.size() == 1) {
                                old = ed.occurrences.get(0);
                            }
                            // The chosen occurrence replaces the row's date and time, so
                            // classification and sorting use it. When every occurrence was
                            // dropped, old stays null and the row appears in no list.
                            if (old != null) {
                                ed.year = old.year;
                                ed.month = old.month;
                                ed.date = old.day;
                                ed.hour = old.hour;
                                ed.minute = old.minute;
                                ed.second = old.second;
                                ed.isLeap = old.isLeap;
                                // isExcluded is worked out on the chosen date and passed back to
                                // the caller; the row itself is not removed here.
                                ed.isExcluded = isExcludedDate(ed);
                                if (ed.calendarType == 1) { // 阳历显示
                                    c.set(ed.year, ed.month - 1, ed.date, ed.hour, ed.minute, ed.second);
                                    // The comparison is with the start of today, so an occurrence
                                    // earlier today still counts as today (status 0).
                                    if (c.getTimeInMillis() < nowtime) {
                                        // 已过期的
                                        ed.status = 2;
                                        finished.add(ed);
                                    } else {
                                        if ((ed.year == curdate[0] && ed.month == curdate[1] && ed.date == curdate[2])) {
                                            // 未来提醒在今天
                                            ed.status = 0;
                                            onroad.add(ed);
                                        } else {
                                            // 未来提醒在以后
                                            ed.status = 1;
                                            offroad.add(ed);
                                        }
                                    }
                                } else if (ed.calendarType == 0) {// 农历显示
                                    // The lunar occurrence is converted to solar for the finished
                                    // test. The today test then compares the lunar fields directly
                                    // with today's lunar date.
                                    long[] cur_ngCalendar = cnlm.nongliToGongli(ed.year, ed.month, ed.date, ed.isLeap == 1 ? true : false);
                                    c.set((int) cur_ngCalendar[0], (int) cur_ngCalendar[1] - 1, (int) cur_ngCalendar[2], ed.hour, ed.minute, ed.second);
                                    if (c.getTimeInMillis() < nowtime) {
                                        // 已过期的
                                        ed.status = 2;
                                        finished.add(ed);
                                    } else {
                                        if ((ed.year == today_nongli[0] && ed.month == today_nongli[1] && ed.date == today_nongli[2])) {
                                            // 未来提醒在今天
                                            ed.status = 0;
                                            onroad.add(ed);
                                        } else {
                                            // 未来提醒在以后
                                            ed.status = 1;
                                            offroad.add(ed);
                                        }
                                    }
                                }
                            }
                        }

                    }
                }

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        // The lists are concatenated as today, later, finished. Today and later are sorted by
        // ascending date and time with DateAscComparator, while finished keeps cursor order.
        ArrayList<EventDetail> welist = new ArrayList<EventDetail>();
        if (onroad.size() > 0) {
            Collections.sort(onroad, new DateAscComparator());
            onroad.get(0).isFirst = true;
            welist.addAll(onroad);
        }
        if (offroad.size() > 0) {
            Collections.sort(offroad, new DateAscComparator());
            offroad.get(0).isFirst = true;
            welist.addAll(offroad);
        }
        if (finished.size() > 0) {
            finished.get(0).isFirst = true;
            welist.addAll(finished);
        }
        return welist;
    }

    /**
     * 
     * @param mold
     *            旧日期是农历还是阳历，true为阳历，false为农历
     * @param year
     *            今天年
     * @param month
     *            今天月
     * @param day
     *            今天日
     * @param isLeap
     *            今天是否是闰月，true为是，false为否
     * @param old_year
     *            之前年
     * @param old_month
     *            之前月
     * @param old_day
     *            之前日
     * @param rtype
     *            之前日期的重复类型
     * @param fre_weekly
     *            之前日期的每周规则
     * @param interval
     *            之前日期的间隔
     * @param hour
     *            之前日期的小时
     * @param minute
     *            之前日期的分钟
     * @param second
     *            之前日期的秒
     * @param start_time
     *            之前日期的起始时间，下次时间不早于此时间
     * @return result,##0 是间隔天数;##1 是下次的年;##2 是下次的月;##3 是下次的日;##4
     *         是下次是否是闰月（只有mold为农历时此位才有效）
     */
    public static int[] calcNextOccurrence(boolean mold, int year, int month, int day, boolean isLeap, int old_year, int old_month, int old_day,
            int rtype, int fre_weekly, int interval, int hour, int minute, int second, long start_time) {
        // result carries the day count from the reference day to the next occurrence. nextLeap is
        // 1 only when a lunar occurrence lands in a leap month. On the solar path, year and nd
        // hold the next year and day, and the tail of that branch copies them into old_year and
        // old_day. The final array is always read from the old_* variables.
        int result;
        int nextLeap;
        if (mold) {
            // 阳历
            int nd;// 下次发生的日
            switch (rtype) {
                case 0: {
                    // 永不重复
                    Date today = new Date(year - 1900, month - 1, day);
                    Date oldDate = new Date(old_year - 1900, old_month - 1, old_day);
                    result = (int) ((oldDate.getTime() - today.getTime()) / (24 * 3600 * 1000));
                    year = old_year;
                    nd = old_day;
                    break;
                }
                case 1: {
                    // 按年
                    Date today = new Date(year - 1900, month - 1, day);
                    // The yearly rule keeps the stored month, and only the year and day move.
                    // results[2] reports old_month unchanged unless the start-time loop moves it.
                    int oldMonthIndex = old_month - 1;
                    // 今天之前日期已经过期
                    if (!new Date(old_year - 1900, oldMonthIndex, old_day).after(today)) {
                        // Example for an event on Feb 29, with getOneMonthDays giving the month
                        // length. If today is 2023-01-10, this year's date is still ahead and is
                        // clamped to 2023-02-28. If today is 2023-03-10, this year's date has
                        // passed, so 2024 is tried and the 29th is kept because that February has
                        // 29 days.
                        nd = CommonUtils.getOneMonthDays(true, year, old_month, 0);
                        Date oo = null;
                        if (old_day > nd) {
                            oo = new Date(year - 1900, oldMonthIndex, nd);
                        } else {
                            oo = new Date(year - 1900, oldMonthIndex, old_day);
                        }
                        int tmpd = (int) ((oo.getTime() - today.getTime()) / (24 * 3600 * 1000));
                        // nd falls back to the stored day unless this year's date is still ahead
                        // and had to be clamped to the month's end; only in that case is the
                        // clamped value kept.
                        if (tmpd < 0 || old_day <= nd) {
                            nd = old_day;
                        }
                        // This year's date has passed, so the next year is tried. A day longer
                        // than that month is clamped to its last day, as long as the clamped date
                        // is not before the reference day.
                        if (tmpd < 0) {
                            // 今年不会提醒，则计算明年
                            year++;
                            int tf = CommonUtils.getOneMonthDays(true, year, old_month, 0);
                            Date oo1 = null;
                            if (nd > tf) {
                                oo1 = new Date(year - 1900, oldMonthIndex, tf);
                            } else {
                                oo1 = new Date(year - 1900, oldMonthIndex, nd);
                            }
                            tmpd = (int) ((oo1.getTime() - today.getTime()) / (24 * 3600 * 1000));
                            if (tmpd >= 0 && nd > tf) {
                                nd = tf;
                            }
                        }
                    } else {
                        // 已经到了指定年份
                        year = old_year;
                        // The stored date is still after the reference day, so it is returned as
                        // is.
                        nd = old_day;
                    }

                    // With a start instant, the candidate at the given clock time moves forward a
                    // year at a time until it is no earlier than start_time. Calendar.add clamps a
                    // missing day, so Feb 29 plus one year gives Feb 28. The check restores the
                    // stored day in any year whose month is long enough, so the date returns to
                    // Feb 29 in the next leap year.
                    if (start_time > 0) {
                        Calendar cal = Calendar.getInstance();
                        int jgtd = CommonUtils.getOneMonthDays(true, year, old_month, 0);
                        if (nd >= jgtd) {
                            nd = jgtd;
                        }
                        cal.set(year, oldMonthIndex, nd, hour, minute, second);
                        boolean canNext = false;
                        while (cal.getTimeInMillis() < start_time) {
                            cal.add(Calendar.YEAR, 1);
                            nd = cal.get(Calendar.DAY_OF_MONTH);
                            if (nd != old_day) {
                                // 超出当月天数时取月末
                                jgtd = CommonUtils.getOneMonthDays(true, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, 0);
                                if (jgtd >= old_day) {
                                    cal.set(Calendar.DAY_OF_MONTH, old_day);
                                } else {
                                    cal.set(Calendar.DAY_OF_MONTH, jgtd);
                                }
                            }
                            canNext = true;
                        }

                        if (canNext) {
                            year = cal.get(Calendar.YEAR);
                            old_month = cal.get(Calendar.MONTH) + 1;
                            nd = cal.get(Calendar.DAY_OF_MONTH);
                        }
                    }
                    // The distance is measured from the reference day to the final year, month and
                    // day.
                    result = (int) ((new Date(year - 1900, old_month - 1, nd).getTime() - today.getTime()) / (24 * 3600 * 1000));
                    break;
                }
                // Monthly rule. When the stored date is not after the reference day, the stored
                // day is tried in the reference month, clamped to the month's length, and moved to
                // the next month if it has passed; December wraps to January of the next year.
                // Stored day 31 with reference 2024-04-10 gives 2024-04-30, distance 20. Stored
                // day 15 with reference 2024-04-20 gives 2024-05-15.
                case 2: {
                    // 按月
                    Date today = new Date(year - 1900, month - 1, day);
                    // 当前日期已经过期
                    if (!new Date(old_year - 1900, old_month - 1, old_day).after(today)) {
                        nd = CommonUtils.getOneMonthDays(true, year, month, 0);
                        Date oo = null;
                        if (old_day > nd) {
                            oo = new Date(year - 1900, month - 1, nd);
                        } else {
                            oo = new Date(year - 1900, month - 1, old_day);
                        }

                        int tf = (int) ((oo.getTime() - today.getTime()) / (24 * 3600 * 1000));
                        if (tf < 0 || old_day <= nd) {
                            nd = old_day;
                        }
                        if (tf < 0) {
                            // 当月不合适，则推入下个月
                            month++;
                            if (month > 12) {
                                year++;
                                month = 1;
                            }
                            int lastDay = CommonUtils.getOneMonthDays(true, year, month, 0);
                            Date oo1 = null;
                            if (nd > lastDay) {
                                oo1 = new Date(year - 1900, month - 1, lastDay);
                            } else {
                                oo1 = new Date(year - 1900, month - 1, nd);
                            }
                            int tt = (int) ((oo1.getTime() - today.getTime()) / (24 * 3600 * 1000));
                            if (tt >= 0 && nd > lastDay) {
                                nd = lastDay;
                            }
                        }
                    } else {
                        // The stored date is still ahead, so it is returned unchanged, including
                        // its own month.
                        year = old_year;
                        month = old_month;
                        nd = old_day;
                    }

                    if (start_time > 0) {
                        Calendar cal = Calendar.getInstance();
                        // jgtd becomes the smaller of the month length and nd, so the starting
                        // candidate is a real date before the start-time loop runs.
                        int jgtd = CommonUtils.getOneMonthDays(true, year, month, 0);
                        if (nd < jgtd) {
                            jgtd = nd;
                        }
                        cal.set(year, month - 1, jgtd, hour, minute, second);
                        nd = jgtd;
                        boolean canNext = false;
                        while (cal.getTimeInMillis() < start_time) {
                            cal.add(Calendar.MONTH, 1);
                            nd = cal.get(Calendar.DAY_OF_MONTH);
                            if (nd != old_day) {
                                // 超出当月天数时取月末
                                jgtd = CommonUtils.getOneMonthDays(true, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, 0);
                                if (jgtd >= old_day) {
                                    cal.set(Calendar.DAY_OF_MONTH, old_day);
                                } else {
                                    cal.set(Calendar.DAY_OF_MONTH, jgtd);
                                }
                            }
                            canNext = true;
                        }

                        if (canNext) {
                            year = cal.get(Calendar.YEAR);
                            month = cal.get(Calendar.MONTH) + 1;
                            nd = cal.get(Calendar.DAY_OF_MONTH);
                        }
                    }
                    result = (int) ((new Date(year - 1900, month - 1, nd).getTime() - today.getTime()) / (24 * 3600 * 1000));
                    // The month moved in the local variable month. Copying it into old_month is
                    // what makes results[2] report it.
                    old_month = month;
                    break;
                }
                // Weekly rule. The search starts from the later of the stored date and the
                // reference day and walks forward one day at a time. Each day's index, DAY_OF_WEEK
                // - 1 (Sunday is 0, Saturday 6), is tested against fre_weekly with
                // NoticeTimeCalculator.isRightTaskDay. At most seven days are tried; if none
                // matches, the stored year, month and day are kept.
                case 3: {
                    // 按周
                    Date today = new Date(year - 1900, month - 1, day);
                    Date oldDate1 = new Date(old_year - 1900, old_month - 1, old_day);
                    Calendar cal = Calendar.getInstance();
                    if (oldDate1.after(today)) {
                        cal.set(old_year, old_month - 1, old_day);
                    } else {
                        cal.set(year, month - 1, day);
                    }
                    int tr = 0;
                    while (true) {
                        int curweek = cal.get(Calendar.DAY_OF_WEEK) - 1;
                        if (NoticeTimeCalculator.isRightTaskDay(curweek, fre_weekly)) {
                            year = cal.get(Calendar.YEAR);
                            old_month = cal.get(Calendar.MONTH) + 1;
                            old_day = cal.get(Calendar.DAY_OF_MONTH);
                            break;
                        }
                        cal.add(Calendar.DAY_OF_MONTH, 1);
                        if (++tr >= 7) {
                            // 一个星期都没有对应的周，按之前日期算
                            year = old_year;
                            break;
                        }
                    }

                    // With a start instant, the found day at the given clock time moves to the
                    // next accepted weekday until it is no earlier than start_time. The inner
                    // counter limits each search to seven extra days, so a weekday set that
                    // accepts nothing cannot hold the inner loop.
                    if (start_time > 0) {
                        Calendar endCal = Calendar.getInstance();
                        endCal.set(year, old_month - 1, old_day, hour, minute, second);
                        boolean canNext = false;
                        while (endCal.getTimeInMillis() < start_time) {
                            endCal.add(Calendar.DAY_OF_MONTH, 1);
                            tr = 0;// 检查一个星期发生的次数（防止死循环）
                            while (!NoticeTimeCalculator.isRightTaskDay(endCal.get(Calendar.DAY_OF_WEEK) - 1, fre_weekly)) {
                                endCal.add(Calendar.DAY_OF_MONTH, 1);
                                if (++tr >= 7) {
                                    break;
                                }
                            }
                            canNext = true;
                        }

                        if (canNext) {
                            year = endCal.get(Calendar.YEAR);
                            old_month = endCal.get(Calendar.MONTH) + 1;
                            old_day = endCal.get(Calendar.DAY_OF_MONTH);
                        }
                    }
                    result = (int) ((new Date(year - 1900, old_month - 1, old_day).getTime() - today.getTime()) / (24 * 3600 * 1000));
                    nd = old_day;
                    break;
                }
                // Every-n-months rule, with an interval of zero or less treated as 1. While the
                // stored date is before the reference day, it advances by interval months.
                // Calendar.add clamps a missing day, and the stored day is restored where the
                // month is long enough. Stored 2024-01-31, interval 1, reference 2024-03-05 gives
                // Feb 29, then Mar 31. A stored date equal to the reference day is kept, with
                // distance 0.
                case 4: {
                    // 按n个月
                    if (interval <= 0) {
                        interval = 1;
                    }

                    Date today = new Date(year - 1900, month - 1, day);
                    // 当前日期已经过期
                    if (new Date(old_year - 1900, old_month - 1, old_day).compareTo(today) < 0) {
                        Calendar cal = Calendar.getInstance();
                        nd = old_day;
                        do {
                            cal.set(old_year, old_month - 1, nd);
                            cal.add(Calendar.MONTH, interval);// 跳n个月
                            old_year = cal.get(Calendar.YEAR);
                            old_month = cal.get(Calendar.MONTH) + 1;
                            nd = cal.get(Calendar.DAY_OF_MONTH);

                            if (nd != old_day) {
                                // 超出当月天数时取月末
                                nd = CommonUtils.getOneMonthDays(true, old_year, old_month, 0);
                                if (nd >= old_day) {
                                    nd = old_day;
                                }
                            }
                        } while (today.after(new Date(old_year - 1900, old_month - 1, nd)));
                    } else {
                        nd = old_day;
                    }
                    // The same start-time advance as the yearly and monthly rules, but in steps of
                    // interval months.
                    if (start_time > 0) {
                        Calendar cal = Calendar.getInstance();
                        int jgtd = CommonUtils.getOneMonthDays(true, old_year, old_month, 0);
                        if (nd >= jgtd) {
                            nd = jgtd;
                        }
                        cal.set(old_year, old_month - 1, nd, hour, minute, second);
                        boolean canNext = false;
                        while (cal.getTimeInMillis() < start_time) {
                            cal.add(Calendar.MONTH, interval);
                            nd = cal.get(Calendar.DAY_OF_MONTH);
                            if (nd != old_day) {
                                // 超出当月天数时取月末
                                jgtd = CommonUtils.getOneMonthDays(true, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, 0);
                                if (jgtd >= old_day) {
                                    cal.set(Calendar.DAY_OF_MONTH, old_day);
                                } else {
                                    cal.set(Calendar.DAY_OF_MONTH, jgtd);
                                }
                            }
                            canNext = true;
                        }

                        if (canNext) {
                            old_year = cal.get(Calendar.YEAR);
                            old_month = cal.get(Calendar.MONTH) + 1;
                            nd = cal.get(Calendar.DAY_OF_MONTH);
                        }
                    }

                    // year takes old_year so that the shared tail after the switch copies the
                    // advanced year back.
                    result = (int) ((new Date(old_year - 1900, old_month - 1, nd).getTime() - today.getTime()) / (24 * 3600 * 1000));
                    year = old_year;
                    break;
                }
                // Every-n-days rule. When the stored date is before the reference day, the next
                // date is the reference day plus the days left to finish the current interval.
                // With stored 2024-05-01 and interval 3, reference 2024-05-10 is 9 days on and 9 %
                // 3 = 0, so the 10th itself is returned. Reference 2024-05-11 is 10 days on and 10
                // % 3 = 1, so 2 days are added, giving the 13th.
                case 5: {
                    // 按n天
                    if (interval <= 0) {
                        interval = 1;
                    }
                    Date today = new Date(year - 1900, month - 1, day);
                    Date oldDate = new Date(old_year - 1900, old_month - 1, old_day);
                    // 当前日期已经过期
                    if (oldDate.compareTo(today) < 0) {
                        int rday = (int) ((today.getTime() - oldDate.getTime()) / (24 * 3600 * 1000)) % interval;
                        int realday = 0;// 最终需要加上的天数
                        if (rday == 0) {
                            realday = rday;
                        } else {
                            realday = interval - rday;
                        }

                        Calendar cal = Calendar.getInstance();
                        cal.set(year, month - 1, day);
                        cal.add(Calendar.DAY_OF_MONTH, realday);
                        year = cal.get(Calendar.YEAR);
                        old_month = cal.get(Calendar.MONTH) + 1;
                        old_day = cal.get(Calendar.DAY_OF_MONTH);
                    } else {
                        year = old_year;
                    }

                    // The start-time advance steps by interval days. No day clamping is needed
                    // because days are added directly.
                    if (start_time > 0) {
                        Calendar cal = Calendar.getInstance();
                        cal.set(year, old_month - 1, old_day, hour, minute, second);
                        boolean canNext = false;
                        while (cal.getTimeInMillis() < start_time) {
                            cal.add(Calendar.DAY_OF_MONTH, interval);// 跳n天
                            canNext = true;
                        }

                        if (canNext) {
                            year = cal.get(Calendar.YEAR);
                            old_month = cal.get(Calendar.MONTH) + 1;
                            old_day = cal.get(Calendar.DAY_OF_MONTH);
                        }
                    }
                    result = (int) ((new Date(year - 1900, old_month - 1, old_day).getTime() - today.getTime()) / (24 * 3600 * 1000));
                    nd = old_day;
                    break;
                }
                // Unknown repeat types return the stored date with distance 0.
                default:
                    year = old_year;
                    nd = old_day;
                    result = 0;
                    break;
            }
            // Shared tail of the solar branch. year and nd hold the next year and day, and every
            // case that changes the month has already written it to old_month. nextLeap is 0
            // because solar dates have no leap months.
            old_year = year;
            old_day = nd;
            nextLeap = 0;
        } else {
            // 农历
            CnNongLiManager cnlm = new CnNongLiManager();
            // Lunar branch. The reference day and the stored date are lunar, isLeap says whether
            // the reference day is in a leap month, and only repeat types 0-2 are handled. Day
            // counts come from CnNongLiManager.calNongliJiangeDays.
            switch (rtype) {
                // A one-off lunar date is returned unchanged. result is the lunar day distance,
                // computed with the target taken as a normal month.
                case 0:
                    // 永不重复
                    result = cnlm.calNongliJiangeDays(year, month, day, isLeap, old_year, old_month, old_day, false);
                    nextLeap = 0;
                    break;
                case 1: {
                    // 按年
                    int nd;// 下次的日
                    // The stored year is not later than the reference year, so its month and day
                    // are compared with today's. If the stored month-day is still ahead this year,
                    // the reference year is used. The leap flag is set only when today is in the
                    // leap repeat of that same month.
                    if (old_year <= year) {
                        // True when the stored month is later, or when it is the same month and
                        // the stored day is on or after today.
                        if (old_month >= month && (old_month != month || old_day >= day)) {
                            // 今年还没出现该事件
                            old_year = year;
                            nextLeap = (isLeap && old_month == month) ? 1 : 0;
                        } else {
                            // 今年已过；当前不是闰月且本月有闰月时，下次在闰月
                            nextLeap = (!isLeap && old_month == month && cnlm.leapMonth(year) == old_month) ? 1 : 0;
                            // This year's date has passed. If the reference month is a normal
                            // month followed by a leap repeat of the same number, the next
                            // occurrence is in that leap month this year; otherwise it moves to
                            // the next year.
                            if (nextLeap == 0) {
                                old_year = year + 1;
                            } else {
                                old_year = year;
                            }
                        }
                        // A stored day 30 is clamped to the real length of the target month, taken
                        // from leapDays for a leap month and monthDays otherwise, since lunar
                        // months have 29 or 30 days.
                        if (old_day == 30) {
                            if (nextLeap != 0) {
                                nd = cnlm.leapDays(old_year);
                            } else {
                                nd = cnlm.monthDays(old_year, old_month);
                            }
                        } else {
                            nd = old_day;
                        }
                    } else {
                        // The stored year is after the reference year, so the stored date is kept
                        // and treated as a normal month.
                        nd = old_day;
                        nextLeap = 0;
                    }

                    // With a start instant, the lunar date is converted to solar at the given
                    // clock time and stepped forward until it is no earlier than start_time. Each
                    // step first tries the leap repeat of the same month in the same year, when
                    // that year has one and the candidate is not already it. Otherwise it moves to
                    // the next year's normal month. The day is clamped to the month's length, and
                    // the stored day is restored where it fits.
                    if (start_time > 0) {
                        if (nd == 30) {
                            if (nextLeap != 0) {
                                nd = cnlm.leapDays(old_year);
                            } else {
                                nd = cnlm.monthDays(old_year, old_month);
                            }
                        }
                        long[] nextEalier = cnlm.nongliToGongli(old_year, old_month, nd, nextLeap != 0);
                        Calendar cal = Calendar.getInstance();
                        cal.set((int) nextEalier[0], (int) nextEalier[1] - 1, (int) nextEalier[2], hour, minute, second);
                        int leap = nextLeap;
                        boolean canNext = false;
                        while (cal.getTimeInMillis() < start_time) {
                            if (leap == 0 && cnlm.leapMonth(old_year) == old_month) {
                                leap = 1;
                            } else {
                                leap = 0;
                            }
                            if (leap == 0) {
                                old_year++;
                            }
                            if (nd == 30) {
                                if (leap != 0) {
                                    nd = cnlm.leapDays(old_year);
                                } else {
                                    nd = cnlm.monthDays(old_year, old_month);
                                }
                            }
                            if (nd != old_day) {
                                // 超出当月天数时取月末
                                if (leap != 0) {
                                    nd = cnlm.leapDays(old_year);
                                } else {
                                    nd = cnlm.monthDays(old_year, old_month);
                                }
                                if (nd >= old_day) {
                                    nd = old_day;
                                }
                            }
                            long[] ngca = cnlm.nongliToGongli(old_year, old_month, nd, leap != 0);
                            cal.set((int) ngca[0], (int) ngca[1] - 1, (int) ngca[2], hour, minute, second);
                            canNext = true;
                        }

                        // The final solar instant is converted back to lunar to report year, month
                        // and day, and the leap flag is the one tracked in the loop.
                        if (canNext) {
                            long[] endNctime = cnlm.calGongliToNongli(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
                            old_year = (int) endNctime[0];
                            old_month = (int) endNctime[1];
                            nd = (int) endNctime[2];
                            nextLeap = leap;
                        }
                    }

                    // The distance runs from the reference lunar day to the chosen date and takes
                    // the leap flag into account.
                    result = cnlm.calNongliJiangeDays(year, month, day, isLeap, old_year, old_month, nd, nextLeap != 0);
                    old_day = nd;
                    break;
                }
                case 2: {
                    // 按月
                    int leap;
                    int nd;// 下次的日
                    // True when the stored year is later, or the same year with a later month. In
                    // that case the stored date is not reached yet and is kept as a normal month.
                    if (old_year >= year && (old_year != year || old_month > month)) {
                        // 还没到之前日期
                        nd = old_day;
                        leap = 0;
                    } else {
                        // Otherwise the stored day is tried in the reference month, with day 30
                        // clamped to that month's real length.
                        if (old_day == 30) {
                            if (isLeap) {
                                nd = cnlm.leapDays(year);
                            } else {
                                nd = cnlm.monthDays(year, month);
                            }
                        } else {
                            nd = old_day;
                        }
                        // The day has already passed in the current month. If the reference is a
                        // normal month that has a leap repeat, the next occurrence is in that leap
                        // repeat. Otherwise it is the next month, with month 12 wrapping to month
                        // 1 of the next year.
                        if (nd < day) {
                            // 本月不行
                            if (!isLeap && cnlm.leapMonth(year) == month) {
                                // 本月有闰月且现在不是，则下个月就是闰月
                                leap = 1;
                            } else {
                                leap = 0;
                            }
                            if (leap == 0) {
                                if (month == 12) {
                                    old_year = year + 1;
                                    old_month = 1;
                                } else {
                                    old_month = month + 1;
                                    old_year = year;
                                }
                            } else {
                                old_year = year;
                                old_month = month;
                            }
                        } else if (isLeap) {
                            // The day is still ahead in the current month, and the leap flag
                            // follows whether the reference month is the leap repeat.
                            old_year = year;
                            old_month = month;
                            leap = 1;
                        } else {
                            old_year = year;
                            old_month = month;
                            leap = 0;
                        }
                    }

                    // Start-time advance for the monthly rule. It steps into the leap repeat of
                    // the same month when the year has one, and otherwise to the next month
                    // number, clamping the day as the yearly rule does.
                    if (start_time > 0) {
                        if (nd == 30) {
                            if (leap != 0) {
                                nd = cnlm.leapDays(old_year);
                            } else {
                                nd = cnlm.monthDays(old_year, old_month);
                            }
                        }
                        long[] nextEalier = cnlm.nongliToGongli(old_year, old_month, nd, leap != 0);
                        Calendar cal = Calendar.getInstance();
                        cal.set((int) nextEalier[0], (int) nextEalier[1] - 1, (int) nextEalier[2], hour, minute, second);
                        boolean canNext = false;
                        nextLeap = leap;
                        while (cal.getTimeInMillis() < start_time) {
                            if (nextLeap == 0 && cnlm.leapMonth(old_year) == old_month) {
                                nextLeap = 1;
                            } else {
                                nextLeap = 0;
                            }
                            if (nextLeap == 0) {
                                if (old_month == 12) {
                                    old_year++;
                                    old_month = 1;
                                } else {
                                    old_month++;
                                }
                            }

                            if (nd == 30) {
                                if (nextLeap != 0) {
                                    nd = cnlm.leapDays(old_year);
                                } else {
                                    nd = cnlm.monthDays(old_year, old_month);
                                }
                            }
                            if (nd != old_day) {
                                // 超出当月天数时取月末
                                if (nextLeap != 0) {
                                    nd = cnlm.leapDays(old_year);
                                } else {
                                    nd = cnlm.monthDays(old_year, old_month);
                                }
                                if (nd >= old_day) {
                                    nd = old_day;
                                }
                            }
                            long[] ngca = cnlm.nongliToGongli(old_year, old_month, nd, nextLeap != 0);
                            cal.set((int) ngca[0], (int) ngca[1] - 1, (int) ngca[2], hour, minute, second);
                            canNext = true;
                        }

                        // After an advance, the final solar day is converted back to lunar for the
                        // report. Without any step, nextLeap keeps the flag chosen before the
                        // loop.
                        if (canNext) {
                            long[] endNctime = cnlm.calGongliToNongli(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
                            old_year = (int) endNctime[0];
                            old_month = (int) endNctime[1];
                            nd = (int) endNctime[2];
                        } else {
                            nextLeap = leap;
                        }
                    } else {
                        nextLeap = leap;
                    }

                    result = cnlm.calNongliJiangeDays(year, month, day, isLeap, old_year, old_month, nd, nextLeap != 0);
                    old_day = nd;
                    break;
                }
                // Lunar repeat types other than 0-2 return the stored date with distance 0 and no
                // leap flag.
                default:
                    result = 0;
                    nextLeap = 0;
                    break;
            }
        }

        // Result layout: index 0 is the distance in days from the reference day, negative for a
        // solar one-off date in the past. Indices 1-3 are the next year, month and day in the
        // calendar chosen by mold. Index 4 is the leap flag, always 0 on the solar path.
        int[] results = new int[5];
        results[0] = result;
        results[1] = old_year;
        results[2] = old_month;
        results[3] = old_day;
        results[4] = nextLeap;

        return results;
    }

    /**
     * Subtracts before seconds from the given local date-time and returns year, 1-based month,
     * day, hour, minute and second, with Calendar carrying across day, month and year. For
     * example, 2024-03-01 00:10:00 with 900 gives 2024-02-29 23:55:00. Zero keeps the time, and a
     * negative value moves it later.
     */
    public int[] shiftBackSeconds(int year, int month, int day, int hour, int minute, int second, int before) {
        Calendar currentDate = Calendar.getInstance();
        currentDate.set(year, month - 1, day, hour, minute, second);
        currentDate.add(Calendar.SECOND, -before);
        return new int[] { currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH) + 1, currentDate.get(Calendar.DAY_OF_MONTH),
                currentDate.get(Calendar.HOUR_OF_DAY), currentDate.get(Calendar.MINUTE), currentDate.get(Calendar.SECOND) };
    }

    // ==== 日期时间   比较 类
    public class TimeDescComparator implements Comparator<EventOccurrence> {
        /**
         * Orders occurrences by timeInMillis from latest to earliest. Ties compare equal, and
         * Collections.sort is stable, so tied entries keep their JSON order.
         */
        @Override
        public int compare(EventOccurrence a, EventOccurrence b) {
            if (a.timeInMillis > b.timeInMillis) {
                return -1;
            } else if (a.timeInMillis < b.timeInMillis) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Ascending order by year, month, date, hour, minute and second, each read as a local solar
     * date-time through Calendar. Because it is typed on CalendarEvent, it also sorts the
     * EventDetail lists in getUpcomingEvents.
     */
    public class DateAscComparator implements Comparator<CalendarEvent> {
        @Override
        public int compare(CalendarEvent a, CalendarEvent b) {
            Calendar aDay = Calendar.getInstance();
            Calendar bDay = Calendar.getInstance();
            aDay.set(a.year, a.month - 1, a.date, a.hour, a.minute, a.second);
            bDay.set(b.year, b.month - 1, b.date, b.hour, b.minute, b.second);
            if (aDay.getTimeInMillis() > bDay.getTimeInMillis()) {
                return 1;
            } else if (aDay.getTimeInMillis() < bDay.getTimeInMillis()) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Orders by clock time only, latest first: hour, then minute, then second. Events at the same
     * time compare equal whatever their dates.
     */
    public class LunarDateDescComparator implements Comparator<CalendarEvent> {
        @Override
        public int compare(CalendarEvent a, CalendarEvent b) {
            int tmp = 0;
            if (a.hour > b.hour) {
                return -1;
            }
            if (a.hour < b.hour) {
                return 1;
            }
            tmp = a.minute;
            if (tmp > b.minute) {
                return -1;
            }
            if (tmp < b.minute) {
                return 1;
            }
            tmp = a.second;
            if (tmp > b.second) {
                return -1;
            }
            if (tmp < b.second) {
                return 1;
            }

            return 0;
        }
    }

    /**
     * 判断是否排除该日期
     * 
     * @param wnl
     *            事件对象
     * @return true为是，false为否
     */
    private boolean isExcludedDate(CalendarEvent wnl) {
        // A null or empty excludedDates excludes nothing. Otherwise it is read as a JSON array of
        // millisecond instants, and the event is excluded when any of them falls on its date in
        // local time. Solar events compare date fields directly; lunar events first convert year,
        // month, date and isLeap to solar. Invalid JSON is printed and counts as not excluded.
        if (!TextUtils.isEmpty(wnl.excludedDates)) {
            try {
                JSONArray execludeJsonArray = new JSONArray(wnl.excludedDates);
                if (execludeJsonArray.length() > 0) {
                    Calendar c = Calendar.getInstance();
                    for (int i = 0; i < execludeJsonArray.length(); i++) {
                        long excludedTime = execludeJsonArray.optLong(i);
                        c.setTimeInMillis(excludedTime);
                        if (wnl.calendarType == 1) {
                            if (c.get(Calendar.YEAR) == wnl.year && c.get(Calendar.MONTH) + 1 == wnl.month && c.get(Calendar.DAY_OF_MONTH) == wnl.date) {
                                return true;
                            }
                        } else if (wnl.calendarType == 0) {
                            CnNongLiManager cnlm = new CnNongLiManager();
                            long[] ngCalendar = cnlm.nongliToGongli(wnl.year, wnl.month, wnl.date, wnl.isLeap == 1 ? true : false);
                            if (c.get(Calendar.YEAR) == ngCalendar[0] && c.get(Calendar.MONTH) + 1 == ngCalendar[1] && c.get(Calendar.DAY_OF_MONTH) == ngCalendar[2]) {
                                return true;
                            }
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    /**
     * 插入当月的事件
     * 
     * @param mcells
     *            当月每天的格子
     * @param today_year
     *            显示的年
     * @param today_month
     *            显示的月
     * @param firstDayYear
     *            第一个农历月的年
     * @param firstDayMonth
     *            第一个农历月
     * @param lastDayYear
     *            第二个农历月的年
     * @param lastDayMonth
     *            第二个农历月
     * @param maxDays
     *            格子数
     * @param firstMonthDays
     *            第一个农历月的天数
     * @param lastMonthDays
     *            第二个农历月的天数
     * @param minDay
     *            第一个格子的农历日
     */
    public void fillMonthCells(Context context, ArrayList<CalendarDay> mcells, int today_year, int today_month, int firstDayYear, int firstDayMonth,
            int lastDayYear, int lastDayMonth, int maxDays, int firstMonthDays, int lastMonthDays, int minDay) {
        // Puts at most one upcoming reminder into each day cell of a displayed month, for months
        // from the current one onward. Rows are read as in getUpcomingEvents, but only rows with a
        // non-empty times list yield an event. A cell is filled only while its noticeList is
        // empty, so the first event placed in a cell stays.
        int[] curdate = CommonUtils.getTodayDate();
        // Returns without touching the cells when the displayed year and month are before today's.
        if (curdate[0] > today_year || (curdate[0] == today_year && curdate[1] > today_month))
            // 过去的日历不去处理
            return;

        ArrayList<String> nids = new ArrayList<String>();
        CalendarDataManager dm = CalendarDataManager.open(context);
        CnNongLiManager cnlm = new CnNongLiManager();
        Calendar c = Calendar.getInstance();
        c.set(curdate[0], curdate[1] - 1, curdate[2], 0, 0, 0);
        long nowtime = c.getTimeInMillis();
        long[] today_nongli = cnlm.calGongliToNongli(curdate[0], curdate[1], curdate[2]);

        ArrayList<CalendarEvent> onroad = new ArrayList<CalendarEvent>();
        ArrayList<CalendarEvent> offroad = new ArrayList<CalendarEvent>();
        Cursor cursor = dm.getOneMonthAllPublicNoticeData();
        // Remembers the first of today's events that is still ahead of now, used as a fallback
        // when none can be placed.
        CalendarEvent firstWnl = null;
        if (cursor != null && cursor.moveToFirst()) {
            do {
                CalendarEvent wn = new CalendarEvent();
                wn.nid = cursor.getString(1);
                if (!nids.contains(wn.nid)) {
                    nids.add(wn.nid);
                    wn.endTime = cursor.getLong(12);
                    // Rows whose end instant is before the start of today are skipped before any
                    // other column is read.
                    if (wn.endTime > 0 && wn.endTime < nowtime) {
                        // 已过期的
                        continue;
                    }
                    wn.startTime = cursor.getLong(11);
                    wn.calendarType = cursor.getInt(8);
                    wn.cycleType = cursor.getInt(9);
                    if (wn.calendarType == 0 && (wn.cycleType == 3 || wn.cycleType == 5 || wn.cycleType == 4)) {
                        continue;
                    } else {
                        wn.id = cursor.getInt(0);
                        wn.title = cursor.getString(2);
                        wn.oriTitle = cursor.getString(4);
                        wn.likeCount = cursor.getInt(5);
                        wn.advance = cursor.getInt(10);

                        wn.cycleWeekly = cursor.getInt(13);
                        wn.cycleInterval = cursor.getInt(14);
                        wn.year = cursor.getInt(16);
                        wn.month = cursor.getInt(17);
                        wn.date = cursor.getInt(18);
                        wn.hour = cursor.getInt(19);
                        wn.minute = cursor.getInt(20);
                        wn.second = cursor.getInt(21);
                        wn.remindSound = cursor.getInt(22);
                        wn.lastReadTime = cursor.getLong(23);
                        wn.categoryId = cursor.getInt(24);
                        wn.excludedDates = cursor.getString(25);
                        wn.address = cursor.getString(26);
                        wn.times = cursor.getString(28);

                        wn.hasNext = cursor.getInt(33);
                        if (!TextUtils.isEmpty(wn.times)) {
                            // 多次重复
                            try {
                                JSONArray jsonArray = new JSONArray(wn.times);

                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        EventOccurrence eo = new EventOccurrence();

                                        String times = jsonArray.optString(i);
                                        if (TextUtils.isEmpty(times))
                                            continue;
                                        if (wn.cycleType == 0 || wn.cycleType == 5 || wn.cycleType == 4) {
                                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                            sdf.parse(times);
                                            Calendar cal = sdf.getCalendar();
                                            eo.year = cal.get(Calendar.YEAR);
                                            eo.month = cal.get(Calendar.MONTH) + 1;
                                            eo.day = cal.get(Calendar.DAY_OF_MONTH);
                                            eo.hour = cal.get(Calendar.HOUR_OF_DAY);
                                            eo.minute = cal.get(Calendar.MINUTE);
                                            eo.second = cal.get(Calendar.SECOND);
                                        } else if (wn.cycleType == 1) {
                                            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
                                            sdf.parse(times);
                                            Calendar cal = sdf.getCalendar();
                                            eo.month = cal.get(Calendar.MONTH) + 1;
                                            eo.day = cal.get(Calendar.DAY_OF_MONTH);
                                            eo.hour = cal.get(Calendar.HOUR_OF_DAY);
                                            eo.minute = cal.get(Calendar.MINUTE);
                                            eo.second = cal.get(Calendar.SECOND);
                                        } else if (wn.cycleType == 2) {
                                            SimpleDateFormat sdf = new SimpleDateFormat("dd HH:mm:ss");
                                            sdf.parse(times);
                                            Calendar cal = sdf.getCalendar();
                                            eo.day = cal.get(Calendar.DAY_OF_MONTH);
                                            eo.hour = cal.get(Calendar.HOUR_OF_DAY);
                                            eo.minute = cal.get(Calendar.MINUTE);
                                            eo.second = cal.get(Calendar.SECOND);
                                        } else if (wn.cycleType == 3) {
                                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                                            sdf.parse(times);
                                            Calendar cal = sdf.getCalendar();
                                            eo.hour = cal.get(Calendar.HOUR_OF_DAY);
                                            eo.minute = cal.get(Calendar.MINUTE);
                                            eo.second = cal.get(Calendar.SECOND);
                                        }
                                        // Date parts still zero or negative are filled from the
                                        // start instant in the row's own calendar, as in
                                        // getUpcomingEvents.
                                        if (wn.startTime > 0) {
                                            c.setTimeInMillis(wn.startTime);
                                            if (wn.calendarType == 1) {
                                                if (eo.year <= 0)
                                                    eo.year = c.get(Calendar.YEAR);
                                                if (eo.month <= 0)
                                                    eo.month = c.get(Calendar.MONTH) + 1;
                                                if (eo.day <= 0)
                                                    eo.day = c.get(Calendar.DAY_OF_MONTH);
                                            } else {
                                                long[] temp_ncalendar = cnlm.calGongliToNongli(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                                                        c.get(Calendar.DAY_OF_MONTH));
                                                if (eo.year <= 0)
                                                    eo.year = (int) temp_ncalendar[0];
                                                if (eo.month <= 0)
                                                    eo.month = (int) temp_ncalendar[1];
                                                if (eo.day <= 0)
                                                    eo.day = (int) temp_ncalendar[2];
                                            }
                                        }
                                        // Solar occurrences are advanced from today, not from the
                                        // displayed month, so each row contributes only its next
                                        // occurrence.
                                        if (wn.calendarType == 1) {// 阳历
                                            int[] next = calcNextOccurrence(true, curdate[0], curdate[1], curdate[2], false, eo.year, eo.month, eo.day,
                                                    wn.cycleType, wn.cycleWeekly, wn.cycleInterval, wn.hour, wn.minute, wn.second, wn.startTime);
                                            eo.daysApart = next[0];
                                            eo.year = next[1];
                                            eo.month = next[2];
                                            eo.day = next[3];
                                            c.set(eo.year, eo.month - 1, eo.day, eo.hour, eo.minute, eo.second);
                                            // Occurrences before the start of today are not kept,
                                            // but those earlier today remain. The row's start and
                                            // end bounds are then applied.
                                            if (c.getTimeInMillis() >= nowtime) {
                                                eo.timeInMillis = c.getTimeInMillis();
                                                if ((wn.endTime <= 0 || wn.endTime >= c.getTimeInMillis()) && (wn.startTime <= 0 || wn.startTime <= c.getTimeInMillis())) {
                                                    wn.occurrences.add(eo);
                                                }
                                            }
                                        } else {// 农历
                                            // Lunar occurrences are advanced from today's lunar
                                            // date and converted to solar before the range tests.
                                            int[] next = calcNextOccurrence(false, (int) today_nongli[0], (int) today_nongli[1],
                                                    (int) today_nongli[2], today_nongli[6] == 1 ? true : false, eo.year, eo.month, eo.day,
                                                    wn.cycleType, wn.cycleWeekly, wn.cycleInterval, wn.hour, wn.minute, wn.second, wn.startTime);
                                            eo.daysApart = next[0];
                                            eo.year = next[1];
                                            eo.month = next[2];
                                            eo.day = next[3];
                                            eo.isLeap = next[4];
                                            long[] ngCalendar = cnlm.nongliToGongli(eo.year, eo.month, eo.day, eo.isLeap == 1 ? true : false);
                                            c.set((int) ngCalendar[0], (int) ngCalendar[1] - 1, (int) ngCalendar[2], eo.hour, eo.minute, eo.second);
                                            // This continue, and the one below, moves to the next
                                            // JSON entry.
                                            if (c.getTimeInMillis() < nowtime) {
                                                continue;
                                            } else {
                                                eo.timeInMillis = c.getTimeInMillis();
                                                if ((wn.endTime > 0 && wn.endTime < c.getTimeInMillis()) || (wn.startTime > 0 && wn.startTime > c.getTimeInMillis())) {
                                                    continue;
                                                } else {
                                                    wn.occurrences.add(eo);
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // A failure drops the row and moves to the next cursor row,
                                // leaving its nid recorded.
                                e.printStackTrace();
                                continue;
                            }

                            // One occurrence is chosen as in getUpcomingEvents: latest-first sort,
                            // preference for occurrences today, then the first not yet past.
                            EventOccurrence old = null;
                            if (wn.occurrences.size() > 1) {// 多个重复时间
                                TimeDescComparator tc = new TimeDescComparator();
                                Collections.sort(wn.occurrences, tc);
                                // 找出间隔为0的
                                ArrayList<EventOccurrence> afilters = new ArrayList<EventOccurrence>();
                                for (int m = 0; m < wn.occurrences.size(); m++) {
                                    old = wn.occurrences.get(m);
                                    if (old.daysApart == 0) {
                                        afilters.add(old);
                                    }
                                }
                                if (afilters.size() > 1) {
                                    // 有多个时，找出第一个未过的
                                    boolean haveNext = false;
                                    for (int n = 0; n < afilters.size(); n++) {
                                        old = afilters.get(n);
                                        if (old.timeInMillis >= System.currentTimeMillis()) {
                                            haveNext = true;
                                            break;
                                        }
                                    }
                                    if (!haveNext) {// 没找到下一个，取最后一个
                                        old = afilters.get(afilters.size() - 1);
                                    }
                                } else if (afilters.size() == 1) {
                                    old = afilters.get(0);
                                } else {
                                    // 都没有找到，取最大的一个
                                    old = wn.occurrences.get(0);
                                }

                            } else if (wn.occurrences.size() == 1) {
                                old = wn.occurrences.get(0);
                            }
                            if (old != null) {
                                wn.year = old.year;
                                wn.month = old.month;
                                wn.date = old.day;
                                wn.hour = old.hour;
                                wn.minute = old.minute;
                                wn.second = old.second;
                                wn.isLeap = old.isLeap;
                                if (wn.calendarType == 1) { // 阳历显示
                                    // Events are split into today and later, checked against
                                    // today's solar or lunar date according to the row's calendar
                                    // type.
                                    if ((wn.year == curdate[0] && wn.month == curdate[1] && wn.date == curdate[2])) {
                                        // 未来提醒在今天
                                        onroad.add(wn);
                                    } else {
                                        // 未来提醒在以后
                                        offroad.add(wn);
                                    }
                                } else if (wn.calendarType == 0) {// 农历显示
                                    if ((wn.year == today_nongli[0] && wn.month == today_nongli[1] && wn.date == today_nongli[2])) {
                                        // 未来提醒在今天
                                        onroad.add(wn);
                                    } else {
                                        // 未来提醒在以后
                                        offroad.add(wn);
                                    }
                                }
                            }
                        }
                    }
                }

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        // isMulti tells each placed event whether more than one upcoming event was found in total,
        // across both lists.
        boolean isMulti = onroad.size() + offroad.size() > 1;
        if (onroad.size() > 0) {
            boolean foundToday = false;
            // Today's events are placed only when the displayed month is the current month. They
            // are walked in ascending time order. The first one not yet past is remembered as
            // firstWnl, the first of those that is not excluded goes into its day cell, and the
            // walk stops there.
            if (today_year == curdate[0] && today_month == curdate[1]) {
                Collections.sort(onroad, new DateAscComparator());

                for (CalendarEvent wn : onroad) {
                    wn.isMulti = isMulti;
                    c.set(wn.year, wn.month - 1, wn.date, wn.hour, wn.minute, wn.second);
                    // Skips events whose moment has already passed; isMulti has already been set
                    // on them.
                    if (c.getTimeInMillis() < System.currentTimeMillis()) {
                        continue;
                    }
                    if (firstWnl == null) {
                        firstWnl = wn;
                    }
                    if (isExcludedDate(wn)) {
                        continue;
                    }
                    // Cells are indexed by day of month minus one, so index 0 is the 1st of the
                    // displayed month.
                    if (mcells.get(wn.date - 1).noticeList.size() <= 0) {
                        mcells.get(wn.date - 1).addNotice(wn);
                    }
                    foundToday = true;
                    break;
                }
                // When nothing was placed, the first future event is shown even if it is excluded.
                // If every event has passed, the last (latest) of today's events is shown instead.
                if (!foundToday) {
                    // 没找到合适就显示第一个
                    if (firstWnl != null) {
                        if (mcells.get(firstWnl.date - 1).noticeList.size() <= 0) {
                            mcells.get(firstWnl.date - 1).addNotice(firstWnl);
                        }
                    } else {
                        CalendarEvent lastWe = onroad.get(onroad.size() - 1);
                        lastWe.isMulti = isMulti;
                        if (mcells.get(lastWe.date - 1).noticeList.size() <= 0) {
                            mcells.get(lastWe.date - 1).addNotice(lastWe);
                        }
                    }

                }
            }
        }

        // Later events are placed in ascending order, so when several share a cell the earliest
        // one stays.
        if (offroad.size() > 0) {
            Collections.sort(offroad, new DateAscComparator());
            for (CalendarEvent wn : offroad) {
                wn.isMulti = isMulti;
                switch (wn.calendarType) {
                    case 1:// 阳历
                        // A solar event is placed only when its occurrence lies in the displayed
                        // year and month.
                        if (wn.year == today_year && wn.month == today_month && mcells.get(wn.date - 1).noticeList.size() <= 0) {
                            mcells.get(wn.date - 1).addNotice(wn);
                        }
                        break;
                    case 0:// 农历
                        // A lunar event can fall in either of the two lunar months the grid spans.
                        // Its day is clamped to that month's length, which changes wn.date.
                        // First-month day d goes to cell d - minDay, and second-month day d to d +
                        // firstMonthDays - minDay. With minDay 20 and firstMonthDays 30,
                        // first-month day 25 goes to cell 5 and second-month day 3 to cell 13.
                        // Indices outside 0..maxDays-1 are ignored.
                        if (wn.year == firstDayYear && wn.month == firstDayMonth) {
                            // 在第一个农历月
                            if (wn.date > firstMonthDays) {
                                wn.date = firstMonthDays;
                            }
                            int ph = wn.date - minDay;// 索引位置
                            if (ph >= 0 && ph < maxDays && mcells.get(ph).noticeList.size() <= 0) {
                                mcells.get(ph).addNotice(wn);
                            }
                        }
                        if (wn.year == lastDayYear && wn.month == lastDayMonth) {
                            // 在第二个农历月
                            if (wn.date > lastMonthDays) {
                                wn.date = lastMonthDays;
                            }
                            int ph = wn.date + firstMonthDays - minDay;// 索引位置
                            if (ph >= 0 && ph < maxDays && mcells.get(ph).noticeList.size() <= 0) {
                                mcells.get(ph).addNotice(wn);
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * 取消今天起四天内的提醒闹钟和通知
     */
    public static void cancelUpcomingReminders(Context context) {
        // Cancels alarms and notifications for every event getDayEvents returns for today and the
        // next three days. getDayEvents drops today's events whose clock time has already been
        // reached, so those are not cancelled. An event returned for several days is cancelled
        // once per day.
        int[] curdate = CommonUtils.getTodayDate();
        EventCalendarHelper helper = new EventCalendarHelper();
        ArrayList<CalendarEvent> events = new ArrayList<CalendarEvent>();
        events.addAll(helper.getDayEvents(context, curdate[0], curdate[1], curdate[2]));
        Calendar c = Calendar.getInstance();
        // c starts at the current instant and moves one day at a time, so Calendar handles month
        // and year changes.
        c.add(Calendar.DAY_OF_MONTH, 1);
        events.addAll(helper.getDayEvents(context, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)));
        c.add(Calendar.DAY_OF_MONTH, 1);
        events.addAll(helper.getDayEvents(context, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)));
        c.add(Calendar.DAY_OF_MONTH, 1);
        events.addAll(helper.getDayEvents(context, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)));
        if (events.size() > 0) {
            for (CalendarEvent event : events) {
                PublicNoticeReceiver.removeAlarmManager(context, event.id);
                // The alarm is removed by event id. The notification id comes from
                // RemindCacheManager for this event id and the value 2.
                NotificationHelper.getInstance().cancelNotification(context, RemindCacheManager.open(context).insertAndGetOneID(event.id, 2));
            }
        }
    }

    /**
     * 取消查询到的提醒的闹钟和通知
     */
    public static void cancelReminders(Context context, long filter) {
        // Cancels the alarm and notification for each row the getOneNotice query returns for
        // filter, reading the event id from column 0, then closes the cursor.
        Cursor cursor = CalendarDataManager.open(context).getOneNotice(filter);
        // getCount() > 0 means moveToFirst() lands on a real row, so the do-while body runs at
        // least once with valid data.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                int id = cursor.getInt(0);
                PublicNoticeReceiver.removeAlarmManager(context, id);
                NotificationHelper.getInstance().cancelNotification(context, RemindCacheManager.open(context).insertAndGetOneID(id, 2));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
    }
}
