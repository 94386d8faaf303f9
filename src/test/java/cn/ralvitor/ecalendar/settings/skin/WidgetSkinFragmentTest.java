package cn.ralvitor.ecalendar.settings.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.life.R;

/**
 * The widget-skin page lists the skins of the skin server (this machine, reached through the proxy
 * setting): one already on the card can be used at once and becomes the widgets' skin; one not yet
 * there offers its download.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetSkinFragmentTest {
    private HttpServer server;

    @Before
    public void start() throws Exception {
        System.setProperty("javax.xml.parsers.SAXParserFactory", SDCardSkinActivityTest.PlatformSaxParserFactory.class.getName());
        server = LocalServer.create();
        server.createContext("/", exchange -> LocalServer.answer(exchange,
                !exchange.getRequestURI().getPath().endsWith("/skinlist") ? "{\"status\":1000}"
                        : "{\"page\":1,\"total\":1,\"data\":["
                        + "{\"theme_id\":\"qinghua\",\"re_id\":\"7\",\"name\":\"青花\",\"vercode\":3,\"downloadnum\":5},"
                        + "{\"theme_id\":\"mohe\",\"re_id\":\"8\",\"name\":\"墨荷\",\"vercode\":1,\"url\":\"http://skins.example/mohe.zip\"}]}"));
        server.start();
    }

    @After
    public void stop() {
        LocalServer.stop(server);
        System.clearProperty("javax.xml.parsers.SAXParserFactory");
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    @Test
    public void serverSkinsAreListedAndOneOnTheCardIsUsed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File skin = new File(AppConstants.skinDir, "skin_qinghua");
        write(new File(skin, "logo.png"), "");
        write(new File(skin, "widgetSettings.xml"), "<skin><information name=\"青花\" version=\"1.0\" versionCode=\"3\"/>"
                + "<widget_setting resolution=\"480x800\" widget_type=\"4x2\"><picture key=\"eBg\" x=\"0\" y=\"0\""
                + " width=\"400\" height=\"200\" path=\"bg.png\"/></widget_setting></skin>");

        Intent open = new Intent(app, DiySkinActivity.class).putExtra("type", 1);
        DiySkinActivity screen = Robolectric.buildActivity(DiySkinActivity.class, open).setup().get();
        ListView list = null;
        for (int i = 0; i < 100 && (list == null || list.getAdapter() == null || list.getAdapter().getCount() < 3); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            list = screen.findViewById(R.id.lv_get_skin);
        }
        assertEquals(3, list.getAdapter().getCount()); // the built-in skin and the server's two
        View qinghua = list.getAdapter().getView(1, null, list);
        View mohe = list.getAdapter().getView(2, null, list);
        assertEquals("青花", ((TextView) qinghua.findViewById(R.id.name_text)).getText().toString());
        assertEquals("墨荷", ((TextView) mohe.findViewById(R.id.name_text)).getText().toString());
        assertEquals(View.VISIBLE, mohe.findViewById(R.id.download_btn).getVisibility());

        Finger.tap(Finger.shown(screen.getWindow().getDecorView(), "使用")); // on 青花's row, the one skin on the card not in use
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        String dir = skin.getAbsolutePath() + "/";
        for (int i = 0; i < 100 && !dir.equals(AppSettings.getInstance(app).getEtouchWidgetThemeDir()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(dir, AppSettings.getInstance(app).getEtouchWidgetThemeDir());
        boolean told = false;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            told |= "cn.ralvitor.ecalendar.life_CN_ETOUCH_ECALENDAR_WIDGET_SKIN_CHANGE".equals(i.getAction());
        }
        assertTrue("the widgets are told", told);
    }
}
