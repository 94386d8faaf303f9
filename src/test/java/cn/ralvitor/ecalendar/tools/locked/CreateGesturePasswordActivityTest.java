package cn.ralvitor.ecalendar.tools.locked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.record.UGCDataListActivity;

/**
 * A notebook locked by the old password shows a guide to the gesture lock: 立即开启 leads to drawing it, and the lock is
 * set by drawing the same pattern twice (a different second drawing sets nothing), the old password then gone and the
 * notebook back with 添加, 搜索 and its group; 跳过 drops the old password and shows the notebook. The bar's 搜索 goes
 * and comes back with the gesture lock as the settings turn it on and off.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateGesturePasswordActivityTest {

    /** Drags across the 3x3 grid (laid out 300 px square) through the given points. */
    private static void draw(LockPatternView grid, int... xy) {
        long t = SystemClock.uptimeMillis();
        grid.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            grid.onTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        grid.onTouchEvent(MotionEvent.obtain(t, t + 10 * xy.length, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the drawing is cleared for the next
    }

    /** The notebook, locked by the old password, as the records entry opens it. */
    private static ActivityController<UGCDataListActivity> lockedNotebook(Application app) {
        AppSettings.getInstance(app).setNoteBookPsw("1234");
        Intent notes = new Intent(app, UGCDataListActivity.class).putExtra(UGCDataListActivity.intent_pos, UGCDataListActivity.POS_NOTE);
        return Robolectric.buildActivity(UGCDataListActivity.class, notes).setup();
    }

    @Test
    public void samePatternTwiceSetsTheLock() {
        ApplicationManager.getInstance().getLockPatternUtils().clearLock();
        Application app = RuntimeEnvironment.getApplication();
        SyncSettings.getInstance(app).setUID("10086"); // signed in, so the guide goes straight to the drawing
        ActivityController<UGCDataListActivity> opened = lockedNotebook(app);
        UGCDataListActivity notebook = opened.get();
        Finger.tap(Finger.shown(notebook.getWindow().getDecorView(), "立即开启"));
        Intent create = shadowOf(notebook).getNextStartedActivity();
        opened.pause();
        CreateGesturePasswordActivity screen = Robolectric.buildActivity(CreateGesturePasswordActivity.class, create).setup().get();
        LockPatternView grid = screen.findViewById(R.id.gesturepwd_create_lockview);
        grid.layout(0, 0, 300, 300);

        draw(grid, 50, 50, 250, 50, 250, 250); // top row, then down the right column: an L of 5 cells
        draw(grid, 50, 250, 250, 250, 250, 50); // another pattern
        assertEquals(screen.getString(R.string.gesture_confirm_error), ((TextView) screen.findViewById(R.id.gesturepwd_create_text)).getText().toString());
        assertFalse(screen.isFinishing());
        assertFalse(ApplicationManager.getInstance().getLockPatternUtils().savedPatternExists());

        draw(grid, 50, 50, 250, 50, 250, 250);
        assertTrue("the lock is set", screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("手势密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ApplicationManager.getInstance().getLockPatternUtils().checkPattern(Arrays.asList(
                LockPatternView.Cell.of(0, 0), LockPatternView.Cell.of(0, 1), LockPatternView.Cell.of(0, 2),
                LockPatternView.Cell.of(1, 2), LockPatternView.Cell.of(2, 2))));
        shadowOf(notebook).receiveResult(create, Activity.RESULT_OK, null);
        assertEquals("the old password gives way to the gesture lock", "", AppSettings.getInstance(app).getNoteBookPsw());
        opened.resume(); // back on the notebook, its bar is whole again
        for (String word : new String[] {"添加", "搜索", "全部的记事"}) {
            assertNotNull(word, Finger.shown(notebook.getWindow().getDecorView(), word));
        }
    }

    @Test
    public void notebookBarHidesWhileTheGestureLockIsUpAgain() {
        ApplicationManager manager = ApplicationManager.getInstance();
        manager.getLockPatternUtils().saveLockPattern(Arrays.asList(LockPatternView.Cell.of(0, 0), LockPatternView.Cell.of(0, 1),
                LockPatternView.Cell.of(0, 2), LockPatternView.Cell.of(1, 2)));
        manager.isNeedUserInputPsw = true;
        Application app = RuntimeEnvironment.getApplication();
        Intent notes = new Intent(app, UGCDataListActivity.class).putExtra(UGCDataListActivity.intent_pos, UGCDataListActivity.POS_NOTE);
        ActivityController<UGCDataListActivity> opened = Robolectric.buildActivity(UGCDataListActivity.class, notes).setup();
        View screen = opened.get().getWindow().getDecorView();
        assertNull("locked, no 搜索", Finger.shown(screen, "搜索"));
        manager.isNeedUserInputPsw = false; // the lock turned off in the settings
        opened.pause().resume();
        assertNotNull("unlocked, 搜索", Finger.shown(screen, "搜索"));
        manager.isNeedUserInputPsw = true; // and turned on again
        opened.pause().resume();
        assertNull("locked again, no 搜索", Finger.shown(screen, "搜索"));
    }

    @Test
    public void rightPatternUnlocksTheNotebookSayingSo() {
        ApplicationManager manager = ApplicationManager.getInstance();
        manager.getLockPatternUtils().saveLockPattern(Arrays.asList(LockPatternView.Cell.of(0, 0), LockPatternView.Cell.of(0, 1),
                LockPatternView.Cell.of(0, 2), LockPatternView.Cell.of(1, 2), LockPatternView.Cell.of(2, 2)));
        manager.isNeedUserInputPsw = true;
        Application app = RuntimeEnvironment.getApplication();
        Intent notes = new Intent(app, UGCDataListActivity.class).putExtra(UGCDataListActivity.intent_pos, UGCDataListActivity.POS_NOTE);
        UGCDataListActivity notebook = Robolectric.buildActivity(UGCDataListActivity.class, notes).setup().get();
        LockPatternView grid = notebook.findViewById(R.id.img_gesture_lock);
        grid.layout(0, 0, 300, 300);
        draw(grid, 50, 50, 250, 50, 250, 250);
        assertEquals("手势密码正确", ShadowToast.getTextOfLatestToast());
        assertNotNull("unlocked, 搜索", Finger.shown(notebook.getWindow().getDecorView(), "搜索"));
    }

    @Test
    public void skippingTheGuideDropsTheOldPasswordAndShowsTheNotebook() {
        Application app = RuntimeEnvironment.getApplication();
        UGCDataListActivity notebook = lockedNotebook(app).get();
        assertEquals(View.INVISIBLE, notebook.findViewById(R.id.lv).getVisibility());
        Finger.tap(Finger.shown(notebook.getWindow().getDecorView(), "跳过"));
        assertEquals("", AppSettings.getInstance(app).getNoteBookPsw());
        assertNull("the guide is gone", Finger.shown(notebook.getWindow().getDecorView(), "立即开启"));
        assertEquals("the notes are no longer hidden", View.VISIBLE, notebook.findViewById(R.id.lv).getVisibility());
    }
}
