package cn.ralvitor.ecalendar.tools.life;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.WebViewActivity;

/** A post's reminder card opens the event's page by 查看详情. */
@RunWith(RobolectricTestRunner.class)
public class LifeDetailsActivityTest {

    @Test
    public void theReminderCardOpensTheEventPage() throws Exception {
        HttpServer server = LocalServer.create();
        server.createContext("/", exchange -> LocalServer.answer(exchange, !exchange.getRequestURI().getPath().endsWith("/details/static")
                ? "{\"status\":1000,\"data\":{}}"
                : "{\"status\":1000,\"data\":{\"id\":5,\"content\":\"庙会在冬至。\",\"alerts_array\":"
                + "\"[{\\\"uuid\\\":\\\"u5\\\",\\\"title\\\":\\\"冬至庙会\\\",\\\"startTime\\\":1800000000000,\\\"url\\\":\\\"http://event.example/5\\\"}]\"}}"));
        server.start();
        try {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), LifeDetailsActivity.class).putExtra("tid", "5");
            View screen = Robolectric.buildActivity(LifeDetailsActivity.class, open).setup().get().getWindow().getDecorView();
            for (int i = 0; i < 200 && Finger.shown(screen, "查看详情") == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            Finger.tap(Finger.shown(screen, "查看详情"));

            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("http://event.example/5", page.getStringExtra("webUrl"));
        } finally {
            LocalServer.stop(server);
        }
    }
}
