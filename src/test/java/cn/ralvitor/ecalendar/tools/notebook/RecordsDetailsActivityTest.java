package cn.ralvitor.ecalendar.tools.notebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.bean.EcalendarTableNoteBook;
import cn.ralvitor.ecalendar.bean.NoteBookMediaBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;

/** A note written on the add screen reads back on its detail page: its heading, and its text in the body view; a schedule's page turns its reminder off. */
@RunWith(RobolectricTestRunner.class)
public class RecordsDetailsActivityTest {

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void savedNoteReadsBackOnItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent add = new Intent(app, UGCDataAddActivity.class)
                .putExtra(UGCDataAddActivity.selectType_str, UGCDataAddActivity.SELECT_TYPE_NOTE);
        UGCDataAddActivity editor = Robolectric.buildActivity(UGCDataAddActivity.class, add).setup().get();
        ((EditText) editor.findViewById(R.id.et_title)).setText("读书会");
        RichTextEditor text = editor.findViewById(R.id.rich_edit);
        ((EditText) text.getAllLayout().getChildAt(0)).setText("去公园放风筝");
        // a picture from the picker: the editor compresses it on a worker and inserts it
        Finger.tap(editor.findViewById(R.id.iv_add_image_entrance));
        File kite = new File(app.getCacheDir(), "kite.png");
        try (FileOutputStream out = new FileOutputStream(kite)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("pictures", new ArrayList<>(Collections.singletonList(kite.getPath()))));
        for (int i = 0; i < 100 && text.getAllLayout().getChildCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        editor.findViewById(R.id.bt_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // opened from its row as ItemActionMenu opens it
        Cursor c = CalendarDataManager.open(app).getAllNoteFromEcalendarTableDataByPage(-2, 1);
        assertTrue(c.moveToFirst());
        Intent open = new Intent(app, RecordsDetailsActivity.class).putExtra(RecordsDetailsActivity.KEY_ID, c.getInt(0))
                .putExtra("sub_catid", c.getInt(c.getColumnIndex("sub_catid"))).putExtra("line_type", c.getInt(c.getColumnIndex("lineType")));
        c.close();
        RecordsDetailsActivity page = Robolectric.buildActivity(RecordsDetailsActivity.class, open).setup().get();
        View root = page.getWindow().getDecorView();
        WebView body = page.findViewById(R.id.webview);
        for (int i = 0; i < 100 && (!shows(root, "读书会") || shownHtml(body).isEmpty()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            body = page.findViewById(R.id.webview);
        }
        assertTrue("the heading is shown", shows(root, "读书会"));
        assertTrue("the body view shows with room", body.isShown() && body.getMeasuredHeight() > root.getHeight() / 3);
        assertTrue("the text is shown", shownHtml(body).contains("去公园放风筝"));
        assertTrue("the picture is shown", shownHtml(body).contains("<img"));
    }

    @Test
    public void syncedNotesPictureNotYetFetchedShowsFromItsAddress() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        EcalendarTableNoteBook note = new EcalendarTableNoteBook(); // as a sync brings in a note with a picture on https
        note.title = "看海";
        note.syear = 2030;
        note.smonth = note.sdate = 1;
        NoteBookMediaBean picture = new NoteBookMediaBean();
        picture.path = "https://pics.example/sea.jpg";
        picture.action = "A";
        note.picList = new ArrayList<>(Collections.singletonList(picture));
        note.data = note.beanToJsonString();
        long id = CalendarDataManager.open(app).insertOneDataToEcalendarTableData(note);

        Intent open = new Intent(app, RecordsDetailsActivity.class).putExtra(RecordsDetailsActivity.KEY_ID, (int) id)
                .putExtra("sub_catid", 0).putExtra("line_type", 1);
        RecordsDetailsActivity page = Robolectric.buildActivity(RecordsDetailsActivity.class, open).setup().get();
        WebView body = page.findViewById(R.id.webview);
        for (int i = 0; i < 100 && shownHtml(body).isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            body = page.findViewById(R.id.webview);
        }
        assertTrue(shownHtml(body), shownHtml(body).contains("src=\"https://pics.example/sea.jpg\""));
    }

    @Test
    public void scheduleReminderIsTurnedOffOnItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        Intent add = new Intent(app, UGCDataAddActivity.class)
                .putExtra(UGCDataAddActivity.selectType_str, UGCDataAddActivity.SELECT_TYPE_TASK);
        UGCDataAddActivity editor = Robolectric.buildActivity(UGCDataAddActivity.class, add).setup().get();
        ((EditText) editor.findViewById(R.id.et_title)).setText("牙医复诊");
        editor.findViewById(R.id.bt_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Cursor c = schedule(app);
        int id = c.getInt(0);
        assertTrue("a new schedule rings", c.getInt(c.getColumnIndex("isRing")) != 0);
        Intent open = new Intent(app, RecordsDetailsActivity.class).putExtra(RecordsDetailsActivity.KEY_ID, id)
                .putExtra("sub_catid", c.getInt(c.getColumnIndex("sub_catid"))).putExtra("line_type", c.getInt(c.getColumnIndex("lineType")));
        c.close();
        RecordsDetailsActivity page = Robolectric.buildActivity(RecordsDetailsActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(page.findViewById(R.id.iv_alarm_onoff)); // 提醒 switch

        c = schedule(app);
        assertEquals(0, c.getInt(c.getColumnIndex("isRing")));
        c.close();
    }

    /** The saved schedule's row. */
    private static Cursor schedule(Application app) {
        Cursor c = CalendarDataManager.open(app).getAllEcalendarTableData();
        while (c.moveToNext()) {
            if ("牙医复诊".equals(c.getString(c.getColumnIndex("title")))) {
                return c;
            }
        }
        throw new AssertionError("the schedule is saved");
    }

    /** The page the note's body view shows (its HTML). */
    private static String shownHtml(WebView body) {
        if (body == null || shadowOf(body).getLastLoadDataWithBaseURL() == null) {
            return "";
        }
        return shadowOf(body).getLastLoadDataWithBaseURL().data;
    }
}
