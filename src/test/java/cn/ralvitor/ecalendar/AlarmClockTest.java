package cn.ralvitor.ecalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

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

import cn.ralvitor.ecalendar.data.AlarmDataBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.remind.AlarmRemindActivity;
import cn.ralvitor.ecalendar.service.AlarmsReceiver;
import cn.ralvitor.ecalendar.service.NoticesReceiver;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;
import cn.ralvitor.ecalendar.tools.wheel.WheelView;

/**
 * An alarm clock saved from the alarm editor while the app runs: the app's alarm engine schedules its
 * ring, sets it again when the clock is set by hand, and at that time the reminder window opens.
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

    /** The alarm engine's ring, once it is set. */
    private static ShadowAlarmManager.ScheduledAlarm ring(ShadowAlarmManager alarms) throws InterruptedException {
        for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                if (alarm.operation != null && NoticesReceiver.ACTION_SUISENT_GETNEEDREMINDID.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                    return alarm;
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void savedAlarmIsScheduledAndRings() throws InterruptedException {
        StartTest.startApp();
        // the start's own alarm refresh ends first
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            Thread.sleep(50);
        }
        Application app = RuntimeEnvironment.getApplication();
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 30);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        // the alarm editor: a title and the time on its wheels, then 保存
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        Intent add = new Intent(app, UGCDataAddActivity.class).putExtra(UGCDataAddActivity.selectType_str, UGCDataAddActivity.SELECT_TYPE_ALARM);
        UGCDataAddActivity editor = Robolectric.buildActivity(UGCDataAddActivity.class, add).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) editor.findViewById(R.id.title_edit)).setText("起床");
        ((WheelView) editor.findViewById(R.id.hour_wheel)).setCurrentItem(at.get(Calendar.HOUR_OF_DAY));
        ((WheelView) editor.findViewById(R.id.minute_wheel)).setCurrentItem(at.get(Calendar.MINUTE));
        editor.findViewById(R.id.bt_save).performClick();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm ring = ring(alarms);
        assertNotNull("the alarm engine schedules the ring", ring);
        assertEquals(at.getTimeInMillis(), ring.triggerAtTime);
        int id = shadowOf(ring.operation).getSavedIntent().getIntExtra("alarmId", -1);

        // the clock set by hand: the app sets its alarms again
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(ring.operation);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        ring = ring(alarms);
        assertNotNull("the ring is set again after the clock changes", ring);
        assertEquals(at.getTimeInMillis(), ring.triggerAtTime);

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

    @Test
    public void passedPmAlarmOnTwelveHourClockIsDatedTomorrow() {
        // three in the afternoon here, and a one-shot alarm for two o'clock PM on a 12-hour clock
        TimeZone.setDefault(new SimpleTimeZone((int) ((900 - System.currentTimeMillis() / 60000 % 1440) * 60000), "three"));
        StartTest.startApp();
        Application app = RuntimeEnvironment.getApplication();
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "12");
        Intent add = new Intent(app, UGCDataAddActivity.class).putExtra(UGCDataAddActivity.selectType_str, UGCDataAddActivity.SELECT_TYPE_ALARM);
        UGCDataAddActivity editor = Robolectric.buildActivity(UGCDataAddActivity.class, add).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) editor.findViewById(R.id.title_edit)).setText("午睡");
        WheelView hours = editor.findViewById(R.id.hour_wheel);
        hours.setLeftLabel(app.getString(R.string.alarm_pm));
        hours.setCurrentItem(1);
        ((WheelView) editor.findViewById(R.id.minute_wheel)).setCurrentItem(0);
        editor.findViewById(R.id.bt_save).performClick();

        // two o'clock has passed today, so the saved alarm is dated tomorrow
        Cursor row = CalendarDataManager.open(app).getAllNeedSynDataFromEcalendarTableData();
        while (row.moveToNext() && !"午睡".equals(row.getString(row.getColumnIndex("title")))) {
        }
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        assertEquals(14, row.getInt(row.getColumnIndex("shour")));
        assertEquals(tomorrow.get(Calendar.DATE), row.getInt(row.getColumnIndex("sdate")));
        row.close();
    }

    /** A one-shot alarm saved as the alarm screen saves it, ringing minutes from now. */
    private static int saveAlarm(Application app, int minutes) {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, minutes);
        AlarmDataBean bean = new AlarmDataBean();
        bean.lineType = 5;
        bean.sub_catid = 5001;
        bean.isRing = bean.isNormal = 1;
        bean.flag = 5;
        bean.syear = bean.nyear = at.get(Calendar.YEAR);
        bean.smonth = bean.nmonth = at.get(Calendar.MONTH) + 1;
        bean.sdate = bean.ndate = at.get(Calendar.DATE);
        bean.shour = bean.nhour = at.get(Calendar.HOUR_OF_DAY);
        bean.sminute = bean.nminute = at.get(Calendar.MINUTE);
        bean.data = bean.getDataStr();
        return (int) CalendarDataManager.open(app).insertOneDataToEcalendarTableData(bean);
    }

    @Test
    public void alarmSavedWhileTheAlarmsAreBeingSetRingsToo() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        saveAlarm(app, 20);
        // the receiver reads the alarms, then waits here to store their request codes
        SQLiteDatabase codes = RemindCacheManager.open(app).getTheSQLiteDatabase();
        codes.beginTransaction();
        new AlarmsReceiver().onReceive(app, new Intent(AlarmsReceiver.ACTION_SUISENT_DBCHANGED));
        boolean reading = true;
        for (long end = System.nanoTime() + 10_000_000_000L; reading && System.nanoTime() < end; Thread.sleep(10)) {
            for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
                for (StackTraceElement frame : stack) {
                    reading &= !"insertAndGetOneID".equals(frame.getMethodName());
                }
            }
        }
        // an earlier alarm saved meanwhile
        int id = saveAlarm(app, 10);
        new AlarmsReceiver().onReceive(app, new Intent(AlarmsReceiver.ACTION_SUISENT_DBCHANGED));
        codes.endTransaction();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        boolean set = false;
        for (long end = System.nanoTime() + 5_000_000_000L; !set && System.nanoTime() < end; Thread.sleep(20)) {
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                set |= alarm.operation != null && id == shadowOf(alarm.operation).getSavedIntent().getIntExtra("alarmId", -1);
            }
        }
        assertTrue("the alarm saved meanwhile is set as well", set);
    }
}
