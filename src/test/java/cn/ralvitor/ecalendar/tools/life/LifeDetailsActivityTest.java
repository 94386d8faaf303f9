package cn.ralvitor.ecalendar.tools.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;

/** A post's reminder card opens the event's page by 查看详情; its out link shows once after its text; a reply's menu reports it by 举报; a failed uncollect keeps the post collected; a failed next page keeps the comments shown. */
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

    @Test
    public void aPostsOutLinkIsShownOnceAfterItsText() throws Exception {
        HttpServer server = LocalServer.create();
        server.createContext("/", exchange -> LocalServer.answer(exchange, !exchange.getRequestURI().getPath().endsWith("/details/static")
                ? "{\"status\":1000,\"data\":{}}"
                : "{\"status\":1000,\"data\":{\"id\":5,\"content\":\"庙会在#冬至#那天。\",\"go_out\":\"http://go.example/5\"}}"));
        server.start();
        try {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), LifeDetailsActivity.class).putExtra("tid", "5");
            View screen = Robolectric.buildActivity(LifeDetailsActivity.class, open).setup().get().getWindow().getDecorView();
            TextView content = screen.findViewById(cn.ralvitor.ecalendar.life.R.id.textViewDesc);
            for (int i = 0; i < 200 && !content.isShown(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals("庙会在#冬至#那天。 网页链接\uE9CB", content.getText().toString());
        } finally {
            LocalServer.stop(server);
        }
    }

    @Test
    public void aReplysMenuReportsItBy举报() throws Exception {
        List<String> reports = new CopyOnWriteArrayList<>();
        HttpServer server = LocalServer.create();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/comments/report")) {
                reports.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            LocalServer.answer(exchange, path.endsWith("/comments") && exchange.getRequestURI().getQuery().contains("order_type=1")
                    ? "{\"status\":1000,\"data\":[{\"id\":7,\"content\":\"很热闹\",\"user\":{\"nick\":\"阿明\"},"
                    + "\"subList\":[{\"id\":8,\"content\":\"同去\",\"user\":{\"nick\":\"阿兰\"}}]}]}"
                    : "{\"status\":1000,\"data\":{}}");
        });
        server.start();
        try {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), LifeDetailsActivity.class).putExtra("tid", "5");
            View screen = Robolectric.buildActivity(LifeDetailsActivity.class, open).setup().get().getWindow().getDecorView();
            for (int i = 0; i < 200 && Finger.shown(screen, "阿兰:同去") == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            ((View) Finger.shown(screen, "阿兰:同去").getParent()).performLongClick();
            shadowOf(Looper.getMainLooper()).idle();
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            Finger.tap(Finger.shown(menu.getContentView(), "举报"));
            for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertTrue(reports.toString(), reports.size() == 1 && reports.get(0).contains("comments_id=8"));
            assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        } finally {
            LocalServer.stop(server);
        }
    }

    @Test
    public void aFailedUncollectKeepsThePostCollected() throws Exception {
        CalendarDataManager.open(RuntimeEnvironment.getApplication()).insertOneCollectData("post", "5", "");
        List<String> cancels = new CopyOnWriteArrayList<>();
        HttpServer server = LocalServer.create();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/collect/items/cancel")) {
                cancels.add(path);
            }
            LocalServer.answer(exchange, path.endsWith("/collect/items/cancel") ? "{\"status\":500}"
                    : "{\"status\":1000,\"data\":{\"id\":5,\"content\":\"庙会在冬至。\"}}");
        });
        server.start();
        try {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), LifeDetailsActivity.class)
                    .putExtra("tid", "5").putExtra("ad_item_id", 5);
            View screen = Robolectric.buildActivity(LifeDetailsActivity.class, open).setup().get().getWindow().getDecorView();
            View collect = screen.findViewById(2131296984);
            for (int i = 0; i < 200 && !collect.isShown(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            Finger.tap(collect);
            for (int i = 0; i < 200 && cancels.isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(1, cancels.size());
            assertTrue(CalendarDataManager.open(RuntimeEnvironment.getApplication()).getOneCollectData("post", "5"));
        } finally {
            LocalServer.stop(server);
        }
    }

    @Test
    public void aFailedNextPageKeepsTheCommentsShown() throws Exception {
        List<String> pages = new CopyOnWriteArrayList<>();
        HttpServer server = LocalServer.create();
        server.createContext("/", exchange -> {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            boolean comments = exchange.getRequestURI().getPath().endsWith("/comments") && query.contains("order_type=1");
            if (comments) {
                pages.add(query.contains("page=2") ? "2" : "1");
            }
            LocalServer.answer(exchange, comments && query.contains("page=2") ? "{\"status\":500}"
                    : comments ? "{\"status\":1000,\"page\":1,\"total\":2,\"data\":[{\"id\":7,\"content\":\"很热闹\",\"user\":{\"nick\":\"阿明\"},"
                    + "\"subList\":[{\"id\":8,\"content\":\"同去\",\"user\":{\"nick\":\"阿兰\"}}]}]}"
                    : "{\"status\":1000,\"data\":{}}");
        });
        server.start();
        try {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), LifeDetailsActivity.class).putExtra("tid", "5");
            LifeDetailsActivity activity = Robolectric.buildActivity(LifeDetailsActivity.class, open).setup().get();
            View screen = activity.getWindow().getDecorView();
            for (int i = 0; i < 200 && Finger.shown(screen, "阿兰:同去") == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            // What scrolling to the end of the comments asks for.
            activity.loadComments("5", 2, 1);
            for (int i = 0; i < 200 && !pages.contains("2"); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(pages.toString(), pages.contains("2"));
            assertTrue(Finger.shown(screen, "阿兰:同去") != null);
        } finally {
            LocalServer.stop(server);
        }
    }
}
