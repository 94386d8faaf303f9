package cn.ralvitor.ecalendar.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.settings.ConfigureNote2x2Activity;

/** A note widget placed on the home screen: the note picked on its configure screen is what it shows. */
@RunWith(RobolectricTestRunner.class)
public class NoteWidgetConfigureTest {

    /** The configure screen's note list, once the notes are read in. */
    private static ListView listedNotes(ConfigureNote2x2Activity screen) throws InterruptedException {
        ListView notes = screen.findViewById(R.id.listview_note);
        for (int i = 0; i < 100 && (notes.getAdapter() == null || notes.getAdapter().getCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return notes;
    }

    @Test
    public void pickedNoteIsShownOnTheWidget() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        EcalendarTableDataBean note = new EcalendarTableDataBean();
        note.lineType = 1; // as the note screen saves it: the heading in note, the text in title
        note.note = "读书会";
        note.title = "<p>去公园放风筝</p>";
        CalendarDataManager.open(app).insertOneDataToEcalendarTableData(note);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(Widget_Note2x2.class, R.layout.widget_note2x2);

        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        ActivityController<ConfigureNote2x2Activity> screen = Robolectric.buildActivity(ConfigureNote2x2Activity.class, configure).setup();
        ListView notes = listedNotes(screen.get());
        assertNotNull("the configure screen lists the notes", notes.getAdapter());
        notes.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the host keeps the widget", Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());

        TextView title = widgets.getViewFor(id).findViewById(R.id.w_note2x2_tv_title);
        assertEquals("读书会", title.getText().toString());
    }

    @Test
    public void tapBelowTheLastNoteKeepsTheScreenOpen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        EcalendarTableDataBean note = new EcalendarTableDataBean();
        note.lineType = 1;
        note.note = "读书会";
        CalendarDataManager db = CalendarDataManager.open(app);
        int id = (int) db.insertOneDataToEcalendarTableData(note);

        ConfigureNote2x2Activity screen = Robolectric.buildActivity(ConfigureNote2x2Activity.class).setup().get();
        ListView notes = listedNotes(screen);
        notes.performItemClick(null, notes.getCount() - 1, 0); // the loading row under the notes
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        db.deleteOneDataFromEcalendarTableData(id); // the other case lists only its own note
    }
}
