package cn.ralvitor.ecalendar.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;

/** Widgets placed on the home screen draw themselves when the system asks them to update. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void dayWidgetShowsTodayAndItsLunarDate() {
        int id = widgets.createWidget(myWidget1x1.class, R.layout.w720_ecalendar_widget1x1);
        widgets.getAppWidgetProviderFor(id).onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        Calendar today = Calendar.getInstance();
        long[] lunar = new CnNongLiManager().calGongliToNongli(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DATE));
        View widget = widgets.getViewFor(id);
        assertEquals(String.format("%02d", today.get(Calendar.DATE)), text(widget, R.id.day_textview1x1));
        assertEquals((lunar[6] == 0 ? "" : "闰") + CnNongLiManager.lunarMonth[(int) lunar[1] - 1] + CnNongLiManager.lunarDate[(int) lunar[2] - 1],
                text(widget, R.id.lunar_textview1x1));
    }

    @Test
    public void fourByOneWidgetListsTomorrowsReminder() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        EcalendarTableDataBean bean = new EcalendarTableDataBean();
        bean.lineType = 5;
        bean.sub_catid = 5002;
        bean.title = "交房租";
        bean.isRing = 1;
        bean.isNormal = 1;
        bean.syear = bean.nyear = tomorrow.get(Calendar.YEAR);
        bean.smonth = bean.nmonth = tomorrow.get(Calendar.MONTH) + 1;
        bean.sdate = bean.ndate = tomorrow.get(Calendar.DATE);
        bean.shour = bean.nhour = 9;
        CalendarDataManager.open(app).insertOneDataToEcalendarTableData(bean);

        int id = widgets.createWidget(myWidget.class, R.layout.w720_ecalendar_widget4x1);
        widgets.getAppWidgetProviderFor(id).onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        // the provider reads the data on its own thread, then redraws on the main thread
        String events = "";
        for (long end = System.nanoTime() + 10_000_000_000L; events.isEmpty() && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            events = text(widgets.getViewFor(id), R.id.jrhsh_Widget4x1);
        }
        assertTrue(events, events.contains(app.getString(R.string.tomorrow) + ":") && events.contains("交房租"));
    }

    @Test
    public void noteWidgetShowsItsNoteUnlessTheNotebookIsLocked() {
        EcalendarTableDataBean note = new EcalendarTableDataBean();
        note.lineType = 1; // as the note screen saves it: the heading in note, the text in title
        note.note = "周末";
        note.title = "<p>去公园放风筝</p>";
        int noteId = (int) CalendarDataManager.open(app).insertOneDataToEcalendarTableData(note);
        int id = widgets.createWidget(Widget_Note2x2.class, R.layout.widget_note2x2);
        // what the configure screen stores: background 1, then the note's id
        AppPreferences.getInstance(app).setWidgetIdAndBg("note" + id, "1" + noteId);

        app.sendBroadcast(new Intent(Widget_Note2x2.ACTION_NOTE2X2_UPDATE).setPackage(app.getPackageName()).putExtra("appWidgetId", id));
        shadowOf(Looper.getMainLooper()).idle();
        View widget = widgets.getViewFor(id);
        assertEquals("周末", text(widget, R.id.w_note2x2_tv_title));
        assertEquals("去公园放风筝", text(widget, R.id.w_note2x2_tv_content).trim());

        AppSettings.getInstance(app).setNoteBookPsw("1234");
        app.sendBroadcast(new Intent(Widget_Note2x2.ACTION_NOTE2X2_UPDATE).setPackage(app.getPackageName()).putExtra("appWidgetId", id));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.notEncrypt), text(widgets.getViewFor(id), R.id.w_note2x2_tv_title));
        AppSettings.getInstance(app).setNoteBookPsw("");
    }
}
