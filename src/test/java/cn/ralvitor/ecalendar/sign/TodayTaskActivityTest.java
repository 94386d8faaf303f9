package cn.ralvitor.ecalendar.sign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.life.R;

/**
 * Today's credit tasks from the credits server (this machine, reached through the proxy setting):
 * the tasks are listed and the day's progress counts each limited award and each other task once.
 */
@RunWith(RobolectricTestRunner.class)
public class TodayTaskActivityTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.create();
        server.createContext("/", exchange -> {
            String answer = !exchange.getRequestURI().getPath().endsWith("/credits/tasks") ? "{\"status\":1000,\"data\":{}}"
                    : "{\"status\":1000,\"data\":{\"today\":10,\"table\":["
                    + "{\"rule_key\":\"ZHWNL_CHECKIN\",\"rule_name\":\"每日签到\",\"credits\":10,\"count\":1},"
                    + "{\"rule_key\":\"ZHWNL_SHARE\",\"rule_name\":\"分享\",\"credits\":5,\"award_limit\":3,\"count\":0},"
                    + "{\"rule_key\":\"UNKNOWN_TASK\",\"rule_name\":\"未知\",\"credits\":5,\"count\":1}]}}";
            LocalServer.answer(exchange, answer);
        });
        server.start();
    }

    @After
    public void stopServer() {
        LocalServer.stop(server);
    }

    @Test
    public void tasksFromTheServerAreListedWithTheDaysProgress() throws InterruptedException {
        TodayTaskActivity screen = Robolectric.buildActivity(TodayTaskActivity.class).setup().get();
        assertEquals("每日任务", ((TextView) screen.findViewById(R.id.title).findViewById(R.id.tv_title)).getText().toString());
        TextView percent = screen.findViewById(R.id.tv_percent);
        for (int i = 0; i < 200 && !"25%".contentEquals(percent.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 签到 done (1 of 1), 分享 none of its 3 awards; the unknown task is left out
        assertEquals("25%", percent.getText().toString());
        ListView list = screen.findViewById(R.id.lv_tasks);
        int headers = list.getHeaderViewsCount();
        assertEquals(2, list.getAdapter().getCount() - headers);
        assertEquals("每日签到", ((SignTask) list.getAdapter().getItem(headers)).rule_name);
        assertEquals("分享", ((SignTask) list.getAdapter().getItem(headers + 1)).rule_name);
    }
}
