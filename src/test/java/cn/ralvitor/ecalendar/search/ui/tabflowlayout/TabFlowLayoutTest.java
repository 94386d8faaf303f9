package cn.ralvitor.ecalendar.search.ui.tabflowlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The keyword tags of the search screen: tags flow into lines, and a tap selects the tag under it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabFlowLayoutTest {

    private TabFlowLayout layoutWithTags(String... tags) {
        final Application app = RuntimeEnvironment.getApplication();
        TabFlowLayout flow = new TabFlowLayout(app);
        // Attached to a window, so that the click a tap posts is run.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(flow, new ViewGroup.LayoutParams(250, ViewGroup.LayoutParams.WRAP_CONTENT));
        flow.setAdapter(new TabFlowAdapter<String>(Arrays.asList(tags)) {
            @Override
            public View getView(int position, String tag) {
                View view = new View(app);
                view.setLayoutParams(new ViewGroup.LayoutParams(100, 40));
                return view;
            }
        });
        flow.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 250, flow.getMeasuredHeight());
        return flow;
    }

    private void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapOnATagOfTheSecondLineSelectsThatTag() {
        TabFlowLayout flow = layoutWithTags("春节", "元宵", "清明");
        final List<Integer> selected = new ArrayList<>();
        flow.setOnSelectListener(new TabFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(int position) {
                selected.add(position);
            }
        });
        // Two 100px tags fit a 250px line; the third starts the second line.
        View third = flow.getChildAt(2);
        assertTrue(third.getTop() > flow.getChildAt(0).getTop());

        tap(flow, third.getLeft() + 10, third.getTop() + 10);

        assertEquals(Arrays.asList(2), selected);
    }

    @Test
    public void tapBesideEveryTagSelectsNothing() {
        TabFlowLayout flow = layoutWithTags("春节", "元宵", "清明");
        final List<Integer> selected = new ArrayList<>();
        flow.setOnSelectListener(new TabFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(int position) {
                selected.add(position);
            }
        });
        View third = flow.getChildAt(2);

        tap(flow, 240, third.getTop() + 10);

        assertTrue(selected.isEmpty());
    }
}
