package cn.ralvitor.ecalendar.settings.cover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.life.R;

/** The cover stories the server gives are shown as pages, the first one's title above them. */
@RunWith(RobolectricTestRunner.class)
public class CoverStoryActivityTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.create();
        String img = "http://127.0.0.1:" + server.getAddress().getPort() + "/cover";
        server.createContext("/", exchange -> LocalServer.answer(exchange, "{\"status\":1000,\"page\":1,\"total\":1,\"data\":["
                + "{\"id\":1,\"title\":\"春分\",\"time_txt\":\"今日\",\"cover\":\"" + img + "1.png\",\"display_time\":1711000000000},"
                + "{\"id\":2,\"title\":\"清明\",\"time_txt\":\"明日\",\"cover\":\"" + img + "2.png\",\"display_time\":1712000000000}]}"));
        server.start();
    }

    @After
    public void stopServer() {
        LocalServer.stop(server);
    }

    @Test
    public void twoStoriesFromTheServerShowAsPages() throws InterruptedException {
        CoverStoryActivity activity = Robolectric.buildActivity(CoverStoryActivity.class).setup().get();
        ViewPager pages = activity.findViewById(R.id.view_pager);
        for (int i = 0; i < 200 && pages.getChildCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, pages.getChildCount());
        assertEquals(CoverStoryItemView.class, pages.getChildAt(1).getClass());
        assertEquals("今日 春分", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
    }
}
