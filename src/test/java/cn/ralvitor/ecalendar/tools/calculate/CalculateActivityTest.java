package cn.ralvitor.ecalendar.tools.calculate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.tools.wheel.WheelView;

/** The date calculator counts days on from today, with the lunar date where the almanac has it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h470dp")
public class CalculateActivityTest {

    private static String daysOn(CalculateActivity activity, String days) {
        EditText field = activity.findViewById(R.id.deduct_days);
        Finger.tap(field); // the 天数 field has room for the finger and the days typed
        field.setText(days);
        Finger.tap(activity.findViewById(R.id.deduct_button));
        return ((TextView) activity.findViewById(R.id.deduct_result_text)).getText().toString();
    }

    @Test
    public void daysOnGiveWeekdaySolarAndLunarDateOrSayTheLunarIsUnknown() {
        CalculateActivity activity = Robolectric.buildActivity(CalculateActivity.class).setup().get();
        Finger.tap(activity.findViewById(R.id.title_date_different)); // 日期推算, from today

        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 100);
        long[] lunar = new CnNongLiManager().calGongliToNongli(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DATE));
        assertEquals(new CnNongLiManager().weekDays[day.get(Calendar.DAY_OF_WEEK) - 1]
                        + String.format(Locale.ROOT, "\n公历:%d年%02d月%02d日", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DATE))
                        + "\n农历:" + lunar[0] + "年" + (lunar[6] == 1 ? "闰" : "") + CnNongLiManager.lunarMonth[(int) lunar[1] - 1]
                        + CnNongLiManager.lunarDate[(int) lunar[2] - 1],
                daysOn(activity, "100"));

        // some 270 years on: past the almanac's years
        assertTrue(daysOn(activity, "100000").endsWith("\n农历:未知(支持1901-2100年农历查询)"));
    }

    private static void pick(CalculateActivity activity, int row, int year, int month, int date) {
        Finger.tap(activity.findViewById(row));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(year - 1900);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(month - 1);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(date - 1);
        Finger.tap(picker.findViewById(R.id.button_ok));
    }

    @Test
    public void daysBetweenCountTheDayTheClocksGoForward() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin")); // clocks go forward on 31 March 2024
        try {
            CalculateActivity activity = Robolectric.buildActivity(CalculateActivity.class).setup().get();
            pick(activity, R.id.start_date_row, 2024, 3, 1);
            pick(activity, R.id.end_date_row, 2024, 4, 1);
            Finger.tap(activity.findViewById(R.id.calc_interval));
            assertEquals("间隔 31 天", ((TextView) activity.findViewById(R.id.calc_interval_text)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
