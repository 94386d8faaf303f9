package cn.ralvitor.ecalendar.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.remind.AlarmRemindActivity;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.pubnotice.api.NoticeSyncManager;

/**
 * Public notices subscribed on the server: the sync stores them, the notice receiver sets the first
 * one's alarm, at its time the reminder window names it and the next one is armed, a snooze rings it
 * again in 10 minutes and the snooze notification's tap cancels that ring.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicNoticeReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TimeZone savedZone;
    private long todayUtc;
    private HttpServer server;

    /** A zone whose clock reads hour:minute today. */
    private void clockAt(int hour, int minute) {
        long local = todayUtc + (hour * 60 + minute) * 60000L;
        TimeZone.setDefault(new SimpleTimeZone((int) (local - System.currentTimeMillis()), "notice day"));
    }

    @Before
    public void setUp() throws Exception {
        savedZone = TimeZone.getDefault();
        todayUtc = System.currentTimeMillis() / 86400000L * 86400000L;
        clockAt(9, 0);
        Calendar today = Calendar.getInstance();
        final String day = String.format("%04d-%02d-%02d", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DATE));
        server = LocalServer.create();
        server.createContext("/", exchange -> {
            String body = exchange.getRequestURI().getPath().endsWith("/pubnotice/users/10086/reminds")
                    ? "{\"status\":1000,\"data\":{\"doing_reminders\":[{\"id\":7001,\"title\":\"喝水打卡\","
                            + "\"time_setting\":{\"cal\":1,\"type\":0,\"remind_time\":[\"" + day + " 10:00:00\"]}},"
                            + "{\"id\":7002,\"title\":\"午休\",\"time_setting\":{\"cal\":1,\"type\":0,\"remind_time\":[\"" + day + " 11:00:00\"]}}]}}"
                    : "{\"status\":1000}";
            LocalServer.answer(exchange, body);
        });
        server.start();
    }

    @After
    public void tearDown() {
        LocalServer.stop(server);
        TimeZone.setDefault(savedZone);
    }

    /** The notice ring set for hour:minute today, if any. */
    private static ShadowAlarmManager.ScheduledAlarm ringAt(ShadowAlarmManager alarms, int hour, int minute) {
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.operation != null && PublicNoticeReceiver.ACTION_SHOW.equals(shadowOf(alarm.operation).getSavedIntent().getAction())
                    && Math.abs(at.getTimeInMillis() - alarm.triggerAtTime) < 60000) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void syncedNoticesRingInTurnAndASnoozeCanBeCancelled() throws InterruptedException {
        SyncSettings account = SyncSettings.getInstance(app);
        account.setUID("10086");
        account.setAcctk("token");
        account.setLoginType("0");
        account.setIsLogined(true);
        CalendarBackgroundService.getInstance().registerReceiver(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // as the pull-to-refresh of "my notices" does
        NoticeSyncManager.getInstance().batchSubscribeAndSync(activity);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm ring = null;
        for (int i = 0; i < 200 && ring == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            ring = ringAt(alarms, 10, 0);
        }
        assertNotNull("the first synced notice gets its alarm", ring);

        clockAt(10, 0);
        alarms.fireAlarm(ring);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = null;
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (AlarmRemindActivity.class.getName().equals(started.getComponent().getClassName())) {
                opened = started;
            }
        }
        assertNotNull("at its time the reminder window opens", opened);
        AlarmRemindActivity window = Robolectric.buildActivity(AlarmRemindActivity.class, opened).setup().get();
        TextView title = window.findViewById(R.id.tv_title);
        TextView postpone = window.findViewById(R.id.tv_postpone);
        for (int i = 0; i < 100 && (title.getText().length() == 0 || !postpone.isShown()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("喝水打卡", title.getText().toString());
        ShadowAlarmManager.ScheduledAlarm next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = ringAt(alarms, 11, 0);
        }
        assertNotNull("once it rang, the next notice is armed", next);

        Finger.tap(postpone);
        assertNotNull("snoozing sets the ring again in 10 minutes", ringAt(alarms, 10, 10));
        Notification snoozed = null;
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if ("喝水打卡".contentEquals(n.extras.getCharSequence(Notification.EXTRA_TITLE)) && n.contentIntent != null) {
                snoozed = n;
            }
        }
        assertNotNull("a snooze notification is posted", snoozed);
        app.sendBroadcast(shadowOf(snoozed.contentIntent).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("its tap cancels the ring", ringAt(alarms, 10, 10));
        assertNotNull("the next notice keeps its ring", ringAt(alarms, 11, 0));
    }
}
