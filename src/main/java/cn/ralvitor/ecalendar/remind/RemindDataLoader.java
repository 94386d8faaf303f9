/*
 * Loads the data the reminder screen shows and reports each result through a RemindCallback,
 * calling successed with one object or failed, synchronously on the calling thread. Ad methods
 * fetch JSON from PeacockManager, parse it with AdCardData against a lazily created CalendarPrefs,
 * and pass on only the first item. The two event methods read one row by id from
 * CalendarDataManager, or build a solar-term or holiday entry for negative ids. They then work out
 * the next occurrence relative to today and format it with buildLunarDateText. buildCountdownText
 * turns a reminder time into a relative phrase.
 */
package cn.ralvitor.ecalendar.remind;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.NoticeTimeCalculator;
import cn.ralvitor.ecalendar.bean.AdCardData;
import cn.ralvitor.ecalendar.bean.CalendarEvent;
import cn.ralvitor.ecalendar.bean.CalendarEvent2;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.JieQiNoticeUtil;
import cn.ralvitor.ecalendar.common.JieqiPreferences;
import cn.ralvitor.ecalendar.common.EventCalendarHelper;
import cn.ralvitor.ecalendar.common.LunarCalendarUtil;
import cn.ralvitor.ecalendar.data.model.ActionableItem;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.HolidayManager;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.psea.sdk.PeacockManager;

import java.util.Calendar;

/**
 * 提醒界面的数据获取类
 *
 */
public class RemindDataLoader implements RemindDataSource {

    private Context context;
    /**
     * Created on first use by each ad method rather than in the constructor, then passed to
     * AdCardData.parse.
     */
    private CalendarPrefs cache;
    /**
     * Instance bound to AppConstants.exitPageDir, obtained in the constructor and used by all
     * three ad methods.
     */
    private PeacockManager peacockManager;
    /**
     * Names from R.array.astro_name, passed to CommonUtils.getAstro when titles of subtype 1003
     * are built.
     */
    private String[] astroNames;

    public RemindDataLoader(Context context) {
        this.context = context;

        if (peacockManager == null) {
            peacockManager = PeacockManager.getInstance(this.context, AppConstants.exitPageDir);
        }

        if (astroNames == null) {
            astroNames = this.context.getResources().getStringArray(R.array.astro_name);
        }
    }

    /**
     * Tries the non-network data first (webCall false). If that is empty or has no items, the
     * method calls itself once with webCall true, which fetches over the network with time passed
     * as a string. A failed network attempt ends in callback.failed, so the recursion never goes
     * deeper than one level.
     */
    @Override
    public void loadCommonAd(RemindCallback callback, boolean webCall, long time) {
        if (cache == null)
            cache = CalendarPrefs.getInstance(context.getApplicationContext());

        AdCardData acd = null;
        String advData;
        if (!webCall) {
            advData = peacockManager.getCommonADJSONData(context, 5, "");
        } else {
            advData = peacockManager.getCommonADJSONDataNet(context, 5, "", time + "");
        }

        if (!TextUtils.isEmpty(advData)) {
            acd = AdCardData.parse(advData, cache);
        }

        // Only the first parsed item is delivered; an AdCardData with an empty items list counts
        // the same as no data.
        if (acd != null && acd.items.size() > 0) {
            callback.successed(acd.items.get(0));
        } else if (!webCall) {
            loadCommonAd(callback, true, time);
        } else {
            callback.failed();
        }
    }

    /**
     * Network-only variant for public ads: fetches for showId with no fallback, then delivers item
     * 0 or calls failed.
     */
    @Override
    public void loadPublicAd(RemindCallback callback, int showId) {
        if (cache == null) {
            cache = CalendarPrefs.getInstance(context.getApplicationContext());
        }

        AdCardData acd = null;
        String advData = peacockManager.getPublicADFromNet(context, 5, "", showId);

        if (!TextUtils.isEmpty(advData)) {
            acd = AdCardData.parse(advData, cache);
        }

        if (acd != null && acd.items.size() > 0) {
            callback.successed(acd.items.get(0));
        } else {
            callback.failed();
        }
    }

