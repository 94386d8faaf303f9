package cn.ralvitor.ecalendar.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.remind.AlarmRemindActivity;

/**
 * A reminder due later today: NoticesReceiver finds it in the database and sets its alarm; the
 * alarm's broadcast opens the reminder window, which shows the title and posts the notification.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderFiringTest {
    private TimeZone savedZone;

    @Before
    public void noonHere() {
        // a zone where it is now about 12:00, so "later today" never crosses midnight
        savedZone = TimeZone.getDefault();
        long utcMinute = System.currentTimeMillis() / 60000 % 1440;
        TimeZone.setDefault(new SimpleTimeZone((int) ((720 - utcMinute) * 60000), "noon"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    @Test
    public void dueReminderRingsThroughAlarmAndWindow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Calendar due = Calendar.getInstance();
        due.add(Calendar.MINUTE, 30);
        EcalendarTableDataBean bean = new EcalendarTableDataBean();
        bean.lineType = 5;
        bean.sub_catid = 5002;
        bean.title = "交房租";
        bean.isRing = 1;
        bean.isNormal = 1;
        bean.syear = bean.nyear = due.get(Calendar.YEAR);
        bean.smonth = bean.nmonth = due.get(Calendar.MONTH) + 1;
        bean.sdate = bean.ndate = due.get(Calendar.DATE);
        bean.shour = bean.nhour = due.get(Calendar.HOUR_OF_DAY);
        bean.sminute = bean.nminute = due.get(Calendar.MINUTE);
        int id = (int) CalendarDataManager.open(app).insertOneDataToEcalendarTableData(bean);

        new NoticesReceiver().onReceive(app, new Intent(NoticesReceiver.ACTION_SUISENT_GetNextNotice));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm reminder = null;
        for (int i = 0; i < 100 && reminder == null; i++) {
            Thread.sleep(100);
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                if (alarm.operation != null && NoticesReceiver.ACTION_SUISENT_ShowNotice.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                    reminder = alarm;
                }
            }
        }
        assertNotNull("the receiver sets the reminder's alarm", reminder);
        assertEquals(due.getTimeInMillis() / 60000, reminder.triggerAtTime / 60000);
        assertEquals(id, shadowOf(reminder.operation).getSavedIntent().getIntExtra("id", -1));

        alarms.fireAlarm(reminder);
        shadowOf(Looper.getMainLooper()).idle();
        Intent window = shadowOf(app).getNextStartedActivity();
        assertNotNull("the alarm opens the reminder window", window);
        assertEquals(AlarmRemindActivity.class.getName(), window.getComponent().getClassName());
        assertEquals(id, window.getIntExtra("festvial_id", -1));

        AlarmRemindActivity activity = Robolectric.buildActivity(AlarmRemindActivity.class, window).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        for (int i = 0; i < 100 && !"交房租".contentEquals(title.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("交房租", title.getText().toString());
        boolean notified = false;
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            notified |= "交房租".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        }
        assertTrue("the reminder's notification is posted", notified);
    }
}
