/*
 * Shows notices as a list split into upcoming and past sections, with a countdown header for the
 * nearest upcoming one. A load runs ReadFestivalsFromDb on the app executor, which reads rows into
 * beans. processBeans then computes each bean's next occurrence, can merge in holidays for the
 * rest of the year, sorts the list and derives solar dates. The list is posted as message 2 to
 * MessageHandler, which splits it into upcomingList and pastList, refreshes the header through
 * saveTimeToPre and updateCountDown, and hands both lists to ListAdapter by reference. The loading
 * flag keeps a second load from starting until the handler clears it.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarNoticeLightBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.CacheLoadAdapter;
import cn.ralvitor.ecalendar.common.CalendarMonthLoader;
import cn.ralvitor.ecalendar.common.DataChangedEventFragment;
import cn.ralvitor.ecalendar.common.NoticeTimeCalculator;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.HolidayManager;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.manager.ItemActionMenu;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.model.event.DataChangedEvent;
import cn.ralvitor.ecalendar.model.event.SyncEvent;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.notebook.NoteBookFragment;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.tools.life.MyListView;

public class NoticeViewFragment extends DataChangedEventFragment {
    FragmentActivity activity;
    LayoutInflater inflater;
    MyListView listView;
    NoticeCountDownView countDownView;
    /**
     * Target time of the first upcoming notice. saveTimeToPre replaces it and updateCountDown
     * hands its millis to the countdown view.
     */
    Calendar calendar = Calendar.getInstance();
    ListAdapter adapter;
    private RelativeLayout rootView;
    boolean needRefresh = false;
    /**
     * Last bean list delivered to the handler. init replays it so a rebuilt view shows data before
     * a new load finishes, and updateCountDown does nothing while it is empty.
     */
    private ArrayList<EcalendarNoticeLightBean> cachedBeans = new ArrayList<EcalendarNoticeLightBean>();
    /**
     * pastList and upcomingList are filled only by the handler from cachedBeans. After the first
     * data message the adapter holds these same list objects, so removals through the adapter
     * change them too.
     */
    ArrayList<EcalendarNoticeLightBean> pastList = new ArrayList<EcalendarNoticeLightBean>();
    ArrayList<EcalendarNoticeLightBean> upcomingList = new ArrayList<EcalendarNoticeLightBean>();
    private TextView pastToggleText;
    private ImageView pastToggleIcon;
    private String titlePrefix;
    /**
     * Today's solar and lunar date, set by loadToday, which init calls. They serve as the
     * reference day for every next-occurrence computation and for the default month and day of
     * 1003 rows.
     */
    private boolean isLunarLeapMonth = false;
    private int todayYear = 0;
    private int todayMonth = 0;
    private int todayDay = 0;
    private int lunarYear = 0;
    private int lunarMonth = 0;
    private int lunarDay = 0;
    private Typeface typeface;
    /**
     * Read from AppSettings at each load and passed to the sort comparator.
     */
    private int focusFestivalId = 0;
    CnNongLiManager nongliManager = new CnNongLiManager();
    CalendarMonthLoader timeParser = new CalendarMonthLoader();
    ProgressDialog progressDialog;
    boolean loading = false;
    MessageHandler handler;
    AppSettings settingsManager;
    ShareDialog shareDialog;
    private String yearSuffix, monthSuffix, daySuffix;
    /**
     * Counts rows with sub_catid at most 999 during an auxiliary-year read. processBeans uses it
     * to decide whether to trim those rows and then resets it to 0.
     */
    int pastCount = 0;
    private LinearLayout emptyHintLayout;
    boolean systemFestivalRing = true;
    LinearLayout loginHintLayout;
    /**
     * Flipped by tapping the toggle row; while it is false, getCount leaves the past rows out.
     */
    boolean showPast = true;// 是否显示过期的提醒
    private PullListListener pullListener;
    /**
     * Passed to the database query. -2 turns on the auxiliary-year path, -7 hides the countdown
     * header, and -4 is the only type a call made before onCreate remembers.
     */
    int dataType = -8;
    /**
     * fragmentReady becomes true in onCreate. Before that, changeAndLoadBirthday records only a -4
     * request in pendingBirthdayLoad, which onCreate then replays.
     */
    private boolean fragmentReady = false;
    private boolean pendingBirthdayLoad = false;

    /**
     * Date.getYear counts from 1900 and getMonth from 0, so both are shifted to give a calendar
     * year and a 1-based month. The converter's result is read as lunar year, month and day in
     * slots 0 to 2, with the leap-month flag in slot 6.
     */
    private void loadToday() {
        Date now = new Date();
        todayYear = now.getYear() + 1900;
        todayMonth = now.getMonth() + 1;
        todayDay = now.getDate();
        long lunar[] = nongliManager.calGongliToNongli(todayYear, todayMonth, todayDay);
        lunarYear = (int) lunar[0];
        lunarMonth = (int) lunar[1];
        lunarDay = (int) lunar[2];
        isLunarLeapMonth = lunar[6] == 1;
    }

    /**
     * Prepares a freshly read list in place. It computes next occurrences, can append holidays,
     * rolls times already passed today over to tomorrow, sorts, derives solar dates and year
     * grouping, and can apply a cap. The order matters: the rollover needs the occurrence fields,
     * the sort needs final dates, and isInSameYear compares each bean with its predecessor, so it
     * must follow the sort.
     */
    private void processBeans(ArrayList<EcalendarNoticeLightBean> beans, boolean isAux) {
        Date now = new Date();
        int hour = now.getHours();
        int minute = now.getMinutes();
        for (int i = 0; i < beans.size(); i++) {
            try {
                computeNextOccurrence(beans.get(i), todayYear, todayMonth,
                                      todayDay, lunarYear, lunarMonth,
                                      lunarDay, isLunarLeapMonth, false);
            } catch (Exception e) {
                // A bean whose computation throws is left out, and the rest are still sorted
                // and given nextNormal dates.
                beans.remove(i);
                // Removing shifts the next bean into index i, so the index steps back to keep that
                // bean from being skipped.
                i--;
            }
        }

        int j, tempYear, tempMonth;
        // In auxiliary mode the holidays of every month from the current one through December of
        // this year are appended, each given its category name and next occurrence first.
        if (isAux) {
            for (j = todayMonth; j < 13; j++) {
                tempYear = todayYear;
                tempMonth = j;
                ArrayList<EcalendarNoticeLightBean> holdayList = HolidayManager.getThisMonthSpecialDays(activity, tempYear, tempMonth);
                if (holdayList != null) {
                    for (EcalendarNoticeLightBean h : holdayList) {
                        h.catName = CommonUtils.getNoticeCatName(activity, h.sub_catid);
                        h.nextString = buildDateText(h.isNormal == 1, h.syear, h.smonth, h.sdate,
                                                     h.isNextLeapMonth);
                        computeNextOccurrence(h, todayYear, todayMonth,
                                              todayDay, lunarYear, lunarMonth,
                                              lunarDay, isLunarLeapMonth, false);
                    }
                    beans.addAll(holdayList);
                }
            }
        }


        // Beans other than 1003 and 1004 that fall today (jiangeDays 0) but whose time is at or
        // before now are recomputed from tomorrow's solar and lunar date. Example: at 14:30 a
        // notice set for 14:30 today counts as passed and moves on.
        for (EcalendarNoticeLightBean bean : beans) {
            if (!(bean.sub_catid == 1003 || bean.sub_catid == 1004 || bean.jiangeDays != 0)) {
                if (bean.nextHour < hour || (bean.nextHour == hour && bean.nextMinute <= minute)) {
                    int toorrow[] = getTomorrowDate();
                    long tomorrowLunar[] = nongliManager.calGongliToNongli(toorrow[0], toorrow[1], toorrow[2]);
                    computeNextOccurrence(bean, toorrow[0], toorrow[1], toorrow[2], (int) tomorrowLunar[0],
                                          (int) tomorrowLunar[1], (int) tomorrowLunar[2], tomorrowLunar[6] == 1, true);
                }
            }
        }
        // The year grouping below depends on this order, so it must stay after the sort.
        Collections.sort(beans, new NoticeLightComparator(focusFestivalId));

        // Solar beans reuse their next date, and lunar beans are converted with their leap flag.
        // isInSameYear is true when a bean's solar year equals the one before it, so getView shows
        // a year heading only on the first row of each year. The first bean compares with -1 and
        // so gets a heading.
        int lastYeay = -1;
        for (EcalendarNoticeLightBean bean : beans) {
            if (bean.isNormal == 1) {
                bean.nextNormalYear = bean.nextYear;
                bean.nextNormalMonth = bean.nextMonth;
                bean.nextNormalDate = bean.nextDate;
            } else {
                long normalTime[];
                normalTime = nongliManager.nongliToGongli(bean.nextYear, bean.nextMonth, bean.nextDate, bean.isNextLeapMonth);
                bean.nextNormalYear = (int) normalTime[0];
                bean.nextNormalMonth = (int) normalTime[1];
                bean.nextNormalDate = (int) normalTime[2];
            }
            bean.isInSameYear = bean.nextNormalYear == lastYeay;
            lastYeay = bean.nextNormalYear;
        }
        if (isAux) {
            // The cap runs only when the database read counted more than 4 beans with sub_catid at
            // most 999. It then keeps the first 4 such beans in sorted order, appended holidays
            // included, and removes the rest. Example: 6 counted rows plus 3 holidays in that
            // range keep the first 4 of those 9. pastCount is reset either way, so the next read
            // counts from zero.
            if (pastCount > 4) {
                pastCount = 0;
                for (int i = 0; i < beans.size(); i++) {
                    if (beans.get(i).sub_catid <= 999) {
                        if (pastCount < 4) {
                            pastCount++;
                        } else {
                            beans.remove(i);
                            i--;
                        }
                    }
                }
                pastCount = 0;
            } else {
                pastCount = 0;
            }
        }
    }

    private void clearRefreshFlag() {
        if (needRefresh) {
            needRefresh = false;
        }
    }

    /**
     * Calendar.add rolls over month and year ends, so December 31 gives January 1 of the next
     * year. The result is {year, month, day} with the month 1-based.
     */
    public static int[] getTomorrowDate() {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, 1); // number of days to add
        return new int[]{date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DATE)};
    }

    /**
     * The data type goes into the arguments bundle and is read back in onCreate. The pull listener
     * is kept on the instance and handed the list view at the end of init.
     */
    public static NoticeViewFragment newInstance(boolean isSelect, int currDataType, PullListListener pullListener) {
        NoticeViewFragment pageFragment = new NoticeViewFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSelect", isSelect);
        bundle.putInt("currenSelectDataType", currDataType);
        pageFragment.setArguments(bundle);
        pageFragment.pullListener = pullListener;
        return pageFragment;
    }

    /**
     * Fills a bean's next date, time, day count jiangeDays, category name and nextString relative
     * to the given day, using the solar or the lunar reference according to isNormal. processBeans
     * calls it with today, and with tomorrow for beans whose time has passed.
     */
    private void computeNextOccurrence(EcalendarNoticeLightBean bean, int todayYear, int todayMonth,
                                       int todayDay, int lunarYear, int lunarMonth,
                                       int lunarDay, boolean isLeapMonth, boolean isTomorrow) {
        if (bean.isNormal == 1) {
            int gongLiResult[] = NoticeTimeCalculator.jianGeDays(true, todayYear, todayMonth,
                                                                 todayDay, false, bean.syear,
                                                                 bean.smonth, bean.sdate, bean.cycle,
                                                                 bean.cycleWeek);
            // For solar beans the calculator returns {days, year, month, day}. Cycle 6 with a zero
            // day count instead takes its time of day from the times list in the data JSON through
            // parseNextTime.
            if (bean.cycle != 6 || gongLiResult[0] != 0) {
                bean.jiangeDays = gongLiResult[0];
                bean.nextYear = gongLiResult[1];
                bean.nextMonth = gongLiResult[2];
                bean.nextDate = gongLiResult[3];
                bean.nextHour = bean.shour;
                bean.nextMinute = bean.sminute;

            } else {
                // Example: times 480,720,1080 at 13:00 (780 minutes) give 1080, so 18:00 today
                // with jiangeDays 0. After 18:00 the flag is -1 and the first entry, 480, becomes
                // 08:00 tomorrow with jiangeDays 1.
                int resultTime[] = parseNextTime(bean);
                if (resultTime[0] == -1) {// 对应天没有
                    int toorrow[] = getTomorrowDate();
                    bean.jiangeDays = 1;
                    bean.nextYear = toorrow[0];
                    bean.nextMonth = toorrow[1];
                    bean.nextDate = toorrow[2];
                    bean.nextHour = resultTime[1] / 60;
                    bean.nextMinute = resultTime[1] % 60;
                } else {
                    bean.jiangeDays = 0;
                    bean.nextYear = todayYear;
                    bean.nextMonth = todayMonth;
                    bean.nextDate = todayDay;
                    bean.nextHour = resultTime[1] / 60;
                    bean.nextMinute = resultTime[1] % 60;
                }
            }
        } else {
            // Lunar beans are measured from today's lunar date. Slot 4 of the result carries the
            // leap-month flag, and a zero year is replaced by the current lunar year.
            int resultTime[] = NoticeTimeCalculator.jianGeDays(false, lunarYear, lunarMonth, lunarDay,
                                                               isLeapMonth, bean.syear, bean.smonth,
                                                               bean.sdate, bean.cycle, bean.cycleWeek);
            bean.jiangeDays = resultTime[0];
            bean.nextYear = resultTime[1];
            bean.nextMonth = resultTime[2];
            bean.nextDate = resultTime[3];
            bean.nextHour = bean.shour;
            bean.nextMinute = bean.sminute;
            bean.isNextLeapMonth = resultTime[4] == 1;
            if (bean.nextYear == 0) {
                bean.nextYear = lunarYear;
            }
        }
        bean.catName = CommonUtils.getNoticeCatName(activity, bean.sub_catid);
        // Categories 5017 and 5018 take their display text from timeJsonTOString of the data JSON;
        // all others get a date built by buildDateText.
        if (bean.sub_catid != 5017 && bean.sub_catid != 5018) {
            bean.nextString = buildDateText(bean.isNormal == 1, bean.nextYear, bean.nextMonth, bean.nextDate,
                                            bean.isNextLeapMonth);
        } else {
            bean.nextString = timeParser.timeJsonTOString(bean.data);
        }
        // A tomorrow-based call measures the count from tomorrow, so 1 is added to measure it from
        // today. isMark2Tomorrow is set only for cycle 0, and getView colours those titles like
        // past ones.
        if (isTomorrow) {
            if (bean.cycle == 0) {
                bean.isMark2Tomorrow = true;
            } else {
                bean.isMark2Tomorrow = false;
            }
            bean.jiangeDays += 1;
        }
    }

    /**
     * A row with an empty sid is deleted outright; a row with a sid is updated with 7 and 0
     * instead. Either way a refresh is broadcast carrying the id, 7, the line type and the
     * sub_catid.
     */
    final void deleteNotice(EcalendarTableDataBean bean) {
        CalendarDataManager tempDataManager = CalendarDataManager.open(activity);
        if (TextUtils.isEmpty(bean.sid)) {
            tempDataManager.deleteOneDataFromEcalendarTableData(bean.id);
        } else {
            tempDataManager.updateOneDataToEcalendarTableDataLight(bean.id, 7, 0);
        }
        RefreshManager.getInstance(activity).refreshAppBothForegroudBackground(bean.id, 7, bean.lineType,
                                                                               bean.sub_catid, false,
                NoteBookFragment.class.getName());
    }

    /**
     * Solar dates read as year, two-digit month and two-digit day, each followed by its suffix
     * string. Lunar dates take their month and day names from CnNongLiManager's tables at month-1
     * and day-1, with the leap string before a leap month. A lunar day 31 is clamped to 30 because
     * lunar months have at most 30 days.
     */
    private String buildDateText(boolean isNormal, int year, int month, int day, boolean isNextLeapMonth) {
        if (!isNormal && day == 31) {
            day = 30;
        }
        StringBuilder dateText = new StringBuilder();
        dateText.append(year).append(yearSuffix).append(
                isNormal ? CommonUtils.intTo2String(month) + monthSuffix : (isNextLeapMonth ? getResources().getString(R.string.leap) : "") + CnNongLiManager.lunarMonth[month - 1]).append(
                isNormal ? CommonUtils.intTo2String(day) + daySuffix : CnNongLiManager.lunarDate[day - 1]);
        return dateText.toString();// 公历时补0，  农历时不补0，//年，月，都加中文简体
    }

    /**
     * With no cached beans the header keeps its old time. Otherwise it receives the target
     * saveTimeToPre last stored in calendar, so saveTimeToPre has to run first.
     */
    final void updateCountDown() {
        if (cachedBeans.size() == 0) {
            return;
        }
        countDownView.setTime(calendar.getTimeInMillis());
    }

    /**
     * The title is the bean's title, or its category name when that is empty, followed by a
     * year-count or label suffix for 1003, 1004, 5019 and 1005. A title over 20 characters is cut
     * to its first 19, so a 25-character title shares 19. Cycle 6 notices leave out the clock
     * time, since their times come from the data JSON.
     */
    final String buildShareText(EcalendarNoticeLightBean bean) {
        StringBuilder shareText = new StringBuilder();
        shareText.append(getString(R.string.str_create_by));
        String title = "";
        if (bean.sub_catid == 1003) {
            if (bean.syear > 0) {
                title = CommonUtils.getYearsString(bean.nextYear - bean.syear, bean.sub_catid) + "的生日";
            }
        } else if (bean.sub_catid == 1004) {
            if (bean.syear > 0) {
                title = CommonUtils.getYearsString(bean.nextYear - bean.syear, bean.sub_catid) + "纪念日";
            }
        } else if (bean.sub_catid == 5019) {
            title = "起飞";
        } else if (bean.sub_catid == 1005) {
            title = "" + "倒数日";
        }
        if (!TextUtils.isEmpty(bean.title)) {
            title = bean.title + " " + title;
        } else {
            title = CommonUtils.getNoticeCatName(activity, bean.sub_catid) + " " + title;
        }
        if (title.length() > 20) {
            shareText.append(title.substring(0, 19));
            shareText.append("\n");
        } else {
            shareText.append(title);
            shareText.append("\n");
        }
        String dateString = bean.nextString;
        if (bean.cycle == 6) {
            shareText.append(dateString);
        } else {
            shareText.append(dateString + "  " + CommonUtils.get24Or12HourTime(bean.shour, bean.sminute));
        }
        return shareText.toString();
    }

    /**
     * Returns {flag, minute of day}. Times in the data JSON are minutes since midnight, and the
     * first one later than now is returned with flag 0, which is the next time only if the list is
     * ascending. If none is later, the flag is -1 and the first time is meant for tomorrow. When
     * the JSON cannot be read, times stays null and the result is {0, 0}.
     */
    private int[] parseNextTime(EcalendarNoticeLightBean bean) {
        Date now = Calendar.getInstance().getTime();
        int nowTime = now.getHours() * 60 + now.getMinutes();
        int result[] = {0, 0};
        String []times = null;
        try {
            JSONObject jsonObject = new JSONObject(bean.data);
            String tempTimes = jsonObject.getString("times");
            times = tempTimes.split(",");
            for (String time : times) {
                int tempTime = Integer.parseInt(time);
                if (tempTime > nowTime) {
                    result[1] = tempTime;
                    return result;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(times!=null) {
            result[0] = -1;
            result[1] = Integer.parseInt(times[0]);
        }
        return result;
    }

    /**
     * Runs on the executor thread, and a call made while a load is pending returns at once, since
     * only the handler clears loading. Each cursor row becomes a bean with line type 2, read by
     * fixed column index, so the column order of getAllNoticeFromEcalendarTableData must match.
     * The finished list is posted as message 2.
     */
    public void ReadFestivalsFromDb(Context context, int currDataType, boolean isAuxiliaryYear) {
        ArrayList<EcalendarNoticeLightBean> beans = new ArrayList<EcalendarNoticeLightBean>();
        if (loading) {
            return;
        }
        loading = true;
        focusFestivalId = AppSettings.getInstance(getActivity()).getNeedzhidingFestivalId();
        systemFestivalRing = settingsManager.getSystemFestivalIsRing();
        boolean otherSettingRing = settingsManager.getOtherNoticesIsRing();
        CalendarDataManager tempDataManager = CalendarDataManager.open(context);
        Cursor jiRiCursor = tempDataManager.getAllNoticeFromEcalendarTableData(currDataType);
        if (jiRiCursor != null && jiRiCursor.moveToFirst()) {
            EcalendarNoticeLightBean bean ;
            do {
                bean = new EcalendarNoticeLightBean();

                bean.lineType = 2;
                bean.id = jiRiCursor.getInt(0);
                bean.sid = jiRiCursor.getString(1);
                bean.title = jiRiCursor.getString(2);
                bean.note = jiRiCursor.getString(3);
                bean.catId = jiRiCursor.getInt(4);

                bean.isNormal = jiRiCursor.getInt(6);

                bean.syear = jiRiCursor.getInt(7);
                bean.smonth = jiRiCursor.getInt(8);
                bean.sdate = jiRiCursor.getInt(9);
                bean.shour = jiRiCursor.getInt(10);
                bean.sminute = jiRiCursor.getInt(11);

                bean.nyear = jiRiCursor.getInt(12);
                bean.nmonth = jiRiCursor.getInt(13);
                bean.ndate = jiRiCursor.getInt(14);
                bean.nhour = jiRiCursor.getInt(15);
                bean.nminute = jiRiCursor.getInt(16);

                bean.cycle = jiRiCursor.getInt(17);
                bean.cycleWeek = jiRiCursor.getInt(18);
                bean.otherData = jiRiCursor.getString(20);
                bean.sub_catid = jiRiCursor.getInt(21);
                bean.format_versioncode = jiRiCursor.getInt(22);
                bean.update_time = jiRiCursor.getLong(23);

                // Lunar start days above 30 are clamped, matching the 30-day limit buildDateText
                // applies.
                if (bean.isNormal == 0 && bean.sdate > 30) {
                    bean.sdate = 30;
                }

                bean.data = jiRiCursor.getString(19);
                // For 1003, a zero month or day defaults to today's. otherData is replaced by the
                // icon in the data JSON's peoples object; if that JSON cannot be read, the column
                // 20 value stays.
                if (bean.sub_catid == 1003) {
                    if (bean.smonth == 0)
                        bean.smonth = todayMonth;
                    if (bean.sdate == 0)
                        bean.sdate = todayDay;
                    JSONObject data;
                    try {
                        data = new JSONObject(bean.data);
                        JSONObject peoples = data.getJSONObject("peoples");
                        bean.otherData = peoples.getString("icon");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                bean.isRing = jiRiCursor.getInt(5);
                // Titles over 12 characters keep 12 characters plus an ellipsis, or 8 for 1003 and
                // 1004. Example: a 15-character 1003 title shows its first 8 characters and the
                // ellipsis.
                if (bean.title.length() > 12) {
                    if (bean.sub_catid != 1003 && bean.sub_catid != 1004)
                        bean.title = bean.title.substring(0, 12) + "...";
                    else
                        bean.title = bean.title.substring(0, 8) + "...";
                }


                // Ringing is switched off for 998 and 999 when the system festival setting is off,
                // and for every other category except 5001 when the other-notices setting is off.
                // Nothing here switches ringing on.
                if (bean.sub_catid == 998 || bean.sub_catid == 999) {
                    if (!systemFestivalRing) {
                        bean.isRing = 0;
                    }
                } else { //设置是否使用统一设置
                    if (!otherSettingRing && bean.sub_catid != 5001) {
                        bean.isRing = 0;
                    }
                }
                // Feeds the cap in processBeans.
                if (isAuxiliaryYear && bean.sub_catid <= 999) {
                    pastCount++;
                }
                beans.add(bean);
            } while (jiRiCursor.moveToNext());
        }
        if (jiRiCursor != null)
            jiRiCursor.close();
        beans.trimToSize();
        processBeans(beans, isAuxiliaryYear);
        handler.obtainMessage(2, beans).sendToTarget();
    }

    /**
     * Before onCreate, a -4 request is remembered and dataType set; any other type is dropped.
     * Once ready, dataType is stored and the load runs on the executor, in auxiliary mode when
     * dataType is -2 at run time.
     */
    public void changeAndLoadBirthday(final int currDataType) {
        if (!fragmentReady) {
            if (currDataType == -4) {
                pendingBirthdayLoad = true;
                dataType = -4;
            }
            return;
        }
        this.dataType = currDataType;
        myApplicationManager.checkMyAppThreadPoolExecutor();
        myApplicationManager.executor.execute(new Runnable() {
            @Override
            public void run() {
                ReadFestivalsFromDb(activity, currDataType, dataType == -2);
            }
        });
    }

    /**
     * With causeBy 0, a selected page refreshes unless dataFlag is 7, and an unselected page
     * refreshes only for line type 2, the type ReadFestivalsFromDb gives its beans. causeBy 1, 3,
     * 5, 6, 8 and 9 always refresh; any other value does not.
     */
    @Override
	public boolean checkIsNeedRefreshDataValue(DataChangedEvent event) {
		boolean result = false;
		if (event.causeBy == 0) {
			if (isSelect) {
				if (event.dataFlag != 7)
					result = true;
			} else {
				if (event.dataLineType == 2)
					result = true;
			}
		} else if (event.causeBy == 1 || event.causeBy == 3 || event.causeBy == 8 || event.causeBy == 9 || event.causeBy == 5 || event.causeBy == 6) {
			result = true;
		}
		return result;
	}

    /**
     * Selecting the page pushes the stored target to the countdown again; deselecting clears
     * needRefresh.
     */
    @Override
    public void doSthWhenSelectStateChangedAtTime(boolean isSelect) {
        super.doSthWhenSelectStateChangedAtTime(isSelect);
        if (isSelect) {
            updateCountDown();
        } else {
            clearRefreshFlag();
        }
    }

    public ListView getFestivalListView() {
        return listView;
    }

    /**
     * Builds the view and its listeners. loadToday and the suffix strings must be set before any
     * bean is processed, and the handler must exist before cached beans are replayed. The replay
     * is only queued, and it runs on the handler's thread after init returns, by which time the
     * countdown and hint views have been found.
     */
    @Override
    public void init() {
        activity = getActivity();
        settingsManager = AppSettings.getInstance(activity);
        handler = new MessageHandler();
        typeface = Typeface.createFromAsset(activity.getAssets(), "etouch_cg.ttf");
        loadToday();
        yearSuffix = getResources().getString(R.string.year);
        monthSuffix = getResources().getString(R.string.month);
        daySuffix = getResources().getString(R.string.day);
        inflater = LayoutInflater.from(getActivity());
        rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_notice_view, null);
        titlePrefix = getResources().getString(R.string.recent_title) + " ";
        listView = rootView.findViewById(R.id.serch_listview);
        listView.setFastScrollEnabled(false);

        // A one-pixel, unselectable header row. Every listener subtracts getHeaderViewsCount so
        // that positions index the adapter.
        TextView blankView = new TextView(getActivity());
        blankView.setHeight(1);
        listView.addHeaderView(blankView, null, false);
        if (cachedBeans.size() > 0) {
            Message msg = handler.obtainMessage();
            msg.what = 2;
            msg.obj = cachedBeans;
            handler.sendMessage(msg);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Tapping the toggle row flips showPast and redraws. Any other row maps past the
                // toggle into pastList and opens through ItemActionMenu, with the next date copied
                // into the cnb_normal fields.
                position -= listView.getHeaderViewsCount();
                if (adapter.getItemViewType(position) == 1) {
                    showPast = !showPast;
                    adapter.notifyDataSetChanged();
                } else {
                    EcalendarNoticeLightBean bean;
                    if (position > upcomingList.size()) {
                        bean = pastList.get(position - upcomingList.size() - 1);
                    } else {
                        bean = upcomingList.get(position);
                    }
                    bean.cnb_normalYear = bean.nextYear;
                    bean.cnb_normalMonth = bean.nextMonth;
                    bean.cnb_normalDate = bean.nextDate;
                    ItemActionMenu m = new ItemActionMenu(activity);
                    m.itemClick(bean);
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (adapter == null) {
                    return;
                }
                // While flinging, the adapter is told to load only from cache. When idle or
                // touch-scrolling it is told to load fully and redraws.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    adapter.setIsLoadOnlyFromCache(false);
                    adapter.notifyDataSetChanged();
                } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    adapter.setIsLoadOnlyFromCache(true);
                } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    adapter.setIsLoadOnlyFromCache(false);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        listView.setOnItemLongClickListener(new ItemLongClickListener(this));
        countDownView = rootView.findViewById(R.id.ll_countdoww);
        countDownView.setRootBackground(R.drawable.festival_list_head_bg);
        updateCountDown();

        emptyHintLayout = rootView.findViewById(R.id.home_revenue_data);
        // The theme icon colour is used at alpha 128 (about half) for the image and at alpha 26
        // (about a tenth) for the data layout.
        int r = Color.red(AppConstants.theme_IconColor);
        int b = Color.blue(AppConstants.theme_IconColor);
        int g = Color.green(AppConstants.theme_IconColor);
        loginHintLayout = rootView.findViewById(R.id.ll_no_login);
        LinearLayout dataLayout = rootView.findViewById(R.id.data_layout);
        ImageView alphaView = rootView.findViewById(R.id.image);
        TextView loginView = rootView.findViewById(R.id.tv_login);
        alphaView.setBackgroundColor(Color.argb(128, r, g, b));
        dataLayout.setBackgroundColor(Color.argb(26, r, g, b));
        CommonUtils.setViewSelector(loginView, 25);
        loginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), RegistAndLoginActivity.class));
            }
        });
        // Runs last, so the listener receives a list view that already has its header and
        // listeners.
        if (pullListener != null) {
            pullListener.onPullListListener(listView);
        }
    }

    /**
     * dataType is read from the arguments before super.onCreate. fragmentReady is set afterwards,
     * and a birthday load requested earlier is replayed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            dataType = getArguments().getInt("currenSelectDataType");
        }
        super.onCreate(savedInstanceState);
        fragmentReady = true;
        if (pendingBirthdayLoad) {
            pendingBirthdayLoad = false;
            changeAndLoadBirthday(-4);
        }
    }

    /**
     * The root view is built once in init and returned again. It is first detached from any old
     * parent, since a View can have only one parent.
     */
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        if (rootView != null && rootView.getParent() != null)
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        return rootView;
    }

    /**
     * A sync reloads at once when the page is selected; otherwise isNeedRefreshData marks the page
     * for a later reload.
     */
    public void onEvent(SyncEvent syncEvent) {
        if (isSelect) {
            isNeedRefreshData = false;
            refreshData4View();
        } else {
            isNeedRefreshData = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (shareDialog != null) {
            shareDialog.closeProgressBar();
        }
    }

    /**
     * Only hides the login hint once a sync UID exists; showing it is left to the handler and to
     * the delete confirmation.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(SyncSettings.getInstance(activity).getUID())) {
            loginHintLayout.setVisibility(View.GONE);
        }
    }

    public void onThemeColorChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads with the current dataType on the executor; -2 selects auxiliary mode.
     */
    @Override
    public void refreshData4View() {
        myApplicationManager.checkMyAppThreadPoolExecutor();
        myApplicationManager.executor.execute(new Runnable() {
            @Override
            public void run() {
                ReadFestivalsFromDb(activity, dataType, dataType == -2);
            }
        });
    }

    /**
     * Unlike checkIsNeedRefreshDataValue, causeBy 0 reloads only for line type 2, whatever the
     * selection state.
     */
    @Override
	public void refreshDataWhenViewGetEvent(DataChangedEvent event) {
		if (event.causeBy == 0) {
			if (event.dataLineType == 2)
				refreshData4View();
		} else if (event.causeBy == 1 || event.causeBy == 3 || event.causeBy == 5
				|| event.causeBy == 6 || event.causeBy == 8 || event.causeBy == 9) {
            refreshData4View();
        }
    }

    /**
     * Lays out the upcoming rows, then one toggle row at index upcomingList.size() when past rows
     * exist, then the past rows. Its own lists shadow the fragment's fields of the same name until
     * setData replaces them.
     */
    class ListAdapter extends CacheLoadAdapter {
        private ArrayList<EcalendarNoticeLightBean> upcomingList = new ArrayList<EcalendarNoticeLightBean>();
        public ArrayList<EcalendarNoticeLightBean> past_list = new ArrayList<EcalendarNoticeLightBean>();

        /**
         * Example: 3 upcoming and 2 past give 6 rows when showPast is true and 4 when it is false.
         * With no past rows there is no toggle row and the count is 3.
         */
        @Override
        public int getCount() {
            int length = 0;
            if (showPast) {
                if (past_list.size() == 0)
                    length = upcomingList.size();
                else{
                    length = upcomingList.size() + past_list.size() + 1;
                }
            } else {
                if (past_list.size() == 0)
                    length = upcomingList.size();
                else
                    length = upcomingList.size() + 1;
            }
            return length;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        /**
         * Position upcomingList.size() is the toggle row only when past rows exist. Otherwise
         * getCount stops before it and type 1 is never reached.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == upcomingList.size())
                return 1;
            else
                return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            EcalendarNoticeLightBean bean;
            int size = upcomingList.size();
            String years = "";
            if (position == size) {
                // A recycled view with a tag is an item row holding a ViewHolder, so a fresh
                // toggle layout is inflated instead. The toggle's views are kept in fragment
                // fields for the next call.
                if (contentView == null || contentView.getTag() != null) {
                    contentView = inflater.inflate(R.layout.item_show_past_notice, null);
                    pastToggleText = contentView.findViewById(R.id.tv_click);
                    pastToggleIcon = contentView.findViewById(R.id.iv_click);
                }
                pastToggleText.setTextColor(AppConstants.theme_TextColor);
                pastToggleText.setText(showPast ? "隐藏已过期提醒" : "显示已过期提醒");
                if (showPast) {
                    pastToggleIcon.setImageResource(R.drawable.ic_up_arrow);
                } else {
                    pastToggleIcon.setImageResource(R.drawable.ic_down_arrow);
                }
            } else {
                ViewHolder holder;
                if (contentView == null) {
                    contentView = inflater.inflate(R.layout.festivallist_item, null);
                    holder = new ViewHolder();
                    holder.yearLayout = contentView.findViewById(R.id.ll_year);
                    holder.yearText = contentView.findViewById(R.id.tv_title_year);
                    holder.dateText = contentView.findViewById(R.id.tv_title_monthdate);
                    holder.weekText = contentView.findViewById(R.id.tv_title_week);
                    holder.titleText = contentView.findViewById(R.id.tv_title_name);
                    holder.yearsText = contentView.findViewById(R.id.tv_title_content);
                    holder.dayCountText = contentView.findViewById(R.id.tv_count_num);
                    holder.dayCountText.setTypeface(typeface);
                    holder.timeText = contentView.findViewById(R.id.tv_title_time);
                    holder.iconView = contentView.findViewById(R.id.img_festival_icon);
                    contentView.setTag(holder);
                } else {
                    holder = (ViewHolder) contentView.getTag();
                }
                // Positions after the toggle row map into past_list minus one; with 3 upcoming
                // rows, position 5 is past index 1.
                if (position > size) {
                    bean = past_list.get(position - size - 1);
                } else {
                    bean = upcomingList.get(position);
                }

                // The last upcoming row, just above the toggle, drops the icon's side margins; all
                // other rows get 15 dp on each side.
                if (position == size - 1) {
                    RelativeLayout.LayoutParams icn = (RelativeLayout.LayoutParams) holder.iconView.getLayoutParams();
                    icn.leftMargin = 0;
                    icn.rightMargin = 0;
                } else {
                    RelativeLayout.LayoutParams icn = (RelativeLayout.LayoutParams) holder.iconView.getLayoutParams();
                    icn.leftMargin = CommonUtils.dip2px(activity, 15);
                    icn.rightMargin = CommonUtils.dip2px(activity, 15);
                }
                if(bean.isInSameYear) {
                    holder.yearLayout.setVisibility(View.GONE);
                } else {
                    holder.yearLayout.setVisibility(View.VISIBLE);
                    holder.yearText.setText(bean.nextNormalYear + getString(R.string.year));
                }
                holder.dateText.setText(CommonUtils.getDateNoYearTextWithZH(bean.nextNormalMonth, bean.nextNormalDate, 1));
                holder.weekText.setText(CommonUtils.getWeek(getActivity(), bean.nextYear, bean.nextMonth, bean.nextDate,
                        bean.isNormal == 1));
                holder.timeText.setText(bean.nextString + "  " + CommonUtils.get24Or12HourTime(bean.shour, bean.sminute));

                // Titles of notices with a negative day count, or marked as moved to tomorrow, use
                // the title_news colour; all others use hun_white.
                if (bean.jiangeDays < 0) {
                    holder.titleText.setTextColor(getResources().getColor(R.color.title_news));
                } else {
                    if (bean.isMark2Tomorrow) {
                        holder.titleText.setTextColor(getResources().getColor(R.color.title_news));
                    } else {
                        holder.titleText.setTextColor(getResources().getColor(R.color.hun_white));
                    }
                }

                if (bean.sub_catid == 1003) {//生日
                    if (bean.syear > 0)
                        years = CommonUtils.getYearsString(bean.nextYear - bean.syear, bean.sub_catid);
                } else if (bean.sub_catid == 1004) {//纪念日
                    if (bean.syear > 0)
                        years = CommonUtils.getYearsString(bean.nextYear - bean.syear, bean.sub_catid);
                } else if (bean.sub_catid == 5019) {
                    years = "起飞";
                }
                if (!TextUtils.isEmpty(bean.title)) {
                    holder.titleText.setText(bean.title);
                } else {
                    holder.titleText.setText(bean.catName);
                }

                holder.yearsText.setText(years);
                // A count of 0 shows today and 1 shows tomorrow. Above 1 the count shows with the
                // days suffix, and below 0 its absolute value shows with the jan_shengri string.
                if (bean.jiangeDays == 0) {
                    holder.dayCountText.setText(R.string.today);
                } else if (bean.jiangeDays == 1) {
                    holder.dayCountText.setText(R.string.tomorrow);
                } else if (bean.jiangeDays > 0) {
                    holder.dayCountText.setText(bean.jiangeDays + getString(R.string.days));
                } else if (bean.jiangeDays < 0) {
                    holder.dayCountText.setText(Math.abs(bean.jiangeDays) + getString(R.string.jan_shengri));
                }

            }
            return contentView;
        }

        /**
         * Positions are measured against the fragment's upcomingList, but past rows are removed
         * from the adapter's past_list. After setData these are the fragment's own lists, so the
         * fragment and the adapter both see the removal.
         */
        public void remove(int pos) {
            if (pos > NoticeViewFragment.this.upcomingList.size())
                past_list.remove(pos - NoticeViewFragment.this.upcomingList.size() - 1);
            else
                NoticeViewFragment.this.upcomingList.remove(pos);
        }

        /**
         * Year grouping is recomputed over the upcoming rows and then the past rows as one chain,
         * so removals and toggling keep a heading on the first row of each year. The first past
         * row shares a heading with the last upcoming row when both fall in the same year.
         */
        @Override
        public void notifyDataSetChanged() {
            int lastYeay = -1;
            for (EcalendarNoticeLightBean bean : upcomingList) {
                bean.isInSameYear = bean.nextNormalYear == lastYeay;
                lastYeay = bean.nextNormalYear;
            }
            for (EcalendarNoticeLightBean bean : past_list) {
                bean.isInSameYear = bean.nextNormalYear == lastYeay;
                lastYeay = bean.nextNormalYear;
            }
            super.notifyDataSetChanged();
        }

        public void setData(ArrayList<EcalendarNoticeLightBean> upList, ArrayList<EcalendarNoticeLightBean> pList) {
            this.upcomingList = upList;
            this.past_list = pList;
        }

    }

    class ViewHolder {
        LinearLayout yearLayout;
        TextView yearText;
        TextView dateText;
        TextView weekText;
        TextView titleText;
        TextView yearsText;
        TextView dayCountText;
        TextView timeText;
        ImageView iconView;
    }

    /**
     * Does nothing once the activity is finishing. Message 1 shows a loading dialog, 2 installs a
     * new bean list, and 4 refreshes the header and adapter without new data; both 2 and 4 clear
     * loading.
     */
    class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message m) {
            if (activity.isFinishing())
                return;
            super.handleMessage(m);
            ArrayList<EcalendarNoticeLightBean> beans;
            switch (m.what) {
                case 1:
                    progressDialog = new ProgressDialog(activity);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage(getResources().getString(R.string.loading));
                    progressDialog.show();
                    break;
                case 2:
                    beans = (ArrayList<EcalendarNoticeLightBean>) m.obj;
                    // When init replays cachedBeans, the message carries that same list, so the
                    // list is cleared only when a different one arrives.
                    if (beans != cachedBeans) {
                        cachedBeans.clear();
                    }
                    cachedBeans = beans;

                    upcomingList.clear();
                    pastList.clear();
                    Date now = new Date();
                    int hours = now.getHours();
                    int minutes = now.getMinutes();
                    // Beans ahead of today go to upcoming and those behind today go to past. Beans
                    // due today whose time has passed go to past, except 1003, which stays
                    // upcoming all day. Example: at 9:00 a notice due today at 8:30 is past unless
                    // it is a 1003.
                    for (int i = 0; i < cachedBeans.size(); i++) {
                        if (cachedBeans.get(i).jiangeDays > 0) {
                            upcomingList.add(cachedBeans.get(i));
                        } else if (cachedBeans.get(i).jiangeDays == 0) {
                            if (cachedBeans.get(i).nextHour < hours || (cachedBeans.get(i).nextHour == hours
                                    && cachedBeans.get(i).nextMinute <= minutes)) {
                                if (cachedBeans.get(i).sub_catid == 1003) {
                                    upcomingList.add(cachedBeans.get(i));
                                } else {
                                    pastList.add(cachedBeans.get(i));
                                }
                            } else {
                                upcomingList.add(cachedBeans.get(i));
                            }
                        } else {
                            pastList.add(cachedBeans.get(i));
                        }
                    }

                    saveTimeToPre();
                    updateCountDown();
                    if (adapter == null) {
                        adapter = new ListAdapter();
                        adapter.setData(upcomingList, pastList);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.setData(upcomingList, pastList);
                        adapter.notifyDataSetChanged();
                    }
                    loading = false;
                    // The login hint shows only when there is at least one notice and no sync UID
                    // is stored.
                    if (pastList.size() > 0 || upcomingList.size() > 0) {
                        if (TextUtils.isEmpty(SyncSettings.getInstance(activity).getUID())) {
                            loginHintLayout.setVisibility(View.VISIBLE);
                        } else {
                            loginHintLayout.setVisibility(View.GONE);
                        }
                    } else {
                        loginHintLayout.setVisibility(View.GONE);
                    }

                    break;
                // Without setData, a new adapter starts with its own empty lists.
                case 4:
                    saveTimeToPre();
                    if (adapter == null) {
                        adapter = new ListAdapter();
                        listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    loading = false;
                    break;
            }
        }
    }

    /**
     * The head of upcomingList sets the countdown target and title. Lunar dates are converted to
     * solar first, and one is subtracted from the month because Calendar months count from 0. With
     * no upcoming notice the header hides, and the empty hint shows only when past is empty too.
     * Data type -7 only hides the header.
     */
    public void saveTimeToPre() {
        if(dataType == -7) {
            countDownView.setVisibility(View.GONE);
            return;
        }
        if (upcomingList != null && upcomingList.size() > 0) {
            emptyHintLayout.setVisibility(View.GONE);
            countDownView.setVisibility(View.VISIBLE);
            EcalendarNoticeLightBean bean = upcomingList.get(0);
            if (bean != null) {
                long gongliTime[];
                Calendar cal = Calendar.getInstance();
                if (bean.isNormal == 1) {
                    cal.set(bean.nextYear, bean.nextMonth - 1, bean.nextDate, bean.nextHour, bean.nextMinute, 0);
                } else {
                    gongliTime = nongliManager.nongliToGongli(bean.nextYear, bean.nextMonth, bean.nextDate, bean.isNextLeapMonth);
                    cal.set((int) gongliTime[0], (int) gongliTime[1] - 1, (int) gongliTime[2], bean.nextHour, bean.nextMinute, 0);
                }
                calendar = cal;
                // Adds the year-count suffix for 1003 and 1004 when a start year is set, or the
                // 5019 label, after the bean's own title.
                String years = "";
                if (bean.sub_catid == 1003) {//生日
                    if (bean.syear != 0)
                        years = CommonUtils.getYearsString(bean.nextYear - bean.syear, bean.sub_catid);
                } else if (bean.sub_catid == 1004) {//纪念日
                    if (bean.syear != 0)
                        years = CommonUtils.getYearsString(bean.nextYear - bean.syear, bean.sub_catid);
                } else if (bean.sub_catid == 5019) {
                    years = "起飞";
                }
                if (!TextUtils.isEmpty(bean.title)) {
                    countDownView.setTitle(titlePrefix + bean.title + years);
                } else {
                    countDownView.setTitle(titlePrefix + bean.catName);
                }
            } else {
                countDownView.setVisibility(View.GONE);
                if (pastList != null && pastList.size() > 0) {
                    emptyHintLayout.setVisibility(View.GONE);
                } else {
                    emptyHintLayout.setVisibility(View.VISIBLE);
                }
                countDownView.setTitle(getResources().getString(R.string.recent_title));
            }
        } else {
            countDownView.setVisibility(View.GONE);
            if (pastList != null && pastList.size() > 0) {
                emptyHintLayout.setVisibility(View.GONE);
            } else {
                emptyHintLayout.setVisibility(View.VISIBLE);
            }
            countDownView.setTitle(getResources().getString(R.string.recent_title));
        }
    }


    /**
     * Receives the list view once init has built it.
     */
    public interface PullListListener {
        void onPullListListener(ListView listview);
    }

}
