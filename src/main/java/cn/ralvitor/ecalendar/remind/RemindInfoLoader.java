/*
 * Loads what a reminder screen shows: a cover ad bean from the ad SDK, or a reminder bean built
 * from the local calendar database, JieQiNoticeUtil or HolidayManager. For reminders it then fills
 * in the next due date, the display date text and the title. Each public loader method ends by
 * calling successed or failed on the given callback before returning, on the caller's thread. The
 * ad methods share a preferences object, created lazily, that the ad parser reads. Two static
 * helpers build a date label and a time-remaining phrase from string resources through
 * ApplicationManager.ctx.
 */
package cn.ralvitor.ecalendar.remind;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.bean.ECalendarPublicNoticeBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.JieQiNoticeUtil;
import cn.ralvitor.ecalendar.common.JieqiPreferences;
import cn.ralvitor.ecalendar.common.NoticeTimeCalculator;
import cn.ralvitor.ecalendar.common.PublicNoticeHelper;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.HolidayManager;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.psea.sdk.PeacockManager;

import java.util.Calendar;

public class RemindInfoLoader {

    /**
     * Ad SDK handle obtained once in the constructor; every cover method goes through it.
     */
    private PeacockManager peacockManager;
    private Context context;
    /**
     * Loaded from R.array.astros and passed to CommonUtils.getAstro when a sub_catid 1003 title is
     * built.
     */
    private String[] astroNames;
    /**
     * Null until the first cover request creates it from the application context;
     * AdDex24ListBean.parseData reads it.
     */
    private AppPreferences adCache;

    /**
     * The null checks always pass here because the fields start null, so each loader fetches the
     * SDK handle and the astro names once.
     */
    public RemindInfoLoader(Context context){
        this.context = context;
        if (peacockManager == null) {
            peacockManager = PeacockManager.getInstance(context, AppConstants.exitPageDir);
        }
        if (astroNames == null) {
            astroNames = this.context.getResources().getStringArray(R.array.astros);
        }
    }

    /**
     * Tries getCommonADJSONData first; if that string is empty or parses to no beans, it calls
     * itself once with isCallBackOld true, which asks getCommonADJSONDataNet with adId as a
     * decimal string. Only a miss on that second attempt reports failed, so the recursion goes at
     * most one level deep.
     */
    public void getCoverData(final RemindCallback callback, boolean isCallBackOld, long adId) {
        if (adCache == null) {
            adCache = AppPreferences.getInstance(context.getApplicationContext());
        }
        AdDex24ListBean adDex24ListBean = null;
        String adInfo;
        if (!isCallBackOld) {
            adInfo = peacockManager.getCommonADJSONData(context, 5, "");
        } else {
            adInfo = peacockManager.getCommonADJSONDataNet(context, 5, "", adId+"");
        }
        // An empty or null string skips parsing, leaving the bean null so the failure branch runs.
        if (!TextUtils.isEmpty(adInfo)) {
            adDex24ListBean = AdDex24ListBean.parseData(adInfo, adCache);
        }
        // Only the first parsed bean is delivered; any others are ignored.
        if (adDex24ListBean != null && adDex24ListBean.adDex24Beans.size() > 0) {
            callback.successed(adDex24ListBean.adDex24Beans.get(0));
        } else {

            if (!isCallBackOld) {
                    getCoverData(callback, true, adId);
            }else{
                callback.failed();
            }
        }
    }

