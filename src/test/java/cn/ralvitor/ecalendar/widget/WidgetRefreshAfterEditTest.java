package cn.ralvitor.ecalendar.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.service.WidgetRefreshScheduler;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;

/**
 * A schedule saved on the add screen reaches a placed widget by itself (the RefreshManager fan-out),
 * and the widgets' refresh alarm is set at its time (WidgetRefreshScheduler).
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetRefreshAfterEditTest {
    private TimeZone savedZone;

    /** A zone whose clock reads 09:00 now, so that the add screen's default time (an hour on) falls today. */
    @Before
    public void atNine() {
        savedZone = TimeZone.getDefault();
        long local = System.currentTimeMillis() / 86400000L * 86400000L + 9 * 3600000L;
        TimeZone.setDefault(new SimpleTimeZone((int) (local - System.currentTimeMillis()), "nine"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    @Test
    public void savedScheduleShowsOnTheWidgetWithoutTouchingIt() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(myWidget.class, R.layout.w720_ecalendar_widget4x1);
        widgets.getAppWidgetProviderFor(id).onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(text(widgets, id).contains("牙医复诊"));

        Intent add = new Intent(app, UGCDataAddActivity.class).putExtra(UGCDataAddActivity.selectType_str, UGCDataAddActivity.SELECT_TYPE_TASK);
        UGCDataAddActivity activity = Robolectric.buildActivity(UGCDataAddActivity.class, add).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_title)).setText("牙医复诊");
        activity.findViewById(R.id.bt_save).performClick();

        String shown = text(widgets, id);
        for (int i = 0; i < 100 && !shown.contains("牙医复诊"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            shown = text(widgets, id);
        }
        assertTrue(shown, shown.contains("牙医复诊"));

        // and the widgets are refreshed again at the schedule's time
        Calendar today = Calendar.getInstance();
        int y = today.get(Calendar.YEAR), m = today.get(Calendar.MONTH) + 1, d = today.get(Calendar.DATE);
        Cursor c = CalendarDataManager.open(app).getOneDayTaskFromEcalendarTableData(y, m, d, y, m, d);
        Calendar at = null;
        while (c.moveToNext()) {
            if ("牙医复诊".equals(c.getString(c.getColumnIndex("title")))) {
                at = Calendar.getInstance();
                at.set(y, m - 1, d, c.getInt(c.getColumnIndex("nhour")), c.getInt(c.getColumnIndex("nminute")), 0);
            }
        }
        c.close();
        assertNotNull(at);
        ShadowAlarmManager.ScheduledAlarm refresh = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (alarm.operation != null && WidgetRefreshScheduler.ACTION_WIDGET_NEED_REFRESH_TASK.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                refresh = alarm;
            }
        }
        assertNotNull("the widget refresh alarm is set", refresh);
        assertTrue("at " + at.getTime(), Math.abs(at.getTimeInMillis() - refresh.triggerAtTime) < 60000);
    }

    private static String text(ShadowAppWidgetManager widgets, int id) {
        return ((TextView) widgets.getViewFor(id).findViewById(R.id.jrhsh_Widget4x1)).getText().toString();
    }
}
