package cn.ralvitor.ecalendar.tools.mc;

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

import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.service.NoticesReceiver;

/**
 * The period reminder the cycle screen turns on: on the first predicted day the reminder engine
 * sets a 10:00 alarm, which posts the notice; on other days it sets none.
 */
@RunWith(RobolectricTestRunner.class)
public class McPeriodReminderTest {
    private TimeZone savedZone;
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    @Before
    public void eightHere() {
        // a zone where it is now about 08:00, before the 10:00 reminder
        savedZone = TimeZone.getDefault();
        long utcMinute = System.currentTimeMillis() / 60000 % 1440;
        TimeZone.setDefault(new SimpleTimeZone((int) ((480 - utcMinute) * 60000), "eight"));
        // as the cycle screen saves them: a 30-day cycle (20 + 10), 6 days long (3 + 3), and a
        // reminder on the day itself
        AppPreferences prefs = AppPreferences.getInstance(app);
        prefs.setIsMcAlarmAdvance(true);
        prefs.setMcAlarmAdvanceData("[0]");
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    private ShadowAlarmManager.ScheduledAlarm periodAlarmAfterLastPeriodDaysAgo(int days) {
        Calendar last = Calendar.getInstance();
        last.add(Calendar.DATE, -days);
        AppSettings.getInstance(app).setMcData("{\"cycle\":10,\"period\":3,\"lastDate\":" + last.getTimeInMillis() + "}");
        new NoticesReceiver().onReceive(app, new Intent(NoticesReceiver.ACTION_SUISENT_PeriodCheck));
        ShadowAlarmManager.ScheduledAlarm found = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.operation != null && NoticesReceiver.ACTION_SUISENT_Period.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                found = alarm;
            }
        }
        return found;
    }

    @Test
    public void firstPredictedDayRingsAtTenAndPostsTheNotice() {
        ShadowAlarmManager.ScheduledAlarm alarm = periodAlarmAfterLastPeriodDaysAgo(30);
        assertNotNull("today begins a new cycle", alarm);
        Calendar ten = Calendar.getInstance();
        ten.set(Calendar.HOUR_OF_DAY, 10);
        ten.set(Calendar.MINUTE, 0);
        assertEquals(ten.getTimeInMillis() / 60000, alarm.triggerAtTime / 60000);

        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(McPeriodReminder.mcNotifyId);
        assertNotNull(notice);
        assertEquals(app.getString(R.string.title_period), String.valueOf(notice.extras.getCharSequence(Notification.EXTRA_TITLE)));
    }

    @Test
    public void secondDayOfThePeriodSetsNoAlarm() {
        assertNull(periodAlarmAfterLastPeriodDaysAgo(31));
    }

    @Test
    public void cycleDaysCountWholeDaysAcrossTheSpringClockChange() {
        // New York moves its clocks forward on 9 March 2025, so this span is an hour short of 30 days
        TimeZone newYork = TimeZone.getTimeZone("America/New_York");
        Calendar last = Calendar.getInstance(newYork);
        last.set(2025, Calendar.MARCH, 1, 8, 0, 0);
        Calendar day = Calendar.getInstance(newYork);
        day.set(2025, Calendar.MARCH, 31, 8, 0, 0);
        assertEquals(30, McPeriodReminder.cal_Jiange(last, day));
    }

    @Test
    public void cycleScreenNamesTodaysType() {
        // a 28-day cycle (20 + 8) with a 5-day period (3 + 2) begun 15 days ago: today is in the
        // fertile run
        Calendar last = Calendar.getInstance();
        last.add(Calendar.DATE, -15);
        AppSettings.getInstance(app).setMcData("{\"cycle\":8,\"period\":2,\"lastDate\":" + last.getTimeInMillis() + "}");
        MCResult screen = Robolectric.buildActivity(MCResult.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("类型：易孕期", ((TextView) screen.findViewById(R.id.tv_mcd_day1)).getText().toString());
    }
}
