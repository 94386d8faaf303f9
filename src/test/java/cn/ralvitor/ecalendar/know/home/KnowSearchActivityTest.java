package cn.ralvitor.ecalendar.know.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.life.R;

/**
 * A search typed on the knowledge search screen lists the found articles from the knowledge server (this machine,
 * reached through the proxy setting), one full-width row each, their titles whole.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h470dp")
public class KnowSearchActivityTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.create();
        server.createContext("/", exchange -> LocalServer.answer(exchange, !exchange.getRequestURI().getPath().endsWith("/know/search/articles")
                ? "{\"status\":1000,\"data\":[]}"
                : "{\"status\":1000,\"data\":{\"search_article_list\":["
                + "{\"id\":1,\"level_type\":1,\"reader_num\":12,\"content\":{\"title\":\"付费课：冬季养生十二讲\"}},"
                + "{\"id\":2,\"level_type\":1,\"reader_num\":30,\"content\":{\"title\":\"立冬吃什么最好\"}}]}}"));
        server.start();
    }

    @After
    public void stopServer() {
        LocalServer.stop(server);
    }

    @Test
    public void foundArticlesReadWholeInFullWidthRows() throws InterruptedException {
        KnowSearchActivity screen = Robolectric.buildActivity(KnowSearchActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.input_et)).setText("养生");
        Finger.tap(screen.findViewById(R.id.search_btn));
        ListView list = screen.findViewById(R.id.listView);
        for (int i = 0; i < 200 && list.getChildCount() < 3; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String[] titles = {"付费课：冬季养生十二讲", "立冬吃什么最好"};
        for (int i = 0; i < titles.length; i++) {
            View row = list.getChildAt(list.getHeaderViewsCount() + i);
            TextView title = row.findViewById(R.id.titleView);
            assertEquals(titles[i], title.getText().toString());
            assertTrue("title shows whole", title.getPaint().measureText(titles[i]) <= title.getWidth());
            assertEquals(list.getWidth(), ((View) title.getParent()).getWidth());
        }
    }
}
