package cn.ralvitor.ecalendar.tools.notebook;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;

/** A notebook group made on the add-group screen is listed with the groups; a second of that name is refused. */
@RunWith(RobolectricTestRunner.class)
public class NoteBookGroupTest {

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (holds(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean listed(String name) throws InterruptedException {
        NoteBookGroupActivity groups = Robolectric.buildActivity(NoteBookGroupActivity.class).setup().get();
        ListView list = groups.findViewById(R.id.main_dslv);
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (int row = 0; list.getAdapter() != null && row < list.getAdapter().getCount(); row++) {
                if (holds(list.getAdapter().getView(row, null, list), name)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static NoteAddGroupActivity saveGroup(String name) {
        return saveGroup(-1, name);
    }

    /** Saves name on the add-group screen, or on the edit screen of group groupId when it is not -1. */
    private static NoteAddGroupActivity saveGroup(int groupId, String name) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NoteAddGroupActivity.class).putExtra("noteGroupId", groupId);
        NoteAddGroupActivity add = Robolectric.buildActivity(NoteAddGroupActivity.class, open).setup().get();
        ((EditText) add.findViewById(R.id.et_label)).setText(name);
        add.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return add;
    }

    @Test
    public void newGroupIsListedAndItsNameCannotBeTakenAgain() throws InterruptedException {
        assertFalse(listed("旅行"));
        assertTrue("saved, the screen closes", saveGroup("旅行").isFinishing());
        assertTrue("the groups list the new one", listed("旅行"));

        NoteAddGroupActivity again = saveGroup("旅行");
        assertFalse("the same name is refused", again.isFinishing());
        assertNotNull(((EditText) again.findViewById(R.id.et_label)).getError());
    }

    @Test
    public void renamedGroupCannotTakeAnotherGroupsName() {
        saveGroup("旅行");
        saveGroup("读书");
        Cursor c = CalendarDataManager.open(RuntimeEnvironment.getApplication()).getOneNoteBookGroupByName("读书");
        assertTrue(c.moveToFirst());
        int id = c.getInt(0);
        c.close();

        NoteAddGroupActivity edit = saveGroup(id, "旅行");
        assertFalse("the other group's name is refused", edit.isFinishing());
        assertNotNull(((EditText) edit.findViewById(R.id.et_label)).getError());
    }
}
