/*
 * Runs a month-calendar home-screen widget: broadcasts choose which month to show, and a worker
 * thread builds that month's grid and today's task lines before the widget views are redrawn.
 * onReceive stores the application context, updates the shown year and month kept in AppSettings
 * (0/0 means follow today), and calls refreshMonth. refreshMonth works out today and the shown
 * month, then fillMonthDays on a new thread pads the month to whole weeks into the static
 * monthDays. getTodayFestivalAndTask and dealFestivalAndTaskAsString then fill taskTexts and post
 * message 0. The handler answers by calling updateWidget, which renders every placed instance from
 * monthDays, taskTexts and the date fields.
 */
package cn.ralvitor.ecalendar.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.SplashView2;
import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.CalendarMonthLoader;
import cn.ralvitor.ecalendar.common.SysCalendarRepository;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataRecordBean;
import cn.ralvitor.ecalendar.tools.notice.FestivalTable;
import cn.ralvitor.ecalendar.tools.systemcalendar.SysCalendarEvent;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

/**
 * 月历View型widget
 *
 */
public class NewWidget_Month extends AppWidgetProvider {
    /**
     * Broadcast action that snaps the shown month back to the current month when the stored one
     * differs, then reloads the grid and redraws.
     */
    public static final String ACTION_UPDATE = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NEWMONTHWIDGET.UPDATE";
    /**
     * Built fresh at the start of each updateWidget call, then reused and pushed once for each
     * widget id in turn.
     */
    private RemoteViews remoteViews = null;
    /**
     * Obtained lazily; holds each instance's background string under the key "widget" +
     * appWidgetId.
     */
    private AppPreferences widgetStore;

    /**
     * Months are 1..12 here. refreshMonth sets these fields before starting the worker thread, and
     * both the worker and updateWidget read them afterwards.
     */
    private int todayYear, todayMonth, todayDay, displayYear, displayMonth;

    /**
     * Holds the shown year and month. A pair where either value is 0 means the widget should
     * follow today.
     */
    private AppSettings prefs;
    /**
     * Created on the first refreshMonth call and reused by fillMonthDays for the shown month and
     * both neighbouring months.
     */
    private CalendarMonthLoader monthLoader;
    /**
     * One formatted line per timed or all-day task for today. dealFestivalAndTaskAsString rebuilds
     * it, and updateWidget shows the count and the first three lines.
     */
    private ArrayList<String> taskTexts = new ArrayList<>();

