package cn.ralvitor.ecalendar.tools.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;

/** A birthday quick-added is kept as a yearly birthday; one with a wrong phone number is not kept. */
@RunWith(RobolectricTestRunner.class)
public class BirthdayQuickAddActivityTest {

    /** The saved birthdays with this name, as "sub_catid/cycle" each. */
    private static String saved(Application app, String name) {
        StringBuilder found = new StringBuilder();
        Cursor c = CalendarDataManager.open(app).getAllEcalendarTableData();
        while (c.moveToNext()) {
            if (name.equals(c.getString(c.getColumnIndex("title")))) {
                found.append(c.getInt(c.getColumnIndex("sub_catid"))).append('/').append(c.getInt(c.getColumnIndex("cycle")));
            }
        }
        c.close();
        return found.toString();
    }

    @Test
    public void birthdayIsSavedYearlyUnlessThePhoneIsWrong() {
        Application app = RuntimeEnvironment.getApplication();
        BirthdayQuickAddActivity screen = Robolectric.buildActivity(BirthdayQuickAddActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_title)).setText("王小明");
        ((EditText) screen.findViewById(R.id.edit_phone)).setText("123");
        screen.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a wrong phone number keeps it from being saved", "", saved(app, "王小明"));

        ((EditText) screen.findViewById(R.id.edit_phone)).setText("");
        screen.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("saved as a birthday repeating every year", "1003/1", saved(app, "王小明"));
        assertFalse("the next of the four stays to be added", screen.isFinishing());
    }
}
