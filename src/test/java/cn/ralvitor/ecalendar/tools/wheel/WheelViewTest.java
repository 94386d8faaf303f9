package cn.ralvitor.ecalendar.tools.wheel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The date/time wheel: scrolling moves the selection and reports it; cyclic wheels wrap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelViewTest {

    private WheelView wheel;
    private final List<int[]> changes = new ArrayList<>();

    @Before
    public void setUp() {
        wheel = new WheelView(RuntimeEnvironment.getApplication());
        wheel.setVisibleItems(5);
        wheel.layout(0, 0, 200, 500);
        wheel.setAdapter(new NumericWheelAdapter(1, 12, "%02d月"));
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                changes.add(new int[]{oldValue, newValue});
            }
        });
    }

    @Test
    public void draggingUpTwoItemsSelectsTheSecondNextItemAndReportsIt() {
        wheel.setCurrentItem(3);
        changes.clear();
        int h = wheel.getItemHeight();
        wheel.startScrolling();
        wheel.doScroll(-2 * h - h / 4);
        assertEquals(5, wheel.getCurrentItem());
        wheel.finishScrolling();
        assertEquals(5, wheel.getCurrentItem());
        assertEquals("06月", wheel.getAdapter().getItem(wheel.getCurrentItem()));
        assertEquals(1, changes.size());
        assertEquals(3, changes.get(0)[0]);
        assertEquals(5, changes.get(0)[1]);
    }

    @Test
    public void cyclicWheelWrapsPastTheLastItemAndPlainWheelStops() {
        wheel.setCurrentItem(11);
        wheel.setCurrentItem(12);
        assertEquals(11, wheel.getCurrentItem());
        wheel.setCyclic(true);
        wheel.setCurrentItem(12);
        assertEquals(0, wheel.getCurrentItem());
        wheel.setCurrentItem(-1);
        assertEquals(11, wheel.getCurrentItem());
    }

    @Test
    public void twelveHourWheelSwitchesAmPmBetweenElevenAndTwelve() {
        String am = RuntimeEnvironment.getApplication().getString(cn.ralvitor.ecalendar.R.string.am);
        String pm = RuntimeEnvironment.getApplication().getString(cn.ralvitor.ecalendar.R.string.pm);
        wheel.is24HourType = false;
        wheel.setLeftLabel(am);
        wheel.setCurrentItem(10);
        assertEquals(am, wheel.getLeftLabel());
        wheel.setCurrentItem(11);
        assertEquals(pm, wheel.getLeftLabel());
        wheel.setCurrentItem(10);
        assertEquals(am, wheel.getLeftLabel());
    }
}
