package cn.ralvitor.ecalendar.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.DailyNoticeManager;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.remind.DailyRemindActivity;
import cn.ralvitor.ecalendar.service.CalendarBackgroundService;

/**
 * The daily notice turned on in the reminder settings: its alarm is set at the chosen time, and
 * at that time the today card opens once for the day.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyRemindTest {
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

    private static ShadowAlarmManager.ScheduledAlarm dailyAlarm(ShadowAlarmManager alarms) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.operation != null && "cn.ralvitor.ecalendar.life_ACTION_CHECK_WEATHER_NOTICE"
                    .equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void turnedOnItRingsAtItsTimeAndOpensTheTodayCardOnce() {
        Application app = RuntimeEnvironment.getApplication();
        CalendarBackgroundService.getInstance().registerReceiver(app);
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 30);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        AppPreferences prefs = AppPreferences.getInstance(app);
        prefs.setIsDailyRemind(false);
        prefs.setDailyRemindTime(at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));

        RemindSettingActivity settings = Robolectric.buildActivity(RemindSettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_daily_remind).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getIsDailyRemind());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = dailyAlarm(alarms);
        assertNotNull("turning it on sets the daily alarm", alarm);
        assertEquals(at.getTimeInMillis() / 1000, alarm.triggerAtTime / 1000);

        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Intent card = shadowOf(app).getNextStartedActivity();
        assertNotNull("the alarm opens the today card", card);
        assertEquals(DailyRemindActivity.class.getName(), card.getComponent().getClassName());

        // shown today, so the next check of the day sets no alarm again
        DailyNoticeManager.getInstance(app).checkEveryDayNotice();
        assertEquals(null, dailyAlarm(alarms));
    }

    @Test
    public void withNoTimeChosenTheSettingsShowTheDefaultTime() {
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.setIsDailyRemind(true);

        RemindSettingActivity settings = Robolectric.buildActivity(RemindSettingActivity.class).setup().get();

        int time = prefs.getDailyRemindTime(); // the default saved at the first read, 5:50 to 6:10
        assertEquals(CommonUtils.get24Or12HourTime(time / 60, time % 60),
                ((TextView) settings.findViewById(R.id.tv_daily_remind_time)).getText().toString());
    }

    @Test
    public void theTodayCardsSettingOpensTheReminderSettingsAndCloseClosesIt() {
        DailyRemindActivity card = Robolectric.buildActivity(DailyRemindActivity.class).setup().get();
        Finger.tap(card.findViewById(R.id.iv_setting));
        assertEquals(RemindSettingActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        Finger.tap(card.findViewById(R.id.iv_close));
        assertTrue(card.isFinishing());
    }
}
