package cn.ralvitor.ecalendar.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.CalendarMonthLoader;
import cn.ralvitor.ecalendar.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * 月历widget (widget_month): the month grid with lunar dates and festivals, today marked; the
 * arrows turn the month, 今 returns to this month, the grid opens the app. The background
 * transparency comes from ConfigureMonthActivity ("widget" + id, type digit then alpha).
 */
public class myWidget_Month extends AppWidgetProvider {

    /** Sent by ConfigureMonthActivity once a widget is set up. */
    public static final String MONTHDIALOG = "cn.ralvitor.ecalendar.life_ACTION_ETOUCH_WIDGETMONTH_STARTDIALOG";
    public static final String LASTMONTH = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.MONTHWIDGET.LASTMONTH";
    public static final String NEXTMONTH = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.MONTHWIDGET.NEXTMONTH";
    public static final String TODAY = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.MONTHWIDGET.TODAY";
    private static final String MONTH_UPDATE = "cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_WIDGET_MONTH_UPDATE";

    /** Month shown (0 = this month); kept while the process lives. */
    private static int shownYear, shownMonth;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static final int[] DATES = {
            R.id.TextView_01, R.id.TextView_02, R.id.TextView_03, R.id.TextView_04, R.id.TextView_05, R.id.TextView_06, R.id.TextView_07,
            R.id.TextView_08, R.id.TextView_09, R.id.TextView_10, R.id.TextView_11, R.id.TextView_12, R.id.TextView_13, R.id.TextView_14,
            R.id.TextView_15, R.id.TextView_16, R.id.TextView_17, R.id.TextView_18, R.id.TextView_19, R.id.TextView_20, R.id.TextView_21,
            R.id.TextView_22, R.id.TextView_23, R.id.TextView_24, R.id.TextView_25, R.id.TextView_26, R.id.TextView_27, R.id.TextView_28,
            R.id.TextView_29, R.id.TextView_30, R.id.TextView_31, R.id.TextView_32, R.id.TextView_33, R.id.TextView_34, R.id.TextView_35,
            R.id.TextView_36, R.id.TextView_37, R.id.TextView_38, R.id.TextView_39, R.id.TextView_40, R.id.TextView_41, R.id.TextView_42};
    private static final int[] NOTES = {
            R.id.TextView_43, R.id.TextView_44, R.id.TextView_45, R.id.TextView_46, R.id.TextView_47, R.id.TextView_48, R.id.TextView_49,
            R.id.TextView_50, R.id.TextView_51, R.id.TextView_52, R.id.TextView_53, R.id.TextView_54, R.id.TextView_55, R.id.TextView_56,
            R.id.TextView_57, R.id.TextView_58, R.id.TextView_59, R.id.TextView_60, R.id.TextView_61, R.id.TextView_62, R.id.TextView_63,
            R.id.TextView_64, R.id.TextView_65, R.id.TextView_66, R.id.TextView_67, R.id.TextView_68, R.id.TextView_69, R.id.TextView_70,
            R.id.TextView_71, R.id.TextView_72, R.id.TextView_73, R.id.TextView_74, R.id.TextView_75, R.id.TextView_76, R.id.TextView_77,
            R.id.TextView_78, R.id.TextView_79, R.id.TextView_80, R.id.TextView_81, R.id.TextView_82, R.id.TextView_83, R.id.TextView_84};
    private static final int[] DAY_BGS = {
            R.id.ImageView_01, R.id.ImageView_02, R.id.ImageView_03, R.id.ImageView_04, R.id.ImageView_05, R.id.ImageView_06, R.id.ImageView_07,
            R.id.ImageView_08, R.id.ImageView_09, R.id.ImageView_10, R.id.ImageView_11, R.id.ImageView_12, R.id.ImageView_13, R.id.ImageView_14,
            R.id.ImageView_15, R.id.ImageView_16, R.id.ImageView_17, R.id.ImageView_18, R.id.ImageView_19, R.id.ImageView_20, R.id.ImageView_21,
            R.id.ImageView_22, R.id.ImageView_23, R.id.ImageView_24, R.id.ImageView_25, R.id.ImageView_26, R.id.ImageView_27, R.id.ImageView_28,
            R.id.ImageView_29, R.id.ImageView_30, R.id.ImageView_31, R.id.ImageView_32, R.id.ImageView_33, R.id.ImageView_34, R.id.ImageView_35,
            R.id.ImageView_36, R.id.ImageView_37, R.id.ImageView_38, R.id.ImageView_39, R.id.ImageView_40, R.id.ImageView_41, R.id.ImageView_42};
    private static final int[] REMARKS = {
            R.id.ImageView_43, R.id.ImageView_44, R.id.ImageView_45, R.id.ImageView_46, R.id.ImageView_47, R.id.ImageView_48, R.id.ImageView_49,
            R.id.ImageView_50, R.id.ImageView_51, R.id.ImageView_52, R.id.ImageView_53, R.id.ImageView_54, R.id.ImageView_55, R.id.ImageView_56,
            R.id.ImageView_57, R.id.ImageView_58, R.id.ImageView_59, R.id.ImageView_60, R.id.ImageView_61, R.id.ImageView_62, R.id.ImageView_63,
            R.id.ImageView_64, R.id.ImageView_65, R.id.ImageView_66, R.id.ImageView_67, R.id.ImageView_68, R.id.ImageView_69, R.id.ImageView_70,
            R.id.ImageView_71, R.id.ImageView_72, R.id.ImageView_73, R.id.ImageView_74, R.id.ImageView_75, R.id.ImageView_76, R.id.ImageView_77,
            R.id.ImageView_78, R.id.ImageView_79, R.id.ImageView_80, R.id.ImageView_81, R.id.ImageView_82, R.id.ImageView_83, R.id.ImageView_84};
    private static final int[] WEEK_TITLES = {
            R.id.textViewWidgetMonthTitle1, R.id.textViewWidgetMonthTitle2, R.id.textViewWidgetMonthTitle3,
            R.id.textViewWidgetMonthTitle4, R.id.textViewWidgetMonthTitle5, R.id.textViewWidgetMonthTitle6,
            R.id.textViewWidgetMonthTitle7};

