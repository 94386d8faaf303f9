/*
 * Computes when a calendar entry should fire its next or last notice, for Gregorian entries
 * (isNormal 1) and lunar ones converted through CnNongLiManager. jianGeDays does the core work:
 * from a reference day it finds the next occurrence of a repeating start date and returns {days,
 * year, month, day, leap flag}, and isRightTaskDay decodes the weekday bitmask used for weekly
 * entries. calNextNoticeTime and calNextNoticeTime4BackgroundNotice count forward from today or
 * from a given day. calNoticeRecursive steps back one cycle from an entry's stop date and counts
 * forward again to find the last occurrence, which getLastNoticeTimeMills turns into milliseconds.
 * These paths subtract the advance in seconds through getCorrectNoticeDateAndTime and write the
 * result into the bean's n-fields, sharing one static CnNongLiManager created on first use.
 */
package cn.ralvitor.ecalendar.common;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.data.AlarmDataBean;
import cn.ralvitor.ecalendar.data.FestivalDataBean;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.data.TodoDataBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeTimeCalculator {
    /**
     * Static, so all callers share one instance; each method below that uses it creates it if it
     * is still null.
     */
    private static CnNongLiManager nongliManager;

    /**
     * Finds the last notice at or before the entry's stop date. It moves stop_date back by one
     * repeat step, asks jianGeDays for the first occurrence on or after that earlier day, and
     * writes that occurrence, less the advance, into the n-fields. For cycle 3 the step is `day`
     * days, and the method calls itself with day + 1 while the result still passes stop_date and
     * day is below 7.
     */
    private static void calNoticeRecursive(RecordDataBean recordDataBean, int day) {
        if (nongliManager == null) {
            nongliManager = new CnNongLiManager();
        }
        int[] dateArray = new int[5];
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(recordDataBean.dataRecordBean.stop_date);
        // Gregorian entries step back by the unit each cycle repeats in: a year, a month, `day`
        // days, cycleWeek months, cycleWeek days or one day. Cycles 0 and 7 leave c1 at stop_date.
        if (recordDataBean.isNormal == 1) {
            int cycle = recordDataBean.cycle;
            switch (cycle) {
                case 1:
                    c1.add(Calendar.YEAR, -1);
                    break;
                case 2:
                    c1.add(Calendar.MONTH, -1);
                    break;
                case 3:
                    c1.add(Calendar.DATE, -day);
                    break;
                case 4:
                    c1.add(Calendar.MONTH, -recordDataBean.cycleWeek);
                    break;
                case 5:
                    c1.add(Calendar.DATE, -recordDataBean.cycleWeek);
                    break;
                case 6:
                    c1.add(Calendar.DATE, -1);
                    break;
            }
            Calendar c2 = Calendar.getInstance();
            // Start of the entry as a time. If stepping back lands before it, no full cycle fits
            // between start and stop, so the start itself is copied as the last notice, with no
            // advance taken off.
            c2.set(recordDataBean.syear, recordDataBean.smonth - 1, recordDataBean.sdate, recordDataBean.shour, recordDataBean.sminute);
            if (c1.getTimeInMillis() < c2.getTimeInMillis()) {
                recordDataBean.nyear = recordDataBean.syear;
                recordDataBean.nmonth = recordDataBean.smonth;
                recordDataBean.ndate = recordDataBean.sdate;
                recordDataBean.nhour = recordDataBean.shour;
                recordDataBean.nminute = recordDataBean.sminute;
                return;
            }
            // Counts forward from the stepped-back day to the first occurrence on or after it. For
            // cycle 3 the check further down decides whether that occurrence is early enough.
            dateArray = jianGeDays(true, c1.get(Calendar.YEAR),
                    c1.get(Calendar.MONTH) + 1, c1.get(Calendar.DATE), false,
                    recordDataBean.syear, recordDataBean.smonth, recordDataBean.sdate,
                    recordDataBean.cycle, recordDataBean.cycleWeek);
        } else {
            // Lunar entries: the stop day becomes lunar year, month and day (indexes 0, 1 and 2),
            // and the step back is done in lunar terms.
            long[] l = nongliManager.calGongliToNongli(c1.get(Calendar.YEAR),
                    c1.get(Calendar.MONTH) + 1, c1.get(Calendar.DATE));
            int nd = (int) l[2];
            int nm = (int) l[1];
            int ny = (int) l[0];
            int cycle = recordDataBean.cycle;
            if (1 == cycle) {
                ny = ny - 1;
                // Day 30 does not exist in a 29-day lunar month, so it is pulled down to 29 before
                // counting forward; the leap flag passed to jianGeDays is false.
                if (nd == 30 && nongliManager.monthDays(ny, nm) == 29) {
                    nd = 29;
                }
                dateArray = jianGeDays(false, ny, nm, nd, false,
                        recordDataBean.syear, recordDataBean.smonth, recordDataBean.sdate, recordDataBean.cycle, recordDataBean.cycleWeek);
            } else if (2 == cycle) {
                // Month 1 steps back to month 12 of the previous lunar year.
                if (nm == 1) {
                    nm = 12;
                    ny = ny - 1;
                } else {
                    nm = nm - 1;
                }
                if (nd == 30 && nongliManager.monthDays(ny, nm) == 29) {
                    nd = 29;
                }
                dateArray = jianGeDays(false, ny, nm, nd, false,
                        recordDataBean.syear, recordDataBean.smonth, recordDataBean.sdate, recordDataBean.cycle, recordDataBean.cycleWeek);
            }
        }

        // Takes the advance, in seconds, off the occurrence at the entry's start hour and minute.
        int[] array = getCorrectNoticeDateAndTime(dateArray[1], dateArray[2], dateArray[3], recordDataBean.shour, recordDataBean.sminute,
                (int) recordDataBean.advance);
        recordDataBean.nyear = array[0];
        recordDataBean.nmonth = array[1];
        recordDataBean.ndate = array[2];
        recordDataBean.nhour = array[3];
        recordDataBean.nminute = array[4];
        // Weekday-mask entries: stepping back a fixed number of days can land on a day whose next
        // matching weekday is after stop_date. Example: stop on a Wednesday with only Monday set;
        // day 1 gives Tuesday, whose next Monday is past the stop, so day 2 gives Monday itself.
        // The recursion ends at day 7, a full week back.
        if (recordDataBean.cycle == 3) {
            Calendar rightCalendar = Calendar.getInstance();
            rightCalendar.clear();
            // Built after clear() and with seconds 0, so the comparison with stop_date uses
            // exactly the notice minute.
            rightCalendar.set(recordDataBean.nyear, recordDataBean.nmonth - 1, recordDataBean.ndate, recordDataBean.nhour, recordDataBean.nminute, 0);
            if (rightCalendar.getTimeInMillis() > recordDataBean.dataRecordBean.stop_date && day < 7) {
                calNoticeRecursive(recordDataBean, day + 1);
            }
        }
    }

    /**
     * Fills the bean's n-fields, in place, with the first notice on or after today. jianGeDays
     * finds the occurrence from today's date, and getCorrectNoticeDateAndTime moves it back by the
     * advance.
     */
    public static void calNextNoticeTime(EcalendarTableDataBean bean) {
        if (nongliManager == null) {
            nongliManager = new CnNongLiManager();
        }
        int[] dateArray;
        // Indexes 0, 1 and 2 are used as year, 1-based month and day.
        int[] todayDate = CommonUtils.getTodayDate();
        if (bean.isNormal == 1) {
            dateArray = jianGeDays(true, todayDate[0],
                    todayDate[1], todayDate[2], false, bean.syear, bean.smonth, bean.sdate,
                    bean.cycle, bean.cycleWeek);
        } else {
            // Lunar entries count from today's lunar date; index 6 of the result is read as the
            // leap-month flag, so a day in a leap month is matched as such.
            long[] todayNongli = nongliManager.calGongliToNongli(todayDate[0],
                    todayDate[1], todayDate[2]);
            dateArray = jianGeDays(false, (int) todayNongli[0],
                    (int) todayNongli[1], (int) todayNongli[2], todayNongli[6] == 1, bean.syear, bean.smonth, bean.sdate,
                    bean.cycle, bean.cycleWeek);
        }
        // Only the occurrence's year, month and day (indexes 1 to 3) are used; the day count at
        // index 0 is ignored.
        int[] array = getCorrectNoticeDateAndTime(dateArray[1], dateArray[2], dateArray[3], bean.shour, bean.sminute,
                (int) bean.advance);
        bean.nyear = array[0];
        bean.nmonth = array[1];
        bean.ndate = array[2];
        bean.nhour = array[3];
        bean.nminute = array[4];
    }

    /**
     * Like calNextNoticeTime, but counts from a caller-given day (Gregorian y1, m1, d1 or lunar
     * ny, nm, nd with isLeapMonth) instead of today, and can return one bean per advance. With an
     * advances list, each value gets its own clone of the bean; otherwise the bean itself is
     * updated and is the list's only element.
     */
    public static ArrayList<EcalendarTableDataBean> calNextNoticeTime4BackgroundNotice(EcalendarTableDataBean bean, int y1, int m1, int d1, int ny, int nm, int nd, boolean isLeapMonth) {
        if (nongliManager == null) {
            nongliManager = new CnNongLiManager();
        }
        int[] dateArray;
        if (bean.isNormal == 1) {
            dateArray = jianGeDays(true, y1, m1, d1, false, bean.syear, bean.smonth, bean.sdate,
                    bean.cycle, bean.cycleWeek);
        } else {
            dateArray = jianGeDays(false, ny, nm, nd, isLeapMonth, bean.syear, bean.smonth, bean.sdate,
                    bean.cycle, bean.cycleWeek);
        }

        // The advances list in bean.data is a JSON array of seconds. A list holding just -1 sets
        // multiAdvance, which sends the code to the single-advance path using bean.advance.
        boolean multiAdvance = false;
        long[] advance = null;
        if (!TextUtils.isEmpty(bean.data)) {
            try {
                // A missing key or an empty array leaves advance null. optLong turns entries that
                // are not numbers into 0, which means a notice at the occurrence time itself.
                JSONArray advances = new JSONObject(bean.data).optJSONArray("advances");
                if (advances != null && advances.length() != 0) {
                    int len = advances.length();
                    advance = new long[len];
                    for (int i = 0; i < len; i++) {
                        advance[i] = advances.optLong(i);
                    }
                    if (len == 1 && advance[0] == -1) {
                        multiAdvance = true;
                    }
                }
            } catch (JSONException e) {
                // Only the JSONObject constructor can throw here, so on malformed data advance is
                // still null and the single-advance path runs.
                e.printStackTrace();
            }
        }

        ArrayList<EcalendarTableDataBean> list = new ArrayList<>();
        // One result per advance value, in array order; repeated values give repeated beans.
        if (advance != null && !multiAdvance) {
            for (long notify : advance) {
                if (bean.isNormal == 1) {
                    EcalendarTableDataBean b = (EcalendarTableDataBean) bean.clone();
                    int[] array = getCorrectNoticeDateAndTime(dateArray[1], dateArray[2], dateArray[3], bean.shour, bean.sminute,
                            (int) notify);
                    b.nyear = array[0];
                    b.nmonth = array[1];
                    b.ndate = array[2];
                    b.nhour = array[3];
                    b.nminute = array[4];
                    list.add(b);
                } else {
                    EcalendarTableDataBean b = (EcalendarTableDataBean) bean.clone();
                    // The lunar occurrence from jianGeDays, with its leap flag at index 4, is
                    // turned into a Gregorian date held in todayNongli so the advance is taken off
                    // in real days. The shifted date is then turned back into lunar form in
                    // todayGongli, so the stored n-fields and isLeapMonth (index 6) are lunar,
                    // while hour and minute come from the Gregorian arithmetic.
                    long[] todayNongli = nongliManager.nongliToGongli(dateArray[1], dateArray[2], dateArray[3], dateArray[4] == 1);
                    int[] array = getCorrectNoticeDateAndTime((int) todayNongli[0], (int) todayNongli[1], (int) todayNongli[2],
                            bean.shour, bean.sminute, (int) notify);
                    long[] todayGongli = nongliManager.calGongliToNongli(array[0], array[1], array[2]);
                    b.isLeapMonth = (int) todayGongli[6];
                    b.nyear = (int) todayGongli[0];
                    b.nmonth = (int) todayGongli[1];
                    b.ndate = (int) todayGongli[2];
                    b.nhour = array[3];
                    b.nminute = array[4];
                    list.add(b);
                }
            }
        } else {
            // Single-advance path, reached with no usable advances list or with the -1 marker: the
            // same arithmetic with bean.advance, applied to the bean itself.
            if (bean.isNormal == 1) {
                int[] array = getCorrectNoticeDateAndTime(dateArray[1], dateArray[2], dateArray[3], bean.shour, bean.sminute,
                        (int) bean.advance);
                bean.nyear = array[0];
                bean.nmonth = array[1];
                bean.ndate = array[2];
                bean.nhour = array[3];
                bean.nminute = array[4];
                list.add(bean);
            } else {
                long[] todayNongli = nongliManager.nongliToGongli(dateArray[1], dateArray[2], dateArray[3], dateArray[4] == 1);
                int[] array = getCorrectNoticeDateAndTime((int) todayNongli[0], (int) todayNongli[1], (int) todayNongli[2],
                        bean.shour, bean.sminute, (int) bean.advance);
                long[] todayGongli = nongliManager.calGongliToNongli(array[0], array[1], array[2]);
                bean.isLeapMonth = (int) todayGongli[6];
                bean.nyear = (int) todayGongli[0];
                bean.nmonth = (int) todayGongli[1];
                bean.ndate = (int) todayGongli[2];
                bean.nhour = array[3];
                bean.nminute = array[4];
                list.add(bean);
            }
        }
        return list;
    }


    /**
     * Turns a date and time into the notice time by going back `advance` seconds. Months are
     * 1-based in and out, and the lenient Calendar rolls fields across month and year ends.
     * Example: month 3, day 1, 00:10 with advance 900 gives the last day of month 2 at 23:55. A
     * negative advance moves the time later.
     */
    public static int[] getCorrectNoticeDateAndTime(int y, int m, int d, int h, int m1, int advance) {
        Calendar c = Calendar.getInstance();
        c.set(y, m - 1, d, h, m1, 0);
        c.add(Calendar.SECOND, -advance);
        return new int[]{
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DATE),
                c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE)};
    }


    /**
     * Returns the last notice before the entry's stop date in milliseconds. The scheduling fields
     * are copied into a new RecordDataBean, so calNoticeRecursive writes its n-fields there and
     * the caller's bean keeps its own; dataRecordBean is shared by reference and only read.
     */
    public static long getLastNoticeTimeMills(RecordDataBean bean) {
        RecordDataBean recordDataBean = new RecordDataBean();
        recordDataBean.syear = bean.syear;
        recordDataBean.smonth = bean.smonth;
        recordDataBean.sdate = bean.sdate;
        recordDataBean.shour = bean.shour;
        recordDataBean.sminute = bean.sminute;
        recordDataBean.nyear = bean.nyear;
        recordDataBean.nmonth = bean.nmonth;
        recordDataBean.ndate = bean.ndate;
        recordDataBean.nhour = bean.nhour;
        recordDataBean.nminute = bean.nminute;
        recordDataBean.cycle = bean.cycle;
        recordDataBean.cycleWeek = bean.cycleWeek;
        recordDataBean.advance = bean.advance;
        recordDataBean.isNormal = bean.isNormal;
        recordDataBean.dataRecordBean = bean.dataRecordBean;
        calNoticeRecursive(recordDataBean, 1);
        // isNormal 0 marks a lunar entry, whose n-fields go through getNongliDateTimeMills; any
        // other value is read as a Gregorian date.
        if (recordDataBean.isNormal == 0) {
            return getNongliDateTimeMills(recordDataBean.nyear, recordDataBean.nmonth,
                    recordDataBean.ndate, recordDataBean.nhour, recordDataBean.nminute);
        } else {
            Calendar f = Calendar.getInstance();
            f.set(recordDataBean.nyear, recordDataBean.nmonth - 1,
                    recordDataBean.ndate, recordDataBean.nhour, recordDataBean.nminute, 0);
            return f.getTimeInMillis();
        }
    }


    /**
     * Converts a lunar date, always taken as a non-leap month, to its Gregorian day and returns
     * that day's millis at h:m1:00 local time.
     */
    public static long getNongliDateTimeMills(int y, int m, int d, int h, int m1) {
        if (nongliManager == null) {
            nongliManager = new CnNongLiManager();
        }
        Calendar f = Calendar.getInstance();
        long[] todayGongli = nongliManager.nongliToGongli(y, m,
                d, false);
        f.set((int) todayGongli[0], (int) todayGongli[1] - 1,
                (int) todayGongli[2], h, m1, 0);
        return f.getTimeInMillis();
    }

    /**
     * Picks the bean subclass for a row. datetype 5001 is checked before cycle, then cycle 4 and
     * cycle 2 map to their own types, and every other case gets a RecordDataBean.
     */
    public static EcalendarTableDataBean initDifferentTypeBean(int cycle, int datetype) {
        EcalendarTableDataBean b;
        if (5001 == datetype) {
            b = new AlarmDataBean();
        } else if (4 == cycle) {
            b = new TodoDataBean();
        } else if (2 == cycle) {
            b = new FestivalDataBean();
        } else {
            b = new RecordDataBean();
        }
        return b;
    }


    /**
     * Finds the first occurrence on or after the reference day (y, m, d, with leap for a lunar
     * leap month) of an entry that starts on startY/startM/startD and repeats by frequence.
     * Returns {days from the reference day, year, month, day, leap flag}, and for most frequences
     * a start still ahead is returned as is. cycleW is the interval for frequences 4, 5 and 7 and
     * a weekday mask for 3. Gregorian day counts divide java.util.Date millisecond differences by
     * the length of a day.
     */
    public static int[] jianGeDays(boolean isNormal, int y, int m, int d, boolean leap, int startY, int startM,
                                   int startD, int frequence, int cycleW) {
        int days = 0;
        boolean isLM = false;
        if (isNormal) {
            Date startDate;
            Date endDate;
            int ey, em, ed;
            switch (frequence) {
                // No repeat: the start date is the only occurrence. A start year of 0 means the
                // reference year, and days is negative once the start has passed.
                case 0://不重复
                    if (startY == 0)
                        startY = y;
                    startDate = new Date(y - 1900, m - 1, d);
                    endDate = new Date(startY - 1900, startM - 1, startD);
                    days = (int) ((endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24));
                    break;
                case 7://每星期
                    startDate = new Date(y - 1900, m - 1, d);
                    endDate = new Date(startY - 1900, startM - 1, startD);
                    // With >=, a start on the reference day itself returns 0 days from this
                    // branch.
                    if (endDate.compareTo(startDate) >= 0) {
                        days = (int) ((endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24));
                    } else {
                        // Past the start, the elapsed days modulo 7 * cycleW give how far the
                        // reference day is into the current cycle. Example: cycleW 2 and 9 days
                        // since start give 9 % 14 = 9, so the next occurrence is 14 - 9 = 5 days
                        // ahead.
                        days = (int) ((startDate.getTime() - endDate.getTime()) / (1000 * 60 * 60 * 24));
                        days = (days % (7 * cycleW));
                        if (days != 0)
                            days = 7 * cycleW - days;
                        Calendar c = Calendar.getInstance();
                        c.set(y, m - 1, d);
                        c.add(Calendar.DATE, days);
                        ey = c.get(Calendar.YEAR);
                        em = c.get(Calendar.MONTH) + 1;
                        ed = c.get(Calendar.DATE);
                        return new int[]{days, ey, em, ed, 0};
                    }
                    break;
                // Daily: a future start is returned as is; otherwise the reference day itself is
                // the occurrence, 0 days away, and becomes the returned date.
                case 6:    //每天
                    startDate = new Date(y - 1900, m - 1, d);
                    endDate = new Date(startY - 1900, startM - 1, startD);
                    if (endDate.compareTo(startDate) > 0) {
                        days = (int) ((endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24));
                    } else {
                        startY = y;
                        startM = m;
                        startD = d;
                        days = 0;
                    }
                    break;
                case 5: //每隔几天
                    startDate = new Date(y - 1900, m - 1, d);
                    endDate = new Date(startY - 1900, startM - 1, startD);
                    if (endDate.compareTo(startDate) >= 0) {
                        days = (int) ((endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24));
                    } else {
                        // Same remainder method with a cycleW-day period. Example: cycleW 3 and 4
                        // days since start give 4 % 3 = 1, so the next occurrence is 2 days ahead,
                        // start plus 6 days.
                        days = (int) ((startDate.getTime() - endDate.getTime()) / (1000 * 60 * 60 * 24));
                        days = days % cycleW;
                        if (days != 0)
                            days = cycleW - days;
                        Calendar c = Calendar.getInstance();
                        c.set(y, m - 1, d);
                        c.add(Calendar.DATE, days);
                        ey = c.get(Calendar.YEAR);
                        em = c.get(Calendar.MONTH) + 1;
                        ed = c.get(Calendar.DATE);
                        return new int[]{days, ey, em, ed, 0};
                    }
                    break;
                case 4: //每隔几个月
                    startDate = new Date(y - 1900, m - 1, d);
                    endDate = new Date(startY - 1900, startM - 1, startD);
                    if (endDate.compareTo(startDate) >= 0) {
                        days = (int) ((endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24));
                    } else {
                        // Walks forward from the start month by cycleW months until the date is on
                        // or after the reference day. Example: start on the 15th of month 1,
                        // cycleW 2, reference day the 20th of month 4; the 15th of month 3 is
                        // still before it and the 15th of month 5 is not, giving 25 days.
                        Calendar c = Calendar.getInstance();
                        Date tempDate;
                        int day = startD;
                        // step forward by the interval until the date is no longer before today
                        do {
                            c.set(startY, startM - 1, day);
                            c.add(Calendar.MONTH, cycleW);
                            startY = c.get(Calendar.YEAR);
                            startM = c.get(Calendar.MONTH) + 1;
                            day = c.get(Calendar.DATE);
                            // When this add or the last one clamped the day, day becomes the
                            // smaller of startD and getOneMonthDays for the new month. The date
                            // tested and the next pass then use startD again instead of drifting
                            // down to the clamped value.
                            if (day != startD) {
                                day = CommonUtils.getOneMonthDays(true, startY, startM, 0);
                                if (day >= startD)
                                    day = startD;
                            }
                            tempDate = new Date(startY - 1900, startM - 1, day);
                        } while (startDate.after(tempDate));

                        days = (int) ((tempDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24));
                        // The returned day is the clamped one when the month found is shorter than
                        // startD.
                        startD = day;
                    }
                    break;
                case 3://每周
                    startDate = new Date(y - 1900, m - 1, d);
                    endDate = new Date(startY - 1900, startM - 1, startD);
                    if (endDate.after(startDate))
                        days = (int) ((endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24));
                    else {
                        // From the reference day, checks up to seven days in turn and returns the
                        // first whose weekday bit is set, with i as the day count. A mask with
                        // none of the seven bits matches nothing, and the method goes on to return
                        // 0 days with the start date.
                        int weekday;
                        Calendar c = Calendar.getInstance();
                        c.set(y, m - 1, d);
                        for (int i = 0; i < 7; i++) {
                            // DAY_OF_WEEK runs from 1 for Sunday to 7, so weekday is 0 for Sunday
                            // through 6 for Saturday, as isRightTaskDay expects.
                            weekday = c.get(Calendar.DAY_OF_WEEK) - 1;
                            if (isRightTaskDay(weekday, cycleW)) {
                                ey = c.get(Calendar.YEAR);
                                em = c.get(Calendar.MONTH) + 1;
                                ed = c.get(Calendar.DATE);
                                return new int[]{i, ey, em, ed, 0};
                            } else {
                                c.add(Calendar.DATE, 1);
                            }
                        }
                    }
                    break;
                case 2://每月
                    startDate = new Date(y - 1900, m - 1, d);
                    endDate = new Date(startY - 1900, startM - 1, startD);
                    if (endDate.after(startDate)) {
                        days = (int) ((endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24));
                    } else {
                        // Tries startD in the reference month, pulled down to that month's length,
                        // and if that day has passed, the same day in the next month, with month
                        // 12 rolling over to month 1 of the next year. Example: startD 5 and
                        // reference day the 10th of month 4 give -5 days this month, so the 5th of
                        // month 5 is used, 25 days ahead.
                        Date dd1 = new Date(y - 1900, m - 1, d);
                        int maxThisMonthDD = CommonUtils.getOneMonthDays(isNormal, y, m, 0);
                        long ldm;
                        if (startD > maxThisMonthDD) {
                            ldm = new Date(y - 1900, m - 1, maxThisMonthDD).getTime();
                        } else
                            ldm = new Date(y - 1900, m - 1, startD).getTime();
                        days = (int) ((ldm - dd1.getTime()) / (1000 * 60 * 60 * 24));
                        // startD is replaced by the clamped day only when that date is the one
                        // returned.
                        if (days >= 0 && startD > maxThisMonthDD)
                            startD = maxThisMonthDD;
                        if (days < 0) {
                            startM = m + 1;
                            if (startM > 12) {
                                // y moves on, but dd1 was built first, so the count still starts
                                // from the reference day.
                                y++;
                                startM = 1;
                            }
                            maxThisMonthDD = CommonUtils.getOneMonthDays(isNormal, y, startM, 0);
                            if (startD > maxThisMonthDD)
                                ldm = new Date(y - 1900, startM - 1, maxThisMonthDD).getTime();
                            else
                                ldm = new Date(y - 1900, startM - 1, startD).getTime();
                            days = (int) ((ldm - dd1.getTime()) / (1000 * 60 * 60 * 24));
                            if (days >= 0 && startD > maxThisMonthDD) {
                                startD = maxThisMonthDD;
                            }
                        } else {
                            startM = m;
                        }
                        startY = y;
                    }
                    break;
                case 1: //每年
                    startDate = new Date(y - 1900, m - 1, d);
                    endDate = new Date(startY - 1900, startM - 1, startD);
                    if (endDate.after(startDate)) {
                        days = (int) ((endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24));
                    } else {
                        // Yearly uses the same method: startM/startD in the reference year,
                        // clamped to the month length by getOneMonthDays, or else the same day in
                        // the next year.
                        Date dd1 = new Date(y - 1900, m - 1, d);
                        int maxThisMonthDD = CommonUtils.getOneMonthDays(isNormal, y, startM, 0);
                        long ldm;
                        if (startD > maxThisMonthDD) {
                            ldm = new Date(y - 1900, startM - 1, maxThisMonthDD).getTime();
                        } else
                            ldm = new Date(y - 1900, startM - 1, startD).getTime();
                        days = (int) ((ldm - dd1.getTime()) / (1000 * 60 * 60 * 24));
                        if (days >= 0 && startD > maxThisMonthDD)
                            startD = maxThisMonthDD;
                        if (days < 0) {
                            startY = y + 1;
                            maxThisMonthDD = CommonUtils.getOneMonthDays(isNormal, startY, startM, 0);
                            if (startD > maxThisMonthDD)
                                ldm = new Date(startY - 1900, startM - 1, maxThisMonthDD).getTime();
                            else
                                ldm = new Date(startY - 1900, startM - 1, startD).getTime();
                            days = (int) ((ldm - dd1.getTime()) / (1000 * 60 * 60 * 24));
                            if (days >= 0 && startD > maxThisMonthDD) {
                                startD = maxThisMonthDD;
                            }
                        } else {
                            startY = y;
                        }
                    }
                    break;
            }
        } else {
            // Lunar frequences count days with calNongliJiangeDays, which takes the reference day
            // with its leap flag and the target day with isLM.
            CnNongLiManager noLiCal = new CnNongLiManager();//下次提醒的
            switch (frequence) {
                // No repeat: the distance from the reference day to the start, with the start
                // always read as a non-leap month.
                case 0://下次提醒的 不重复（只有一天）*
                    if (startY == 0)
                        startY = y;
                    days = noLiCal.calNongliJiangeDays(y, m, d, leap, startY, startM, startD, false);
                    break;
                case 1: //下次提醒的，每年*
                    // A start in a later lunar year is returned as is.
                    if (startY > y) {
                        days = noLiCal.calNongliJiangeDays(y, m, d, leap, startY, startM, startD, false);
                    } else {
                        // The day is still ahead this year when startM is later, or is the same
                        // month with startD not yet passed. If the reference day is in a leap
                        // month with that number, the occurrence is in that leap month too.
                        if (startM >= m && (startM != m || startD >= d)) {
                            startY = y;
                            isLM = leap && startM == m;
                        } else {
                            // Already passed in the ordinary month: if this year's leap month has
                            // the same number, its leap copy still follows, so the occurrence
                            // stays in this year; otherwise it moves to the next year.
                            if (!leap && startM == m) {
                                int leapM = noLiCal.leapMonth(y);
                                if (leapM == startM) {
                                    isLM = true;
                                }
                            }
                            if (isLM) {
                                startY = y;
                            } else {
                                startY = y + 1;
                            }
                        }
                        // Day 30 is set to the chosen month's real length, from leapDays for the
                        // leap copy and monthDays otherwise, so a 29-day month gets its last day.
                        if (startD == 30) {
                            int lunarD;
                            if (isLM)
                                lunarD = noLiCal.leapDays(startY);
                            else
                                lunarD = noLiCal.monthDays(startY, startM);
                            startD = lunarD;
                        }
                        days = noLiCal.calNongliJiangeDays(y, m, d, leap, startY, startM, startD, isLM);
                    }
                    break;
                case 2://下次提醒的,每月*
                    // A start in a later year, or in a later month of this year, is returned as
                    // is.
                    if (startY > y || ((startY == y) && (startM > m))) {
                        days = noLiCal.calNongliJiangeDays(y, m, d, leap, startY, startM, startD, false);
                    } else {
                        // Day 30 is set to the length of the reference month (leap copy or
                        // ordinary) before deciding which month the occurrence falls in.
                        if (startD == 30) {
                            int sourceDay;
                            if (leap)
                                sourceDay = noLiCal.leapDays(y);
                            else
                                sourceDay = noLiCal.monthDays(y, m);
                            startD = sourceDay;
                        }
                        startY = y;
                        // The day has already passed this month. The next month is the leap copy
                        // of m when the reference day is in ordinary month m and this year has
                        // that leap month, otherwise m + 1, with month 12 rolling to month 1 of
                        // the next year.
                        if (startD < d) {
                            if (!leap) {
                                int leapM = noLiCal.leapMonth(y);
                                if (leapM == m) {
                                    isLM = true;
                                }
                            }
                            if (isLM) {
                                startM = m;
                            } else {
                                if (m == 12) {
                                    startY = y + 1;
                                    startM = 1;
                                } else {
                                    startM = m + 1;
                                }
                            }
                        } else {
                            // Not yet passed: the occurrence is in the reference month and keeps
                            // its leap flag.
                            startM = m;
                            isLM = leap;
                        }
                        days = noLiCal.calNongliJiangeDays(y, m, d, leap, startY, startM, startD, isLM);
                    }
                    break;
                default:
                    days = 0;
                    break;
            }
        }
        // Gregorian frequences reaching this line, like the early returns above, give 0 at index
        // 4.
        return new int[]{days, startY, startM, startD, isLM ? 1 : 0};
    }

    /**
     * Tests whether a weekday, 0 for Sunday through 6 for Saturday, is set in the mask cycleW.
     * Sunday is bit 1, and Monday through Saturday run from bit 64 down to bit 2. Example: cycleW
     * 68 (64 + 4) matches only Monday and Friday. Weekdays outside 0 to 6 give false.
     */
    public static boolean isRightTaskDay(int weekday, int cycleW) {
        boolean result = false;
        switch (weekday) {
            case 0:
                if ((cycleW & 1) == 1)
                    result = true;
                break;
            case 1:
                if ((cycleW & 64) == 64)
                    result = true;
                break;
            case 2:
                if ((cycleW & 32) == 32)
                    result = true;
                break;
            case 3:
                if ((cycleW & 16) == 16)
                    result = true;
                break;
            case 4:
                if ((cycleW & 8) == 8)
                    result = true;
                break;
            case 5:
                if ((cycleW & 4) == 4)
                    result = true;
                break;
            case 6:
                if ((cycleW & 2) == 2)
                    result = true;
                break;
        }
        return result;
    }

}
