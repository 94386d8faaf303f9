package cn.ralvitor.ecalendar.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.life.R;

/**
 * Records on the calendar: the switch turns them off (the type rows lose their checks) and the month
 * widget is told to redraw; a type row turns its own kind off alone.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordInCalSettingActivityTest {

    private static int monthWidgetUpdates(Application app) {
        int n = 0;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_WIDGET_MONTH_UPDATE".equals(i.getAction())) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void switchAndTypeRowsSetWhatTheCalendarShows() {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings settings = AppSettings.getInstance(app);
        settings.setIsShowRecordCalendar(true);
        settings.setIsShowRecordCalendarWithType(94, true);
        settings.setIsShowRecordCalendarWithType(95, true);
        RecordInCalSettingActivity screen = Robolectric.buildActivity(RecordInCalSettingActivity.class).setup().get();
        View income = screen.findViewById(R.id.layout_first_type);
        assertEquals(View.VISIBLE, income.findViewById(R.id.iv_toggle).getVisibility());

        income.performClick();
        assertFalse(settings.getIsShowRecordCalendarWithType(94));
        assertTrue("the other kinds stay", settings.getIsShowRecordCalendarWithType(95));
        assertEquals(1, monthWidgetUpdates(app));

        screen.findViewById(R.id.layout_record_switch).performClick();
        assertFalse(settings.getIsShowRecordCalendar());
        assertEquals(View.GONE, income.findViewById(R.id.iv_toggle).getVisibility());
        assertEquals(2, monthWidgetUpdates(app));
    }
}