    @Override
    public void onReceive(Context context, Intent intent) {
        final Context appContext = context.getApplicationContext();
        String action = intent.getAction();
        if (StringUtils.isEmptyOrNull(action)) {
            return;
        }
        if (action.equals(AppWidgetManager.ACTION_APPWIDGET_DELETED)) {
            int id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            AppPreferences.getInstance(appContext).deleteWidgetIdAndBg("widget" + id);
            return;
        }
        int[] ids = AppWidgetManager.getInstance(appContext).getAppWidgetIds(new ComponentName(appContext, myWidget_Month.class));
        if (ids == null || ids.length <= 0) {
            return;
        }
        Calendar today = Calendar.getInstance();
        if (shownYear == 0 || action.equals(TODAY) || action.equals(Intent.ACTION_DATE_CHANGED)) {
            shownYear = today.get(Calendar.YEAR);
            shownMonth = today.get(Calendar.MONTH) + 1;
        }
        if (action.equals(LASTMONTH)) {
            if (--shownMonth < 1) {
                shownMonth = 12;
                shownYear--;
            }
        } else if (action.equals(NEXTMONTH)) {
            if (++shownMonth > 12) {
                shownMonth = 1;
                shownYear++;
            }
        } else if (!(action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE) || action.equals(MONTHDIALOG)
                || action.equals(TODAY) || action.equals(MONTH_UPDATE) || action.equals(Intent.ACTION_DATE_CHANGED)
                || action.equals(Intent.ACTION_TIME_CHANGED)
                || action.equals("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_TimeChanged")
                || action.equals("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ALARMWEATHER_SYNSUCCESS_OR_ClEARDATA")
                || action.equals("cn.ralvitor.ecalendar.life_ACTION_WIDGET_NEED_REFRESH_TASK"))) {
            return;
        }
        final int year = shownYear, month = shownMonth;
        // The month is read from the database off the main thread, then drawn on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<CnDayBean> days = loadGrid(appContext, year, month);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (year == shownYear && month == shownMonth) {
                            updateWidget(appContext, year, month, days);
                        }
                    }
                });
            }
        }).start();
    }

    /** The days of the month with the days of the months around it that fill its first and last week. */
    static ArrayList<CnDayBean> loadGrid(Context context, int year, int month) {
        CalendarMonthLoader loader = new CalendarMonthLoader();
        ArrayList<CnDayBean> days = new ArrayList<CnDayBean>();
        try {
            days = loader.LoadMonthDays(context, year, month, true, true);
            Calendar c = Calendar.getInstance();
            c.set(year, month - 1, 1);
            int firstWeekDay = c.get(Calendar.DAY_OF_WEEK);
            int forward = AppSettings.getInstance(context).getWeekFirstDay() == 0 ? firstWeekDay - 1 : (firstWeekDay + 5) % 7;
            if (forward > 0) {
                c.add(Calendar.MONTH, -1);
                ArrayList<CnDayBean> before = loader.LoadMonthDays(context, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, true, true);
                for (int i = 0; i < forward; i++) {
                    days.add(0, before.get(before.size() - i - 1));
                }
            }
            int after = (7 - days.size() % 7) % 7;
            if (after > 0) {
                c.set(year, month - 1, 1);
                c.add(Calendar.MONTH, 1);
                ArrayList<CnDayBean> next = loader.LoadMonthDays(context, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, true, true);
                for (int i = 0; i < after; i++) {
                    days.add(next.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }

    private PendingIntent actionIntent(Context context, String action, int requestCode) {
        Intent intent = new Intent(context, KeepWidgetLiveActivity.class);
        intent.putExtra("actionType", action);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("myWidget_Month" + requestCode);
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    void updateWidget(Context context, int year, int month, ArrayList<CnDayBean> days) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, myWidget_Month.class));
        Calendar today = Calendar.getInstance();
        int todayYear = today.get(Calendar.YEAR), todayMonth = today.get(Calendar.MONTH) + 1, todayDay = today.get(Calendar.DATE);
        AppPreferences store = AppPreferences.getInstance(context);
        boolean mondayFirst = AppSettings.getInstance(context).getWeekFirstDay() == 1;
        int[] weekNames = {R.string.sun, R.string.mon, R.string.tue, R.string.wed, R.string.thu, R.string.fri, R.string.sat};
        for (int widgetId : ids) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_month);
            // Background: the stored alpha ("1140" = type 1, alpha 140) over a dark plate.
            String bg = store.getWidgetIdAndBg("widget" + widgetId);
            int alpha = 0;
            if (!TextUtils.isEmpty(bg) && bg.length() > 1) {
                try {
                    alpha = Integer.parseInt(bg.substring(1));
                } catch (NumberFormatException e) {
                    alpha = 0;
                }
            }
            views.setImageViewResource(R.id.imageViewWidgetMonthBg, R.drawable.theme_widget_bg_0_0);
            views.setInt(R.id.imageViewWidgetMonthBg, "setImageAlpha", alpha);
            for (int i = 0; i < 7; i++) {
                views.setTextViewText(WEEK_TITLES[i], context.getString(weekNames[mondayFirst ? (i + 1) % 7 : i]));
            }
            views.setTextViewText(R.id.TextViewLine, year + "年" + (month < 10 ? "0" : "") + month + "月");
            boolean thisMonth = year == todayYear && month == todayMonth;
            Calendar week = Calendar.getInstance();
            week.setFirstDayOfWeek(mondayFirst ? Calendar.MONDAY : Calendar.SUNDAY);
            week.setMinimalDaysInFirstWeek(1);
            views.setTextViewText(R.id.tvZhou, thisMonth ? week.get(Calendar.WEEK_OF_YEAR) + context.getString(R.string.xingqi) : "今");
            for (int i = 0; i < DATES.length; i++) {
                CnDayBean day = i < days.size() ? days.get(i) : null;
                if (day == null || day.normalDate == 0) {
                    views.setTextViewText(DATES[i], "");
                    views.setTextViewText(NOTES[i], "");
                    views.setImageViewResource(DAY_BGS[i], R.drawable.widget_transparent);
                    views.setImageViewResource(REMARKS[i], R.drawable.widget_transparent);
                    continue;
                }
                // Days of the months around are drawn at about a third of full opacity.
                int a = day.normalMonth == month ? 0xff : 0x4c;
                boolean weekend = day.weekPosition == 0 || day.weekPosition == 6;
                views.setTextColor(DATES[i], weekend ? Color.argb(a, 255, 119, 0) : Color.argb(a, 255, 255, 255));
                views.setTextViewText(DATES[i], day.normalDate + "");
                String note = null;
                JSONObject festival = day.getFestivalShortStringAndType(false);
                if (festival != null) {
                    note = festival.optString("title", null);
                }
                int noteColor = Color.argb(a, 255, 255, 0);
                if (TextUtils.isEmpty(note)) {
                    if (!TextUtils.isEmpty(day.jieQi)) {
                        note = day.jieQi;
                        noteColor = Color.argb(a, 153, 255, 102);
                    } else {
                        note = day.chinaDate == 1 ? day.chinaMonth_str : day.chinaDate_str;
                        noteColor = Color.argb(a, 255, 255, 255);
                    }
                } else if (note.length() > 4) {
                    note = note.substring(0, 4);
                }
                views.setTextColor(NOTES[i], noteColor);
                views.setTextViewText(NOTES[i], note);
                boolean isToday = day.normalYear == todayYear && day.normalMonth == todayMonth && day.normalDate == todayDay;
                views.setImageViewResource(DAY_BGS[i], isToday ? R.drawable.widget_month_datebg : R.drawable.widget_transparent);
                views.setImageViewResource(REMARKS[i], day.openFestivalFlag == 1 ? R.drawable.widget_remark_new
                        : (day.openFestivalFlag == 0 ? R.drawable.widget_remark : R.drawable.widget_transparent));
            }
            // Rows 5 and 6 show only when the month needs them.
            views.setViewVisibility(R.id.LinearLayout_06, days.size() > 28 ? View.VISIBLE : View.GONE);
            views.setViewVisibility(R.id.LinearLayout_07, days.size() > 35 ? View.VISIBLE : View.GONE);

            views.setOnClickPendingIntent(R.id.btn_WM_LastMonth, actionIntent(context, LASTMONTH, 1));
            views.setOnClickPendingIntent(R.id.btn_WM_NextMonth, actionIntent(context, NEXTMONTH, 2));
            views.setOnClickPendingIntent(R.id.tvZhou, actionIntent(context, TODAY, 3));
            Intent open = new Intent(context, ECalendar.class);
            open.putExtra(ECalendar.from_class_name, myWidget_Month.class.getName());
            open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            views.setOnClickPendingIntent(R.id.widgetMonthClick, PendingIntent.getActivity(context, 4, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            manager.updateAppWidget(widgetId, views);
        }
    }
}
