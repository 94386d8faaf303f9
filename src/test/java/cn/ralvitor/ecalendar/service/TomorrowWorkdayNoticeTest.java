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

import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.HolidayDbManager;
import cn.ralvitor.ecalendar.refactoring.gson.bean.HolidayBean;

/**
 * When tomorrow is a make-up work day (调休), the day's check sets a 19:00 alarm that posts the
 * "work tomorrow" notice.
 */
@RunWith(RobolectricTestRunner.class)
public class TomorrowWorkdayNoticeTest {
    private TimeZone savedZone;

    @Before
    public void noonHere() {
        // a zone where it is now about 12:00, so 19:00 is still ahead today
        savedZone = TimeZone.getDefault();
        long utcMinute = System.currentTimeMillis() / 60000 % 1440;
        TimeZone.setDefault(new SimpleTimeZone((int) ((720 - utcMinute) * 60000), "noon"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    @Test
    public void workdayTomorrowIsAnnouncedAtSevenInTheEvening() {
        Application app = RuntimeEnvironment.getApplication();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        HolidayBean workday = new HolidayBean(); // as the holiday list from the server marks it
        workday.date = tomorrow.get(Calendar.YEAR) * 10000 + (tomorrow.get(Calendar.MONTH) + 1) * 100 + tomorrow.get(Calendar.DATE);
        workday.status = 1;
        HolidayDbManager.getInstance(app).inserOneDataToHoliday(workday, "cn");
        AppSettings.getInstance(app).setjiabanTimeSetting("");

        // the day's check, as the background host sends it when the date or time changes
        new NoticesReceiver().onReceive(app, new Intent(NoticesReceiver.ACTION_SUISENT_DateChanged));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm notice = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (NoticesReceiver.ACTION_SUISENT_Jiaban.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                notice = alarm;
            }
        }
        assertNotNull("the work-day notice is set", notice);
        Calendar seven = Calendar.getInstance();
        seven.set(Calendar.HOUR_OF_DAY, 19);
        seven.set(Calendar.MINUTE, 0);
        assertEquals(seven.getTimeInMillis() / 60000, notice.triggerAtTime / 60000);

        new NoticesReceiver().onReceive(app, shadowOf(notice.operation).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100);
        assertNotNull("at its time the notice is posted", shown);
        assertEquals("注意：明天节假日调休", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
    }
}
