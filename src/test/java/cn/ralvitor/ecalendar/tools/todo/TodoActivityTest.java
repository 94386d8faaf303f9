package cn.ralvitor.ecalendar.tools.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.AbstractExecutorService;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;

/** The to-do page opens under its title bar; a to-do typed into the list is saved undone; ticking it marks it done in the database. */
@RunWith(RobolectricTestRunner.class)
public class TodoActivityTest {

    @Test
    public void todoAddedThenTickedIsStoredDone() {
        // the list reloads on the app's pool: run it at once on this thread
        ApplicationManager.getInstance().executor = new AbstractExecutorService() {
            public void execute(Runnable r) { r.run(); }
            public void shutdown() { }
            public List<Runnable> shutdownNow() { return null; }
            public boolean isShutdown() { return false; }
            public boolean isTerminated() { return false; }
            public boolean awaitTermination(long t, TimeUnit u) { return true; }
        };
        TodoActivity activity = Robolectric.buildActivity(TodoActivity.class).setup().get();
        // the screen's list loads 300 ms after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TextView pageTitle = activity.findViewById(R.id.tvTitle);
        assertEquals("待办", pageTitle.getText().toString());
        assertTrue("the title sits in the themed bar at the top", pageTitle.isShown()
                && pageTitle.getParent() == activity.findViewById(R.id.rlRoot) && ((View) pageTitle.getParent()).getTop() == 0);
        EditText input = activity.findViewById(R.id.et_add);
        input.setText("买牛奶");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        CalendarDataManager db = CalendarDataManager.open(activity);
        assertEquals(1, count(db.getAllUnDoneTodo(-2)));

        ListView list = activity.findViewById(R.id.lv_main_notice);
        list.layout(0, 0, 480, 800);
        TextView title = list.getChildAt(1).findViewById(R.id.tv_undone_title);
        assertEquals("买牛奶", title.getText().toString());
        list.getChildAt(1).findViewById(R.id.img_undone_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, count(db.getAllUnDoneTodo(-2)));
        Cursor c = db.getAllDataBySubCatId(4001);
        c.moveToFirst();
        assertEquals("买牛奶", c.getString(c.getColumnIndex("title")));
        c.close();
    }

    private static int count(Cursor c) {
        int n = c.getCount();
        c.close();
        return n;
    }
}
