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
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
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
        assertEquals("充电保护", ((TextView) setting.findViewById(R.id.layout_activity_root).findViewById(R.id.tv_title)).getText().toString());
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

    @Test
    public void itsCalendarPageNamesTheLunarYearAndMonthOfTheDay() {
        TimeZone savedZone = TimeZone.getDefault(); // a zone where it is about 12:00 now
        TimeZone.setDefault(new SimpleTimeZone((int) ((720 - System.currentTimeMillis() / 60000 % 1440) * 60000), "noon"));
        ChargingActivity screen = Robolectric.buildActivity(ChargingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        String bar = ((TextView) screen.findViewById(R.id.solar_term_text)).getText().toString();

        // the year and month of the stems, as the almanac names them (2026-12-16: 丙午年 庚子月)
        Calendar today = Calendar.getInstance();
        CnNongLiManager lunar = new CnNongLiManager();
        long[] day = lunar.calGongliToNongli(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DATE));
        TimeZone.setDefault(savedZone);
        assertTrue(bar, bar.contains(lunar.cyclicalm((int) day[3]) + "年 " + lunar.cyclicalm((int) day[4]) + "月"));
    }
}
