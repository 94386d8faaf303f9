/*
 * Drives a 4x1 home-screen calendar widget that shows today's Gregorian date as digit images, the
 * lunar month and day, the weekday, the week of the year, and one line of festivals, solar terms
 * and tasks for today, tomorrow and the day after. onReceive filters broadcasts. For refresh
 * actions it starts a worker thread that runs refreshCalendarData, which fills the instance fields
 * and the static solarYear and lunarYear, and then posts message 0. The handler answers that
 * message by calling updateWidget, which writes those fields into every placed instance. The
 * static appContext, set at the start of each onReceive, must be assigned before any text-building
 * method runs, and each widget's background code is kept in AppPreferences under "widget" plus its
 * ID.
 */
package cn.ralvitor.ecalendar.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.SysCalendarRepository;
import cn.ralvitor.ecalendar.common.CalendarMonthLoader;
import cn.ralvitor.ecalendar.common.WeatherUtils;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnJieQiManager;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataRecordBean;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.tools.systemcalendar.SysCalendarEvent;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class myWidget extends AppWidgetProvider {

    /**
     * Rebuilt at the start of each updateWidget call and shared by every widget instance in that
     * pass, so a view left unset in one iteration keeps the value from the previous instance.
     */
    private RemoteViews remoteViews = null;
    /**
     * Filled by refreshCalendarData and read by updateWidget; month and day are 1-based, and the
     * lunar indexes are 1-based positions into CnNongLiManager's name arrays.
     */
    private int year, month, day, nongLiYear, lunarMonthIndex, lunarDayIndex;
    private String lunarMonthName;
    private String lunarDayName;
    private String weekDay;
    /**
     * Prebuilt text for the bottom line; it stays empty until the first refresh has run.
     */
    private String festivalAndTask = "";
    private CnNongLiManager nongLiManager;
    private int weekOfYear = 0;
    /**
     * Broadcast action that is handled like the refresh actions and also records an analytics
     * event.
     */
    public static final String STARTDIALOG = "cn.ralvitor.ecalendar.life_ACTION_ETOUCH_WIDGET4X1_STARTDIALOG";
    /**
     * Reference years used by dealFestivalAndTaskAsString to compute elapsed years;
     * refreshCalendarData overwrites both before it builds the text, so these initial values only
     * matter if that method runs before any refresh.
     */
    private static int solarYear = 2012;
    private static int lunarYear = 2012;
    /**
     * Fetched lazily in onReceive or updateWidget; holds each widget's background code.
     */
    AppPreferences prefs;
    /**
     * Static so that the worker thread and the handler can reach the context of the most recent
     * onReceive.
     */
    private static Context appContext;
    /**
     * Left empty: onReceive is overridden without calling super, so AppWidgetProvider never
     * dispatches here, and ACTION_APPWIDGET_UPDATE is handled in onReceive instead.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    }

    /**
     * Runs on a worker thread and reads the current time once. It builds festivalAndTask last
     * because that call relies on solarYear and lunarYear, which are assigned just above it.
     */
    private void refreshCalendarData() {
        nongLiManager = new CnNongLiManager();
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        // Date.getYear counts from 1900 and getMonth is 0-based, hence the +1900 and the +1.
        year = date.getYear() + 1900;
        month = date.getMonth() + 1;
        day = date.getDate();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives a 0-based index into
        // weekDays.
        weekDay = nongLiManager.weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        long[] nongliDate = nongLiManager.calGongliToNongli(year, month, day);
        nongLiYear = (int) nongliDate[0];
        lunarMonthIndex = (int) nongliDate[1];
        lunarDayIndex = (int) nongliDate[2];
        solarYear = year;
        lunarYear = (int) nongliDate[0];
        // A nonzero element 6 of the conversion result marks a leap month, which gets the 闰
        // prefix; the lunar month index is 1-based, so month 1 maps to array slot 0.
        if ((int) nongliDate[6] == 0) {
            lunarMonthName = CnNongLiManager.lunarMonth[lunarMonthIndex - 1];
        } else {
            lunarMonthName = "闰" + CnNongLiManager.lunarMonth[lunarMonthIndex - 1];
        }
        weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);
        lunarDayName = CnNongLiManager.lunarDate[lunarDayIndex - 1];
        festivalAndTask = getTodayFestivalAndTask(year, month, day);
    }

    /**
     * 拼装节日的文字
     *
     * @param list
     * @return
     */
    public String dealFestivalAndTaskAsString(ArrayList<EcalendarTableDataBean> list) {
        // 开始拼装节日和任务
        StringBuffer fAndt = new StringBuffer();
        // Walks the list from last to first, so the entries appear in the reverse of the loader's
        // order.
        for (int i = list.size() - 1; i >= 0; i--) {
            EcalendarTableDataBean ecalendarTableDataBean = list.get(i);
            // For sub_catid 1003 the title is followed by an elapsed-years string. The reference
            // year is the solar year when isNormal is 1 and the lunar year otherwise; for example,
            // syear 1990 with solarYear 2024 passes 34 to getYearsString.
            if (ecalendarTableDataBean.sub_catid == 1003) {
                int gregorianCalendar;
                if (ecalendarTableDataBean.isNormal == 1) {
                    gregorianCalendar = solarYear;
                } else {
                    gregorianCalendar = lunarYear;
                }
                fAndt.append(ecalendarTableDataBean.title);
                // A non-positive syear means there is no start year, so only a separating space is
                // added.
                if (ecalendarTableDataBean.syear > 0) {
                    fAndt.append(CommonUtils.getYearsString((gregorianCalendar - ecalendarTableDataBean.syear), ecalendarTableDataBean.sub_catid));
                } else {
                    fAndt.append(" ");
                }
            } else if (ecalendarTableDataBean.sub_catid == 1004) {
                // For sub_catid 1004 the same year rule applies, but an empty title is first
                // replaced in place on the bean with the my_anniversary string.
                int gregorianCalendar;
                if (ecalendarTableDataBean.isNormal == 1) {
                    gregorianCalendar = solarYear;
                } else {
                    gregorianCalendar = lunarYear;
                }
                if (TextUtils.isEmpty(ecalendarTableDataBean.title)) {
                    ecalendarTableDataBean.title = appContext.getString(R.string.my_anniversary);
                }
                if (ecalendarTableDataBean.syear > 0) {
                    fAndt.append(ecalendarTableDataBean.title + CommonUtils.getYearsString((gregorianCalendar - ecalendarTableDataBean.syear), ecalendarTableDataBean.sub_catid));
                } else {
                    fAndt.append(ecalendarTableDataBean.title);
                }
            } else if (ecalendarTableDataBean.sub_catid == 1005) {
                fAndt.append(ecalendarTableDataBean.title + " ");
            } else if (ecalendarTableDataBean.sub_catid == 1000) {
                // For sub_catid 1000 the JSON in data decides whether a start time is shown. JSON
                // that cannot be parsed is logged and the entry is treated as timed, which gives
                // hour:minute-title.
                boolean isAllDay = false;
                try {
                    JSONObject object = new JSONObject(ecalendarTableDataBean.data);
                    if (object.has("isAllDayTask") && object.getBoolean("isAllDayTask")) {
                        isAllDay = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isAllDay) {
                    fAndt.append(ecalendarTableDataBean.title + " ");
                } else {
                    fAndt.append(CommonUtils.intTo2String(ecalendarTableDataBean.shour) + ":" + CommonUtils.intTo2String(ecalendarTableDataBean.sminute) + "-" + ecalendarTableDataBean.title + " ");
                }

            } else if (ecalendarTableDataBean.sub_catid == 8001) {
                // Entries with sub_catid 8001 must be RecordDataBean instances or the cast throws.
                // A null dataRecordBean puts the entry on the timed path, and an empty title falls
                // back to note.
                DataRecordBean recordBean = ((RecordDataBean) ecalendarTableDataBean).dataRecordBean;
                if (recordBean != null && recordBean.is_allday == 1) {
                    fAndt.append((TextUtils.isEmpty(ecalendarTableDataBean.title) ? ecalendarTableDataBean.note : ecalendarTableDataBean.title) + " ");
                } else {
                    fAndt.append(CommonUtils.intTo2String(ecalendarTableDataBean.shour) + ":" + CommonUtils.intTo2String(ecalendarTableDataBean.sminute) + "-" + (TextUtils.isEmpty(ecalendarTableDataBean.title) ? ecalendarTableDataBean.note : ecalendarTableDataBean.title) + " ");
                }
            } else if (ecalendarTableDataBean.sub_catid == 8002) {
                // 笔记不显示
            } else {
                // Any other sub_catid adds its title and a space; 8002 items above add nothing.
                fAndt.append(ecalendarTableDataBean.title + " ");
            }
        }
        return fAndt.toString();
    }

    /**
     * 获得今天、明天和后天的节日和任务提醒
     *
     * @param year
     * @param month
     * @param day
     * @return
     */
    public String getTodayFestivalAndTask(int year, int month, int day) {

        // 开始拼装文字
        StringBuffer r = new StringBuffer();
        // Each day's section combines getOneDayNoticeFestivalAndTaskExceptAlarm for that date with
        // the solar term from a CnJieQiManager built for that date's month; the same flags, true
        // and false, are passed for all three days.
        CalendarMonthLoader manager = new CalendarMonthLoader(); // 代表今天的节日和任务
        CnJieQiManager jQiM = new CnJieQiManager(year, month);// 代表今天的节气
        ArrayList<EcalendarTableDataBean> list = manager.getOneDayNoticeFestivalAndTaskExceptAlarm(appContext, year, month, day, true, false);

        // 系统日历
        if (AppPreferences.getInstance(appContext).getIsNeedShowSystemCalendar()) {
            // When system-calendar display is enabled, device calendar events are converted and
            // added to today's list only. Events with isRing 0 or flag 7 are dropped.
            ArrayList<SysCalendarEvent> tmpCalendarEventList = null;
            tmpCalendarEventList = SysCalendarRepository.getInstence(appContext).loadOneDaySysCalendar(year, month, day);
            if (tmpCalendarEventList != null && tmpCalendarEventList.size() > 0) {
                for (SysCalendarEvent tmpEvent : tmpCalendarEventList) {
                    EcalendarTableDataBean calendarBean = CommonUtils.eventParse2EcalendarTableDataRecordBean(tmpEvent, appContext);
                    if (calendarBean.isRing != 0 && calendarBean.flag != 7) {
                        list.add(calendarBean);
                    }
                }
            }
        }

        // 获取今天的
        String todayJieQi = jQiM.getJieQi(day).trim(); // 今天的节气
        // If today has neither items nor a solar term, element 1 of getShuJiuOrShufu is shown
        // instead when it is non-empty; otherwise today adds nothing.
        boolean isTodayFestivalEmpty = list.isEmpty() && todayJieQi.equals(""); // 表示今天的节气和节日都为空
        if (isTodayFestivalEmpty) {
            String[] sjshuju = jQiM.getShuJiuOrShufu(day);
            if (sjshuju != null && sjshuju.length > 1) {
                if (!sjshuju[1].equals(""))
                    r.append("今天:" + sjshuju[1] + " ");
            }
        } else {// 不为空
            // With a solar term present, the term gets the 今天: prefix and the events follow
            // without a second prefix; without a term, the events take the prefix. For example,
            // term X and event A give "今天:X A ".
            String todayEventText = dealFestivalAndTaskAsString(list).trim(); // 今天的节日和任务文字
            if (!todayJieQi.equals("")) {
                if (todayJieQi.length() > 0) {
                    r.append("今天:" + todayJieQi + " ");
                }
            }
            if (!todayEventText.equals("")) {
                if (todayEventText.length() > 0) {
                    if (!todayJieQi.equals("")) {
                        if (todayJieQi.length() > 0) {
                            r.append(todayEventText + " ");
                        }
                    } else {
                        r.append("今天:" + todayEventText + " ");
                    }
                }
            }
        }
        // 获取明天的----------------------------------------
        Calendar tom = Calendar.getInstance();
        // Building from the passed year, month and day keeps all three days tied to that date,
        // with month - 1 for Calendar's 0-based months. add rolls over month and year ends, so 31
        // Dec 2023 becomes 1 Jan 2024.
        tom.set(year, month - 1, day);
        tom.add(Calendar.DATE, 1);
        ArrayList<EcalendarTableDataBean> list2 = manager.getOneDayNoticeFestivalAndTaskExceptAlarm(appContext, tom.get(Calendar.YEAR), tom.get(Calendar.MONTH) + 1, tom.get(Calendar.DAY_OF_MONTH), true, false);
        // A solar-term manager covers a single month, so a new one is built when tomorrow falls in
        // a different month.
        if (tom.get(Calendar.MONTH) + 1 != month) {
            // 若根据这个month和year得到的calendar2的日不在month范围内，则需要初始化一个新的CnJieQiManager对象,以便获取相应节气。
            jQiM = new CnJieQiManager(tom.get(Calendar.YEAR), tom.get(Calendar.MONTH) + 1);
        }
        String tomorrowJieQi = jQiM.getJieQi(tom.get(Calendar.DAY_OF_MONTH)).trim(); // 明天的节气
        boolean isTomorrowFestivalEmpty = list2.isEmpty() && tomorrowJieQi.equals(""); // 表示明天的节气和节日都为空
        // Tomorrow follows the same layout as today but has no fallback text when both parts are
        // empty.
        if (!isTomorrowFestivalEmpty) {// 不为空
            String tomorrowEventText = dealFestivalAndTaskAsString(list2).trim(); // 明天的节日和任务文字
            if (!tomorrowJieQi.equals("")) {
                if (tomorrowJieQi.length() > 0) {
                    r.append("明天:" + tomorrowJieQi + " ");
                }
            }
            if (!tomorrowEventText.equals("")) {
                if (tomorrowEventText.length() > 0) {
                    if (!tomorrowJieQi.equals("")) {
                        if (tomorrowJieQi.length() > 0) {
                            r.append(tomorrowEventText + " ");
                        }
                    } else {
                        r.append(appContext.getString(R.string.tomorrow) + ":" + tomorrowEventText + " ");
                    }
                }
            }
        }

        // 获取后天的------------------------------------------
        int tM = tom.get(Calendar.MONTH) + 1;// 得到今天加一天的月份
        // tM is the month that jQiM currently covers, and the day after is compared against it. If
        // today is 30 Jan, tomorrow (31 Jan) reuses the manager and the day after (1 Feb) gets a
        // new one.
        tom.add(Calendar.DATE, 1);
        ArrayList<EcalendarTableDataBean> list3 = manager.getOneDayNoticeFestivalAndTaskExceptAlarm(appContext, tom.get(Calendar.YEAR), tom.get(Calendar.MONTH) + 1, tom.get(Calendar.DAY_OF_MONTH), true, false);
        if (tom.get(Calendar.MONTH) + 1 != tM) {
            jQiM = new CnJieQiManager(tom.get(Calendar.YEAR), tom.get(Calendar.MONTH) + 1);
        }
        String dAJieQi = jQiM.getJieQi(tom.get(Calendar.DAY_OF_MONTH)).trim(); // 获取后天的节气

        boolean isAfterfestivalEmpty = list3.isEmpty() && dAJieQi.equals("");// 表示后天的节气和节日为空

        // Assembled like tomorrow's section, with after_tomorrow as the prefix for both the term
        // and the events.
        if (!isAfterfestivalEmpty) {
            String dAEventText = dealFestivalAndTaskAsString(list3).trim(); // 获取后天的节日和任务事件

            // 拼装后天的节气
            if (!dAJieQi.equals("")) {
                if (dAJieQi.length() > 0) {
                    r.append(appContext.getString(R.string.after_tomorrow) + ":" + dAJieQi + " ");
                }
            }
            // 拼装后天的事件
            if (!dAEventText.equals("")) {
                if (dAEventText.length() > 0) {
                    if (!dAJieQi.equals("")) {
                        if (dAJieQi.length() > 0) {
                            r.append(dAEventText + " ");
                        }
                    } else {
                        r.append(appContext.getString(R.string.after_tomorrow) + ":" + dAEventText + " ");
                    }
                }
            }
        }
        // When none of the three days adds anything, the prompt click_create_calendar is shown, so
        // the result is never empty.
        if (r.length() == 0) {
            r.append(appContext.getString(R.string.click_create_calendar));
        }
        return r.toString();
    }

    /**
     * 接收来自ECalendar.java 或者 由系统或外部发出的各种广播，并重新加载ECalendar的数据。
     *
     * @param intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored first so that the worker thread and the handler, which both read appContext, see
        // this broadcast's context.
        appContext = context;
        String actionString = intent.getAction();
        if (StringUtils.isEmptyOrNull(actionString)) {
            return;
        }
        // A deleted widget only loses its stored background entry; the widget ID extra must be
        // present for the parse.
        if (actionString.equals(AppWidgetManager.ACTION_APPWIDGET_DELETED)) {
            int widgetId = Integer.valueOf(intent.getExtras().get(AppWidgetManager.EXTRA_APPWIDGET_ID).toString());
            if (prefs == null)
                prefs = AppPreferences.getInstance(context);
            prefs.deleteWidgetIdAndBg("widget" + widgetId);
        } else {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(appContext, myWidget.class));
            // Nothing is refreshed when no 4x1 instance is placed.
            if (appWidgetIds.length <= 0) {
                return;// 没有widget存在
            }

            // Each listed action rebuilds the data on a new thread and then sends message 0 to the
            // handler, which redraws; any other action is ignored.
            if (actionString.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    || actionString.equals("cn.ralvitor.ecalendar.life_CC_ETOUC_CALENDAR_WIDGET_UPDATE")
                    || actionString.equals(Intent.ACTION_DATE_CHANGED)
                    || actionString.equals("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_TimeChanged")
                    || actionString.equals("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ALARMWEATHER_SYNSUCCESS_OR_ClEARDATA")
                    || actionString.equals("cn.ralvitor.ecalendar.life_ACTION_ETOUCH_WIDGET_SCREEN_ON")
                    || actionString.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                    || actionString.equals("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_DelOneNotice")
                    || actionString.equals("cn.ralvitor.ecalendar.life_ACTION_WIDGET_NEED_REFRESH_TASK")
            ) {
                new Thread() {
                    public void run() {
                        refreshCalendarData();
                        handler.sendEmptyMessage(0);
                    }
                }.start();
            } else if (STARTDIALOG.equals(actionString)) {
                new Thread() {
                    public void run() {
                        refreshCalendarData();
                        handler.sendEmptyMessage(0);
                    }
                }.start();
                MobclickAgent.onEvent(context, "ss_widget", "day_view"); // 友盟统计widget日历点击
            }
        }

    }

    /**
     * Created with the no-argument constructor, so messages run on the Looper of the thread that
     * constructed this receiver; message 0 calls updateWidget with the stored appContext.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                updateWidget(appContext);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 更新Widget4X1;
     */
    public void updateWidget(Context context) {
        // Draws the fields set by refreshCalendarData into every placed instance; until a refresh
        // has run, those fields still hold their defaults.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.w720_ecalendar_widget4x1); // 加载相应的布局文件

        if (prefs == null)
            prefs = AppPreferences.getInstance(context);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, myWidget.class));
        final int count = appWidgetIds.length;
        for (int i = 0; i < count; i++) {
            // The stored code's first character picks the drawable family (0 or 1), and the rest
            // is a number scaled by 100/255. For example, "1128" gives 128 * 100 / 255 = 50, which
            // selects calendar_widget4x1s1_5.
            String widgetIdAndBg = prefs.getWidgetIdAndBg("widget" + appWidgetIds[i]);

            if (!TextUtils.isEmpty(widgetIdAndBg)) {

                String bgR = widgetIdAndBg.substring(0, 1);
                String bgL = "";
                int bgLInt = 0;
                if (widgetIdAndBg.length() > 1) {
                    bgL = widgetIdAndBg.substring(1, widgetIdAndBg.length());
                }
                // An empty or non-numeric remainder throws and leaves bgLInt at 0, which selects
                // calendar_widget_cx0.
                try {
                    bgLInt = Integer.valueOf(bgL);
                    bgLInt = bgLInt * 100 / 255;
                } catch (Exception e) {
                    // 解析失败时保持透明度为0
                }
                // The bands step by ten: 1-14, 15-24 and so on up to 85-94. A value of 0 uses cx0,
                // and anything else, such as 100 from a stored 255, uses the last image. A first
                // character other than 0 or 1 sets no background in this pass.
                if (bgR.equals("0")) {
                    if (bgLInt == 0) {
                        remoteViews.setImageViewResource(R.id.widget4x1background, R.drawable.calendar_widget_cx0);
                    } else if (bgLInt > 0 && bgLInt < 15) {
                        remoteViews.setImageViewResource(R.id.widget4x1background, R.drawable.calendar_widget4x1s0_1);
                    } else if (14 < bgLInt && bgLInt < 25) {
                        remoteViews.setImageViewResource(R.id.widget4x1background, R.drawable.calendar_widget4x1s0_2);
                    } else if (24 < bgLInt && bgLInt < 35) {
                        remoteViews.setImageViewResource(R.id.widget4x1background, R.drawable.calendar_widget4x1s0_3);
                    } else if (34 < bgLInt && bgLInt < 45) {
                        remoteViews.setImageViewResource(R.id.widget4x1background, R.drawable.calendar_widget4x1s0_4);
                    } else if (44 < bgLInt && bgLInt < 55) {
                        remoteViews.setImageViewResource(R.id.widget4x1background, R.drawable.calendar_widget4x1s0_5);
                    } else if (54 < bgLInt && bgLInt < 65) {
                        remoteViews.setImageViewResource(R.id.widget4x1background, R.drawable.calendar_widget4x1s0_6);
                    } else if (64 < bgLInt && bgLInt < 75) {
                        remoteViews.setImageViewResource(R.id.widget4x1background, R.drawable.calendar_widget4x1s0_7);
                    } else if (74 < bgLInt && bgLInt < 85) {
                        remoteViews.setImageViewResource(R.id.widget4x1background, R.drawable.calendar_widget4x1s0_8);
                    } else if (84 < bgLInt && bgLInt < 95) {
                        remoteViews.setImageViewResource(R.id.widget4x1background, R.drawable.calendar_widget4x1s0_9);
                    } else {
                        remoteViews.setImageViewResource(R.id.widget4x1background, R.drawable.calendar_widget_cx1);
                    }
                } else if (bgR.equals("1")) {
                    if (bgLInt == 0) {
                        remoteViews.setImageViewResource(R.id.widget4x1background, R.drawable.calendar_widget_cx0);
                    } else if (bgLInt > 0 && bgLInt < 15) {
                        remoteViews.setImageViewResource(R.id.widget4x1background, R.drawable.calendar_widget4x1s1_1);
                    } else if (14 < bgLInt && bgLInt < 25) {
                        remoteViews.setImageViewResource(R.id.widget4x1background, R.drawable.calendar_widget4x1s1_2);
                    } else if (24 < bgLInt && bgLInt < 35) {
                        remoteViews.setImageViewResource(R.id.widget4x1background, R.drawable.calendar_widget4x1s1_3);
                    } else if (34 < bgLInt && bgLInt < 45) {
                        remoteViews.setImageViewResource(R.id.widget4x1background, R.drawable.calendar_widget4x1s1_4);
                    } else if (44 < bgLInt && bgLInt < 55) {
                        remoteViews.setImageViewResource(R.id.widget4x1background, R.drawable.calendar_widget4x1s1_5);
                    } else if (54 < bgLInt && bgLInt < 65) {
                        remoteViews.setImageViewResource(R.id.widget4x1background, R.drawable.calendar_widget4x1s1_6);
                    } else if (64 < bgLInt && bgLInt < 75) {
                        remoteViews.setImageViewResource(R.id.widget4x1background, R.drawable.calendar_widget4x1s1_7);
                    } else if (74 < bgLInt && bgLInt < 85) {
                        remoteViews.setImageViewResource(R.id.widget4x1background, R.drawable.calendar_widget4x1s1_8);
                    } else if (84 < bgLInt && bgLInt < 95) {
                        remoteViews.setImageViewResource(R.id.widget4x1background, R.drawable.calendar_widget4x1s1_9);
                    } else {
                        remoteViews.setImageViewResource(R.id.widget4x1background, R.drawable.calendar_widget4x1s1_10);
                    }
                }
            } else {
                // A widget with no stored code gets cx0 and is saved as "00", so later passes
                // parse it to 0.
                remoteViews.setImageViewResource(R.id.widget4x1background, R.drawable.calendar_widget_cx0);
                prefs.setWidgetIdAndBg("widget" + appWidgetIds[i], "00");
            }
            // 公历日期
            remoteViews.setTextViewText(R.id.datewidget4x1, String.valueOf(year) + "/" + CommonUtils.intTo2String(month));

            // 1号到9号，只显示个位数，10号以上，显示两位数
            if (day < 10) {
                // Digits are images from WeatherUtils.numPic indexed by digit. Day 7 uses
                // numPic[7] and hides the second image; day 23 uses numPic[2] and numPic[3].
                remoteViews.setImageViewResource(R.id.gongli_first_ImageView, WeatherUtils.numPic[day]); // 加载显示数字图片
                remoteViews.setViewVisibility(R.id.gongli_second_ImageView, View.GONE); // 不显示第二位数字图片
            } else {
                remoteViews.setImageViewResource(R.id.gongli_first_ImageView, WeatherUtils.numPic[day / 10]); // 十位数字图片
                remoteViews.setImageViewResource(R.id.gongli_second_ImageView, WeatherUtils.numPic[day % 10]); // 个位数字图片
                remoteViews.setViewVisibility(R.id.gongli_second_ImageView, View.VISIBLE); // 显示第二位数字图片
            }

            remoteViews.setTextViewText(R.id.nlweektextwidget4x1, weekDay);
            remoteViews.setTextViewText(R.id.monthtextWidget4x1, lunarMonthName);
            remoteViews.setTextViewText(R.id.daytextWidget4x1, lunarDayName);
            remoteViews.setTextViewText(R.id.weektextWidget4x1, weekOfYear + appContext.getResources().getString(R.string.week_int));
            remoteViews.setTextViewText(R.id.jrhsh_Widget4x1, festivalAndTask);

            //打开activity的代码开始---------------------------------------------------------------
            Intent intent = new Intent(context, ECalendar.class);// 指定要启动的activity，相当于发个意图，由系统基于这个意图打开相应的activity
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 若intent所打开的activity，只有一个实例在运行，则把这个activity
            // 放在最前面，不再新开activity
            intent.setAction("mywidget" + System.currentTimeMillis()); // 关联一个动作，若不关联，则只要有action相同，其他部分相同，则点某一个Widget必定打开同一个日历。
            // Tags the launch with this provider's class name under the ECalendar.from_class_name
            // key.
            intent.putExtra(ECalendar.from_class_name, this.getClass().getName());
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0); // 给PendingIntent指定intent，即把intent装进信封
            // 点击file_linear4x1打开日历。
            remoteViews.setOnClickPendingIntent(R.id.file_linear4x1, pendingIntent);
            // 打开activity的代码结束---------------------------------------------------------------------------

            appWidgetManager.updateAppWidget(appWidgetIds[i], remoteViews);

        }
    }

}
