package cn.ralvitor.ecalendar.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import cn.ralvitor.ecalendar.common.AdPreferences;

/** After a reboot the daily ad update is armed again for this evening, and at its time it runs. */
@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

    private static ShadowAlarmManager.ScheduledAlarm adUpdate(ShadowAlarmManager alarms) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.operation != null && "cn.ralvitor.ecalendar.life_ACTION_UPDATE_AD_PER_DAY".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void bootReArmsTheDailyAdUpdateForThisEvening() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Calendar now = Calendar.getInstance();
        String today = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DATE);
        // armed earlier today; the reboot dropped the alarm
        AdPreferences.getInstance(app).setAdHasStartAlarmManager(today);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm update = null;
        for (int i = 0; i < 250 && update == null; i++) { // the receiver waits 15 s after the boot
            Thread.sleep(100);
            update = adUpdate(alarms);
        }
        assertNotNull("the ad update is armed again", update);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(update.triggerAtTime);
        assertEquals(now.get(Calendar.DATE), at.get(Calendar.DATE));
        assertTrue(String.valueOf(at.get(Calendar.HOUR_OF_DAY)), at.get(Calendar.HOUR_OF_DAY) >= 19 && at.get(Calendar.HOUR_OF_DAY) <= 22);

        CalendarBackgroundService.getInstance().registerReceiver(app);
        alarms.fireAlarm(update);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the day's ad update ran", today, AdPreferences.getInstance(app).getAdHasUpdateDate());
    }
}