    /**
     * 根据ID获取提醒数据
     */
    @Override
    public void loadLunarRemind(int id, RemindCallback callback) {
        // Reads one public notice row by id. If the cursor holds several rows, each overwrites
        // calendar, so the last row wins; no row leaves calendar null and ends in failed.
        CalendarEvent calendar = null;

        CalendarDataManager manager = CalendarDataManager.open(context);
        // 通过id获取event
        Cursor cursor = manager.getOneDataFromPublicNoticeData(id);

        // 提醒日期转换
        Calendar c = Calendar.getInstance();
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                do {
                    calendar = new CalendarEvent();
                    // Columns are read by fixed position, so they depend on the column order of
                    // the query behind getOneDataFromPublicNoticeData.
                    calendar.id = cursor.getInt(0);
                    calendar.sid = cursor.getString(1);
                    calendar.title = cursor.getString(2);
                    calendar.calendarType = cursor.getInt(8);
                    calendar.cycleType = cursor.getInt(9);
                    calendar.remindType = cursor.getInt(10);
                    calendar.startTime = cursor.getLong(11);
                    calendar.endTime = cursor.getLong(12);
                    calendar.cycleWeek = cursor.getInt(13);
                    calendar.advance = cursor.getInt(14);
                    calendar.year = cursor.getInt(16);
                    calendar.month = cursor.getInt(17);
                    calendar.day = cursor.getInt(18);
                    calendar.hour = cursor.getInt(19);
                    calendar.minute = cursor.getInt(20);
                    calendar.cycleEnd = cursor.getInt(21);

                    // When startTime is set, any year, month or day that is zero or negative is
                    // filled from it. Calendar.MONTH counts from 0, hence the +1: a start in March
                    // gives month 3.
                    if (calendar.startTime > 0) {
                        c.setTimeInMillis(calendar.startTime);
                        if (calendar.year <= 0) {
                            calendar.year = c.get(Calendar.YEAR);
                        }
                        if (calendar.month <= 0) {
                            calendar.month = c.get(Calendar.MONTH) + 1;
                        }
                        if (calendar.day <= 0) {
                            calendar.day = c.get(Calendar.DAY_OF_MONTH);
                        }
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        if (calendar != null) {
            CnNongLiManager tmpCnlar = new CnNongLiManager();
            int todayInfo[] = CommonUtils.getTodayDate();
            int lunarLast[];
            // calendarType 1 compares against today's Gregorian date. Any other value first
            // converts today to the lunar calendar and passes result1[6] == 1 as the leap flag, so
            // both sides use the same calendar.
            if (calendar.calendarType == 1) { // 公历
                lunarLast = EventCalendarHelper.calcNextOccurrence(true, todayInfo[0],
                        todayInfo[1], todayInfo[2], false,
                        calendar.year, calendar.month, calendar.day, calendar.cycleType,
                        calendar.cycleWeek, calendar.advance, calendar.hour, calendar.minute,
                        calendar.cycleEnd, calendar.startTime);
            } else {
                long[] result1 = tmpCnlar.calGongliToNongli(todayInfo[0], todayInfo[1], todayInfo[2]);
                lunarLast = EventCalendarHelper.calcNextOccurrence(false,
                        (int) result1[0], (int) result1[1], (int) result1[2],
                        (result1[6] == 1), calendar.year, calendar.month, calendar.day,
                        calendar.cycleType, calendar.cycleWeek, calendar.advance, calendar.hour,
                        calendar.minute, calendar.cycleEnd, calendar.startTime);
            }

            // Only indexes 1 to 3 of the result are used, as the next year, month and day.
            // nextDateText renders them in the event's own calendar type.
            calendar.nextYear = lunarLast[1];
            calendar.nextMonth = lunarLast[2];
            calendar.nextDay = lunarLast[3];
            calendar.nextDateText = buildLunarDateText(calendar.nextYear, calendar.nextMonth, calendar.nextDay, calendar.calendarType);

            callback.successed(calendar);
        } else {
            callback.failed();
        }
    }

    /**
     * 获取UGC广告数据
     */
    @Override
    public void loadCalendarCard(RemindCallback callback, int showId) {
        // Same pattern as loadPublicAd but with the UGC source: create cache if needed, fetch for
        // showId over the network, and deliver item 0 or fail, with no fallback.
        if (cache == null)
            cache = CalendarPrefs.getInstance(context.getApplicationContext());

        AdCardData acd = null;
        String advData = peacockManager.getUgcADFromNet(context, 5, "", showId);
        if (!TextUtils.isEmpty(advData)) {
            acd = AdCardData.parse(advData, cache);
        }
        if (acd != null && acd.items.size() > 0) {
            callback.successed(acd.items.get(0));
        } else {
            callback.failed();
        }
    }

    /**
     * 根据ID获取日程事件内容
     */
    @Override
    public void loadRemindEvent(int eventID, RemindCallback callback) {
        CalendarEvent2 calendarEvent2 = null;
        // Negative ids are not database rows. Ids at or below jieQiBaseId are solar terms from
        // JieQiNoticeUtil after today's date is recorded; ids between that limit and zero are
        // holidays for the current year.
        if (eventID < 0) {
            if (eventID <= JieQiNoticeUtil.jieQiBaseId) {
                // 记录当天日期
                JieqiPreferences bb = new JieqiPreferences(context);
                int todayInfo[] = CommonUtils.getTodayDate();
                // The date is joined with hyphens and no zero padding, then stored before the
                // solar-term event is built.
                String strDate = todayInfo[0] + "-" + todayInfo[1] + "-" + todayInfo[2];
                bb.setJieqiHasNoticeDate(strDate);
                calendarEvent2 = CalendarEvent2.from(JieQiNoticeUtil.initJieqi(eventID));
            } else { // 节假日
                // Holidays are resolved against the current year, so the same id can map to a
                // different date in another year.
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                calendarEvent2 = CalendarEvent2.from(HolidayManager.initSpecialDay(context, eventID, year));
            }
        } else {
            // Zero and positive ids read one row from the event table. createEvent picks the bean
            // from the line type in column 5 and the subtype in column 28, and later rows
            // overwrite earlier ones.
            CalendarDataManager manager = CalendarDataManager.open(context);
            Cursor cursor = manager.getOneDataFromEcalendarTableData(eventID);

            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    do {
                        int eventType = cursor.getInt(5);
                        int event2Id = cursor.getInt(28);
                        calendarEvent2 = LunarCalendarUtil.createEvent(eventType, event2Id);
                        calendarEvent2.id = cursor.getInt(0);
                        calendarEvent2.subType = event2Id;
                        calendarEvent2.lineType = eventType;
                        calendarEvent2.title = cursor.getString(6);
                        calendarEvent2.note = cursor.getString(7);
                        calendarEvent2.calendarType = cursor.getInt(11);
                        calendarEvent2.year = cursor.getInt(12);
                        calendarEvent2.month = cursor.getInt(13);
                        calendarEvent2.day = cursor.getInt(14);
                        calendarEvent2.hour = cursor.getInt(15);
                        calendarEvent2.minute = cursor.getInt(16);
                        calendarEvent2.cycleType = cursor.getInt(23);
                        calendarEvent2.cycleWeek = cursor.getInt(24);
                        // These three columns are looked up by name; all other fields use fixed
                        // positions.
                        calendarEvent2.isRing = cursor.getInt(cursor.getColumnIndex("isRing"));
                        calendarEvent2.ring = cursor.getString(cursor.getColumnIndex("ring"));
                        calendarEvent2.data = cursor.getString(cursor.getColumnIndex("data"));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }

        if (calendarEvent2 != null) {
            // Every delivered event is marked fromRemind, whatever its source.
            calendarEvent2.fromRemind = true;

            // Subtype 5001 is not scheduled forward. Its date and time are set to the current
            // moment from getTodayDate, whose indexes 3 and 4 are hour and minute, and a blank
            // title falls back to the category name.
            if (calendarEvent2.subType == 5001) {
                int todayInfo[] = CommonUtils.getTodayDate();
                calendarEvent2.nextYear = todayInfo[0];
                calendarEvent2.nextMonth = todayInfo[1];
                calendarEvent2.nextDay = todayInfo[2];
                calendarEvent2.hour = todayInfo[3];
                calendarEvent2.minute = todayInfo[4];
                calendarEvent2.nextDateText = buildLunarDateText(calendarEvent2.nextYear, calendarEvent2.nextMonth, calendarEvent2.nextDay, calendarEvent2.calendarType);
                calendarEvent2.title = TextUtils.isEmpty(calendarEvent2.title) ? CommonUtils.getNoticeCatName(context, calendarEvent2.subType) : calendarEvent2.title;
            } else {
                // Other subtypes get their next occurrence from jianGeDays in the event's own
                // calendar. Gregorian events compare with today directly; lunar ones compare with
                // today converted to lunar, using result1[6] == 1 as the leap flag.
                CnNongLiManager tmpCnlar = new CnNongLiManager();
                int todayInfo[] = CommonUtils.getTodayDate();
                int lunarResult[];
                if (calendarEvent2.calendarType == 1) { // 公历
                    lunarResult = NoticeTimeCalculator.jianGeDays(true, todayInfo[0], todayInfo[1], todayInfo[2], false, calendarEvent2.year, calendarEvent2.month, calendarEvent2.day, calendarEvent2.cycleType, calendarEvent2.cycleWeek);
                } else { // 农历
                    long[] result1 = tmpCnlar.calGongliToNongli(todayInfo[0], todayInfo[1], todayInfo[2]);
                    lunarResult = NoticeTimeCalculator.jianGeDays(false, (int) result1[0], (int) result1[1], (int) result1[2], (result1[6] == 1), calendarEvent2.year, calendarEvent2.month, calendarEvent2.day, calendarEvent2.cycleType, calendarEvent2.cycleWeek);
                }

                // The next date is stored twice, as show* and next*, and the leap flag comes from
                // index 4. nextDateText is built from the show* copy.
                calendarEvent2.showYear = calendarEvent2.nextYear = lunarResult[1];
                calendarEvent2.showMonth = calendarEvent2.nextMonth = lunarResult[2];
                calendarEvent2.showDay = calendarEvent2.nextDay = lunarResult[3];
                calendarEvent2.nextLeap = lunarResult[4];
                calendarEvent2.nextDateText = buildLunarDateText(calendarEvent2.showYear, calendarEvent2.showMonth, calendarEvent2.showDay, calendarEvent2.calendarType);

                // Subtypes 1003 and 1004 append a count of years: the next occurrence's year minus
                // the stored year. For example, a stored year 30 years before the next occurrence
                // passes 30 to getYearsString. Nothing is appended when the stored year is not
                // positive.
                if (calendarEvent2.subType == 1003 || calendarEvent2.subType == 1004) {
                    if (calendarEvent2.subType == 1003 && calendarEvent2.year != 0) {
                        if (calendarEvent2.year > 0) {
                            // For 1003 the title also gets the animal-year name in brackets, then
                            // the astro text computed from the stored date and the event's data
                            // field.
                            String tmp = CommonUtils.getAnimalYearName(calendarEvent2.year, calendarEvent2.month, calendarEvent2.day, calendarEvent2.calendarType);
                            // 星座信息获取
                            String astro = CommonUtils.getAstro(astroNames,
                                    calendarEvent2.year, calendarEvent2.month, calendarEvent2.day, calendarEvent2.calendarType, calendarEvent2.data);
                            calendarEvent2.title += " " + CommonUtils.getYearsString(lunarResult[1] - calendarEvent2.year, 1003) + "(" + tmp + ")" + astro;
                        }
                    } else if (calendarEvent2.subType == 1004) {
                        calendarEvent2.title = calendarEvent2.title + (calendarEvent2.year > 0 ? CommonUtils.getYearsString(lunarResult[1] - calendarEvent2.year, 1004) : "");
                    }
                } else {
                    // Line type 8 events that are ActionableItem refresh their own date with
                    // updateDate(true), then use their title, or their note when the title is
                    // empty. A line type 8 bean of any other class keeps its title unchanged.
                    if (calendarEvent2.lineType == 8) {
                        if (calendarEvent2 instanceof ActionableItem) {
                            ActionableItem actionableItem = (ActionableItem) calendarEvent2;
                            actionableItem.updateDate(true); // 日期更新
                            if (TextUtils.isEmpty(actionableItem.title)) {
                                calendarEvent2.title = actionableItem.note;
                            } else {
                                calendarEvent2.title = actionableItem.title;
                            }
                        }
                    } else {
                        calendarEvent2.title = TextUtils.isEmpty(calendarEvent2.title) ? CommonUtils.getNoticeCatName(context, calendarEvent2.subType) : calendarEvent2.title;
                    }
                }
            }
            callback.successed(calendarEvent2);
        } else {
            callback.failed();
        }
    }

    /**
     * 获取农历标准的中国人时间样式
     */
    public static String buildLunarDateText(int year, int monthOfYear, int dayOfMonth, int lType) {
        // lType 1 gives month and day, each passed through intTo2String and followed by the
        // localized month and day words. Any other value indexes CnNongLiManager.lunarMonth and
        // lunarDate with month - 1 and day - 1, so both must start at 1 and stay within the
        // arrays. The year never appears in the text.
        StringBuilder bu = new StringBuilder();
        if (lType == 1) { // 阳历
            bu.append(CommonUtils.intTo2String(monthOfYear));
            bu.append(ApplicationManager.appContext.getResources().getString(R.string.str_month));
            bu.append(CommonUtils.intTo2String(dayOfMonth));
            bu.append(ApplicationManager.appContext.getResources().getString(R.string.str_day));
        } else {
            // 农历
            bu.append(CnNongLiManager.lunarMonth[monthOfYear - 1]);// 月
            bu.append(CnNongLiManager.lunarDate[dayOfMonth - 1]);// 日
        }

        return bu.toString();
    }

    /**
     * 返回距提醒时间的文字描述
     */
    public static String buildCountdownText(int remindYear, int remindMonth, int remindDay, int remindHour, int remindMinute) {
        // Past reminders produce text only when they are less than a minute old; anything older
        // returns an empty string. Future reminders always produce text.
        String txt = "";
        Calendar currTime = Calendar.getInstance(); // 当前日期
        Calendar remindTime = Calendar.getInstance();  // 提醒时间
        // set leaves SECOND and MILLISECOND as they were in the new instance, so remindTime keeps
        // the current second and the offset is close to a whole number of minutes. A reminder in
        // the current minute therefore yields an offset of about zero.
        remindTime.set(remindYear, remindMonth - 1, remindDay, remindHour, remindMinute);
        long timeOffset = remindTime.getTimeInMillis() - currTime.getTimeInMillis(); // 时间偏移量
        long days, hours, minutes, seconds; // 天，小时，分钟，秒
        long multi = 1000 * 60 * 60 * 24; // 一天的毫秒数
        // For past times the magnitude is split into days, hours and minutes, and the now text is
        // set only when all of them are zero.
        if (timeOffset < 0) { // 提醒时间早于当前时间
            timeOffset = -timeOffset;
            days = timeOffset / 24 / 60 / 60 / 1000;
            hours = (timeOffset % multi) / (60 * 60 * 1000);
            minutes = (timeOffset % (60 * 60 * 1000)) / (60 * 1000);

            if (days <= 0 && hours <= 0 && hours <= 0 && minutes <= 0) {
                txt = ApplicationManager.appContext.getResources().getString(
                        R.string.now);
            }
        } else {
            // 设置天数
            days = timeOffset / 24 / 60 / 60 / 1000;
            hours = (timeOffset % multi) / (60 * 60 * 1000);
            minutes = (timeOffset % (60 * 60 * 1000)) / (60 * 1000);
            seconds = (timeOffset % (60 * 1000)) / 1000;
            // Days are counted as 24-hour blocks, not calendar days. 25 hours ahead gives days 1
            // and the tomorrow text; 23 hours ahead gives 23 followed by the hour words.
            if (days > 0) {
                if (days == 1) {
                    txt = ApplicationManager.appContext.getResources().getString(R.string.tomorrow);
                } else {
                    // Two or more days give the number, the day word and the
                    // alarmsetting_timeing_title suffix; 3 days ahead gives "3" followed by both
                    // strings.
                    txt += days
                            + ApplicationManager.appContext.getResources().getString(
                            R.string.day)
                            + ApplicationManager.appContext.getResources().getString(
                            R.string.alarmsetting_timeing_title);
                }
            } else {
                if (hours > 0) {
                    txt += hours + ApplicationManager.appContext.getResources().getString(R.string.hour)
                            + ApplicationManager.appContext.getResources().getString(R.string.alarmsetting_timeing_title);
                } else {
                    if (minutes > 0) {
                        txt += minutes
                                + ApplicationManager.appContext.getResources().getString(
                                R.string.min)
                                + ApplicationManager.appContext.getResources().getString(
                                R.string.alarmsetting_timeing_title);
                    } else {
                        // Less than a minute but at least one second ahead is shown as 1 minute;
                        // under one second gives the now text.
                        if (seconds > 0) {
                            txt += "1"
                                    + ApplicationManager.appContext.getResources().getString(
                                    R.string.min)
                                    + ApplicationManager.appContext.getResources().getString(
                                    R.string.alarmsetting_timeing_title);
                        } else {
                            // 立即
                            txt = ApplicationManager.appContext.getResources().getString(
                                    R.string.now);
                        }
                    }
                }
            }
        }
        return txt;
    }
}
