/*
 * Shows ongoing "snoozed until" notifications in the status bar, either for a calendar item or for
 * a public notice, and cancels them by id. Each show method formats the snooze time in the
 * device's 12- or 24-hour style. It maps the item id to a request code through
 * RemindCacheManager.insertAndGetOneID and uses that code both for the tap broadcast PendingIntent
 * and as the notification id. cancelAlarmNotification cancels exactly the id it is given, so it
 * matches a notification only when that id equals the mapped code.
 */
package cn.ralvitor.ecalendar.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.core.app.NotificationCompat;
import cn.ralvitor.ecalendar.R;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.push.NotificationHelper;

import java.util.Calendar;

/****
 * 
 * 系统自带通知栏的提醒类
 * 
 */
public class SnoozeNotificationHelper {
    private static SnoozeNotificationHelper instance = null;

    private SnoozeNotificationHelper() {

    }

    /**
     * A null calendar yields an empty string. Under kk:mm, 21:05 shows as 21:05 and midnight as
     * 24:00; under h:mm aa, 21:05 shows as 9:05 PM.
     */
    private String formatTime(Context context, final Calendar timeAsCalendar) {
        final String format = is24HourFormat(context) ? FORMAT_24HR : FORMAT_12HR;
        return timeAsCalendar == null ? "" : (String) DateFormat.format(format, timeAsCalendar);
    }

    private static final String FORMAT_24HR = "kk:mm";
    private static final String FORMAT_12HR = "h:mm aa";

    private boolean is24HourFormat(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    public static SnoozeNotificationHelper getInstance() {
        if (null == instance) {
            instance = new SnoozeNotificationHelper();
        }
        return instance;
    }

    public void cancelAlarmNotification(Context context, int alarmId) {
        getNotificationManager(context).cancel(alarmId);
    }

    public NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The title falls back from title to note to the category name. Category 5001 sends the alarm
     * snooze-cancel action with alarmId; any other category sends the notice variant with
     * noticeId. Setting the package lets a not-exported receiver in this app get the broadcast.
     */
    public void showSnoozeNotification(long millis, EcalendarTableDataBean noticeBean, Context context) {
        String noticeName;
        if (!TextUtils.isEmpty(noticeBean.title)) {
            noticeName = noticeBean.title;
        } else if (!TextUtils.isEmpty(noticeBean.note)) {
            noticeName = noticeBean.note;
        } else {
            noticeName = CommonUtils.getNoticeCatName(context, noticeBean.sub_catid);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        Intent intent = new Intent();
        if (noticeBean.sub_catid == 5001) {
            intent.setAction("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ALARMSNOOZE_CANCEL");
            intent.putExtra("alarmId", noticeBean.id);
        } else {
            intent.setAction("cn.ralvitor.ecalendar.life_ACTION_SUISENT_NOTICESNOOZE_CANCEL");
            intent.putExtra("noticeId", noticeBean.id);
        }
        intent.setPackage(context.getPackageName());
        int requestCode = noticeBean.id;
        // Only positive ids are mapped with type 1; an id of 0 or below is used as the code
        // unchanged.
        if (requestCode > 0) {
            requestCode = RemindCacheManager.open(context).insertAndGetOneID(requestCode, 1);
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, 0);

        NotificationCompat.Builder builder = NotificationHelper.newDefaultNotifyBuilder(context);

        String contentText = context.getString(R.string.snooze_notify_content, formatTime(context, calendar));
        // Ongoing means it cannot be swiped away; auto-cancel removes it once tapped, and tapping
        // also fires the cancel broadcast.
        builder.setContentTitle(noticeName).setContentText(contentText).setSmallIcon(CommonUtils.getNotificationIconResId())
                .setAutoCancel(true).setOngoing(true).setTicker(contentText).setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Reusing the request code as the notification id means a repeat snooze for the same item
        // replaces its earlier notification.
        notificationManager.notify(requestCode, builder.build());
    }

    /**
     * Public-notice variant: the id is always mapped, with type 2, and the broadcast carries the
     * public notice cancel action. Unlike the other overload, the intent gets no package and the
     * builder skips NotificationHelper's default setup.
     */
    public void showSnoozeNotification(Context context, long millis, int noticeId, String noticeText) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        Intent intent = new Intent();
        intent.putExtra("noticeId", noticeId);
        intent.setAction("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_CANCEL");
        int requestCode = RemindCacheManager.open(context).insertAndGetOneID(noticeId, 2);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        String contentText = context.getString(R.string.snooze_notify_content, formatTime(context, calendar));
        builder.setContentTitle(noticeText).setContentText(contentText).setSmallIcon(CommonUtils.getNotificationIconResId())
                .setAutoCancel(true).setOngoing(true).setTicker(contentText).setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(requestCode, builder.build());
    }
}
