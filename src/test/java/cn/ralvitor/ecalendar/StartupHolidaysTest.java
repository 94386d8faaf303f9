package cn.ralvitor.ecalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.common.CalendarMonthView;
import cn.ralvitor.ecalendar.common.HolidayDbManager;

/** The start seeds the holiday and work-day badges and the festivals from the shipped lists while none was fetched. */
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

        MainActivity main = StartTest.startApp();

        // the seed runs on background threads; 2024-02-04 is a work day, 2024-02-10 a holiday
        for (int i = 0; i < 100 && db.getHolidayFlag(2024, 2, 4, "cn") == -1; i++) {
            Thread.sleep(100);
        }
        assertEquals(1, db.getHolidayFlag(2024, 2, 4, "cn"));
        assertEquals(0, db.getHolidayFlag(2024, 2, 10, "cn"));
        assertEquals(-1, db.getHolidayFlag(2024, 2, 5, "cn"));

        // the month pages built at the start, before the festivals were written, show them on
        // their days once written (started on 2026-12-16: 平安夜 on 24 December)
        for (int i = 0; i < 10; i++) {
            Thread.sleep(200);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        Map<String, String> shipped = new HashMap<>();
        for (String line : new String(app.getAssets().open("festivals.txt").readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
            String[] f = line.split("/");
            if (f[0].equals("阳历")) {
                shipped.put(f[2] + "-" + f[3], f[4]);
            }
        }
        int seen = 0;
        for (CalendarMonthView page : monthPages(main.getWindow().getDecorView(), new java.util.ArrayList<>())) {
            for (CnDayBean day : page.getData()) {
                String festival = shipped.get(day.normalMonth + "-" + day.normalDate);
                if (festival != null) {
                    seen++;
                    assertTrue(day.normalYear + "-" + day.normalMonth + "-" + day.normalDate + " shows " + festival,
                            String.valueOf(day.festivalList).contains(festival));
                }
            }
        }
        assertTrue(seen > 0);
    }

    private static java.util.List<CalendarMonthView> monthPages(View view, java.util.List<CalendarMonthView> pages) {
        if (view instanceof CalendarMonthView) {
            pages.add((CalendarMonthView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            monthPages(((ViewGroup) view).getChildAt(i), pages);
        }
        return pages;
    }
}
