package cn.ralvitor.ecalendar.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.life.R;
import jallalor.mobi.market.download.DownloadMarketService;

/** An app downloaded from its detail page (from a server on this machine) opens the system installer. */
@RunWith(RobolectricTestRunner.class)
public class AppsGamesDetailActivityTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.create();
        server.createContext("/", exchange -> LocalServer.answer(exchange, "PK apk body"));
        server.start();
    }

    @After
    public void stopServer() {
        LocalServer.stop(server);
    }

    @Test
    public void aDownloadedAppOpensTheInstaller() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, AppsGamesDetailActivity.class).putExtra(AppsGamesDetailActivity.EXTRA_DATA,
                "{\"title\":\"示例\",\"pkg\":\"com.example.demo\",\"actionUrl\":\"http://apps.example/demo.apk\"}");
        AppsGamesDetailActivity detail = Robolectric.buildActivity(AppsGamesDetailActivity.class, open).setup().get();
        detail.findViewById(R.id.download).performClick();
        Intent download = shadowOf(app).getAllStartedServices().stream()
                .filter(s -> new ComponentName(app, DownloadMarketService.class).equals(s.getComponent())).findFirst().get();
        Robolectric.buildService(DownloadMarketService.class, download).create().startCommand(0, 1);

        Intent installer = null;
        for (int i = 0; i < 100 && (installer = shadowOf(app).getNextStartedActivity()) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }
}
