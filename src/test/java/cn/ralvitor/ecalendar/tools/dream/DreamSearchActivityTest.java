package cn.ralvitor.ecalendar.tools.dream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.DreamDatabase;

/** A dream looked up by a word in the downloaded dictionary opens with its interpretation. */
@RunWith(RobolectricTestRunner.class)
public class DreamSearchActivityTest {

    /** Runs the main looper until the screen's own worker has answered. */
    private static void idleUntil(BooleanSupplier done) {
        for (long end = System.nanoTime() + 10_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void wordFindsItsDreamsAndTheChosenOneIsExplained() {
        Application app = RuntimeEnvironment.getApplication();
        // the dictionary as the download leaves it: categories (parentId 0) and their dreams
        DreamDatabase.getInstance(app).close();
        new File(AppConstants.dreamDbDir).mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(AppConstants.dreamDbDir + "etouch_dream.db", null);
        db.execSQL("CREATE TABLE IF NOT EXISTS dream (id INTEGER PRIMARY KEY, name TEXT, parentId INTEGER, desc TEXT)");
        db.execSQL("DELETE FROM dream");
        db.execSQL("INSERT INTO dream VALUES (1, '动物蛇虫', 0, ''), (101, '梦见蛇', 1, '梦见蛇，预示财运将至。'), (102, '梦见狗', 1, '梦见狗，朋友相助。')");
        db.close();
        AppPreferences.getInstance(app).setDreamDatabaseVercode(3); // stored when the download ends

        DreamSearchActivity search = Robolectric.buildActivity(DreamSearchActivity.class,
                new Intent(app, DreamSearchActivity.class).putExtra("searchKey", "蛇")).setup().get();
        ListView results = search.findViewById(R.id.resultList);
        idleUntil(() -> results.getAdapter() != null);
        assertEquals(1, results.getAdapter().getCount());
        results.performItemClick(null, 0, 0);

        Intent open = shadowOf(search).getNextStartedActivity();
        DreamResultActivity result = Robolectric.buildActivity(DreamResultActivity.class, open).setup().get();
        TextView content = result.findViewById(R.id.dreamContentTextView);
        idleUntil(() -> content.getText().length() > 0);
        assertEquals("梦见蛇，预示财运将至。", content.getText().toString());
    }
}
