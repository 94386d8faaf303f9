package cn.ralvitor.ecalendar.tools.life;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.LocalServer;

/** A subject page that came back with no data loads again by 刷新 and then shows the subject. */
@RunWith(RobolectricTestRunner.class)
public class SpecialSubjectDetailActivityTest {

    private static View waitFor(View screen, String word) throws InterruptedException {
        for (int i = 0; i < 200 && Finger.shown(screen, word) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return Finger.shown(screen, word);
    }

    @Test
    public void refreshLoadsTheSubject() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        HttpServer server = LocalServer.create();
        server.createContext("/", exchange -> LocalServer.answer(exchange, asked.incrementAndGet() == 1 ? "{\"status\":1000,\"data\":{}}"
                : "{\"status\":1000,\"data\":{\"detail\":{\"title\":\"冬至专题\"}}}"));
        server.start();
        try {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), SpecialSubjectDetailActivity.class).putExtra("id", "1");
            View screen = Robolectric.buildActivity(SpecialSubjectDetailActivity.class, open).setup().get().getWindow().getDecorView();
            assertNotNull(waitFor(screen, "暂无数据"));

            Finger.tap(Finger.shown(screen, "刷新"));

            assertNotNull(waitFor(screen, "冬至专题"));
        } finally {
            LocalServer.stop(server);
        }
    }
}
