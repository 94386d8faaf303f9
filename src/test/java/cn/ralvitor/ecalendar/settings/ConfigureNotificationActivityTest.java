package cn.ralvitor.ecalendar.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.life.R;

/** The weather notification's colour is picked on its own screen and kept in the settings. */
@RunWith(RobolectricTestRunner.class)
public class ConfigureNotificationActivityTest {

    @Test
    public void colourPickedIsKeptForTheWeatherNotification() {
        // as WeatherNotificationSettingActivity opens it for the weather notification
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfigureNotificationActivity.class)
                .putExtra("EXTRA_NOTIFICATION_TYPE_KEY", 0);
        ConfigureNotificationActivity activity = Robolectric.buildActivity(ConfigureNotificationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView colours = activity.findViewById(R.id.recyclerView);
        assertEquals(8, colours.getChildCount());
        // the second colour, blue
        colours.getChildAt(1).performClick();
        activity.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ConfigureNotificationActivity.COLOR_INDEX_MAP[1], AppSettings.getInstance(activity).getStatusBarWeatherColor());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
