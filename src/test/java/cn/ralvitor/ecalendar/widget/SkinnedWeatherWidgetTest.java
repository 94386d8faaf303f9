package cn.ralvitor.ecalendar.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.settings.skin.SDCardSkinActivityTest;

/**
 * The weather widget with a widget skin in use draws the skin's picture (with the city's weather
 * from the weather server, this machine through the proxy setting) and shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SkinnedWeatherWidgetTest.HostAppWidgetManager.class)
public class SkinnedWeatherWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    /** Like the phone's widget host: an update for a provider goes to each of its placed widgets. */
    @Implements(AppWidgetManager.class)
    public static class HostAppWidgetManager extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @Before
    public void start() throws Exception {
        System.setProperty("javax.xml.parsers.SAXParserFactory", SDCardSkinActivityTest.PlatformSaxParserFactory.class.getName());
        server = LocalServer.weather("北京", "\"temp\":\"18\",\"wthr\":\"多云\"",
                "\"high\":\"22\",\"low\":\"11\",\"day\":{\"wthr\":\"小雨\"}");
    }

    @After
    public void stop() {
        LocalServer.stop(server);
        System.clearProperty("javax.xml.parsers.SAXParserFactory");
    }

    @Test
    public void widgetShowsThePictureOfTheSkinInUse() throws Exception {
        File skin = new File(AppConstants.skinDir, "skin_lan");
        skin.mkdirs();
        Bitmap blue = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(new File(skin, "widget_4x2_bkg.png"))) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (FileOutputStream out = new FileOutputStream(new File(skin, "widgetSettings.xml"))) {
            out.write(("<skin><information name=\"蓝\" version=\"1.0\" versionCode=\"1\"/>"
                    + "<widget_setting resolution=\"480*800\" widget_type=\"4x2\"><picture key=\"eBg\" x=\"0\" y=\"0\""
                    + " width=\"400\" height=\"200\"/><text key=\"$eCity\" x=\"20\" y=\"60\" size=\"30\" color=\"FFFFFF\"/>"
                    + "</widget_setting></skin>").getBytes("UTF-8"));
        }
        AppSettings settings = AppSettings.getInstance(app);
        settings.setCity("北京", "101010100");
        settings.setEtouchWidgetThemeDir(skin.getAbsolutePath() + "/"); // as the skin pages set it

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(myWidget_weather.class, R.layout.my_widget_weather);
        widgets.getAppWidgetProviderFor(id).onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        ImageView picture = null;
        for (int i = 0; i < 100 && (picture == null || picture.getDrawable() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            picture = widgets.getViewFor(id).findViewById(R.id.calendar_bg);
        }
        assertNotNull(picture.getDrawable());
        Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        // drawn at the skin's size, from its picture
        assertEquals(400, shown.getWidth());
        assertEquals(200, shown.getHeight());
        assertEquals(View.GONE, widgets.getViewFor(id).findViewById(R.id.no_city).getVisibility());
    }
}
