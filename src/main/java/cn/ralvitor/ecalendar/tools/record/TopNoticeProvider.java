/*
 * Finds the one pinned festival or reminder to show at the top and works out when it next occurs.
 * getOneTopNoticeBean first calls refreshToday to fill today's Gregorian and lunar date fields,
 * then builds the bean from a database row or a special day, chosen by the sign of the stored
 * pinned id. computeNextNotice fills the bean's next-occurrence date, time and day count, using
 * findNextTimeSlot for entries with several times a day. If the occurrence is today but already
 * past, the calculation is redone from tomorrow, and the bean is returned only if its occurrence
 * is still ahead, otherwise null.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.content.Context;
import android.database.Cursor;

import cn.ralvitor.ecalendar.bean.EcalendarNoticeLightBean;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.NoticeTimeCalculator;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.HolidayManager;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class TopNoticeProvider {

    /**
     * Whether today's lunar month is a leap month; like the today fields below, it is set by
     * refreshToday.
     */
    private boolean isLeapToday = false;

    int todayYear = 0;
    int todayMonth = 0;
    int todayDate = 0;
    int todayLunarYear = 0;
    int todayLunarMonth = 0;
    int todayLunarDate = 0;

    /**
     * Fills the bean's next fields relative to the given day, which is tomorrow when comptueNext
     * is set. jianGeDays returns the days until the next occurrence followed by its year, month
     * and date. Gregorian entries are measured from the Gregorian day, and the others from the
     * lunar day with its leap flag.
     */
    private void computeNextNotice(EcalendarNoticeLightBean bean, int todayYear, int todayMonth, int todayDate,
        int todayLunarYear, int todayLunarMonth, int todayLunarDate, boolean isLeapToday, boolean comptueNext) {
        if (bean.isNormal == 1) {
            int[] ints = NoticeTimeCalculator.jianGeDays(true, todayYear, todayMonth, todayDate, false, bean.syear,
                bean.smonth, bean.sdate, bean.cycle, bean.cycleWeek);
            // A cycle 6 entry due today takes its time of day from the bean's time list; if every
            // slot has passed, the notice moves to tomorrow at the first slot, e.g. slot 570 gives
            // 9:30.
            if (bean.cycle == 6 && ints[0] == 0) {
                int[] times = findNextTimeSlot(bean);
                if (times[0] == -1) {
                    int[] nextDate = CommonUtils.getTomorrowDate();
                    bean.jiangeDays = 1;
                    bean.nextYear = nextDate[0];
                    bean.nextMonth = nextDate[1];
                    bean.nextDate = nextDate[2];
                    bean.nextHour = times[1] / 60;
                    bean.nextMinute = times[1] % 60;
                } else {
                    bean.jiangeDays = 0;
                    bean.nextYear = todayYear;
                    bean.nextMonth = todayMonth;
                    bean.nextDate = todayDate;
                    bean.nextHour = times[1] / 60;
                    bean.nextMinute = times[1] % 60;
                }
            } else {
                bean.jiangeDays = ints[0];
                bean.nextYear = ints[1];
                bean.nextMonth = ints[2];
                bean.nextDate = ints[3];
                bean.nextHour = bean.shour;
                bean.nextMinute = bean.sminute;
            }
        } else {
            int[] ints = NoticeTimeCalculator.jianGeDays(false, todayLunarYear, todayLunarMonth, todayLunarDate,
                isLeapToday, bean.syear, bean.smonth, bean.sdate, bean.cycle, bean.cycleWeek);
            bean.jiangeDays = ints[0];
            bean.nextYear = ints[1];
            bean.nextMonth = ints[2];
            bean.nextDate = ints[3];
            bean.nextHour = bean.shour;
            bean.nextMinute = bean.sminute;
            // A zero year from the lunar calculation falls back to the lunar year of the given
            // day.
            if (bean.nextYear == 0) {
                bean.nextYear = todayLunarYear;
            }
        }
        // When tomorrow's date was passed in, the day count is one short from today's point of
        // view, so it is raised by one; only cycle 0 entries are marked as moved to tomorrow.
        if (comptueNext) {
            if (bean.cycle == 0) {
                bean.isMark2Tomorrow = true;
            } else {
                bean.isMark2Tomorrow = false;
            }
            bean.jiangeDays++;
        }
    }

    /**
     * 从 data 的 times 中找出今天当前时刻之后的下一个时间点（以分钟计）；
     * 若都已过去，返回 -1 和第一个时间点
     */
    private int[] findNextTimeSlot(EcalendarNoticeLightBean bean) {
        // Slots are minutes after midnight, read from the comma-separated "times" value in the
        // bean's JSON data, and the first entry later than now wins, e.g. at 14:05 (845) with
        // "480,900" the result is {0, 900}.
        Date date = Calendar.getInstance().getTime();
        int hour = date.getHours();
        int min = date.getMinutes();
        int schedule = hour * 60 + min;
        boolean isInRage = false;
        int nextSlot;
        JSONObject jsonObj;
        int[] result = new int[2];
        result[0] = 0;
        String[] times = null;
        try {
            jsonObj = new JSONObject(bean.data);
            String timeStr = jsonObj.getString("times");
            times = timeStr.split(",");
            int len = times.length;
            for (int i = 0; i < len; i++) {
                nextSlot = Integer.parseInt(times[i]);
                if (nextSlot > schedule) {
                    result[1] = nextSlot;
                    isInRage = true;
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If the JSON could not be read, times stays null and {0, 0} is returned, which
        // computeNextNotice treats as 00:00 today.
        if (!isInRage) {
            if (times != null) {
                result[0] = -1;
                result[1] = Integer.parseInt(times[0]);
            }
        }
        return result;
    }

    private void refreshToday() {
        Date today = new Date();
        // Date's deprecated getters count years from 1900 and months from 0, hence the offsets.
        todayYear = today.getYear() + 1900;
        todayMonth = today.getMonth() + 1;
        todayDate = today.getDate();
        long[] ints = new CnNongLiManager().calGongliToNongli(todayYear, todayMonth, todayDate);
        todayLunarYear = (int) ints[0];
        todayLunarMonth = (int) ints[1];
        todayLunarDate = (int) ints[2];
        // Index 6 of the conversion result flags a leap lunar month.
        isLeapToday = (ints[6] == 1);
    }

    public EcalendarNoticeLightBean getOneTopNoticeBean(Context context) {
        refreshToday();
        CalendarDataManager calendarDataManager;
        EcalendarNoticeLightBean flagBean;
        // A positive id selects a row of the calendar table, a negative id a special day from
        // HolidayManager, and 0 means nothing is pinned.
        int needzhidingFestivalId = AppSettings.getInstance(context).getNeedzhidingFestivalId();
        if (needzhidingFestivalId > 0) {
            calendarDataManager = CalendarDataManager.open(context);
            Cursor cursor = calendarDataManager.getOneNotDeleteDataFromEcalendarTableData(needzhidingFestivalId);
            flagBean = null;
            if (cursor != null && cursor.moveToFirst()) {
                flagBean = new EcalendarNoticeLightBean();
                flagBean.id = cursor.getInt(0);
                flagBean.sid = cursor.getString(1);
                flagBean.flag = cursor.getInt(2);
                flagBean.isSyn = cursor.getInt(3);
                flagBean.tx = cursor.getLong(4);
                flagBean.lineType = cursor.getInt(5);
                flagBean.title = cursor.getString(6);
                flagBean.note = cursor.getString(7);
                flagBean.catId = cursor.getInt(8);
                flagBean.isRing = cursor.getInt(9);
                flagBean.ring = cursor.getString(10);
                flagBean.isNormal = cursor.getInt(11);
                flagBean.syear = cursor.getInt(12);
                flagBean.smonth = cursor.getInt(13);
                flagBean.sdate = cursor.getInt(14);
                flagBean.shour = cursor.getInt(15);
                flagBean.sminute = cursor.getInt(16);
                flagBean.nyear = cursor.getInt(17);
                flagBean.nmonth = cursor.getInt(18);
                flagBean.ndate = cursor.getInt(19);
                flagBean.nhour = cursor.getInt(20);
                flagBean.nminute = cursor.getInt(21);
                flagBean.advance = cursor.getLong(22);
                flagBean.cycle = cursor.getInt(23);
                flagBean.cycleWeek = cursor.getInt(24);
                flagBean.data = cursor.getString(25);
                flagBean.otherData = cursor.getString(26);
                flagBean.time = cursor.getLong(27);
                flagBean.sub_catid = cursor.getInt(28);

                // Lunar entries (isNormal 0) have their day capped at 30.
                if (flagBean.isNormal == 0 && flagBean.sdate > 30) {
                    flagBean.sdate = 30;
                }
                int subCatID = flagBean.sub_catid;
                // 未填月/日时用今天的月/日补上
                if (subCatID == 1003) {
                    if (flagBean.smonth == 0) {
                        flagBean.smonth = todayMonth;
                    }
                    if (flagBean.sdate == 0) {
                        flagBean.sdate = todayDate;
                    }
                }
                // Titles over 12 characters are cut to 12 characters, or to 8 for sub-categories
                // 1003 and 1004, and get an ellipsis; e.g. a 15-character title becomes its first
                // 12 characters plus "...".
                if (flagBean.title.length() > 12) {
                    if (subCatID != 1003 && subCatID != 1004) {
                        flagBean.title = flagBean.title.substring(0, 12) + "...";
                    } else {
                        flagBean.title = flagBean.title.substring(0, 8) + "...";
                    }
                }
            }
            if (cursor != null) cursor.close();
        } else if (needzhidingFestivalId < 0) {
            flagBean = HolidayManager.initSpecialDay(context, needzhidingFestivalId, todayYear);
        } else {
            flagBean = null;
        }
        Date nowDate = new Date();
        int currentHour = nowDate.getHours();
        int currentMinute = nowDate.getMinutes();
        if (null != flagBean) {
            CnNongLiManager manager = new CnNongLiManager();
            computeNextNotice(flagBean, todayYear, todayMonth, todayDate, todayLunarYear, todayLunarMonth, todayLunarDate, isLeapToday, false);
            // An occurrence due today at or before the current minute has already passed, so the
            // next one is computed again from tomorrow's Gregorian and lunar dates.
            if (flagBean.jiangeDays == 0 && (flagBean.nextHour < currentHour || (flagBean.nextHour == currentHour && flagBean.nextMinute <= currentMinute))) {
                int[] nextDate3 = CommonUtils.getTomorrowDate();
                long[] ints2 = manager.calGongliToNongli(nextDate3[0], nextDate3[1], nextDate3[2]);

                computeNextNotice(flagBean, nextDate3[0], nextDate3[1], nextDate3[2], (int) ints2[0], (int) ints2[1], (int) ints2[2],
                    ints2[6] == 1, true);

            }
            // Lunar results are converted to Gregorian using the bean's isNextLeapMonth flag, so
            // both kinds fill the same nextNormal fields.
            if (flagBean.isNormal == 1) {
                flagBean.nextNormalYear = flagBean.nextYear;
                flagBean.nextNormalMonth = flagBean.nextMonth;
                flagBean.nextNormalDate = flagBean.nextDate;
            } else {
                long[] normal = manager.nongliToGongli(flagBean.nextYear, flagBean.nextMonth,
                    flagBean.nextDate, flagBean.isNextLeapMonth);
                flagBean.nextNormalYear = (int) (normal[0]);
                flagBean.nextNormalMonth = (int) (normal[1]);
                flagBean.nextNormalDate = (int) (normal[2]);
            }
            // Only an occurrence on a later day, or later today than the current minute, is
            // returned; otherwise the method yields null.
            if (flagBean.jiangeDays > 0) {
                return flagBean;
            } else if (flagBean.jiangeDays == 0 && (flagBean.nextHour > currentHour || (flagBean.nextHour == currentHour && flagBean.nextMinute > currentMinute))) {
                return flagBean;
            }
        }
        return null;
    }
}
