package cn.ralvitor.ecalendar.settings;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.format.DateUtils;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.life.R;

/** The weather refresh cycle picked in the weather settings is kept and shown when the screen opens again. */
@RunWith(RobolectricTestRunner.class)
public class WeatherSettingActivityTest {

    @Test
    public void pickedCycleIsKeptAndShownAgain() {
        Application app = RuntimeEnvironment.getApplication();
        String[] cycles = app.getResources().getStringArray(R.array.weather_cycle);
        WeatherSettingActivity screen = Robolectric.buildActivity(WeatherSettingActivity.class).setup().get();
        screen.findViewById(R.id.layout_weather_cycle).performClick();
        ((ChoiceDialog) ShadowDialog.getLatestDialog()).listView.performItemClick(null, 3, 3);
        assertEquals(6 * DateUtils.HOUR_IN_MILLIS, AppSettings.getInstance(app).getWeatherCycle());

        WeatherSettingActivity again = Robolectric.buildActivity(WeatherSettingActivity.class).setup().get();
        assertEquals(cycles[3], ((TextView) again.findViewById(R.id.txt_weather_cycle)).getText().toString());
    }
}
