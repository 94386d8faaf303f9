package cn.ralvitor.ecalendar.tools.timepicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import cn.ralvitor.ecalendar.life.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The date picker keeps the same day when switched between solar and lunar, leap months included. */
@RunWith(RobolectricTestRunner.class)
public class DatePickerViewTest {

    @Test
    public void switchingToLunarAndBackKeepsTheDayThroughALeapMonth() {
        DatePickerView view = new DatePickerView(RuntimeEnvironment.getApplication(), true, true, false, true,
                2023, 4, 10, 0, false);
        final int[] reported = new int[5];
        view.setCallback(new DatePickerView.DateSelectCallback() {
            @Override
            public void setDateText(int year, int month, int day, boolean isNormal, boolean isYearUnknown, int leap) {
                reported[0] = isNormal ? 1 : 0;
                reported[1] = year;
                reported[2] = month;
                reported[3] = day;
                reported[4] = leap;
            }

            @Override
            public void setWeekText(String weekName) {
            }
        });

        view.getRoot().findViewById(R.id.ckb_fragment_datapick_isnongli).performClick();
        // 2023-04-10 is the 20th of the leap second lunar month.
        assertArrayEquals(new int[]{0, 2023, 2, 20, 1}, reported);
        assertArrayEquals(new int[]{0, 2023, 2, 20}, view.getCurrentData());

        view.getRoot().findViewById(R.id.ckb_fragment_datapick_isnongli).performClick();
        assertArrayEquals(new int[]{1, 2023, 4, 10, 0}, reported);
        assertEquals(1, view.getCurrentData()[0]);
    }
}
