package cn.ralvitor.ecalendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;

/** The tab config the splash fetches (AbTestManager, cached as MainTabBean) names the find tab on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainTabConfigTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.create();
        server.createContext("/", exchange -> LocalServer.answer(exchange, exchange.getRequestURI().getPath().contains("/main/tab")
                ? "{\"status\":1000,\"data\":{\"discovery\":{\"title\":\"发现好物\"}}}" : "{}"));
        server.start();
    }

    @After
    public void stopServer() {
        LocalServer.stop(server);
    }

    @Test
    public void findTabIsNamedByTheServersConfig() throws InterruptedException {
        MainActivity first = StartTest.startApp();
        boolean fetched = false;
        for (int i = 0; i < 100 && !fetched; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Cursor c = RemindCacheManager.open(first).getCache("MainActivity_MainTabBean");
            fetched = c != null && c.moveToFirst();
            if (c != null) {
                c.close();
            }
        }
        // the next start reads the fetched config
        MainActivity next = Robolectric.buildActivity(MainActivity.class, first.getIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("发现好物", ((TextView) next.findViewById(R.id.textView_3)).getText().toString());
    }
}
