package cn.ralvitor.ecalendar.tools.record;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.notebook.RichTextEditor;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;

/** A note written on the add screen is listed, with its title, on the notebook list screen. */
@RunWith(RobolectricTestRunner.class)
public class UGCDataListActivityTest {

    private static boolean holdsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holdsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void savedNoteIsListedInTheNotebook() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent add = new Intent(app, UGCDataAddActivity.class)
                .putExtra(UGCDataAddActivity.selectType_str, UGCDataAddActivity.SELECT_TYPE_NOTE);
        UGCDataAddActivity editor = Robolectric.buildActivity(UGCDataAddActivity.class, add).setup().get();
        ((EditText) editor.findViewById(R.id.et_title)).setText("读书会");
        RichTextEditor text = editor.findViewById(R.id.rich_edit);
        ((EditText) text.getAllLayout().getChildAt(0)).setText("去公园放风筝");
        editor.findViewById(R.id.bt_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent list = new Intent(app, UGCDataListActivity.class).putExtra(UGCDataListActivity.intent_pos, UGCDataListActivity.POS_NOTE);
        UGCDataListActivity notebook = Robolectric.buildActivity(UGCDataListActivity.class, list).setup().get();
        ListView rows = notebook.findViewById(R.id.lv);
        for (int i = 0; i < 100 && (rows.getAdapter() == null || rows.getAdapter().getCount() <= rows.getHeaderViewsCount() + rows.getFooterViewsCount()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListAdapter adapter = rows.getAdapter();
        boolean listed = false;
        for (int i = rows.getHeaderViewsCount(); i < adapter.getCount() - rows.getFooterViewsCount(); i++) {
            listed |= holdsText(adapter.getView(i, null, rows), "读书会");
        }
        assertTrue("a row shows the note's title", listed);
    }
}
