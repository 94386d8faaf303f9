package cn.ralvitor.ecalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.record.UGCDataListActivity;

/** The calendar tab's day page: swiped up from the month, its cards are tapped as a finger does. */
@RunWith(RobolectricTestRunner.class)
public class CalendarDayPageTest {

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void moreFestivalsOnTheHomeCardOpensTheFestivalList() {
        MainActivity main = StartTest.startApp();
        // a finger drags the month up to the day page
        drag(main, 0.8f, -200);

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
            // what the start opened before (its permission request)
        }

        Finger.tap(main.findViewById(R.id.more_tv));

        Intent opened = app.getNextStartedActivity();
        assertEquals(UGCDataListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(UGCDataListActivity.POS_FES, opened.getIntExtra(UGCDataListActivity.intent_pos, -1));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void backInTheFullPictureViewGoesBackToTheCalendar() {
        MainActivity main = StartTest.startApp();
        // a finger pulls the month down past the threshold
        View window = drag(main, 0.2f, 400);
        assertEquals(1, main.viewMode);

        main.onBackPressed();
        frames(window);

        assertEquals(0, main.viewMode);
        assertEquals(View.GONE, main.findViewById(R.id.tvBack).getVisibility());
        assertFalse(main.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void backToCalendarLeavesThePictureViewAndItsHint() {
        MainActivity main = StartTest.startApp();
        View window = drag(main, 0.2f, 600);

        Finger.tap(Finger.shown(window, "返回日历"));
        frames(window);

        assertEquals(0, main.viewMode);
        assertEquals(View.GONE, main.findViewById(R.id.tvBack).getVisibility());
    }

    /** a finger drags dy pixels on the month from a point that far down the pager, in ten moves */
    private static View drag(MainActivity main, float from, int dy) {
        View pager = main.findViewById(R.id.pager_view);
        View window = pager.getRootView();
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        float x = at[0] + pager.getWidth() / 2f, y = at[1] + pager.getHeight() * from;
        frames(window);
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * dy / 10f, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
        frames(window);
        return window;
    }

    /** half a second of frames: the pager's page animation runs as the screen is drawn */
    private static void frames(View window) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(canvas);
        }
    }
}
