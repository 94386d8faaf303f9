package cn.ralvitor.ecalendar.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.settings.WeatherNotificationSettingActivity;

/**
 * The weather status-bar notification, turned on in the notification settings, shows the chosen
 * city's weather from the weather server (this machine, reached through the proxy setting).
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.weather("北京", "\"temp\":\"18\",\"wthr\":\"多云\"",
                "\"high\":\"22\",\"low\":\"11\",\"day\":{\"wthr\":\"小雨\"}");
    }

    @After
    public void stopServer() {
        LocalServer.stop(server);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void turnedOnItShowsTheCitysWeather() throws InterruptedException {
        CalendarDataManager.open(app).close(); // no weather saved yet
        AppSettings.getInstance(app).setCity("北京", "101010100");
        AppSettings.getInstance(app).setWeatherStatusBar(false);

        WeatherNotificationSettingActivity settings = Robolectric.buildActivity(WeatherNotificationSettingActivity.class).setup().get();
        settings.findViewById(R.id.layout_weather).performClick();
        Intent refresh = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_viewHideNotification".equals(sent.getAction())) {
                refresh = sent;
            }
        }
        assertNotNull(refresh);
        // the app's receiver is declared in the manifest: since Android 8 only a broadcast for the app reaches it
        assertEquals(app.getPackageName(), refresh.getPackage());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = null;
        for (int i = 0; i < 200 && shown == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown = shadowOf(manager).getNotification(-90000);
        }
        assertNotNull("the weather notification is posted", shown);
        View view = shown.contentView.apply(app, new FrameLayout(app));
        assertEquals("北京", text(view, 2131297165));
        assertEquals("多云", text(view, 2131301435));
        assertEquals("18°", text(view, 2131300231));
        assertEquals("22/11°", text(view, 2131300226));
    }
}
