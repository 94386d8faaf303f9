package cn.ralvitor.ecalendar.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.service.NoticesReceiver;

/**
 * Snoozing a reminder in its window rings it again in 10 minutes through the app's reminder
 * receiver, and the snooze notification's tap cancels that ring.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderSnoozeTest {

    private static ShadowAlarmManager.ScheduledAlarm snoozeRing(ShadowAlarmManager alarms) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent ring = shadowOf(alarm.operation).getSavedIntent();
            if (NoticesReceiver.ACTION_SUISENT_ShowNotice.equals(ring.getAction()) && ring.getBooleanExtra("isDelay", false)) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void snoozedReminderRingsAgainUnlessItsNotificationCancelsIt() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Calendar now = Calendar.getInstance();
        EcalendarTableDataBean bean = new EcalendarTableDataBean(); // a reminder due now
        bean.lineType = 5;
        bean.sub_catid = 5002;
        bean.title = "交房租";
        bean.isRing = 1;
        bean.isNormal = 1;
        bean.syear = bean.nyear = now.get(Calendar.YEAR);
        bean.smonth = bean.nmonth = now.get(Calendar.MONTH) + 1;
        bean.sdate = bean.ndate = now.get(Calendar.DATE);
        bean.shour = bean.nhour = now.get(Calendar.HOUR_OF_DAY);
        bean.sminute = bean.nminute = now.get(Calendar.MINUTE);
        int id = (int) CalendarDataManager.open(app).insertOneDataToEcalendarTableData(bean);

        // the window as the reminder's ring opens it
        Intent ringing = new Intent(app, AlarmRemindActivity.class).putExtra("festvial_id", id);
        AlarmRemindActivity window = Robolectric.buildActivity(AlarmRemindActivity.class, ringing).setup().get();
        TextView postpone = window.findViewById(R.id.tv_postpone);
        for (int i = 0; i < 100 && !postpone.isShown(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Finger.tap(postpone);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm again = snoozeRing(alarms);
        assertNotNull("snoozing sets the ring again", again);
        Intent ring = shadowOf(again.operation).getSavedIntent();
        assertEquals(id, ring.getIntExtra("id", -1));
        assertEquals("the ring goes to the app's own receiver", app.getPackageName(), ring.getPackage());
        Calendar at = Calendar.getInstance();
        at.set(Calendar.SECOND, 0);
        at.add(Calendar.MINUTE, 10);
        assertEquals(at.getTimeInMillis() / 60000, again.triggerAtTime / 60000);

        // the snooze notification's tap cancels the ring
        Notification snoozed = null;
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if ("交房租".contentEquals(n.extras.getCharSequence(Notification.EXTRA_TITLE)) && n.contentIntent != null
                    && NoticesReceiver.ACTION_SUISENT_NOTICESNOOZE_CANCEL.equals(shadowOf(n.contentIntent).getSavedIntent().getAction())) {
                snoozed = n;
            }
        }
        assertNotNull("a snooze notification is posted", snoozed);
        new NoticesReceiver().onReceive(app, shadowOf(snoozed.contentIntent).getSavedIntent());
        assertNull("its tap cancels the ring", snoozeRing(alarms));
    }
}
