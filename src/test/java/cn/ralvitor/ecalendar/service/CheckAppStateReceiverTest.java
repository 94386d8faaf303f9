package cn.ralvitor.ecalendar.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The background host arms the 20 s check, and the check starts the background service when it is not running. */
@RunWith(RobolectricTestRunner.class)
public class CheckAppStateReceiverTest {

    @Test
    public void everyTwentySecondsTheCheckStartsTheServiceIfItIsNotRunning() {
        Application app = RuntimeEnvironment.getApplication();
        CalendarBackgroundService.getInstance().registerReceiver(app); // as the main screen does
        shadowOf(Looper.getMainLooper()).idle();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm check = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.operation != null && CheckAppStateReceiver.ACTION_CHECK_APPRUN.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                check = alarm;
            }
        }
        assertNotNull("the check is armed", check);
        assertEquals(20000L, check.interval);

        while (shadowOf(app).getNextStartedService() != null) {
            // only what the check starts counts
        }
        alarms.fireAlarm(check);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("the check starts the background service", started);
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
    }

    /** The started service goes foreground with its notification in a channel that exists. */
    @Test
    public void theServiceGoesForegroundInAChannel() {
        MyService service = Robolectric.buildService(MyService.class).create().get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertNotNull("the service goes foreground", shown);
        assertNotNull("its notification names a channel", shown.getChannelId());
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull("its notification's channel exists", manager.getNotificationChannel(shown.getChannelId()));
    }
}
