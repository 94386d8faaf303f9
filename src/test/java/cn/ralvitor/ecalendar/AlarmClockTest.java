package cn.ralvitor.ecalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import cn.ralvitor.ecalendar.data.AlarmDataBean;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.remind.AlarmRemindActivity;
import cn.ralvitor.ecalendar.service.NoticesReceiver;

/**
 * An alarm clock saved while the app runs: the app's alarm engine schedules its ring, and at that
 * time the reminder window opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmClockTest {
    private TimeZone savedZone;

    @Before
    public void noonHere() {
        savedZone = TimeZone.getDefault();
        long utcMinute = System.currentTimeMillis() / 60000 % 1440;
        TimeZone.setDefault(new SimpleTimeZone((int) ((720 - utcMinute) * 60000), "noon"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    @Test
    public void savedAlarmIsScheduledAndRings() throws InterruptedException {
        StartTest.startApp();
        // the start's own alarm refresh ends first: one asked for while another runs is dropped
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            Thread.sleep(50);
        }
        Application app = RuntimeEnvironment.getApplication();
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 30);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        // saved as the alarm screen saves a one-time alarm, then announced as it announces it
        AlarmDataBean bean = new AlarmDataBean();
        bean.lineType = 5;
        bean.sub_catid = 5001;
        bean.isRing = 1;
        bean.isNormal = 1;
        bean.flag = 5;
        bean.title = "起床";
        bean.syear = bean.nyear = at.get(Calendar.YEAR);
        bean.smonth = bean.nmonth = at.get(Calendar.MONTH) + 1;
        bean.sdate = bean.ndate = at.get(Calendar.DATE);
        bean.shour = bean.nhour = at.get(Calendar.HOUR_OF_DAY);
        bean.sminute = bean.nminute = at.get(Calendar.MINUTE);
        bean.data = bean.getDataStr();
        int id = (int) CalendarDataManager.open(app).insertOneDataToEcalendarTableData(bean);
        RefreshManager.getInstance(app).refreshAppBothForegroudBackground(id, bean.flag, bean.lineType, bean.sub_catid);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm ring = null;
        for (long end = System.nanoTime() + 10_000_000_000L; ring == null && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                if (alarm.operation != null && NoticesReceiver.ACTION_SUISENT_GETNEEDREMINDID.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                    ring = alarm;
                }
            }
        }
        assertNotNull("the alarm engine schedules the ring", ring);
        assertEquals(at.getTimeInMillis(), ring.triggerAtTime);
        assertEquals(id, shadowOf(ring.operation).getSavedIntent().getIntExtra("alarmId", -1));

        // at its time the ring opens the reminder window for this alarm
        alarms.fireAlarm(ring);
        Intent window = null;
        for (long end = System.nanoTime() + 10_000_000_000L; window == null && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null && AlarmRemindActivity.class.getName().equals(started.getComponent().getClassName())) {
                    window = started;
                }
            }
        }
        assertNotNull("the ring opens the reminder window", window);
        assertEquals(id, window.getIntExtra("festvial_id", -1));
    }
}
