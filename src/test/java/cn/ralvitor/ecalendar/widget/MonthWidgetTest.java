package cn.ralvitor.ecalendar.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.settings.CalendarSettingActivity;

/** The month widget: this month, its next-month button, and the week start chosen in the settings. */
@RunWith(RobolectricTestRunner.class)
public class MonthWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    private String shownMonth(int id, String expected) throws InterruptedException {
        String month = "";
        for (int i = 0; i < 100 && !expected.equals(month); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            month = ((TextView) widgets.getViewFor(id).findViewById(R.id.tvNewDesktop3x3Month)).getText().toString();
        }
        return month;
    }

    private static String title(Calendar c) {
        return String.format(Locale.ROOT, "%d年%02d月", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }

    private int placedWidgetShowingThisMonth() throws InterruptedException {
        int id = widgets.createWidget(NewWidget_Month.class, R.layout.new_desk_3x3_appwidget_layout);
        app.sendBroadcast(new Intent(NewWidget_Month.ACTION_UPDATE).setPackage(app.getPackageName()));
        Calendar month = Calendar.getInstance();
        assertEquals(title(month), shownMonth(id, title(month)));
        return id;
    }

    @Test
    public void showsThisMonthAndTurnsToTheNext() throws InterruptedException {
        int id = placedWidgetShowingThisMonth();
        Calendar month = Calendar.getInstance();

        // the tap goes through the widget's trampoline screen, which hands its action to the widget
        widgets.getViewFor(id).findViewById(R.id.tvNewDesktop3x3NextMonth).performClick();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertNotNull("the button opens the trampoline", tap);
        assertEquals(KeepWidgetLiveActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(KeepWidgetLiveActivity.class, tap).setup();
        month.set(Calendar.DATE, 1);
        month.add(Calendar.MONTH, 1);
        assertEquals(title(month), shownMonth(id, title(month)));
    }

    @Test
    public void addTaskButtonOpensTheTaskEditorNotJustTheApp() throws InterruptedException {
        int id = placedWidgetShowingThisMonth();
        widgets.getViewFor(id).findViewById(R.id.ivNewDesktop3x3AddTaskTag).performClick();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals("schedule_widget_7", tap.getStringExtra("widget_value"));
    }

    @Test
    public void weekStartChosenInTheCalendarSettingsMovesMondayFirst() throws InterruptedException {
        AppSettings.getInstance(app).setWeekFirstDay(0);
        int id = widgets.createWidget(NewWidget_Month.class, R.layout.new_desk_3x3_appwidget_layout);
        app.sendBroadcast(new Intent(NewWidget_Month.ACTION_UPDATE).setPackage(app.getPackageName()));
        assertEquals(app.getString(R.string.sun), firstWeekday(id, app.getString(R.string.sun)));

        CalendarSettingActivity settings = Robolectric.buildActivity(CalendarSettingActivity.class).setup().get();
        settings.findViewById(R.id.celendar_week_first).performClick();
        assertEquals(app.getString(R.string.mon), firstWeekday(id, app.getString(R.string.mon)));
    }

    private String firstWeekday(int id, String expected) throws InterruptedException {
        String day = "";
        for (int i = 0; i < 100 && !expected.equals(day); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            day = ((TextView) widgets.getViewFor(id).findViewById(R.id.tvNewDesktop3x3Week)).getText().toString();
        }
        return day;
    }
}
