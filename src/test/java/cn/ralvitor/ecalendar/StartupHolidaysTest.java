package cn.ralvitor.ecalendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.common.HolidayDbManager;

/** The start seeds the holiday and work-day badges from the shipped list while none was fetched. */
@RunWith(RobolectricTestRunner.class)
public class StartupHolidaysTest {

    @Test
    public void firstStartOfflineSeedsHolidaysFromTheShippedList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // location already granted: the main screen goes on with its start work at once
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        HolidayDbManager db = HolidayDbManager.getInstance(app);
        db.deleteAllHolidayData();
        db.inserOrUpdateUpdateInfo("update", "0");
        assertEquals(-1, db.getHolidayFlag(2024, 2, 4, "cn"));

        StartTest.startApp();

        // the seed runs on background threads; 2024-02-04 is a work day, 2024-02-10 a holiday
        for (int i = 0; i < 100 && db.getHolidayFlag(2024, 2, 4, "cn") == -1; i++) {
            Thread.sleep(100);
        }
        assertEquals(1, db.getHolidayFlag(2024, 2, 4, "cn"));
        assertEquals(0, db.getHolidayFlag(2024, 2, 10, "cn"));
        assertEquals(-1, db.getHolidayFlag(2024, 2, 5, "cn"));
    }
}
