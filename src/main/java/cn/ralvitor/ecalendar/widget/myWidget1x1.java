/*
 * Drives a 1x1 widget that shows today's day of the month and the lunar month and day names.
 * Unlike the 4x1 widget, onReceive does its work on the broadcast's own thread. For the update
 * action and the listed refresh actions, it calls refreshLunarDate to fill the three fields, and
 * then updateWidget writes them into every placed instance with a tap target that opens ECalendar.
 * A deleted widget only has its stored background entry removed.
 */
package cn.ralvitor.ecalendar.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;

import java.util.Calendar;

public class myWidget1x1 extends AppWidgetProvider {
    private int day;
    private String lunarMonthName;
    private String lunarDayName;

    /**
     * Empty because onReceive does not call super, so updates never reach it.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    }

    /**
     * Performs the same lunar conversion as the 4x1 widget but reads Calendar fields; a nonzero
     * element 6 adds the 闰 leap prefix, and the 1-based indexes are shifted to array slots.
     */
    private void refreshLunarDate() {
        CnNongLiManager nongLiManager = new CnNongLiManager();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        long[] nongliDate = nongLiManager.calGongliToNongli(year, month, day);
        int lunarMonthIndex = (int) nongliDate[1];
        int lunarDayIndex = (int) nongliDate[2];
        if ((int) nongliDate[6] == 0) {
            lunarMonthName = CnNongLiManager.lunarMonth[lunarMonthIndex - 1];
        } else {
            lunarMonthName = "闰" + CnNongLiManager.lunarMonth[lunarMonthIndex - 1];
        }
        lunarDayName = CnNongLiManager.lunarDate[lunarDayIndex - 1];
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String actionString = intent.getAction();
        if (StringUtils.isEmptyOrNull(actionString)) {
            return;
        }
        // Each step is null-checked and parse failures are logged, so a deletion broadcast without
        // a usable ID removes nothing. Processing then continues, but ACTION_APPWIDGET_DELETED
        // matches neither branch below, so nothing is redrawn.
        if (actionString.equals(AppWidgetManager.ACTION_APPWIDGET_DELETED) && intent.getExtras() != null) {
            Object objIdObj = intent.getExtras().get(AppWidgetManager.EXTRA_APPWIDGET_ID);
            String widgetIdString = "";
            if (objIdObj != null)
                widgetIdString = objIdObj.toString();
            if (!TextUtils.isEmpty(widgetIdString)) {
                try {
                    int widgetId = Integer.valueOf(widgetIdString);
                    AppPreferences prefs = AppPreferences.getInstance(context);
                    prefs.deleteWidgetIdAndBg("widget" + widgetId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, myWidget1x1.class));
        if (appWidgetIds.length <= 0) {
            return;// 没有widget存在
        }

        // Both branches refresh the data and redraw on the broadcast's own thread.
        if (actionString.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            refreshLunarDate();
            updateWidget(context);
        } else if (actionString.equals(Intent.ACTION_DATE_CHANGED)
                || actionString.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                || actionString.equals("cn.ralvitor.ecalendar.life_ACTION_ETOUCH_WIDGET_SCREEN_ON")
                || actionString.equals("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_TimeChanged")) {
            refreshLunarDate();
            updateWidget(context);
        }
    }

    /**
     * Reads day and the lunar names set by refreshLunarDate; every instance receives the same text
     * from one shared RemoteViews.
     */
    public void updateWidget(Context context) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.w720_ecalendar_widget1x1); // 加载相应的布局文件
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, myWidget1x1.class));
        final int count = appWidgetIds.length;
        for (int i = 0; i < count; i++) {
            // The day goes through intTo2String, and both texts are wrapped in a font tag that
            // Html.fromHtml parses.
            remoteViews.setTextViewText(R.id.day_textview1x1, Html.fromHtml("<font face='font-family'>" + CommonUtils.intTo2String(day) + "</font>"));
            remoteViews.setTextViewText(R.id.lunar_textview1x1, Html.fromHtml("<font face='font-family'>" + lunarMonthName + lunarDayName + "</font>"));
            //打开activity的代码开始---------------------------------------------------------------
            Intent intent = new Intent(context, ECalendar.class);// 指定要启动的activity，相当于发个意图，由系统基于这个意图打开相应的activity
            intent.putExtra(ECalendar.from_class_name, this.getClass().getName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 若intent所打开的activity，只有一个实例在运行，则把这个activity
            // 放在最前面，不再新开activity
            intent.setAction("mywidget1x1" + System.currentTimeMillis()); // 关联一个动作，若不关联，则只要有action相同，其他部分相同，则点某一个Widget必定打开同一个日历
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0); // 给PendingIntent指定intent，即把intent装进信封
            remoteViews.setOnClickPendingIntent(R.id.date_info_ly1x1, pendingIntent);
            // 打开activity的代码结束---------------------------------------------------------------------------
            appWidgetManager.updateAppWidget(appWidgetIds[i], remoteViews);
        }
    }

}