    /**
     * Created with the instance, so message 0 runs updateWidget on that thread's looper instead of
     * the worker thread. It redraws from appContext only after monthDays and taskTexts are ready.
     */
    private Handler updateHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    updateWidget(appContext);
                    break;
            }
        }

    };

    /**
     * Grid cells in display order, including padding days from the neighbouring months. The whole
     * list is swapped in by a single assignment, so updateWidget sees either the old grid or the
     * complete new one, never a half-built list.
     */
    private static volatile ArrayList<CnDayBean> monthDays = new ArrayList<>();

    /**
     * Set at the very start of onReceive. The worker thread, the task loaders and the handler all
     * depend on it, so it must be assigned before refreshMonth runs.
     */
    private static Context appContext;

    @SuppressWarnings("deprecation")
    private void refreshMonth(Context context) {
        // Lazy creation keeps one loader for all refreshes on this instance.
        if (monthLoader == null)
            monthLoader = new CalendarMonthLoader();
        prefs = AppSettings.getInstance(context);
        Calendar c = Calendar.getInstance();
        todayYear = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the 1..12 convention used by AppSettings
        // and LoadMonthDays.
        todayMonth = c.get(Calendar.MONTH) + 1;
        todayDay = c.get(Calendar.DATE);
        displayYear = todayYear;
        displayMonth = todayMonth;
        // Both values must be nonzero. A 0 in either one, as written by the enter-app and to-today
        // actions, falls through to today.
        if (prefs.getMonthWidgetCurrentMonth() != 0 && prefs.getMonthWidgetCurrentYear() != 0) {
            displayYear = prefs.getMonthWidgetCurrentYear();
            displayMonth = prefs.getMonthWidgetCurrentMonth();
        } else {
            displayYear = todayYear;
            displayMonth = todayMonth;
            prefs.setMonthWidgetCurrentMonth(displayMonth);
            prefs.setMonthWidgetCurrentYear(displayYear);
        }
        // Converting back to a 0-based month and setting day 1 lets fillMonthDays read the weekday
        // of the month's first day.
        c.set(Calendar.YEAR, displayYear);
        c.set(Calendar.MONTH, displayMonth - 1);
        c.set(Calendar.DATE, 1);

        // Loading runs off the calling thread; the result comes back through updateHandler instead
        // of a return value.
        new Thread(new Runnable() {

            @Override
            public void run() {
                fillMonthDays(c);
            }
        }).start();
    }

    /**
     * Builds a grid whose length is a multiple of 7. Leading cells come from the end of the
     * previous month and trailing cells from the start of the next. The method is synchronized on
     * the instance, so two refreshes on one provider cannot interleave their loads.
     */
    private synchronized void fillMonthDays(Calendar currentCalendar) {
        try {
            // 0 means weeks start on Sunday and anything else means Monday, matching getWeekOfYear
            // and the header order in updateWidget.
            int weekStartType = prefs.getWeekFirstDay();
            ArrayList<CnDayBean> days = monthLoader.LoadMonthDays(appContext, displayYear, displayMonth, true, true);

            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) for the first of the shown month.
            int firstDayWeekIndex = currentCalendar.get(Calendar.DAY_OF_WEEK);
            int forward = 0;
            // forward is the number of empty leading columns. With a Sunday start and the 1st on a
            // Wednesday (4), it is 3. With a Monday start, a Wednesday gives 4 - 2 = 2 and a
            // Sunday gives 6.
            if (weekStartType == 0)
                forward = firstDayWeekIndex - 1;
            else {
                if (firstDayWeekIndex == 1)// 周日
                    forward = 6;
                else
                    forward = firstDayWeekIndex - 2;
            }
            if (forward > 0) {
                // Calendar.add rolls January back to December of the previous year, so the
                // previous-month load gets the right year.
                currentCalendar.add(Calendar.MONTH, -1);
                ArrayList<CnDayBean> lastMonths = monthLoader.LoadMonthDays(appContext, currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH) + 1, true, true);
                int lastMonthDays = lastMonths.size();
                // Each step inserts at position 0, walking back from the previous month's last
                // entry. With forward 3 and a 30-entry list, entries 30, 29 and 28 are inserted in
                // that order and end up ascending: 28, 29, 30.
                for (int i = 0; i < forward; i++) {
                    days.add(0, lastMonths.get(lastMonthDays - i - 1));
                }
            }

            int afterDayNum = 0;
            // With 31 days plus 3 leading cells, 34 % 7 = 6 gives 1 trailing cell and 35 in total.
            // When the size is already a multiple of 7 the result is 7, and the range check below
            // adds nothing.
            afterDayNum = 7 - (days.size() % 7);
            if (afterDayNum > 0 && afterDayNum < 7) {
                // Resets to day 1 of the shown month, because the leading-padding step may have
                // moved the calendar back. Adding a month then rolls December into January of the
                // next year.
                currentCalendar.set(displayYear, displayMonth - 1, 1);
                currentCalendar.add(Calendar.MONTH, 1);
                ArrayList<CnDayBean> lastMonths = monthLoader.LoadMonthDays(appContext, currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH) + 1, true, true);
                for (int i = 0; i < afterDayNum; i++) {
                    days.add(lastMonths.get(i));
                }
            }
            // Published only once both paddings are in place, so the renderer never sees a partial
            // grid.
            monthDays = days;
            // Loads today's tasks next. That chain ends by posting the redraw, so the grid and the
            // task lines reach updateWidget together.
            getTodayFestivalAndTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns today's week number under the user's first-day setting. Minimal days 1 makes the
     * week containing January 1 week 1. The method returns 0 if the calendar throws.
     */
    private int getWeekOfYear(int year, int month, int day) {
        try {
            Calendar c = Calendar.getInstance();
            c.setFirstDayOfWeek(AppSettings.getInstance(appContext).getWeekFirstDay() == 0 ? Calendar.SUNDAY : Calendar.MONDAY);
            c.setMinimalDaysInFirstWeek(1);
            c.set(year, month - 1, day);
            int weekNo = c.get(Calendar.WEEK_OF_YEAR);
            return weekNo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 处理当前日程和节日，都转换为String型
     *
     * @param datas
     */
    public void dealFestivalAndTaskAsString(ArrayList<EcalendarTableDataBean> datas) {
        taskTexts.clear();
        StringBuffer result = new StringBuffer();
        for (int i = datas.size() - 1; i >= 0; i--) {
            EcalendarTableDataBean b = datas.get(i);
            // For 1000 the all-day flag comes from the "isAllDayTask" key in the bean's JSON data,
            // and a missing key or bad JSON counts as timed. A timed line is the hour and minute,
            // each passed through CommonUtils.intTo2String, joined as hour:minute-title.
            if (b.sub_catid == 1000) {
                boolean isAllDayTask = false;
                try {
                    JSONObject obj = new JSONObject(b.data);
                    if (obj.has("isAllDayTask")) {
                        isAllDayTask = obj.getBoolean("isAllDayTask");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isAllDayTask) {
                    result.append(b.title + " ");
                } else {
                    result.append(CommonUtils.intTo2String(b.shour) + ":" + CommonUtils.intTo2String(b.sminute) + "-" + b.title + " ");
                }
                taskTexts.add(result.toString());
            } else if (b.sub_catid == 8001) {
                // An 8001 entry is cast to RecordDataBean. It counts as all-day only when its
                // record exists with is_allday == 1. An empty title falls back to the note, and
                // timed lines separate time and text with two spaces instead of a dash.
                DataRecordBean record = ((RecordDataBean) b).dataRecordBean;
                if (record != null && record.is_allday == 1) {
                    result.append((TextUtils.isEmpty(b.title) ? b.note : b.title) + " ");
                } else {
                    result.append(CommonUtils.intTo2String(b.shour) + ":" + CommonUtils.intTo2String(b.sminute) + "  " + (TextUtils.isEmpty(b.title) ? b.note : b.title) + " ");
                }
                taskTexts.add(result.toString());
            }
            // Clearing the buffer after every entry keeps each added string to a single item.
            result.setLength(0);
        }
        // Last step of the worker chain. It is sent from the worker thread, and the handler runs
        // updateWidget with the finished data.
        updateHandler.sendEmptyMessage(0);
    }

    /**
     * Always loads the real current date, not the shown month, so the task panel lists today's
     * items even after navigating. System-calendar events are merged in only when AppPreferences
     * says to show them.
     */
    public void getTodayFestivalAndTask() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DATE);
        CalendarMonthLoader mLoader = new CalendarMonthLoader();
        ArrayList<EcalendarTableDataBean> datas = mLoader.getOneDayNoticeFestivalAndTaskExceptAlarm(appContext, year, month, day, true, false);
        if (AppPreferences.getInstance(appContext).getIsNeedShowSystemCalendar()) {
            ArrayList<SysCalendarEvent> sysCalendarEvents = SysCalendarRepository.getInstence(appContext).loadOneDaySysCalendar(year, month, day);
            if (sysCalendarEvents != null && sysCalendarEvents.size() > 0) {
                for (SysCalendarEvent oneEvent : sysCalendarEvents) {
                    EcalendarTableDataBean pBean = CommonUtils.eventParse2EcalendarTableDataRecordBean(oneEvent, appContext);
                    // Of the converted system events, only those with isRing != 0 and flag != 7
                    // are added to the list.
                    if (pBean.isRing != 0) {
                        if (pBean.flag != 7) {
                            datas.add(pBean);
                        }
                    }
                }
            }
        }
        // Sorting here and walking backwards in dealFestivalAndTaskAsString together give the
        // final display order.
        Collections.sort(datas, new TaskComparator());
        dealFestivalAndTaskAsString(datas);
    }

    /**
     * Orders all-day items after timed ones, and timed ones by start time descending. For example
     * 08:30, 14:00 and an all-day item sort as 14:00, 08:30, all-day. Equal hour and minute
     * compare as 0, so Collections.sort keeps their load order.
     */
    class TaskComparator implements Comparator<EcalendarTableDataBean> {

        @Override
        public int compare(EcalendarTableDataBean lhs, EcalendarTableDataBean rhs) {
            if (lhs.isAllDayTask && !rhs.isAllDayTask) {
                return 1;
            } else if (!lhs.isAllDayTask && rhs.isAllDayTask) {
                return -1;
            }
            if (lhs.shour > rhs.shour) {
                return -1;
            } else if (lhs.shour < rhs.shour) {
                return 1;
            } else {
                if (lhs.sminute > rhs.sminute) {
                    return -1;
                } else if (lhs.sminute < rhs.sminute) {
                    return 1;
                } else {
                    return 0;
                }
            }
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Stored before any other step because the worker thread and the handler read this static
        // field later.
        appContext = context.getApplicationContext();
        String action = intent.getAction();
        // Broadcasts with a null or empty action are ignored.
        if (StringUtils.isEmptyOrNull(action))
            return;
        // Handled before the instance-count check, so the stored background is still removed when
        // the last instance is deleted.
        if (action.equals(AppWidgetManager.ACTION_APPWIDGET_DELETED)) {// 删除widget就删除工程里面存储当前widget背景的变量
            // Reads the id by converting the EXTRA_APPWIDGET_ID extra through its string form. It
            // needs the broadcast to carry that extra.
            int mAppWidgetId = Integer.valueOf(intent.getExtras().get(AppWidgetManager.EXTRA_APPWIDGET_ID).toString());
            if (widgetStore == null)
                widgetStore = AppPreferences.getInstance(appContext);
            // Same key form that updateWidget uses to read and seed the background.
            widgetStore.deleteWidgetIdAndBg("widget" + mAppWidgetId);
            return;
        }
        AppWidgetManager appWidgetMgr = AppWidgetManager.getInstance(appContext);
        ComponentName thisAppWidget = new ComponentName(appContext, NewWidget_Month.class);
        // With no instances placed there is nothing to draw, so none of the refresh work runs.
        if (appWidgetMgr.getAppWidgetIds(thisAppWidget).length <= 0)
            return;
        // Resets the stored month to the current month only when it differs, then reloads. A
        // widget showing another month therefore jumps back on this action.
        if (action.equals(ACTION_UPDATE)) {
            prefs = AppSettings.getInstance(appContext);
            int lastClickCurrentMonth = prefs.getMonthWidgetCurrentMonth();
            int lastClickCurrentYear = prefs.getMonthWidgetCurrentYear();
            Calendar c = Calendar.getInstance();
            todayYear = c.get(Calendar.YEAR);
            todayMonth = c.get(Calendar.MONTH) + 1;
            if (lastClickCurrentYear != todayYear || lastClickCurrentMonth != todayMonth) {
                prefs.setMonthWidgetCurrentMonth(todayMonth);
                prefs.setMonthWidgetCurrentYear(todayYear);
            }
            refreshMonth(appContext);
        } else if (action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE) || action.equals(Intent.ACTION_DATE_CHANGED) || action.equals("cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_WIDGET_MONTH_UPDATE") || action.equals("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ALARMWEATHER_SYNSUCCESS_OR_ClEARDATA") || action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED) || action.equals("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_TimeChanged") || action.equals("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_DelOneNotice") || action
                .equals("cn.ralvitor.ecalendar.life_ACTION_WIDGET_NEED_REFRESH_TASK")) {
            prefs = AppSettings.getInstance(appContext);
            int lastClickCurrentMonth = prefs.getMonthWidgetCurrentMonth();
            int lastClickCurrentYear = prefs.getMonthWidgetCurrentYear();
            Calendar c = Calendar.getInstance();
            todayYear = c.get(Calendar.YEAR);
            todayMonth = c.get(Calendar.MONTH) + 1;
            if (lastClickCurrentYear != todayYear || lastClickCurrentMonth != todayMonth) {
                prefs.setMonthWidgetCurrentMonth(todayMonth);
                prefs.setMonthWidgetCurrentYear(todayYear);
            }
            refreshMonth(appContext);
        } else if (action.equals("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NEWMONTHWIDGET.LASTMONTH")) {
            prefs = AppSettings.getInstance(appContext);
            int lastCurrentMonth = prefs.getMonthWidgetCurrentMonth();
            int lastCurrentYear = prefs.getMonthWidgetCurrentYear();
            if (lastCurrentMonth == 1) {
                lastCurrentYear--;
                lastCurrentMonth = 12;
            } else {
                lastCurrentMonth--;
            }
            prefs.setMonthWidgetCurrentMonth(lastCurrentMonth);
            prefs.setMonthWidgetCurrentYear(lastCurrentYear);
            refreshMonth(appContext);
        } else if (action.equals("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NEWMONTHWIDGET.NEXTMONTH")) {
            prefs = AppSettings.getInstance(appContext);
            int lastCurrentMonth = prefs.getMonthWidgetCurrentMonth();
            int lastCurrentYear = prefs.getMonthWidgetCurrentYear();
            if (lastCurrentMonth == 12) {
                lastCurrentYear++;
                lastCurrentMonth = 1;
            } else {
                lastCurrentMonth++;
            }
            MLog.d("下个月..." + lastCurrentMonth);
            prefs.setMonthWidgetCurrentMonth(lastCurrentMonth);
            prefs.setMonthWidgetCurrentYear(lastCurrentYear);
            refreshMonth(appContext);
        } else if (action.equals("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NEWMONTHWIDGET.ENTERMAINAPP")) {
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application context, not from an Activity.
            Intent intent1 = new Intent(appContext, ECalendar.class);
            intent1.putExtra(ECalendar.from_class_name, this.getClass().getName());
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent1);
            prefs = AppSettings.getInstance(appContext);
            // Clearing to 0/0 makes the next refreshMonth fall back to today, so the widget
            // returns to the current month once the app opens.
            prefs.setMonthWidgetCurrentMonth(0);
            prefs.setMonthWidgetCurrentYear(0);
            refreshMonth(appContext);
        } else if (action.equals("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NEWMONTHWIDGET.TO_TODYA")) {
            // Clearing to 0/0 lets refreshMonth choose today and store it.
            prefs = AppSettings.getInstance(appContext);
            prefs.setMonthWidgetCurrentMonth(0);
            prefs.setMonthWidgetCurrentYear(0);
            refreshMonth(appContext);
        }
    }

    /**
     * Renders every placed instance from monthDays, taskTexts and the date fields set in
     * refreshMonth. The steps are: background, weekday header, the 42 day cells, month title,
     * click targets, task panel and today button. Each instance then gets its own updateAppWidget
     * call.
     */
    public void updateWidget(Context context) {
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.new_desk_3x3_appwidget_layout);
        if (widgetStore == null)
            widgetStore = AppPreferences.getInstance(context);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, NewWidget_Month.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
        final int N = appWidgetIds.length;
        String isNight = "";
        String alphaStr = "";
        int alpha = 0;
        for (int i = 0; i < N; i++) {
            // 第一位为背景类型，其余为透明度
            String bgSetting = widgetStore.getWidgetIdAndBg("widget" + appWidgetIds[i]);
            if (!TextUtils.isEmpty(bgSetting)) {
                // The first character is the background type. The rest, read as 0..255, is scaled
                // to a percentage with integer math: "0128" gives 128 * 100 / 255 = 50, which
                // falls in the 44..55 range and selects the _0_50 drawable. A non-numeric or
                // missing rest leaves alpha at 0.
                isNight = bgSetting.substring(0, 1);
                alphaStr = (bgSetting.length() > 1 ? bgSetting.substring(1, bgSetting.length()) : "");
                alpha = 0;
                try {
                    alpha = (Integer.valueOf(alphaStr) * 100) / 255;
                } catch (Exception e) {
                }
                if (isNight.equals("0")) {
                    // Picks a drawable in steps of ten: 1..14 selects 10 and 85..94 selects 90.
                    // Values from 95 up, and any value matching no range, use 100. Exactly 0 uses
                    // the _0_0 drawable.
                    if (alpha == 0)
                        remoteViews.setImageViewResource(R.id.widget_bg, R.drawable.theme_widget_bg_0_0);
                    else if (alpha > 0 && alpha < 15)
                        remoteViews.setImageViewResource(R.id.widget_bg, R.drawable.theme_widget_bg_0_10);
                    else if (14 < alpha && alpha < 25)
                        remoteViews.setImageViewResource(R.id.widget_bg, R.drawable.theme_widget_bg_0_20);
                    else if (24 < alpha && alpha < 35)
                        remoteViews.setImageViewResource(R.id.widget_bg, R.drawable.theme_widget_bg_0_30);
                    else if (34 < alpha && alpha < 45)
                        remoteViews.setImageViewResource(R.id.widget_bg, R.drawable.theme_widget_bg_0_40);
                    else if (44 < alpha && alpha < 55)
                        remoteViews.setImageViewResource(R.id.widget_bg, R.drawable.theme_widget_bg_0_50);
                    else if (54 < alpha && alpha < 65)
                        remoteViews.setImageViewResource(R.id.widget_bg, R.drawable.theme_widget_bg_0_60);
                    else if (64 < alpha && alpha < 75)
                        remoteViews.setImageViewResource(R.id.widget_bg, R.drawable.theme_widget_bg_0_70);
                    else if (74 < alpha && alpha < 85)
                        remoteViews.setImageViewResource(R.id.widget_bg, R.drawable.theme_widget_bg_0_80);
                    else if (84 < alpha && alpha < 95)
                        remoteViews.setImageViewResource(R.id.widget_bg, R.drawable.theme_widget_bg_0_90);
                    else
                        remoteViews.setImageViewResource(R.id.widget_bg, R.drawable.theme_widget_bg_0_100);
                } else if (isNight.equals("1")) {
                    // Type "1" uses the _1_ drawables for each step, but alpha 0 still shares the
                    // _0_0 drawable.
                    if (alpha == 0)
                        remoteViews.setImageViewResource(R.id.widget_bg, R.drawable.theme_widget_bg_0_0);
                    else if (alpha > 0 && alpha < 15)
                        remoteViews.setImageViewResource(R.id.widget_bg, R.drawable.theme_widget_bg_1_10);
                    else if (14 < alpha && alpha < 25)
                        remoteViews.setImageViewResource(R.id.widget_bg, R.drawable.theme_widget_bg_1_20);
                    else if (24 < alpha && alpha < 35)
                        remoteViews.setImageViewResource(R.id.widget_bg, R.drawable.theme_widget_bg_1_30);
                    else if (34 < alpha && alpha < 45)
                        remoteViews.setImageViewResource(R.id.widget_bg, R.drawable.theme_widget_bg_1_40);
                    else if (44 < alpha && alpha < 55)
                        remoteViews.setImageViewResource(R.id.widget_bg, R.drawable.theme_widget_bg_1_50);
                    else if (54 < alpha && alpha < 65)
                        remoteViews.setImageViewResource(R.id.widget_bg, R.drawable.theme_widget_bg_1_60);
                    else if (64 < alpha && alpha < 75)
                        remoteViews.setImageViewResource(R.id.widget_bg, R.drawable.theme_widget_bg_1_70);
                    else if (74 < alpha && alpha < 85)
                        remoteViews.setImageViewResource(R.id.widget_bg, R.drawable.theme_widget_bg_1_80);
                    else if (84 < alpha && alpha < 95)
                        remoteViews.setImageViewResource(R.id.widget_bg, R.drawable.theme_widget_bg_1_90);
                    else
                        remoteViews.setImageViewResource(R.id.widget_bg, R.drawable.theme_widget_bg_1_100);
                }
            } else {// 一次也没点击过配置模块
                remoteViews.setImageViewResource(R.id.widget_bg, R.drawable.theme_widget_bg_0_0);
                // Seeds "00" (type 0, alpha 0), so the next pass reads a stored value instead of
                // an empty one.
                widgetStore.setWidgetIdAndBg("widget" + appWidgetIds[i], "00");
            }

            // Header slots must follow the same column order that fillMonthDays used. With a
            // Monday start the first slot shows Monday and the last Sunday. Otherwise the first
            // slot shows Sunday and the next six show Monday through Saturday.
            if (AppSettings.getInstance(context).getWeekFirstDay() == 1) {// 一周第一天是周一
                remoteViews.setTextViewText(R.id.tvNewDesktop3x3Week, context.getResources().getString(R.string.mon));
                remoteViews.setTextViewText(R.id.tvNewDesktop3x3Week1, context.getResources().getString(R.string.tue));
                remoteViews.setTextViewText(R.id.tvNewDesktop3x3Week2, context.getResources().getString(R.string.wed));
                remoteViews.setTextViewText(R.id.tvNewDesktop3x3Week3, context.getResources().getString(R.string.thu));
                remoteViews.setTextViewText(R.id.tvNewDesktop3x3Week4, context.getResources().getString(R.string.fri));
                remoteViews.setTextViewText(R.id.tvNewDesktop3x3Week5, context.getResources().getString(R.string.sat));
                remoteViews.setTextViewText(R.id.tvNewDesktop3x3Week6, context.getResources().getString(R.string.sun));
            } else {
                remoteViews.setTextViewText(R.id.tvNewDesktop3x3Week1, context.getResources().getString(R.string.mon));
                remoteViews.setTextViewText(R.id.tvNewDesktop3x3Week2, context.getResources().getString(R.string.tue));
                remoteViews.setTextViewText(R.id.tvNewDesktop3x3Week3, context.getResources().getString(R.string.wed));
                remoteViews.setTextViewText(R.id.tvNewDesktop3x3Week4, context.getResources().getString(R.string.thu));
                remoteViews.setTextViewText(R.id.tvNewDesktop3x3Week5, context.getResources().getString(R.string.fri));
                remoteViews.setTextViewText(R.id.tvNewDesktop3x3Week6, context.getResources().getString(R.string.sat));
                remoteViews.setTextViewText(R.id.tvNewDesktop3x3Week, context.getResources().getString(R.string.sun));
            }
            // 42 ids cover 6 rows of 7 columns. Index i here matches index i in monthDays, and the
            // same holds for the three arrays below.
            int[] dates =
                    {
                            R.id.tvNewDesktop3x3Date0, R.id.tvNewDesktop3x3Date1, R.id.tvNewDesktop3x3Date2, R.id.tvNewDesktop3x3Date3, R.id.tvNewDesktop3x3Date4, R.id.tvNewDesktop3x3Date5, R.id.tvNewDesktop3x3Date6, R.id.tvNewDesktop3x3Date7, R.id.tvNewDesktop3x3Date8, R.id.tvNewDesktop3x3Date9, R.id.tvNewDesktop3x3Date10, R.id.tvNewDesktop3x3Date11, R.id.tvNewDesktop3x3Date12, R.id.tvNewDesktop3x3Date13, R.id.tvNewDesktop3x3Date14, R.id.tvNewDesktop3x3Date15,
                            R.id.tvNewDesktop3x3Date16, R.id.tvNewDesktop3x3Date17, R.id.tvNewDesktop3x3Date18, R.id.tvNewDesktop3x3Date19, R.id.tvNewDesktop3x3Date20, R.id.tvNewDesktop3x3Date21, R.id.tvNewDesktop3x3Date22, R.id.tvNewDesktop3x3Date23, R.id.tvNewDesktop3x3Date24, R.id.tvNewDesktop3x3Date25, R.id.tvNewDesktop3x3Date26, R.id.tvNewDesktop3x3Date27, R.id.tvNewDesktop3x3Date28, R.id.tvNewDesktop3x3Date29, R.id.tvNewDesktop3x3Date30, R.id.tvNewDesktop3x3Date31,
                            R.id.tvNewDesktop3x3Date32, R.id.tvNewDesktop3x3Date33, R.id.tvNewDesktop3x3Date34, R.id.tvNewDesktop3x3Date35, R.id.tvNewDesktop3x3Date36, R.id.tvNewDesktop3x3Date37, R.id.tvNewDesktop3x3Date38, R.id.tvNewDesktop3x3Date39, R.id.tvNewDesktop3x3Date40, R.id.tvNewDesktop3x3Date41};
            int[] noteStrs =
                    {
                            R.id.tvNewDesktop3x3Note0, R.id.tvNewDesktop3x3Note1, R.id.tvNewDesktop3x3Note2, R.id.tvNewDesktop3x3Note3, R.id.tvNewDesktop3x3Note4, R.id.tvNewDesktop3x3Note5, R.id.tvNewDesktop3x3Note6, R.id.tvNewDesktop3x3Note7, R.id.tvNewDesktop3x3Note8, R.id.tvNewDesktop3x3Note9, R.id.tvNewDesktop3x3Note10, R.id.tvNewDesktop3x3Note11, R.id.tvNewDesktop3x3Note12, R.id.tvNewDesktop3x3Note13, R.id.tvNewDesktop3x3Note14, R.id.tvNewDesktop3x3Note15,
                            R.id.tvNewDesktop3x3Note16, R.id.tvNewDesktop3x3Note17, R.id.tvNewDesktop3x3Note18, R.id.tvNewDesktop3x3Note19, R.id.tvNewDesktop3x3Note20, R.id.tvNewDesktop3x3Note21, R.id.tvNewDesktop3x3Note22, R.id.tvNewDesktop3x3Note23, R.id.tvNewDesktop3x3Note24, R.id.tvNewDesktop3x3Note25, R.id.tvNewDesktop3x3Note26, R.id.tvNewDesktop3x3Note27, R.id.tvNewDesktop3x3Note28, R.id.tvNewDesktop3x3Note29, R.id.tvNewDesktop3x3Note30, R.id.tvNewDesktop3x3Note31,
                            R.id.tvNewDesktop3x3Note32, R.id.tvNewDesktop3x3Note33, R.id.tvNewDesktop3x3Note34, R.id.tvNewDesktop3x3Note35, R.id.tvNewDesktop3x3Note36, R.id.tvNewDesktop3x3Note37, R.id.tvNewDesktop3x3Note38, R.id.tvNewDesktop3x3Note39, R.id.tvNewDesktop3x3Note40, R.id.tvNewDesktop3x3Note41};
            int[] lys =
                    {
                            R.id.ivNewDesktop3x3Ly0, R.id.ivNewDesktop3x3Ly1, R.id.ivNewDesktop3x3Ly2, R.id.ivNewDesktop3x3Ly3, R.id.ivNewDesktop3x3Ly4, R.id.ivNewDesktop3x3Ly5, R.id.ivNewDesktop3x3Ly6, R.id.ivNewDesktop3x3Ly7, R.id.ivNewDesktop3x3Ly8, R.id.ivNewDesktop3x3Ly9, R.id.ivNewDesktop3x3Ly10, R.id.ivNewDesktop3x3Ly11, R.id.ivNewDesktop3x3Ly12, R.id.ivNewDesktop3x3Ly13, R.id.ivNewDesktop3x3Ly14, R.id.ivNewDesktop3x3Ly15,
                            R.id.ivNewDesktop3x3Ly16, R.id.ivNewDesktop3x3Ly17, R.id.ivNewDesktop3x3Ly18, R.id.ivNewDesktop3x3Ly19, R.id.ivNewDesktop3x3Ly20, R.id.ivNewDesktop3x3Ly21, R.id.ivNewDesktop3x3Ly22, R.id.ivNewDesktop3x3Ly23, R.id.ivNewDesktop3x3Ly24, R.id.ivNewDesktop3x3Ly25, R.id.ivNewDesktop3x3Ly26, R.id.ivNewDesktop3x3Ly27, R.id.ivNewDesktop3x3Ly28, R.id.ivNewDesktop3x3Ly29, R.id.ivNewDesktop3x3Ly30, R.id.ivNewDesktop3x3Ly31,
                            R.id.ivNewDesktop3x3Ly32, R.id.ivNewDesktop3x3Ly33, R.id.ivNewDesktop3x3Ly34, R.id.ivNewDesktop3x3Ly35, R.id.ivNewDesktop3x3Ly36, R.id.ivNewDesktop3x3Ly37, R.id.ivNewDesktop3x3Ly38, R.id.ivNewDesktop3x3Ly39, R.id.ivNewDesktop3x3Ly40, R.id.ivNewDesktop3x3Ly41};
            int[] remarks =
                    {
                            R.id.ivNewDesktop3x3Remark0, R.id.ivNewDesktop3x3Remark1, R.id.ivNewDesktop3x3Remark2, R.id.ivNewDesktop3x3Remark3, R.id.ivNewDesktop3x3Remark4, R.id.ivNewDesktop3x3Remark5, R.id.ivNewDesktop3x3Remark6, R.id.ivNewDesktop3x3Remark7, R.id.ivNewDesktop3x3Remark8, R.id.ivNewDesktop3x3Remark9, R.id.ivNewDesktop3x3Remark10, R.id.ivNewDesktop3x3Remark11, R.id.ivNewDesktop3x3Remark12, R.id.ivNewDesktop3x3Remark13, R.id.ivNewDesktop3x3Remark14, R.id.ivNewDesktop3x3Remark15,
                            R.id.ivNewDesktop3x3Remark16, R.id.ivNewDesktop3x3Remark17, R.id.ivNewDesktop3x3Remark18, R.id.ivNewDesktop3x3Remark19, R.id.ivNewDesktop3x3Remark20, R.id.ivNewDesktop3x3Remark21, R.id.ivNewDesktop3x3Remark22, R.id.ivNewDesktop3x3Remark23, R.id.ivNewDesktop3x3Remark24, R.id.ivNewDesktop3x3Remark25, R.id.ivNewDesktop3x3Remark26, R.id.ivNewDesktop3x3Remark27, R.id.ivNewDesktop3x3Remark28, R.id.ivNewDesktop3x3Remark29, R.id.ivNewDesktop3x3Remark30, R.id.ivNewDesktop3x3Remark31,
                            R.id.ivNewDesktop3x3Remark32, R.id.ivNewDesktop3x3Remark33, R.id.ivNewDesktop3x3Remark34, R.id.ivNewDesktop3x3Remark35, R.id.ivNewDesktop3x3Remark36, R.id.ivNewDesktop3x3Remark37, R.id.ivNewDesktop3x3Remark38, R.id.ivNewDesktop3x3Remark39, R.id.ivNewDesktop3x3Remark40, R.id.ivNewDesktop3x3Remark41};
            // The count is always a multiple of 7 once fillMonthDays has padded it.
            int size = monthDays.size();// 含前后月补位的格子数
            // 根据格子数来选择隐藏哪行
            if (size > 28) {// 超过4行时显示第5行，超过5行时显示第6行
                // For example, 35 cells show row 5 and hide row 6, while 42 cells show both.
                remoteViews.setViewVisibility(R.id.row5, RelativeLayout.VISIBLE);
                remoteViews.setViewVisibility(R.id.row6, (size > 35 ? RelativeLayout.VISIBLE : RelativeLayout.GONE));
            } else {// 只有4行时隐藏第5、6行
                remoteViews.setViewVisibility(R.id.row5, RelativeLayout.GONE);
                remoteViews.setViewVisibility(R.id.row6, RelativeLayout.GONE);
            }
            // 填充显示值
            for (int index = 0; index < 42; index++) {
                // Cells past the grid are blanked with transparent images, so nothing from an
                // earlier, longer month remains visible.
                if (index >= size) {// 不足6行时候剩下的天数隐藏
                    remoteViews.setTextViewText(dates[index], "");
                    remoteViews.setTextViewText(noteStrs[index], "");
                    remoteViews.setImageViewResource(lys[index], R.drawable.widget_transparent);
                    remoteViews.setImageViewResource(remarks[index], R.drawable.widget_transparent);
                } else {
                    if (index < monthDays.size()) {
                        CnDayBean df = monthDays.get(index);
                        if (df != null) {
                            // isNextMonth is true for cells in the shown month. Those get full
                            // opacity, and padding cells from neighbouring months use alpha 0x4C.
                            boolean isNextMonth = (df.normalMonth == displayMonth);
                            // Cells with normalDate 0 get blank date and note texts, but their
                            // highlight and mark images are still set below.
                            if (df.normalDate != 0) {
                                // 公历日期
                                if (df.weekPosition == 0 || df.weekPosition == 6)// 周末为橙色
                                    remoteViews.setTextColor(dates[index], (isNextMonth ? Color.argb(0xff, 255, 119, 0) : Color.argb(0x4C, 255, 119, 0)));
                                else
                                    remoteViews.setTextColor(dates[index], (isNextMonth ? Color.argb(0xff, 255, 255, 255) : Color.argb(0x4C, 255, 255, 255)));
                                remoteViews.setTextViewText(dates[index], df.normalDate + "");
                                // 描述内容
                                String snh = null;
                                int festivalType = 999;//农历和气节为兼容，默认给一个不存在的值
                                // Takes the label and its sub_catid from the festival object. If
                                // parsing fails, the label stays null or the type keeps the
                                // default 999.
                                JSONObject festivalObj = df.getFestivalShortStringAndType(false);
                                if (festivalObj != null) {
                                    try {
                                        snh = festivalObj.getString("title");
                                        festivalType = festivalObj.getInt("sub_catid");
                                    } catch (Exception e) {
                                    }
                                }
                                if (snh != null) {
                                    // Labels longer than four characters use the short form from
                                    // FestivalTable.fesDatas when one exists; otherwise they are
                                    // cut to the first four characters.
                                    if (snh.length() > 4) {
                                        if (FestivalTable.fesDatas.containsKey(snh))
                                            snh = FestivalTable.fesDatas.get(snh);
                                        else
                                            snh = snh.substring(0, 4);
                                    }
                                    // Types up to 999, including the default, are yellow. 1003 and
                                    // 1004 are pink, and every other type is cyan.
                                    if (festivalType <= 999)
                                        remoteViews.setTextColor(noteStrs[index], (isNextMonth ? Color.argb(0xff, 255, 255, 0) : Color.argb(0x4C, 255, 255, 0)));
                                    else if (festivalType == 1003 || festivalType == 1004)
                                        remoteViews.setTextColor(noteStrs[index], (isNextMonth ? Color.argb(0xff, 255, 127, 255) : Color.argb(0x4C, 255, 127, 255)));
                                    else
                                        remoteViews.setTextColor(noteStrs[index], (isNextMonth ? Color.argb(0xff, 0, 255, 255) : Color.argb(0x4C, 0, 255, 255)));
                                } else {
                                    // When there is no festival label, the fallback order is
                                    // jieQi, then jiuOrFu, then the lunar text. The lunar text
                                    // shows the month name on lunar day 1 and the day string
                                    // otherwise. The equals calls require jieQi and jiuOrFu to be
                                    // non-null.
                                    if (!df.jieQi.equals("")) {
                                        snh = df.jieQi;
                                        remoteViews.setTextColor(noteStrs[index], (isNextMonth ? Color.argb(0xff, 153, 255, 102) : Color.argb(0x4C, 153, 255, 102)));
                                    } else if (!df.jiuOrFu.equals("")) {
                                        snh = df.jiuOrFu;
                                        remoteViews.setTextColor(noteStrs[index], (isNextMonth ? Color.argb(0xff, 153, 255, 102) : Color.argb(0x4C, 153, 255, 102)));
                                    } else {
                                        if (df.chinaDate == 1)
                                            snh = df.chinaMonth_str;
                                        else
                                            snh = df.chinaDate_str;
                                        remoteViews.setTextColor(noteStrs[index], (isNextMonth ? Color.argb(0xff, 255, 255, 255) : Color.argb(0x4C, 255, 255, 255)));
                                    }
                                }
                                remoteViews.setTextViewText(noteStrs[index], snh);
                            } else {
                                remoteViews.setTextViewText(dates[index], "");
                                remoteViews.setTextViewText(noteStrs[index], "");
                            }

                            // Year, month and day must all match today, so a padding cell with
                            // today's day number in another month is not highlighted.
                            if (df.normalDate == todayDay && df.normalMonth == todayMonth && df.normalYear == todayYear)
                                remoteViews.setImageViewResource(lys[index], R.drawable.widget_month_datebg);
                            else
                                remoteViews.setImageViewResource(lys[index], R.drawable.widget_transparent);

                            // 设置是否有日历标记
                            int remarkValue = df.openFestivalFlag;
                            // openFestivalFlag 1 uses the widget_remark_new image, 0 uses
                            // widget_remark, and any other value shows nothing.
                            if (remarkValue == 1) {
                                remoteViews.setImageViewResource(remarks[index], R.drawable.widget_remark_new);
                            } else if (remarkValue == 0) {
                                remoteViews.setImageViewResource(remarks[index], R.drawable.widget_remark);
                            } else {
                                remoteViews.setImageViewResource(remarks[index], R.drawable.widget_transparent);
                            }

                        }
                    }
                }
            }

            // 设置布局文件里的月份值
            prefs = AppSettings.getInstance(context);
            // Uses the stored pair when both values are set, with the month passed through
            // CommonUtils.intTo2String. Otherwise it formats the current date with the same year
            // and month characters.
            if (prefs.getMonthWidgetCurrentMonth() != 0 && prefs.getMonthWidgetCurrentYear() != 0)
                remoteViews.setTextViewText(R.id.tvNewDesktop3x3Month, prefs.getMonthWidgetCurrentYear() + "年" + CommonUtils.intTo2String(prefs.getMonthWidgetCurrentMonth()) + "月");
            else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
                remoteViews.setTextViewText(R.id.tvNewDesktop3x3Month, sdf.format(new Date()) + "");
            }
            // Each click goes through KeepWidgetLiveActivity with the broadcast action in the
            // "actionType" extra.
            Intent configIntent = new Intent(context, KeepWidgetLiveActivity.class);
            configIntent.putExtra("actionType", "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NEWMONTHWIDGET.ENTERMAINAPP");
            configIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // PendingIntents are matched on the intent's action but not its extras. A unique
            // time-based action keeps these request-code-0 intents from reusing a PendingIntent
            // built for a different actionType.
            configIntent.setAction("NewWidget_Month1" + System.currentTimeMillis());
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0 /* no requestCode */, configIntent, 0 /* no flags */);
            remoteViews.setOnClickPendingIntent(R.id.ivNewDesktop3x3Logo, pendingIntent);

            Intent beforemonthIntent = new Intent(context, KeepWidgetLiveActivity.class);
            beforemonthIntent.putExtra("actionType", "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NEWMONTHWIDGET.LASTMONTH");
            beforemonthIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            beforemonthIntent.setAction("NewWidget_Month2" + System.currentTimeMillis());
            PendingIntent beforependingIntent = PendingIntent.getActivity(context, 0 /* no requestCode */, beforemonthIntent, 0 /* no flags */);
            remoteViews.setOnClickPendingIntent(R.id.tvNewDesktop3x3BeforeMonth, beforependingIntent);

            Intent nextmonthIntent = new Intent(context, KeepWidgetLiveActivity.class);
            nextmonthIntent.putExtra("actionType", "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NEWMONTHWIDGET.NEXTMONTH");
            nextmonthIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            nextmonthIntent.setAction("NewWidget_Month3" + System.currentTimeMillis());
            PendingIntent nextpendingIntent = PendingIntent.getActivity(context, 0 /* no requestCode */, nextmonthIntent, 0 /* no flags */);
            remoteViews.setOnClickPendingIntent(R.id.tvNewDesktop3x3NextMonth, nextpendingIntent);

            // This intent carries no unique action. Since pendingIntent2 below is built from
            // identical content, both targets resolve to the same main-activity launch.
            Intent configIntent1 = new Intent(context, ECalendar.class);
            configIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            configIntent1.putExtra(ECalendar.from_class_name, this.getClass().getName());
            PendingIntent pendingIntent1 = PendingIntent.getActivity(context, 0 /* no requestCode */, configIntent1, 0 /* no flags */);
            remoteViews.setOnClickPendingIntent(R.id.tvNewDesktop3x3NewEvent, pendingIntent1);

            Intent addtaskIntent;
            // With storage permission the add screen opens directly. Otherwise the main activity
            // opens with extras that send it on to UGCDataAddActivity.
            if (PermissionUtils.checkStoragePermiss(context)) {
                addtaskIntent = new Intent(context, UGCDataAddActivity.class);
            } else {
                addtaskIntent = new Intent(context, ECalendar.class);
                addtaskIntent.putExtra(SplashView2.startActivityWhenFinis_str, 7);
                addtaskIntent.putExtra(SplashView2.PAGE_GO_TO, UGCDataAddActivity.class);
            }
            addtaskIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            addtaskIntent.putExtra("selectType", 0);
            addtaskIntent.putExtra("widget_value", "schedule_widget_7");
            // Request code 1 sets this PendingIntent apart from the request-code-0 ones built in
            // the same pass.
            PendingIntent addtaskPendingIntent = PendingIntent.getActivity(context, 1, addtaskIntent, 0);
            remoteViews.setOnClickPendingIntent(R.id.ivNewDesktop3x3AddTaskTag, addtaskPendingIntent);

            Intent configIntent2 = new Intent(context, ECalendar.class);
            configIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            configIntent2.putExtra(ECalendar.from_class_name, this.getClass().getName());
            PendingIntent pendingIntent2 = PendingIntent.getActivity(context, 0 /* no requestCode */, configIntent2, 0 /* no flags */);
            remoteViews.setOnClickPendingIntent(R.id.llNewDesktop3x3Task, pendingIntent2);

            // 最多只能显示3个日程或节日
            if (taskTexts.size() == 0) {
                // The header shows the total count, while at most the first three lines are
                // filled.
                remoteViews.setTextViewText(R.id.tvNewDesktop3x3Task, "今日日程");
                remoteViews.setTextViewText(R.id.tvtvNewDesktop3x3Task1, "无日程安排");
                remoteViews.setTextViewText(R.id.tvtvNewDesktop3x3Task2, "");
                remoteViews.setTextViewText(R.id.tvtvNewDesktop3x3Task3, "");
            } else if (taskTexts.size() == 1) {
                remoteViews.setTextViewText(R.id.tvNewDesktop3x3Task, "今日日程(" + taskTexts.size() + ")");
                remoteViews.setTextViewText(R.id.tvtvNewDesktop3x3Task1, taskTexts.get(0));
                remoteViews.setTextViewText(R.id.tvtvNewDesktop3x3Task2, "");
                remoteViews.setTextViewText(R.id.tvtvNewDesktop3x3Task3, "");
            } else if (taskTexts.size() == 2) {
                remoteViews.setTextViewText(R.id.tvNewDesktop3x3Task, "今日日程(" + taskTexts.size() + ")");
                remoteViews.setTextViewText(R.id.tvtvNewDesktop3x3Task1, taskTexts.get(0));
                remoteViews.setTextViewText(R.id.tvtvNewDesktop3x3Task2, taskTexts.get(1));
                remoteViews.setTextViewText(R.id.tvtvNewDesktop3x3Task3, "");
            } else if (taskTexts.size() > 2) {
                remoteViews.setTextViewText(R.id.tvNewDesktop3x3Task, "今日日程(" + taskTexts.size() + ")");
                remoteViews.setTextViewText(R.id.tvtvNewDesktop3x3Task1, taskTexts.get(0));
                remoteViews.setTextViewText(R.id.tvtvNewDesktop3x3Task2, taskTexts.get(1));
                remoteViews.setTextViewText(R.id.tvtvNewDesktop3x3Task3, taskTexts.get(2));
            } else if (taskTexts.size() > 3) {
                remoteViews.setTextViewText(R.id.tvNewDesktop3x3Task, "今日日程(" + taskTexts.size() + ")");
                remoteViews.setTextViewText(R.id.tvtvNewDesktop3x3Task1, taskTexts.get(0));
                remoteViews.setTextViewText(R.id.tvtvNewDesktop3x3Task2, taskTexts.get(1));
                remoteViews.setTextViewText(R.id.tvtvNewDesktop3x3Task3, taskTexts.get(2));
            }

            // When the shown month is the current month, the today button is hidden and the week
            // label is shown; otherwise the reverse applies.
            boolean isCurrentMonth = (displayYear == todayYear && displayMonth == todayMonth);
            remoteViews.setViewVisibility(R.id.rl_today, isCurrentMonth ? View.GONE : View.VISIBLE);
            remoteViews.setViewVisibility(R.id.tvNewDesktop3x3Week_1, isCurrentMonth ? View.VISIBLE : View.GONE);
            // The week number always comes from today's date, not the shown month, followed by the
            // R.string.xingqi text.
            remoteViews.setTextViewText(R.id.tvNewDesktop3x3Week_1, CommonUtils.intTo2String(getWeekOfYear(todayYear, todayMonth, todayDay)) + appContext.getString(R.string.xingqi));
            Intent todayIntent = new Intent(context, KeepWidgetLiveActivity.class);
            // Sends the to-today action, which clears the stored month and reloads the current
            // month.
            todayIntent.putExtra("actionType", "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NEWMONTHWIDGET.TO_TODYA");
            todayIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            todayIntent.setAction("NewWidget_Month4" + System.currentTimeMillis());
            PendingIntent todayPendingIntent = PendingIntent.getActivity(context, 0 /* no requestCode */, todayIntent, 0 /* no flags */);
            remoteViews.setOnClickPendingIntent(R.id.rl_today, todayPendingIntent);

            // 更新widget
            appWidgetManager.updateAppWidget(appWidgetIds[i], remoteViews);
        }
    }

}