    /**
     * Negative ids are built without the database: ids at or below JieQiNoticeUtil.jieQiBaseId go
     * to initJieqi, other negatives go to HolidayManager.initSpecialDay for the current year. Zero
     * and positive ids read a row of the calendar table. A null bean from any source ends in
     * failed.
     */
    public void getDataRemindInfo(final int _id, final RemindCallback callback) {
        EcalendarTableDataBean ecalendarTableDataBean = null;
        if (_id < 0) {
            if (_id <= JieQiNoticeUtil.jieQiBaseId) {
                int[] nowTime = CommonUtils.getTodayDate();
                JieqiPreferences jieqiPreferences = new JieqiPreferences(context);
                // Saves today as unpadded numbers joined by hyphens, so 7 stays 7. This happens
                // before initJieqi runs, so it is saved even if no bean results.
                jieqiPreferences.setJieqiHasNoticeDate(nowTime[0] + "-" + nowTime[1]
                        + "-" + nowTime[2]);
                ecalendarTableDataBean = JieQiNoticeUtil.initJieqi(_id);
            } else {
                ecalendarTableDataBean = HolidayManager.initSpecialDay(context, _id, Calendar.getInstance().get(Calendar.YEAR));
            }
        } else {
            // A null cursor leaves the bean null, and the callback gets failed.
            Cursor cursor = CalendarDataManager.open(context).getOneDataFromEcalendarTableData(_id);
            int id = -1;
            int sub_catid = -1;
            int lineType = -1;
            String title = "";
            String content = "";
            int isNormal = -1;
            int syear = -1, smonth = -1, sdate = -1;
            int shour = 0, sminute = 0;
            int cycle = 0, cycleWeek = 0;
            int isRing = 0;
            String ring = "";
            String data = "";
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // Columns are read by position: id at 0, lineType 5, title 6, content 7,
                        // isNormal 11, syear through sminute at 12 to 16, cycle 23, cycleWeek 24,
                        // sub_catid 28. The index jumps skip the unread columns, so adding or
                        // reordering a column in the query shifts every later read.
                        int index = 0;
                        id = cursor.getInt(index++);
                        index += 4;
                        lineType = cursor.getInt(index++);
                        title = cursor.getString(index++);
                        content = cursor.getString(index++);
                        index += 3;
                        isNormal = cursor.getInt(index++);
                        syear = cursor.getInt(index++);
                        smonth = cursor.getInt(index++);
                        sdate = cursor.getInt(index++);
                        shour = cursor.getInt(index++);
                        sminute = cursor.getInt(index++);
                        index += 6;
                        cycle = cursor.getInt(index++);
                        cycleWeek = cursor.getInt(index++);
                        index += 3;
                        sub_catid = cursor.getInt(index++);
                        // These three columns are looked up by name, so their position in the
                        // query does not matter.
                        isRing = cursor.getInt(cursor
                                .getColumnIndex("isRing"));
                        ring = cursor.getString(cursor
                                .getColumnIndex("ring"));
                        data = cursor.getString(cursor
                                .getColumnIndex("data"));
                        // initDifferentTypeBean supplies the bean object from lineType and
                        // sub_catid, and it may be a RecordDataBean, which is checked below. Each
                        // loop pass replaces the bean, so if the cursor holds several rows the
                        // last one wins.
                        ecalendarTableDataBean = NoticeTimeCalculator.initDifferentTypeBean(lineType, sub_catid);
                        ecalendarTableDataBean.id = id;
                        ecalendarTableDataBean.sub_catid = sub_catid;
                        ecalendarTableDataBean.lineType = lineType;
                        ecalendarTableDataBean.title = title;
                        ecalendarTableDataBean.note = content;
                        ecalendarTableDataBean.isNormal = isNormal;
                        ecalendarTableDataBean.syear = syear;
                        ecalendarTableDataBean.smonth = smonth;
                        ecalendarTableDataBean.sdate = sdate;
                        ecalendarTableDataBean.shour = shour;
                        ecalendarTableDataBean.sminute = sminute;
                        ecalendarTableDataBean.cycle = cycle;
                        ecalendarTableDataBean.cycleWeek = cycleWeek;
                        ecalendarTableDataBean.isRing = isRing;
                        ecalendarTableDataBean.ring = ring;
                        ecalendarTableDataBean.data = data;
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
        if (ecalendarTableDataBean != null) {
            ecalendarTableDataBean.isDataRemindInfoBean = true;
            // sub_catid 5001 skips the next-date calculation: the shown date, hour and minute
            // become the current moment, elements 0 to 4 of getTodayDate.
            if (ecalendarTableDataBean.sub_catid == 5001) {
                int[] todayTime = CommonUtils.getTodayDate();
                ecalendarTableDataBean.nyear = todayTime[0];
                ecalendarTableDataBean.nmonth = todayTime[1];
                ecalendarTableDataBean.ndate = todayTime[2];
                ecalendarTableDataBean.shour = todayTime[3];
                ecalendarTableDataBean.sminute = todayTime[4];
                ecalendarTableDataBean.needShowTime = getDateText(ecalendarTableDataBean.nyear, ecalendarTableDataBean.nmonth, ecalendarTableDataBean.ndate, ecalendarTableDataBean.isNormal);
                ecalendarTableDataBean.title = TextUtils.isEmpty(ecalendarTableDataBean.title) ?
                        CommonUtils.getNoticeCatName(context, ecalendarTableDataBean.sub_catid) :
                        ecalendarTableDataBean.title;
            } else {
                CnNongLiManager cnNongLiManager = new CnNongLiManager();
                int[] nowTime = CommonUtils.getTodayDate();
                int[] dateData = null;
                // isNormal 1 computes the next occurrence on the solar side from today. Any other
                // value first converts today with calGongliToNongli, then passes its year, month,
                // day and the test nongliData[6] == 1 to jianGeDays.
                if (ecalendarTableDataBean.isNormal == 1) {
                    dateData = NoticeTimeCalculator.jianGeDays(true, nowTime[0], nowTime[1],
                            nowTime[2], false, ecalendarTableDataBean.syear,
                            ecalendarTableDataBean.smonth, ecalendarTableDataBean.sdate,
                            ecalendarTableDataBean.cycle, ecalendarTableDataBean.cycleWeek);
                } else {
                    long[] nongliData = cnNongLiManager.calGongliToNongli(nowTime[0], nowTime[1], nowTime[2]);
                    dateData = NoticeTimeCalculator.jianGeDays(false, (int) nongliData[0], (int) nongliData[1], (int) nongliData[2], nongliData[6] == 1, ecalendarTableDataBean.syear,
                            ecalendarTableDataBean.smonth, ecalendarTableDataBean.sdate,
                            ecalendarTableDataBean.cycle, ecalendarTableDataBean.cycleWeek);
                }
                // jianGeDays returns the next occurrence in elements 1 to 3 and the value kept as
                // isLeapMonth in element 4; element 0 is not used. The same date is copied into
                // the cnb_normal fields.
                ecalendarTableDataBean.nyear = dateData[1];
                ecalendarTableDataBean.nmonth = dateData[2];
                ecalendarTableDataBean.ndate = dateData[3];
                ecalendarTableDataBean.cnb_normalYear = ecalendarTableDataBean.nyear;
                ecalendarTableDataBean.cnb_normalMonth = ecalendarTableDataBean.nmonth;
                ecalendarTableDataBean.cnb_normalDate = ecalendarTableDataBean.ndate;
                ecalendarTableDataBean.isLeapMonth = dateData[4];
                ecalendarTableDataBean.needShowTime = getDateText(ecalendarTableDataBean.nyear, ecalendarTableDataBean.nmonth, ecalendarTableDataBean.ndate, ecalendarTableDataBean.isNormal);
                // For sub_catid 1003 and 1004 the title gains the years from syear to the computed
                // year, but only when syear is above 0. For example, if dateData[1] is 30 more
                // than syear, getYearsString receives 30.
                if (ecalendarTableDataBean.sub_catid == 1003 || ecalendarTableDataBean.sub_catid == 1004) {
                    if (ecalendarTableDataBean.sub_catid == 1003 && ecalendarTableDataBean.syear != 0) {
                        if (ecalendarTableDataBean.syear > 0) {
                            String shengxiao = CommonUtils.getAnimalYearName(ecalendarTableDataBean.syear, ecalendarTableDataBean.smonth, ecalendarTableDataBean.sdate, ecalendarTableDataBean.isNormal);
                            String xingZuo = CommonUtils.getAstro(astroNames, ecalendarTableDataBean.syear, ecalendarTableDataBean.smonth, ecalendarTableDataBean.sdate, ecalendarTableDataBean.isNormal, ecalendarTableDataBean.data);
                            // The result is the title, a space, the years string, the
                            // getAnimalYearName result in parentheses, then the getAstro result,
                            // which also reads the data column.
                            ecalendarTableDataBean.title = ecalendarTableDataBean.title + " " + CommonUtils.getYearsString(dateData[1] - ecalendarTableDataBean.syear, 1003) +
                                    "(" + shengxiao + ")" + xingZuo;
                        }
                    } else if (ecalendarTableDataBean.sub_catid == 1004) {
                        // For 1004 the years string is appended with no separating space.
                        ecalendarTableDataBean.title = ecalendarTableDataBean.title +
                                ((ecalendarTableDataBean.syear > 0) ? CommonUtils.getYearsString(dateData[1] - ecalendarTableDataBean.syear, 1004) : "");
                    }
                } else if (ecalendarTableDataBean.lineType == 8) {
                    // Only a RecordDataBean is reworked for lineType 8:
                    // getRecordBeanNeedShowNote(true) runs first, then an empty title falls back
                    // to the note field.
                    if (ecalendarTableDataBean instanceof RecordDataBean) {
                        ((RecordDataBean) ecalendarTableDataBean).getRecordBeanNeedShowNote(true);
                        if (TextUtils.isEmpty(((RecordDataBean) ecalendarTableDataBean).title)) {
                            ecalendarTableDataBean.title = ((RecordDataBean) ecalendarTableDataBean).note;
                        } else {
                            ecalendarTableDataBean.title = ((RecordDataBean) ecalendarTableDataBean).title;
                        }
                    }

                } else {
                    // Any other reminder with an empty or null title shows the category name for
                    // its sub_catid.
                    ecalendarTableDataBean.title = TextUtils.isEmpty(ecalendarTableDataBean.title) ?
                            CommonUtils.getNoticeCatName(context, ecalendarTableDataBean.sub_catid) :
                            ecalendarTableDataBean.title;
                }
            }
            callback.successed(ecalendarTableDataBean);
        } else {
            callback.failed();
        }
    }

    /**
     * Solar dates (isNormal 1) render as the month number, the month string, the day number and
     * the day string, each number passed through intTo2String. Other values index
     * CnNongLiManager.lunarMonth and lunarDate with month minus one and day minus one, so a month
     * or day outside those arrays throws. The method is static and reads ApplicationManager.ctx,
     * which must be set before a solar call.
     */
    public static String getDateText(int needShowYear, int needShowMonth,
                                     int needShowDate, int isNormal) {
        StringBuilder builder = new StringBuilder();
        if (isNormal == 1) {
            builder.append(CommonUtils.intTo2String(needShowMonth)).append(
                    ApplicationManager.ctx.getResources().getString(R.string.month));
            builder.append(CommonUtils.intTo2String(needShowDate)).append(
                    ApplicationManager.ctx.getResources().getString(R.string.day));
        } else {
            builder.append(CnNongLiManager.lunarMonth[needShowMonth - 1]);
            builder.append(CnNongLiManager.lunarDate[needShowDate - 1]);
        }
        return builder.toString();
    }

    /**
     * A past target yields an empty string if it is at least a minute past, or
     * R.string.remind_finish if it is less. A future target is bucketed by whole 24-hour periods,
     * then hours, minutes and seconds: one period gives R.string.tomorrow, more give the count
     * with TianText and later.
     */
    public static String getRemainTime(int syear, int smonth, int sdate, int shour,
                                       int sminute) {
        Calendar now = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        // Calendar months are zero-based, hence smonth - 1. set leaves seconds and milliseconds as
        // getInstance gave them, so the difference is close to a whole number of minutes.
        target.set(syear, smonth - 1, sdate, shour, sminute);
        String remainTime = "";
        long diffMillis = target.getTimeInMillis()
                - now.getTimeInMillis();
        int day = 0;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Example: a target 30 seconds ago gives diffMillis -30000 and day, hour and minute all 0,
        // so remind_finish is returned. A target 90 seconds ago gives minute 1 and returns the
        // empty string.
        if (diffMillis < 0) {
            diffMillis = -diffMillis;
            day = (int) (diffMillis / 24 / 60 / 60 / 1000);
            hour = (int) (diffMillis % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
            minute = (int) (diffMillis % (60 * 60 * 1000) / (60 * 1000));
            if (day > 0 || hour > 0 || hour > 0 || minute > 0) {
                remainTime = "";
            } else {
                remainTime = ApplicationManager.ctx.getResources().getString(R.string.remind_finish);
            }
        } else {
            // day counts 24-hour periods, not calendar days. Example: 93,600,000 ms (26 hours)
            // gives day 1 and the tomorrow string; 7,200,000 ms gives hour 2, shown as 2 with
            // ASmallTime and later.
            day = (int) (diffMillis / 24 / 60 / 60 / 1000);
            hour = (int) (diffMillis % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
            minute = (int) (diffMillis % (60 * 60 * 1000) / (60 * 1000));
            second = (int) (diffMillis % (60 * 1000) / 1000);
            if (day > 0) {
                if (day == 1) {
                    remainTime = ApplicationManager.ctx.getResources().getString(R.string.tomorrow);
                } else {
                    remainTime += day
                            + ApplicationManager.ctx.getResources().getString(R.string.TianText)
                            + ApplicationManager.ctx.getResources().getString(
                            R.string.later);
                }
            } else if (hour > 0) {
                remainTime = hour
                        + ApplicationManager.ctx.getResources().getString(R.string.ASmallTime)
                        + ApplicationManager.ctx.getResources().getString(R.string.later);

            } else if (minute > 0) {
                remainTime = minute
                        + ApplicationManager.ctx.getResources().getString(R.string.minute_title)
                        + ApplicationManager.ctx.getResources().getString(R.string.later);

            } else if (second > 0) {
                remainTime += 1
                        + ApplicationManager.ctx.getResources().getString(R.string.minute_title)
                        + ApplicationManager.ctx.getResources().getString(R.string.later);

            } else {
                remainTime = ApplicationManager.ctx.getResources().getString(R.string.remind_finish);
            }
        }
        return remainTime;
    }

    /**
     * Makes a single fetch from getPublicADFromNet for publicID with no fallback, and delivers the
     * first parsed bean or failed.
     */
    public void getPublicCoverData(final RemindCallback callback, int publicID) {
        if (adCache == null) {
            adCache = AppPreferences.getInstance(context.getApplicationContext());
        }
        AdDex24ListBean adDex24ListBean = null;
        String adInfo = peacockManager.getPublicADFromNet(context,
                5, "", publicID);
        if (!TextUtils.isEmpty(adInfo)) {
            adDex24ListBean = AdDex24ListBean.parseData(adInfo, adCache);
        }
        if (adDex24ListBean != null && adDex24ListBean.adDex24Beans.size() > 0) {
            callback.successed(adDex24ListBean.adDex24Beans.get(0));
        } else {
            callback.failed();
        }
    }

    /**
     * Reads a row of the public notice table, fills a missing start date from
     * public_notice_start_time, then computes the next occurrence and its display text. A null
     * cursor or an empty result reports failed; if there are several rows, the last one is used.
     */
    public void getPublicDataRemindInfo(int _id, final RemindCallback callback) {
        Cursor cursor = CalendarDataManager.open(context).getOneDataFromPublicNoticeData(_id);
        Calendar appCalendar = Calendar.getInstance();
        ECalendarPublicNoticeBean ecalendarPublicNoticeBean = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // Positional layout: id 0, sid 1, title 2, columns 3 to 7 skipped, isNormal 8,
                    // cycle 9, advance 10, start and stop times 11 and 12, cycleWeek 13, interval
                    // 14, then syear through sSecond at 16 to 21.
                    int index = 0;
                    ecalendarPublicNoticeBean = new ECalendarPublicNoticeBean();
                    ecalendarPublicNoticeBean.id = cursor.getInt(index++);
                    ecalendarPublicNoticeBean.sid = cursor.getString(index++);
                    ecalendarPublicNoticeBean.title = cursor.getString(index++);
                    index += 5;
                    ecalendarPublicNoticeBean.isNormal = cursor.getInt(index++);
                    ecalendarPublicNoticeBean.cycle = cursor.getInt(index++);
                    ecalendarPublicNoticeBean.advance = cursor.getInt(index++);
                    ecalendarPublicNoticeBean.public_notice_start_time = cursor.getLong(index++);
                    ecalendarPublicNoticeBean.public_notice_stop_time = cursor.getLong(index++);
                    ecalendarPublicNoticeBean.cycleWeek = cursor.getInt(index++);
                    ecalendarPublicNoticeBean.interval = cursor.getInt(index++);
                    // column 15 is not read
                    index ++;

                    ecalendarPublicNoticeBean.syear = cursor.getInt(index++);
                    ecalendarPublicNoticeBean.smonth = cursor.getInt(index++);
                    ecalendarPublicNoticeBean.sdate = cursor.getInt(index++);
                    ecalendarPublicNoticeBean.shour = cursor.getInt(index++);
                    ecalendarPublicNoticeBean.sminute = cursor.getInt(index++);
                    ecalendarPublicNoticeBean.sSecond = cursor.getInt(index++);
                    // With a positive start time, each date field that is 0 or below is taken from
                    // it in the device's default time zone, with 1 added to the zero-based month.
                    // A start time of 0 or less leaves those fields as read.
                    if (ecalendarPublicNoticeBean.public_notice_start_time > 0) {
                        appCalendar.setTimeInMillis(ecalendarPublicNoticeBean.public_notice_start_time);
                        if (ecalendarPublicNoticeBean.syear <= 0) {
                            ecalendarPublicNoticeBean.syear = appCalendar.get(Calendar.YEAR);
                        }
                        if (ecalendarPublicNoticeBean.smonth <= 0) {
                            ecalendarPublicNoticeBean.smonth = appCalendar.get(Calendar.MONTH) + 1;
                        }
                        if (ecalendarPublicNoticeBean.sdate <= 0) {
                            ecalendarPublicNoticeBean.sdate = appCalendar
                                    .get(Calendar.DATE);
                        }
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        if (ecalendarPublicNoticeBean != null) {
            // Uses the same solar or lunar split as getDataRemindInfo, but
            // PublicNoticeHelper.jianGeDays also gets interval, the time of day with seconds, and
            // the start time.
            CnNongLiManager cnNongLiManager = new CnNongLiManager();
            int[] nowTime = CommonUtils.getTodayDate();
            int[] dateData = null;
            if (ecalendarPublicNoticeBean.isNormal == 1) {
                dateData = PublicNoticeHelper.jianGeDays(true, nowTime[0],
                        nowTime[1], nowTime[2], false, ecalendarPublicNoticeBean.syear,
                        ecalendarPublicNoticeBean.smonth,
                        ecalendarPublicNoticeBean.sdate, ecalendarPublicNoticeBean.cycle,
                        ecalendarPublicNoticeBean.cycleWeek, ecalendarPublicNoticeBean.interval,
                        ecalendarPublicNoticeBean.shour, ecalendarPublicNoticeBean.sminute,
                        ecalendarPublicNoticeBean.sSecond,
                        ecalendarPublicNoticeBean.public_notice_start_time);
            } else {
                long[] nongliData = cnNongLiManager.calGongliToNongli(nowTime[0],
                        nowTime[1], nowTime[2]);
                dateData = PublicNoticeHelper.jianGeDays(false, (int) nongliData[0],
                        (int) nongliData[1], (int) nongliData[2], nongliData[6] == 1,
                        ecalendarPublicNoticeBean.syear, ecalendarPublicNoticeBean.smonth,
                        ecalendarPublicNoticeBean.sdate, ecalendarPublicNoticeBean.cycle,
                        ecalendarPublicNoticeBean.cycleWeek, ecalendarPublicNoticeBean.interval,
                        ecalendarPublicNoticeBean.shour, ecalendarPublicNoticeBean.sminute,
                        ecalendarPublicNoticeBean.sSecond,
                        ecalendarPublicNoticeBean.public_notice_start_time);
            }
            // Only elements 1 to 3 are used: no leap value or cnb_normal fields are set, and the
            // title stays as read.
            ecalendarPublicNoticeBean.nyear = dateData[1];
            ecalendarPublicNoticeBean.nmonth = dateData[2];
            ecalendarPublicNoticeBean.ndate = dateData[3];
            ecalendarPublicNoticeBean.needShowTime = getDateText(ecalendarPublicNoticeBean.nyear,
                    ecalendarPublicNoticeBean.nmonth, ecalendarPublicNoticeBean.ndate,
                    ecalendarPublicNoticeBean.isNormal);
            callback.successed(ecalendarPublicNoticeBean);
        } else {
            callback.failed();
        }
    }

    /**
     * This two-argument overload makes a single fetch from getUgcADFromNet for ugcId with no
     * fallback.
     */
    public void getCoverData(final RemindCallback callback,int ugcId) {
        if (adCache == null) {
            adCache = AppPreferences.getInstance(context.getApplicationContext());
        }
        AdDex24ListBean adDex24ListBean = null;
        String adInfo = peacockManager.getUgcADFromNet(context,
                5, "", ugcId);
        if (!TextUtils.isEmpty(adInfo)) {
            adDex24ListBean = AdDex24ListBean.parseData(adInfo, adCache);
        }
        if (adDex24ListBean != null && adDex24ListBean.adDex24Beans.size() > 0) {
            callback.successed(adDex24ListBean.adDex24Beans.get(0));
        } else {
            callback.failed();
        }
    }

}
