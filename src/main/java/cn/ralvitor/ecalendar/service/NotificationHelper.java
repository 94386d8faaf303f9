/*
 * Posts ongoing notifications that show when a snoozed reminder or a public notice fires next;
 * tapping one broadcasts a cancel action. saveNextNoticeTime turns a ScheduleItem into a
 * ReminderBean and passes it to showSnoozeNotification, while showPublicNotice builds its
 * notification itself. In both paths a single id from RemindCacheManager is the PendingIntent
 * request code and also the notification id.
 */
package cn.ralvitor.ecalendar.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;
import android.text.format.DateFormat;

import cn.ralvitor.ecalendar.bean.ReminderBean;
import cn.ralvitor.ecalendar.model.ScheduleItem;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;

import java.util.Calendar;

public class NotificationHelper {

    /**
     * Created on the first getInstance call; the class holds no other state.
     */
    private static NotificationHelper instance;

    private NotificationHelper() {

    }

    public static NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    private boolean is24HourFormat(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    public void cancelNotification(Context context, int id) {
        getNotificationManager(context).cancel(id);
    }

    public NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void showSnoozeNotification(long snoozeEndTime, ReminderBean alarm, Context context) {
        String title;
        // The title uses the reminder's title, then its note, then the category name for lineType.
        if (!TextUtils.isEmpty(alarm.title)) {
            title = alarm.title;
        } else if (!TextUtils.isEmpty(alarm.note)) {
            title = alarm.note;
        } else {
            title = CommonUtils.getNoticeCatName(context, alarm.lineType);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(snoozeEndTime);
        Intent cancelIntent = new Intent();
        // lineType 5001 marks an alarm, whose cancel broadcast carries alarmId; every other type
        // carries noticeId.
        if (alarm.lineType == 5001) {
            cancelIntent.setAction("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ALARMSNOOZE_CANCEL");
            cancelIntent.putExtra("alarmId", alarm.id);
        } else {
            cancelIntent.setAction("cn.ralvitor.ecalendar.life_ACTION_SUISENT_NOTICESNOOZE_CANCEL");
            cancelIntent.putExtra("noticeId", alarm.id);
        }
        // Setting the package limits delivery of the cancel broadcast to this app.
        cancelIntent.setPackage(context.getPackageName());
        int requestId = alarm.id;
        // Only positive ids go through RemindCacheManager with type 1; zero or negative ids are
        // used unchanged as request code and notification id.
        if (requestId > 0) {
            requestId = RemindCacheManager.open(context).insertAndGetOneID(requestId, 1);
        }
        PendingIntent broadcast = PendingIntent.getBroadcast(context, requestId, cancelIntent, 0);
        NotificationCompat.Builder builder = cn.ralvitor.ecalendar.push.NotificationHelper.newDefaultNotifyBuilder(context);
        // The text embeds the snooze end time as formatted by formatTime, for example 14:05 or
        // 2:05 PM.
        String snoozeText = context.getString(R.string.alarm_notify_snooze_text, new Object[]{formatTime(context, calendar)});
        builder.setContentTitle(title)
                .setContentText(snoozeText)
                .setSmallIcon(CommonUtils.getNotificationIconResId())
                .setAutoCancel(true)
                .setOngoing(true)
                .setTicker(snoozeText)
                .setContentIntent(broadcast);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(requestId, builder.build());
    }

    /**
     * 稍后提醒：在通知栏显示下次提醒的时间；isAlarm为true时按闹钟(5001)取消
     */
    public void saveNextNoticeTime(long nextTime, ScheduleItem notice, Context context, boolean isAlarm) {
        ReminderBean bean = new ReminderBean();
        bean.id = notice.id;
        // With isAlarm set, lineType becomes 5001, so tapping sends the alarm snooze cancel action
        // instead of the notice one.
        bean.lineType = isAlarm ? 5001 : notice.lineType;
        bean.title = notice.title;
        bean.note = notice.note;
        showSnoozeNotification(nextTime, bean, context);
    }

    public void showPublicNotice(Context context, long snoozeEndTime, int id, String title) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(snoozeEndTime);
        Intent cancelIntent = new Intent();
        cancelIntent.putExtra("noticeId", id);
        cancelIntent.setAction("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_CANCEL");
        // Public notices map their id with type 2 instead of 1, and every id is mapped, including
        // zero or negative ones.
        int requestId = RemindCacheManager.open(context).insertAndGetOneID(id, 2);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, requestId, cancelIntent, 0);
        // This builder is made directly rather than through the push NotificationHelper that the
        // snooze path uses.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        String snoozeText = context.getString(R.string.alarm_notify_snooze_text, new Object[]{formatTime(context, calendar)});
        builder.setContentTitle(title)
                .setContentText(snoozeText)
                .setSmallIcon(CommonUtils.getNotificationIconResId())
                .setAutoCancel(true)
                .setOngoing(true)
                .setTicker(snoozeText)
                .setContentIntent(broadcast);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(requestId, builder.build());
    }

    private String formatTime(Context context, Calendar time) {
        // The pattern follows the system 12/24-hour setting. For a time of 14:05, the 12-hour
        // pattern gives 2:05 PM in an English locale. A null Calendar gives an empty string.
        String alarm_time_format = is24HourFormat(context) ? "kk:mm" : "h:mm aa";
        return time == null ? "" : (String) DateFormat.format(alarm_time_format, time);
    }
}
