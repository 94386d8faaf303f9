package cn.ralvitor.ecalendar.tools.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The life columns screen: the cached column list is shown by subscription, and a column unticked is stored. */
@RunWith(RobolectricTestRunner.class)
public class LifeManageActivityTest {

    @Test
    public void cachedColumnsAreShownAndUntickingWeatherIsStored() throws Exception {
        RemindCacheManager.open(org.robolectric.RuntimeEnvironment.getApplication()).insertToCache("life_manager_cache",
                "{\"status\":1000,\"data\":[{\"id\":\"7\",\"title\":\"美食\",\"subcribe\":1},"
                        + "{\"id\":\"8\",\"title\":\"旅行\",\"subcribe\":0}]}", System.currentTimeMillis());
        LifeManageActivity activity = Robolectric.buildActivity(LifeManageActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.adapter == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // almanac, weather and 美食 subscribed, then the divider, then 旅行
        assertEquals(3, activity.adapter.getDividerPosition());
        assertEquals("-1", activity.adapter.getItemAt(0).id);
        assertEquals("-2", activity.adapter.getItemAt(1).id);
        assertEquals("8", activity.adapter.getItemAt(4).id);
        assertEquals(View.VISIBLE, activity.listView.getVisibility());

        View weatherRow = activity.adapter.getView(1, null, activity.listView);
        CheckBox box = weatherRow.findViewById(R.id.checkBox_do);
        assertTrue(box.isChecked());
        box.performClick();

        assertFalse(AppSettings.getInstance(activity).isWeatherAdded());
        assertTrue(AppSettings.getInstance(activity).isAlmanacAdded());
        assertEquals(2, activity.adapter.getDividerPosition());
        assertEquals("-2", activity.adapter.getItemAt(3).id);
    }
}
