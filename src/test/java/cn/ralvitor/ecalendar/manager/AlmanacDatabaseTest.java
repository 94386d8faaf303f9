package cn.ralvitor.ecalendar.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.DataFileUtils;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.tools.almanac.AlmanacCalculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The almanac the app ships, unpacked as the start-up task does, gives a known day's 宜忌. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlmanacDatabaseTest {

    @Test
    public void shippedAlmanacGivesAKnownDaysYiJi() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataFileUtils.unzip(app.getAssets().open("etouch_ecalendar.zip"), AppConstants.appDir);
        assertTrue(DataFileUtils.hasDataFile());
        AlmanacDatabase db = AlmanacDatabase.getInstance(app);
        // StartupTask unpacks the archive again whenever these differ
        assertEquals(app.getString(R.string.datadbVersionCode), db.getDbVersion() + "");

        // 2024-02-10 is a 甲辰 day in the 丙寅 month: a 满 day, and 甲 days keep the granary shut
        long[] lunar = new CnNongLiManager().calGongliToNongli(2024, 2, 10);
        int month = (int) lunar[4];
        int day = (int) lunar[5];
        assertEquals("满", AlmanacCalculator.getInstance().getJianChuShiErShen(month, day));
        String[] yiJi = db.searchAlmanacJustYiJi(month, day);
        assertTrue(yiJi[0], yiJi[0].contains("开市"));
        assertTrue(yiJi[1], yiJi[1].contains("开仓"));
        assertEquals(yiJi[0], db.searchAlmanac(month, day, app).yi);
        db.close();
    }
}
