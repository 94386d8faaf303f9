package cn.ralvitor.ecalendar.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import java.util.HashMap;
import java.util.Hashtable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.ralvitor.ecalendar.common.BroadcastUtils;

import static org.robolectric.Shadows.shadowOf;

/** The date, repeat, request-code and signing rules of CommonUtils that reminders and requests rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonUtilsTest {

    @Test
    public void daysBetweenCrossYearEndAndLeapDay() {
        assertEquals(1, CommonUtils.getIntervalDays(2023, 12, 31, 2024, 1, 1));
        assertEquals(2, CommonUtils.getIntervalDays(2024, 2, 28, 2024, 3, 1));
        assertEquals(1, CommonUtils.getIntervalDays(2023, 2, 28, 2023, 3, 1));
        assertEquals(366, CommonUtils.getIntervalDays(2024, 1, 1, 2025, 1, 1));
        // the almanac range checks read -1 as "end before start"
        assertEquals(-1, CommonUtils.getIntervalDays(2024, 3, 1, 2024, 2, 28));
    }

    @Test
    public void monthLengthsSolarAndLunarLeap() {
        assertEquals(29, CommonUtils.getOneMonthDays(true, 2024, 2, 0));
        assertEquals(28, CommonUtils.getOneMonthDays(true, 2023, 2, 0));
        // 2023 has a leap second lunar month: 闰二月 runs 2023-03-22 .. 2023-04-19
        assertEquals(29, CommonUtils.getOneMonthDays(false, 2023, 2, 1));
        assertEquals(29, CommonUtils.getIntervalDays(2023, 3, 22, 2023, 4, 20));
    }

    @Test
    public void easterFollowsGaussWithItsExceptionYears() {
        // the hk and ma month pages show 复活节 on this date
        assertArrayEquals(new int[]{3, 31}, HolidayManager.getEasterDay(2024));
        assertArrayEquals(new int[]{4, 19}, HolidayManager.getEasterDay(1981));
        assertArrayEquals(new int[]{4, 18}, HolidayManager.getEasterDay(2049));
    }

    @Test
    public void weekBitsAreMondayFirst() {
        // Monday 64 ... Sunday 1, as NoticeTimeCalculator.isRightTaskDay reads them
        assertArrayEquals(new boolean[]{true, false, false, false, false, false, true},
                CommonUtils.parseWeekChecked(CommonUtils.getCycleWeekToString(64 | 1)));
        assertEquals("周一 周三", CommonUtils.getCycleString(3, 64 | 16));
        assertEquals("每周五", CommonUtils.getCycleString(3, 4));
        assertEquals("工作日", CommonUtils.getCycleString(3, 124));
        assertEquals(1, CommonUtils.getWeek4SystemEvent(2024, 1, 1));
    }

    @Test
    public void remindRequestCodeIsStablePerIdAndKindAndLogoutCancelsItsAlarm() {
        Context context = RuntimeEnvironment.getApplication();
        int code = RemindCacheManager.open(context).insertAndGetOneID(7, 1);
        assertEquals(code, RemindCacheManager.open(context).insertAndGetOneID(7, 1));
        assertNotEquals(code, RemindCacheManager.open(context).insertAndGetOneID(7, 2));

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pi = PendingIntent.getBroadcast(context, code, BroadcastUtils.createBroadcastFor8Intent(context,
                "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_ShowNotice"), PendingIntent.FLAG_IMMUTABLE);
        CommonUtils.setAlarm(am, AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60000L, pi);
        assertNotNull(shadowOf(am).getNextScheduledAlarm());
        CommonUtils.clearAllAlarmManagers(context);
        assertNull(shadowOf(am).getNextScheduledAlarm());
    }

    @Test
    public void appSignIsMd5OfSortedParamsWithoutItself() {
        Hashtable<String, String> table = new Hashtable<String, String>();
        table.put("uid", "7");
        table.put("app_key", "99816236");
        table.put("app_ts", "1700000000000");
        HashMap<String, String> map = new HashMap<String, String>(table);
        map.put("app_sign", "old");
        assertEquals("a408244667178a17e8184359de245f3d", CommonUtils.getTheAppSign(table));
        assertEquals(CommonUtils.getTheAppSign(table), CommonUtils.getTheAppSign(map));
    }
}
