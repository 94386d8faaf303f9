package cn.ralvitor.ecalendar.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/** The weather notification's colour is picked on its own screen, named on the settings row, and its text reads on it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConfigureNotificationActivityTest {

    @Test
    public void greenPickedIsNamedOnTheRowAndTheTextReadsOnIt() {
        WeatherNotificationSettingActivity settings = Robolectric.buildActivity(WeatherNotificationSettingActivity.class).setup().get();
        Finger.tap(settings.findViewById(R.id.layout_weather_notif));
        Intent open = shadowOf(settings).getNextStartedActivityForResult().intent;
        ConfigureNotificationActivity activity = Robolectric.buildActivity(ConfigureNotificationActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView colours = activity.findViewById(R.id.recyclerView);
        assertEquals(8, colours.getChildCount());
        // the fourth swatch, green
        Finger.tap(colours.getChildAt(3));
        Finger.tap(activity.findViewById(R.id.ok));
        assertEquals(7, AppSettings.getInstance(activity).getStatusBarWeatherColor());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        shadowOf(settings).receiveResult(open, Activity.RESULT_OK, null);
        assertEquals("绿色", ((TextView) settings.findViewById(R.id.txt_weather_color)).getText().toString());
        // the notification's text colour against the swatch as the grid shows it
        Drawable swatch = colours.getChildAt(3).findViewById(R.id.title).getBackground();
        Bitmap shown = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        swatch.setBounds(0, 0, 8, 8);
        swatch.draw(new Canvas(shown));
        double contrast = ColorUtils.calculateContrast(CommonUtils.getNotifycationTextColor(), shown.getPixel(4, 4));
        assertTrue("contrast " + contrast, contrast >= 4.5);
    }
}
