package cn.ralvitor.ecalendar.tools.astro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;

/** The constellation page lists the news its server sends, leaving out layouts it cannot show. */
@RunWith(RobolectricTestRunner.class)
public class AstroActivityTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.create();
        server.createContext("/Ecalender/api/astro/news", exchange -> {
            LocalServer.answer(exchange, "{\"status\":1000,\"data\":{\"hasMore\":0,\"list\":["
                    + "{\"item_id\":1,\"layout\":101,\"title\":\"本周双子座运势\"},"
                    + "{\"item_id\":2,\"layout\":999,\"title\":\"未知卡片\"},"
                    + "{\"item_id\":3,\"layout\":116,\"title\":\"星座配对指南\"}]}}");
        });
        server.start();
    }

    @After
    public void stopServer() {
        LocalServer.stop(server);
    }

    @Test
    public void newsFromTheServerIsListedWithoutUnknownLayouts() {
        AstroActivity activity = Robolectric.buildActivity(AstroActivity.class).setup().get();
        ListView list = activity.findViewById(2131299507);
        ListAdapter rows = list.getAdapter();
        int headers = list.getHeaderViewsCount() + list.getFooterViewsCount();
        for (long end = System.nanoTime() + 10_000_000_000L; rows.getCount() == headers && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, rows.getCount() - headers);
        assertEquals("本周双子座运势", ((Life_ItemBean) rows.getItem(list.getHeaderViewsCount())).title);
        assertEquals("星座配对指南", ((Life_ItemBean) rows.getItem(list.getHeaderViewsCount() + 1)).title);
    }
}
