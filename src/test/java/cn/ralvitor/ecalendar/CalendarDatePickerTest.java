package cn.ralvitor.ecalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.wheel.WheelView;

/** The calendar's title opens the date picker; its 确定 moves the calendar to the picked month. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h470dp")
public class CalendarDatePickerTest {

    @Test
    public void pickedMonthIsShownAfterOk() throws InterruptedException {
        MainActivity main = StartTest.startApp();
        Finger.tap(main.findViewById(2131296361));
        Dialog picker = ShadowDialog.getLatestDialog();
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(year - 1900);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(2);
        Finger.tap(picker.findViewById(R.id.button_ok));
        assertFalse(picker.isShowing());
        // the month pages load the picked month on a worker and slide to it, then the title names it
        TextView title = main.findViewById(2131300322);
        for (int i = 0; i < 50 && !title.getText().toString().equals(year + "年03月"); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals(year + "年03月", title.getText().toString());
    }
}
