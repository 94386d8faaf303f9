package cn.ralvitor.ecalendar.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import cn.ralvitor.ecalendar.refactoring.gson.bean.HolidayBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A holiday or work day saved from the server list reads back as the day's badge flag. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HolidayDbManagerTest {

    @Test
    public void savedDayReadsBackItsFlagOnlyForThatDayAndSource() {
        HolidayDbManager db = HolidayDbManager.getInstance(RuntimeEnvironment.getApplication());
        HolidayBean off = new HolidayBean();
        off.date = 20241001;
        off.status = 0;
        HolidayBean work = new HolidayBean();
        work.date = 20240929;
        work.status = 1;
        db.inserOneDataToHoliday(off, "net");
        db.inserOneDataToHoliday(work, "net");

        assertEquals(0, db.getHolidayFlag(2024, 10, 1, "net"));
        assertEquals(1, db.getHolidayFlag(2024, 9, 29, "net"));
        assertEquals(-1, db.getHolidayFlag(2024, 10, 2, "net"));
        assertEquals(-1, db.getHolidayFlag(2024, 10, 1, "local"));

        db.deleteAllHolidayData();
        assertEquals(-1, db.getHolidayFlag(2024, 10, 1, "net"));
    }
}
