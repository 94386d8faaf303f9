package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;

import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.data.AlarmDataBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataAlarmBean;
import cn.ralvitor.ecalendar.tools.alarm.AlarmPollItem;

/**
 * 闹钟管理：读出所有闹钟(sub_catid 5001)，算出每个闹钟下一次响铃的时间，
 * 给出最近要响的闹钟。
 * Rules, as the alarm screens show them: a one-shot alarm rings at its n-date; a repeating one on
 * its weekdays (cycleWeek, or the working days when holidays are skipped); a shift (轮班) alarm by
 * its rotation, which starts on the s-date; a snoozed alarm at its snooze time.
 */
public class AlarmsManager {
    private static AlarmsManager instance;
    private final Context context;
    private final ArrayList<AlarmDataBean> alarms = new ArrayList<AlarmDataBean>();

    private AlarmsManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AlarmsManager getInstance(Context context) {
        if (instance == null) {
            instance = new AlarmsManager(context);
        }
        return instance;
    }

    private static Calendar dayAt(int year, int month, int date, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, date, hour, minute, 0);
        return c;
    }

    /**
     * The next ring time in ms.
     *
     * @param type        1: dateOrDays is a date "y-m-d"; 2: dateOrDays lists weekdays 1 (Monday)
     *                    to 7 (Sunday), e.g. "1,2,3,4,5"
     * @param time        "h:m"
     * @param includeNow  type 2: a ring time equal to the current minute still counts as today
     * @return 0 when the arguments cannot be read
     */
    public static long getNextAlarmTime(int type, String dateOrDays, String time, boolean includeNow) {
        try {
            String[] hm = time.split(":");
            int hour = Integer.parseInt(hm[0].trim());
            int minute = Integer.parseInt(hm[1].trim());
            if (type == 1) {
                String[] ymd = dateOrDays.split("-");
                return dayAt(Integer.parseInt(ymd[0].trim()), Integer.parseInt(ymd[1].trim()),
                        Integer.parseInt(ymd[2].trim()), hour, minute).getTimeInMillis();
            }
            boolean[] weekdays = new boolean[8];
            boolean any = false;
            for (char ch : dateOrDays.toCharArray()) {
                if (ch >= '1' && ch <= '7') {
                    weekdays[ch - '0'] = true;
                    any = true;
                }
            }
            if (!any) {
                return 0;
            }
            Calendar now = Calendar.getInstance();
            now.set(Calendar.SECOND, 0);
            now.set(Calendar.MILLISECOND, 0);
            for (int i = 0; i <= 7; i++) {
                Calendar day = dayAt(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                        now.get(Calendar.DAY_OF_MONTH), hour, minute);
                day.add(Calendar.DAY_OF_MONTH, i);
                // Calendar: SUNDAY is 1 … SATURDAY is 7; here Monday is 1 … Sunday is 7
                int weekday = day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : day.get(Calendar.DAY_OF_WEEK) - 1;
                if (!weekdays[weekday]) {
                    continue;
                }
                long diff = day.getTimeInMillis() - now.getTimeInMillis();
                if (diff > 0 || (includeNow && diff == 0)) {
                    return day.getTimeInMillis();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private static boolean isWorkday(Context context, String where, Calendar day) {
        int flag = HolidayManager.determinTheDayIsHoliday(context, day.get(Calendar.YEAR),
                day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), where);
        if (flag == HolidayManager.Holiday_jiaban) {
            return true;
        }
        if (flag == HolidayManager.Holiday_fangjia) {
            return false;
        }
        int weekday = day.get(Calendar.DAY_OF_WEEK);
        return weekday != Calendar.SATURDAY && weekday != Calendar.SUNDAY;
    }

    /**
     * The next working day ("y-m-d") on which an alarm at hour:minute rings, from the given day
     * on: weekends and holidays are skipped, adjusted working days (调休) count. When the day is
     * today and that time has passed, the search starts tomorrow. "" when none is found within a
     * year.
     */
    public String getHolidayValueFor(int year, int month, int date, int hour, int minute) {
        String where = AppPreferences.getInstance(context).getWhereFestival();
        Calendar day = dayAt(year, month, date, hour, minute);
        if (day.getTimeInMillis() <= System.currentTimeMillis()) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        for (int i = 0; i < 366; i++) {
            if (isWorkday(context, where, day)) {
                return day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH);
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return "";
    }

    private static ArrayList<AlarmPollItem> pollItems(AlarmDataBean bean) {
        if (bean.dataAlarmBean == null) {
            bean.convert2DataBean(bean.data);
        }
        DataAlarmBean data = bean.dataAlarmBean;
        return data == null ? null : data.pollAlarmBeans;
    }

    /**
     * The shift occurrences from fromDay on: one entry per day that has a ring time, at most
     * count of them, each a copy of bean with its next date, time (shour:sminute, next*) and
     * poll_index. Day k of the rotation (counted from the s-date) uses item k modulo its size.
     */
    private static ArrayList<AlarmDataBean> pollOccurrences(AlarmDataBean bean, Calendar fromDay, int count) {
        ArrayList<AlarmDataBean> list = new ArrayList<AlarmDataBean>();
        ArrayList<AlarmPollItem> items = pollItems(bean);
        if (items == null || items.isEmpty() || count <= 0) {
            return list;
        }
        Calendar start = dayAt(bean.syear, bean.smonth, bean.sdate, 0, 0);
        Calendar day = dayAt(fromDay.get(Calendar.YEAR), fromDay.get(Calendar.MONTH) + 1, fromDay.get(Calendar.DAY_OF_MONTH), 0, 0);
        if (day.before(start)) {
            day = (Calendar) start.clone();
        }
        int size = items.size();
        for (int i = 0; i < size * (count + 1) && list.size() < count; i++) {
            long days = Math.round((day.getTimeInMillis() - start.getTimeInMillis()) / 86400000.0);
            int index = (int) (days % size);
            AlarmPollItem item = items.get(index);
            if (item.poll_time >= 0) {
                AlarmDataBean one = (AlarmDataBean) bean.clone();
                one.poll_index = index;
                one.shour = item.poll_time / 60;
                one.sminute = item.poll_time % 60;
                Calendar at = dayAt(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), one.shour, one.sminute);
                one.nextYear = at.get(Calendar.YEAR);
                one.nextMonth = at.get(Calendar.MONTH) + 1;
                one.nextDate = at.get(Calendar.DAY_OF_MONTH);
                one.nextHour = one.shour;
                one.nextMinute = one.sminute;
                one.nextRemindTimeMills = at.getTimeInMillis();
                list.add(one);
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /**
     * The next ring time of a shift alarm after now; 0 when it has none.
     */
    public static long getNextPollAlarmTime(AlarmDataBean bean) {
        long now = System.currentTimeMillis();
        ArrayList<AlarmPollItem> items = pollItems(bean);
        int size = items == null ? 0 : items.size();
        for (AlarmDataBean one : pollOccurrences(bean, Calendar.getInstance(), size + 2)) {
            if (one.nextRemindTimeMills > now) {
                return one.nextRemindTimeMills;
            }
        }
        return 0;
    }

    /**
     * The next count ring days of a shift alarm, from tomorrow on.
     */
    public static ArrayList<AlarmDataBean> getNextPollAlarmDataNoToday(AlarmDataBean bean, int count) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        return pollOccurrences(bean, tomorrow, count);
    }

    /**
     * The next ring time of an alarm, after now (or at the current minute when includeNow);
     * 0 when it rings no more.
     */
    private long computeNextTime(AlarmDataBean bean, boolean includeNow) {
        long now = System.currentTimeMillis();
        long minute = now - now % 60000;
        long limit = includeNow ? minute : minute + 1;
        bean.convert2DataBean(bean.data);
        DataAlarmBean data = bean.dataAlarmBean;
        String time = bean.shour + ":" + bean.sminute;
        long next;
        if (data != null && data.is_polling == 1 && data.pollAlarmBeans.size() > 0) {
            next = getNextPollAlarmTime(bean);
        } else if (bean.cycle == 0 || bean.cycleWeek == 0) {
            next = getNextAlarmTime(1, bean.nyear + "-" + bean.nmonth + "-" + bean.ndate, time, false);
            if (next < limit) {
                next = 0;
            }
        } else {
            Calendar today = Calendar.getInstance();
            Calendar todayStart = dayAt(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH), 0, 0);
            if (dayAt(bean.syear, bean.smonth, bean.sdate, 0, 0).after(todayStart)) {
                // A repeating alarm whose start day is still to come rings first on that day
                next = getNextAlarmTime(1, bean.syear + "-" + bean.smonth + "-" + bean.sdate, time, false);
            } else if (data != null && data.skip_holiday == 1) {
                next = getNextAlarmTime(1, getHolidayValueFor(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
                        today.get(Calendar.DAY_OF_MONTH), bean.shour, bean.sminute), time, includeNow);
            } else {
                next = getNextAlarmTime(2, weekdaysOf(bean.cycleWeek), time, includeNow);
            }
        }
        bean.getSnoozeTimeFromOtherData();
        long snooze = 0;
        try {
            snooze = Long.parseLong(bean.snoozeAtTime);
        } catch (Exception e) {
            // no snooze
        }
        if (snooze >= limit && (next == 0 || snooze < next)) {
            bean.isSoozing = true;
            next = snooze;
        }
        return next;
    }

    /**
     * cycleWeek holds Monday in bit 6 down to Sunday in bit 0 (124 = Monday to Friday,
     * 127 = every day); the answer lists the days as 1 (Monday) to 7 (Sunday).
     */
    static String weekdaysOf(int cycleWeek) {
        StringBuilder sb = new StringBuilder();
        for (int day = 1; day <= 7; day++) {
            if ((cycleWeek & (1 << (7 - day))) != 0) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(day);
            }
        }
        return sb.toString();
    }

    /**
     * Reads every alarm that is on from the database and works out its next ring time.
     *
     * @param includeNow an alarm due in the current minute (the one ringing) keeps that time
     */
    public synchronized void refreshAllAlarmsFromDB(boolean includeNow) {
        alarms.clear();
        Cursor cursor = null;
        try {
            cursor = CalendarDataManager.open(context).getAllAlarmFromEcalendarTableData();
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            do {
                AlarmDataBean bean = new AlarmDataBean();
                bean.id = cursor.getInt(0);
                bean.sid = cursor.getString(1);
                bean.flag = cursor.getInt(2);
                bean.isSyn = cursor.getInt(3);
                bean.tx = cursor.getLong(4);
                bean.lineType = cursor.getInt(5);
                bean.title = cursor.getString(6);
                bean.note = cursor.getString(7);
                bean.catId = cursor.getInt(8);
                bean.isRing = cursor.getInt(9);
                bean.ring = cursor.getString(10);
                bean.isNormal = cursor.getInt(11);
                bean.syear = cursor.getInt(12);
                bean.smonth = cursor.getInt(13);
                bean.sdate = cursor.getInt(14);
                bean.shour = cursor.getInt(15);
                bean.sminute = cursor.getInt(16);
                bean.nyear = cursor.getInt(17);
                bean.nmonth = cursor.getInt(18);
                bean.ndate = cursor.getInt(19);
                bean.nhour = cursor.getInt(20);
                bean.nminute = cursor.getInt(21);
                bean.advance = cursor.getLong(22);
                bean.cycle = cursor.getInt(23);
                bean.cycleWeek = cursor.getInt(24);
                bean.data = cursor.getString(25);
                bean.otherData = cursor.getString(26);
                bean.time = cursor.getLong(27);
                bean.sub_catid = cursor.getInt(28);
                // Deleted alarms (flag 7) and alarms switched off ring no more
                if (bean.flag == 7 || bean.isRing == 0) {
                    continue;
                }
                bean.nextRemindTimeMills = computeNextTime(bean, includeNow);
                if (bean.nextRemindTimeMills <= 0) {
                    continue;
                }
                Calendar next = Calendar.getInstance();
                next.setTimeInMillis(bean.nextRemindTimeMills);
                bean.nextYear = next.get(Calendar.YEAR);
                bean.nextMonth = next.get(Calendar.MONTH) + 1;
                bean.nextDate = next.get(Calendar.DAY_OF_MONTH);
                bean.nextHour = next.get(Calendar.HOUR_OF_DAY);
                bean.nextMinute = next.get(Calendar.MINUTE);
                alarms.add(bean);
            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The alarms that ring next (all those sharing the earliest ring time), as read by the last
     * refreshAllAlarmsFromDB.
     */
    public synchronized ArrayList<AlarmDataBean> getTheRecentlyAlarmList() {
        ArrayList<AlarmDataBean> recent = new ArrayList<AlarmDataBean>();
        long earliest = Long.MAX_VALUE;
        for (AlarmDataBean bean : alarms) {
            if (bean.nextRemindTimeMills < earliest) {
                earliest = bean.nextRemindTimeMills;
                recent.clear();
            }
            if (bean.nextRemindTimeMills == earliest) {
                recent.add(bean);
            }
        }
        return recent;
    }
}
