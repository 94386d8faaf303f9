package cn.ralvitor.ecalendar.know.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.life.R;

/**
 * A knowledge category's articles from the knowledge server (this machine, reached through the proxy setting) are listed by
 * title; a tapped row opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class KnowArtsListActivityTest {
    private HttpServer server;
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = LocalServer.create();
        server.createContext("/", exchange -> LocalServer.answer(exchange, asked.add(exchange.getRequestURI().getPath()) &&
                !exchange.getRequestURI().getPath().endsWith("/know/types/7/arts") ? "{\"status\":1000,\"data\":{\"content\":[],\"arts\":{}}}"
                        : "{\"status\":1000,\"data\":{\"page_index\":1,\"total_page\":1,\"total\":2,\"content\":["
                        + "{\"id\":1,\"cat_id\":7,\"content\":{\"title\":\"立冬养生\"}},"
                        + "{\"id\":2,\"cat_id\":7,\"content\":{\"title\":\"冬至吃什么\"}}]}}"));
        server.start();
    }

    @After
    public void stopServer() {
        LocalServer.stop(server);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private ListView openList() throws InterruptedException {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), KnowArtsListActivity.class)
                .putExtra(KnowArtsListActivity.STR_CAT_ID, 7L).putExtra(KnowArtsListActivity.STR_CAT_NAME, "养生");
        KnowArtsListActivity screen = Robolectric.buildActivity(KnowArtsListActivity.class, open).setup().get();
        assertEquals("养生", ((TextView) screen.findViewById(R.id.rl_root).findViewById(R.id.tv_title)).getText().toString());
        ListView list = screen.findViewById(R.id.lv_content);
        for (int i = 0; i < 200 && (list.getAdapter() == null
                || list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() < 2); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    @Test
    public void categoryArticlesAreListedByTitle() throws InterruptedException {
        ListView list = openList();
        ListAdapter rows = list.getAdapter();
        int first = list.getHeaderViewsCount();
        assertEquals(2, rows.getCount() - first - list.getFooterViewsCount());
        assertTrue(shows(rows.getView(first, null, list), "立冬养生"));
        assertTrue(shows(rows.getView(first + 1, null, list), "冬至吃什么"));
    }

    @Test
    public void aTappedRowOpensItsDetail() throws InterruptedException {
        ListView list = openList();
        list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list).performClick();

        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        KnowTopicDetailsActivity topic = Robolectric.buildActivity(KnowTopicDetailsActivity.class, detail).setup().get();
        for (int i = 0; i < 200 && !asked.toString().contains("/know/items/2"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(topic.isFinishing());
        assertTrue(asked.toString(), asked.toString().contains("/know/items/2"));
    }

    @Test
    public void aRetryFromTheErrorViewHidesItWhenTheListLoads() throws InterruptedException {
        AtomicInteger calls = new AtomicInteger();
        server.createContext("/Ecalender/api/know/types/9/arts", exchange -> LocalServer.answer(exchange, calls.getAndIncrement() == 0
                ? "{\"status\":500}"
                : "{\"status\":1000,\"data\":{\"page_index\":1,\"total_page\":1,\"content\":[{\"id\":3,\"cat_id\":9,\"content\":{\"title\":\"小寒\"}}]}}"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), KnowArtsListActivity.class)
                .putExtra(KnowArtsListActivity.STR_CAT_ID, 9L).putExtra(KnowArtsListActivity.STR_CAT_NAME, "节气");
        KnowArtsListActivity screen = Robolectric.buildActivity(KnowArtsListActivity.class, open).setup().get();
        View error = screen.findViewById(R.id.ll_empty_contanier);
        for (int i = 0; i < 200 && error.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Finger.tap(error);
        ListView list = screen.findViewById(R.id.lv_content);
        for (int i = 0; i < 200 && (list.getAdapter() == null
                || list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() < 1); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, calls.get());
        assertEquals(View.GONE, error.getVisibility());
    }
}
