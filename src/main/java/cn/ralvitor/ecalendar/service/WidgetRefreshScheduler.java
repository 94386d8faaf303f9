/*
 * Arms one wake-up broadcast with the widget refresh action for the time of the next record later
 * today. getInstance keeps one scheduler that holds the application context.
 * getNeedShowDataAndStartAlarm first cancels the pending alarm under request code -20000 and
 * reloads records through a reused MonthRecordLoader. It then passes the hour and minute of the
 * first qualifying record to scheduleDailyAlarm, which builds the trigger time and sets the alarm
 * under the same request code. When no record qualifies, the alarm stays cancelled until the next
 * call.
 */
package cn.ralvitor.ecalendar.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.record.MonthRecordLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public class WidgetRefreshScheduler {
    public static final String ACTION_WIDGET_NEED_REFRESH_TASK = "cn.ralvitor.ecalendar.life_ACTION_WIDGET_NEED_REFRESH_TASK";
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static WidgetRefreshScheduler instance;
    private Context context;
    private MonthRecordLoader recordLoader;

    /**
     * The system service and PendingIntent use the context argument, but the intent uses the
     * stored application context. Only hour, minute and second are overwritten, so milliseconds
     * carry over from now: called with 14 and 30 at 09:12:45.500, the trigger is today at
     * 14:30:00.500.
     */
    private void scheduleDailyAlarm(Context context, int hourOfDay, int minute) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = BroadcastUtils.createBroadcastFor8Intent(this.context, ACTION_WIDGET_NEED_REFRESH_TASK);
        // FLAG_CANCEL_CURRENT: an existing PendingIntent is cancelled and replaced by one with this
        // intent's extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, -20000, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        Calendar calendarObj = Calendar.getInstance();
        // The date stays today, so a time
        // already past gives a trigger earlier than now.
        calendarObj.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendarObj.set(Calendar.MINUTE, minute);
        calendarObj.set(Calendar.SECOND, 0);
        CommonUtils.setAlarm(alarmManager, AlarmManager.RTC_WAKEUP, calendarObj.getTimeInMillis(), pendingIntent);
    }

    private WidgetRefreshScheduler(Context context) {
        this.context = context;
    }

    /**
     * Stores the application context, so no activity is held and the context passed on any later
     * call is ignored.
     */
    public static WidgetRefreshScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new WidgetRefreshScheduler(context.getApplicationContext());
        }
        return instance;
    }

    public void getNeedShowDataAndStartAlarm() {
        AlarmManager alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = BroadcastUtils.createBroadcastFor8Intent(this.context, ACTION_WIDGET_NEED_REFRESH_TASK);
        // Flags 0 returns the matching PendingIntent or creates one, which is all cancel needs to
        // remove an alarm set with the same request code and an equal intent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, -20000, intent, 0);
        alarmManager.cancel(pendingIntent);
        // The loader is built on the first call and reused; on later calls clearSpArray runs
        // before the limits are set and the data is reloaded.
        MonthRecordLoader monthRecordLoader = this.recordLoader;
        if (monthRecordLoader == null) {
            this.recordLoader = new MonthRecordLoader(this.context);
        } else {
            monthRecordLoader.clearSpArray();
        }
        this.recordLoader.setLimitMothSize(2, 2);
        int[] todayDate = CommonUtils.getTodayDate();
        ArrayList<EcalendarTableDataBean> allListData = new ArrayList<>();
        ArrayList<EcalendarTableDataBean> oldListData = this.recordLoader.getOneMonthRecordData(todayDate[0], todayDate[1], -2, 1, false, true, false);
        // A null result leaves the list empty, so no alarm is set.
        if (oldListData != null) {
            allListData.addAll(oldListData);
        }
        if (allListData.size() > 0) {
            // Schedule the refresh at the time of the first record falling later today
            Calendar now = Calendar.getInstance();
            // Minutes since midnight: at 13:05 nowMinutes is 785, so a record at 14:30 gives 870
            // and is chosen, while one at 13:05 gives 785 and is skipped.
            int nowMinutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
            Iterator<EcalendarTableDataBean> it = allListData.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                EcalendarTableDataBean time = it.next();
                // Only the first record of today in list order whose time is still ahead sets the
                // alarm. Records already past are skipped.
                if (time != null && time.nyear == todayDate[0] && time.nmonth == todayDate[1] && time.ndate == todayDate[2] && time.nhour * 60 + time.nminute > nowMinutes) {
                    scheduleDailyAlarm(this.context, time.nhour, time.nminute);
                    break;
                }
            }
        }
    }
}
