package cn.ralvitor.ecalendar.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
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

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.remind.AlarmRemindActivity;
import cn.ralvitor.ecalendar.service.CalendarBackgroundService;
import cn.ralvitor.ecalendar.service.NoticesReceiver;
import cn.ralvitor.ecalendar.settings.RemindSettingActivity;

/**
 * The solar-term reminder turned on in the reminder settings on a term day: its alarm is set at
 * the festival time with the term's id, and at that time the reminder window names the term.
 */
@RunWith(RobolectricTestRunner.class)
public class JieQiRemindTest {
    private TimeZone savedZone;
    private int termIndex;
    private Calendar termDay;

    /** A zone whose clock reads hour:minute on the solar-term day nearest to now. */
    @Before
    public void onTheNearestTermDay() {
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        CnNongLiManager nongli = new CnNongLiManager();
        Calendar utc = Calendar.getInstance();
        long best = Long.MAX_VALUE;
        for (int year = utc.get(Calendar.YEAR) - 1; year <= utc.get(Calendar.YEAR) + 1; year++) {
            for (int index = 0; index < 24; index++) {
                if (index == 6) {
                    continue; // 清明 is reminded as a festival
                }
                Calendar day = Calendar.getInstance();
                day.clear();
                day.set(year, index / 2, nongli.getJieqi(year, index));
                if (Math.abs(day.getTimeInMillis() - now) < best) {
                    best = Math.abs(day.getTimeInMillis() - now);
                    termIndex = index;
                    termDay = day;
                }
            }
        }
        clockAt(9, 0);
    }

    private void clockAt(int hour, int minute) {
        long local = termDay.getTimeInMillis() + (hour * 60 + minute) * 60000L;
        TimeZone.setDefault(new SimpleTimeZone((int) (local - System.currentTimeMillis()), "term day"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    @Test
    public void termDayReminderIsSetAtTheFestivalTimeAndNamesTheTerm() {
        Application app = RuntimeEnvironment.getApplication();
        CalendarBackgroundService.getInstance().registerReceiver(app);
        JieqiPreferences jieqi = new JieqiPreferences(app);
        jieqi.setIsJieQiRemind(false);
        jieqi.setJieqiHasNoticeDate("");
        AppPreferences.getInstance(app).setSystemFestivalTime_703(9 * 60 + 55);

        RemindSettingActivity settings = Robolectric.buildActivity(RemindSettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_jieqi_open).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm term = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.operation != null && NoticesReceiver.ACTION_SUISENT_ShowNotice.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                term = alarm;
            }
        }
        assertNotNull("turning it on on a term day sets the term's alarm", term);
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 9);
        at.set(Calendar.MINUTE, 55);
        at.set(Calendar.SECOND, 0);
        assertEquals(at.getTimeInMillis(), term.triggerAtTime, 1000);
        int id = JieQiNoticeUtil.jieQiBaseId - termIndex;
        assertEquals(id, shadowOf(term.operation).getSavedIntent().getIntExtra("id", 0));

        clockAt(9, 55);
        alarms.fireAlarm(term);
        shadowOf(Looper.getMainLooper()).idle();
        Intent window = null;
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (AlarmRemindActivity.class.getName().equals(started.getComponent().getClassName())) {
                window = started;
            }
        }
        assertNotNull("at its time the alarm opens the reminder window", window);
        assertEquals(id, window.getIntExtra("festvial_id", 0));
        AlarmRemindActivity shown = Robolectric.buildActivity(AlarmRemindActivity.class, window).setup().get();
        TextView title = shown.findViewById(R.id.tv_title);
        for (int i = 0; i < 100 && title.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        assertEquals(new CnNongLiManager().jieqi[termIndex], title.getText().toString());
    }
}
