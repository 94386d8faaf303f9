package cn.ralvitor.ecalendar.charging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.service.CalendarBackgroundService;

/**
 * The charging screen turned on in its setting: with the phone on charge, the screen going off
 * opens it, and within the show interval it does not open again.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargingScreenTest {

    @Test
    public void screenOffWhileChargingOpensItOncePerInterval() {
        Application app = RuntimeEnvironment.getApplication();
        CalendarBackgroundService.getInstance().registerReceiver(app);
        AppSettings.getInstance(app).setChargeState(false);
        AppPreferences.getInstance(app).setDailyRemindActivityStarted(false);

        ChargeSettingActivity setting = Robolectric.buildActivity(ChargeSettingActivity.class).setup().get();
        Finger.tap(setting.findViewById(R.id.view_charge));
        assertTrue(((CheckBox) setting.findViewById(R.id.cb_charge)).isChecked());
        // only what the screen going off opens counts
        while (shadowOf(app).getNextStartedActivity() != null) {
        }

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertNotNull("the screen going off while charging opens the charging screen", shown);
        assertEquals(ChargingActivity.class.getName(), shown.getComponent().getClassName());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("not again within the show interval", shadowOf(app).getNextStartedActivity());
    }
}
