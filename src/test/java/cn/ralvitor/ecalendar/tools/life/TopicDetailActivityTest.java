package cn.ralvitor.ecalendar.tools.life;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.life.R;

/** A hot topic's article from the discovery server (this machine, reached through the proxy setting) shows its body. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {
    private HttpServer server;

    @After
    public void stopServer() {
        LocalServer.stop(server);
    }

    @Test
    public void aLoadedArticleShowsItsBody() throws Exception {
        server = LocalServer.create();
        server.createContext("/", exchange -> LocalServer.answer(exchange, exchange.getRequestURI().getPath().endsWith("/details/static")
                ? "{\"status\":1000,\"data\":{\"id\":1,\"content\":\"<p>立冬吃饺子</p>\"}}" : "{\"status\":500}"));
        server.start();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("POST_ID", 1L);
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        View loading = topic.findViewById(R.id.loadingView1);
        for (int i = 0; i < 200 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, topic.findViewById(R.id.content_wb).getVisibility());
    }
}
