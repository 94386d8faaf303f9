package cn.ralvitor.ecalendar.tools.locked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The notebook's gesture lock: a drawn pattern is recorded, saved and checked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LockPatternTest {

    private static List<LockPatternView.Cell> cells(int... indexes) {
        List<LockPatternView.Cell> list = new ArrayList<>();
        for (int i : indexes) {
            list.add(LockPatternView.Cell.of(i / 3, i % 3));
        }
        return list;
    }

    @Test
    public void savedPatternIsCheckedAndClearedLockHasNone() {
        LockPatternUtils utils = new LockPatternUtils(RuntimeEnvironment.getApplication());
        assertFalse(utils.savedPatternExists());
        utils.saveLockPattern(cells(0, 1, 2, 5, 8));
        assertTrue(utils.savedPatternExists());
        assertTrue(utils.checkPattern(cells(0, 1, 2, 5, 8)));
        assertFalse(utils.checkPattern(cells(8, 5, 2, 1, 0)));
        assertFalse(utils.checkPattern(cells(0, 1, 2, 5)));
        utils.clearLock();
        assertFalse(utils.savedPatternExists());
        assertFalse(utils.checkPattern(cells(0, 1, 2, 5, 8)));
    }

    @Test
    public void dragAcrossTheGridReportsTheCellsPassedIncludingTheSkippedMiddle() {
        LockPatternView view = new LockPatternView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 300, 300);
        final List<List<LockPatternView.Cell>> detected = new ArrayList<>();
        view.setOnPatternListener(new LockPatternView.OnPatternListener() {
            public void onPatternStart() {
            }

            public void onPatternCleared() {
            }

            public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
            }

            public void onPatternDetected(List<LockPatternView.Cell> pattern) {
                detected.add(pattern);
            }
        });
        long t = SystemClock.uptimeMillis();
        // cell centres are at 50, 150, 250: top-left, then top-right (top-middle is passed over), then bottom-right
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 250, 50, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 250, 250, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 250, 250, 0));
        assertEquals(1, detected.size());
        assertEquals(cells(0, 1, 2, 5, 8), detected.get(0));
    }
}
