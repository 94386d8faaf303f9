/*
 * Short-lived service that goes to the foreground as soon as it is created. On each start it reads
 * the widget id from the intent, passes it on in a SEEDETAIL broadcast and then stops itself.
 */
package cn.ralvitor.ecalendar.service;

import android.app.Notification;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.push.NotificationHelper;

public class DaoshuriWidgetService extends Service {
    /**
     * Widget id from the most recent start intent; -1 when the intent has no EXTRA_APPWIDGET_ID.
     */
    int appWidgetId = -1;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Errors from building or posting the foreground notification are caught and printed, so
     * onCreate still finishes.
     */
    private void startForegroundNotice() {
        try {
            // On API 26 and up the builder creates the channel the notification is posted in.
            Notification notification = NotificationHelper.newMinNotifyBuilder(this).build();
            // FLAG_NO_CLEAR and FLAG_ONGOING_EVENT keep the user from swiping or clearing the
            // notification while the service runs.
            notification.flags |= Notification.FLAG_NO_CLEAR;
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            startForeground(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? 1 : 0, notification);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotice();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        Intent sendIntent = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.DAOSHURI.SEEDETAIL");
        sendIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        BroadcastUtils.sendBroadcastFor8(this, sendIntent);
        // stopSelf comes right after the broadcast, so each start does no work beyond passing on
        // the id.
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
