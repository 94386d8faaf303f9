package cn.ralvitor.ecalendar.tools.dream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.DreamDatabase;

/** The dream dictionary on a phone: its title sits in the themed bar at the top, and a category tapped opens its list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DreamActivityTest {

    /** Leaves the dictionary as the download does: the given rows (id, name, parentId, desc), its version stored. */
    static void installDictionary(String rows) {
        Application app = RuntimeEnvironment.getApplication();
        DreamDatabase.getInstance(app).close();
        new File(AppConstants.dreamDbDir).mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(AppConstants.dreamDbDir + "etouch_dream.db", null);
        db.execSQL("CREATE TABLE IF NOT EXISTS dream (id INTEGER PRIMARY KEY, name TEXT, parentId INTEGER, desc TEXT)");
        db.execSQL("DELETE FROM dream");
        db.execSQL("INSERT INTO dream VALUES " + rows);
        db.close();
        AppPreferences.getInstance(app).setDreamDatabaseVercode(3); // stored when the download ends
    }

    /** The screen's title reads in its themed bar, at the top of the screen. */
    static void assertTitleInBar(Activity screen, int barId, int titleId, String title) {
        Rect bar = new Rect(), text = new Rect();
        screen.findViewById(barId).getGlobalVisibleRect(bar);
        screen.findViewById(titleId).getGlobalVisibleRect(text);
        assertEquals(title, ((TextView) screen.findViewById(titleId)).getText().toString());
        assertTrue(title + " sits in the bar at the top", bar.top == 0 && bar.contains(text));
    }

    @Test
    public void tappedCategoryOpensItsList() throws InterruptedException {
        // the dictionary as the download leaves it: seven categories (parentId 0)
        installDictionary("(1, '人物', 0, ''), (2, '动物', 0, ''), (3, '植物', 0, ''), (4, '物品', 0, ''),"
                + " (5, '活动', 0, ''), (6, '生活', 0, ''), (7, '自然', 0, '')");

        DreamActivity screen = Robolectric.buildActivity(DreamActivity.class).setup().get();
        assertTitleInBar(screen, R.id.rootLayout, R.id.titlebar_title, "周公解梦");

        ViewGroup categories = screen.findViewById(R.id.categoryLayout);
        for (int i = 0; i < 200 && categories.getChildCount() < 3; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Finger.tap(((ViewGroup) categories.getChildAt(2)).getChildAt(0)); // 自然, the last row
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(DreamSecondTabActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("自然", list.getStringExtra("firstName"));
    }
}
