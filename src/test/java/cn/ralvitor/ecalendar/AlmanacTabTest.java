package cn.ralvitor.ecalendar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import cn.ralvitor.ecalendar.common.DataFileUtils;
import cn.ralvitor.ecalendar.life.R;

/** The first start unpacks the almanac the app ships, and the almanac tab shows today's 宜 and 忌 from it. */
@RunWith(RobolectricTestRunner.class)
public class AlmanacTabTest {

    @Test
    public void firstStartUnpacksTheAlmanacAndTheTabShowsTodaysYiJi() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a device with its storage mounted, and location already granted: the start work runs at once
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertFalse(DataFileUtils.hasDataFile());

        MainActivity main = StartTest.startApp();
        for (int i = 0; i < 100 && !DataFileUtils.hasDataFile(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue("the start unpacks the shipped almanac", DataFileUtils.hasDataFile());

        main.findViewById(R.id.relative_layout_bottom1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // blank deeds show 无, no almanac at all 暂无数据
        String blank = app.getString(R.string.yiji_kongbai);
        String noData = app.getString(R.string.noData);
        String yi = ((TextView) main.findViewById(R.id.yi_textview)).getText().toString();
        String ji = ((TextView) main.findViewById(R.id.ji_textview)).getText().toString();
        assertTrue(yi, !yi.isEmpty() && !yi.equals(blank) && !yi.equals(noData));
        assertTrue(ji, !ji.isEmpty() && !ji.equals(blank) && !ji.equals(noData));
    }
}
