package cn.ralvitor.ecalendar.tools.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The life columns screen: the cached column list is shown by subscription, and a column unticked is stored. */
@RunWith(RobolectricTestRunner.class)
public class LifeManageActivityTest {

    /** Opens the screen over two cached columns: 美食 subscribed, 旅行 not. */
    private static LifeManageActivity openWithCachedColumns() throws InterruptedException {
        RemindCacheManager.open(org.robolectric.RuntimeEnvironment.getApplication()).insertToCache("life_manager_cache",
                "{\"status\":1000,\"data\":[{\"id\":\"7\",\"title\":\"美食\",\"subcribe\":1},"
                        + "{\"id\":\"8\",\"title\":\"旅行\",\"subcribe\":0}]}", System.currentTimeMillis());
        LifeManageActivity activity = Robolectric.buildActivity(LifeManageActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.adapter == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void cachedColumnsAreShownAndUntickingWeatherIsStored() throws Exception {
        LifeManageActivity activity = openWithCachedColumns();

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

    @Test
    public void backAfterWeatherAndColumnChangesStoresTheColumn() throws Exception {
        AppSettings.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setWeatherAdded(true);
        LifeManageActivity activity = openWithCachedColumns();
        // weather off and on again, then 旅行 ticked
        activity.adapter.getView(1, null, activity.listView).findViewById(R.id.checkBox_do).performClick();
        activity.adapter.getView(3, null, activity.listView).findViewById(R.id.checkBox_do).performClick();
        assertEquals("8", activity.adapter.getItemAt(4).id);
        activity.adapter.getView(4, null, activity.listView).findViewById(R.id.checkBox_do).performClick();
        assertTrue(AppSettings.getInstance(activity).isWeatherAdded());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Cursor cursor = RemindCacheManager.open(activity).getCache("life_manager_cache");
        cursor.moveToFirst();
        JSONObject stored = new JSONObject(cursor.getString(2));
        cursor.close();
        assertEquals(1, stored.getJSONArray("data").getJSONObject(1).getInt("subcribe"));
    }
}
