package cn.ralvitor.ecalendar.tools.life;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Ad and card views are reported at most once per 10 s each, through the shared ETADMapCache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdExposureCacheTest {

    @Test
    public void anItemIsReportedOnceUntilItsWindowPassesAndHeadlineItemsCountAPageView() {
        ETADLayout first = new ETADLayout(RuntimeEnvironment.getApplication());
        first.setAdEventData(9001, 1, 0);
        first.setItemPvAddType(ETADLayout.HEADLINE_ITEM_PV_ADD);
        ETADLayout other = new ETADLayout(RuntimeEnvironment.getApplication());
        other.setAdEventData(9002, 1, 0);
        ETADMapCache.clearHeadlineItemPVMap();

        assertTrue(first.checkIsItemTimeRight());
        assertFalse(first.checkIsItemTimeRight());
        assertTrue(other.checkIsItemTimeRight());
        assertTrue(ETADMapCache.getHeadlineItemPVMapMap().size() == 1);

        // An older report lets the item through again.
        String key = ETADMapCache.getHeadlineItemPVMapMap().keySet().iterator().next();
        ETADMapCache.getItemTimeMap().put(key, System.currentTimeMillis() - 10001);
        assertTrue(first.checkIsItemTimeRight());
    }

    @Test
    public void aCardIsReportedOnceForAllItsItems() {
        ETADLayout a = new ETADLayout(RuntimeEnvironment.getApplication());
        a.setAdBelongCardData(7001, "1");
        ETADLayout b = new ETADLayout(RuntimeEnvironment.getApplication());
        b.setAdBelongCardData(7001, "2");

        assertTrue(a.checkIsCardTimeRight());
        assertFalse(b.checkIsCardTimeRight());
    }
}
