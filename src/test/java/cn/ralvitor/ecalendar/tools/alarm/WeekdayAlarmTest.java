package cn.ralvitor.ecalendar.tools.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.record.UGCDataListActivity;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;
import cn.ralvitor.ecalendar.tools.wheel.WheelView;

/** A weekday alarm saved from the alarm editor: the alarm list counts down to its next ring, on Monday. */
@RunWith(RobolectricTestRunner.class)
public class WeekdayAlarmTest {
    private TimeZone savedZone;

    /** A zone whose clock reads about 12:00 on the Saturday nearest to now. */
    @Before
    public void saturdayNoon() {
        savedZone = TimeZone.getDefault();
        long now = System.currentTimeMillis();
        Calendar saturday = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        saturday.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        saturday.set(Calendar.HOUR_OF_DAY, 12);
        saturday.set(Calendar.MINUTE, 0);
        long offset = (saturday.getTimeInMillis() - now) % (7 * 86400000L);
        offset += offset > 302400000L ? -7 * 86400000L : offset < -302400000L ? 7 * 86400000L : 0;
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "saturday noon"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    private static String count(UGCDataListActivity list, int id) {
        return ((TextView) list.findViewById(id).findViewById(R.id.digit_1)).getText() + ""
                + ((TextView) list.findViewById(id).findViewById(R.id.digit_2)).getText();
    }

    @Test
    public void savedOnWeekdaysTheListCountsDownToMonday() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        Intent add = new Intent(app, UGCDataAddActivity.class).putExtra(UGCDataAddActivity.selectType_str, UGCDataAddActivity.SELECT_TYPE_ALARM);
        UGCDataAddActivity editor = Robolectric.buildActivity(UGCDataAddActivity.class, add).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) editor.findViewById(R.id.title_edit)).setText("上班");
        ((WheelView) editor.findViewById(R.id.hour_wheel)).setCurrentItem(11);
        ((WheelView) editor.findViewById(R.id.minute_wheel)).setCurrentItem(0);
        Finger.tap(editor.findViewById(R.id.view_0c08));
        Dialog repeat = ShadowDialog.getLatestDialog();
        TextView weekdays = repeat.findViewById(R.id.tv_2);
        assertEquals("工作日", weekdays.getText().toString());
        Finger.tap(weekdays);
        Finger.tap(repeat.findViewById(R.id.ll_task_note_confirm));
        assertEquals("工作日", ((TextView) editor.findViewById(R.id.cycle_text)).getText().toString());
        Finger.tap(editor.findViewById(R.id.bt_save));

        Intent open = new Intent(app, UGCDataListActivity.class).putExtra(UGCDataListActivity.intent_pos, UGCDataListActivity.POS_ALARM);
        UGCDataListActivity list = Robolectric.buildActivity(UGCDataListActivity.class, open).setup().get();
        TextView next = list.findViewById(R.id.next_alarm_text);
        for (int i = 0; i < 100 && !next.getText().toString().contains("上班"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // from Saturday about 12:00 to Monday 11:00: one day and 22 hours
        assertEquals("下次响铃：上班", next.getText().toString());
        assertEquals("01", count(list, R.id.alarm_days_countview));
        assertEquals("22", count(list, R.id.alarm_hours_countview));
    }
}
