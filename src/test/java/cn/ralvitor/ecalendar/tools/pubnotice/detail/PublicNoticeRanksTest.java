package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.pubnotice.PublicNoticeAllRankActivity;

/** A public notice's page shows its total and daily ranks as the server gives them, and its 更多排行 opens every rank. */
@RunWith(RobolectricTestRunner.class)
public class PublicNoticeRanksTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.create();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = "{\"status\":1000}";
            if (path.endsWith("/pubnotice/reminds/7001")) {
                body = "{\"status\":1000,\"data\":{\"detail\":{\"id\":7001,\"title\":\"喝水打卡\",\"type\":1}}}";
            } else if (path.endsWith("/pubnotice/reminds/7001/rank")) {
                body = "{\"status\":1000,\"data\":{\"page_size\":20,\"total_count\":2,\"ranks\":["
                        + "{\"rank\":1,\"uid\":11,\"uname\":\"小林\"},{\"rank\":2,\"uid\":12,\"uname\":\"小周\"}]}}";
            } else if (path.endsWith("/pubnotice/reminds/7002/rank")) { // 21 ranked users, 20 a page
                int first = exchange.getRequestURI().getQuery().contains("page=2") ? 21 : 1;
                StringBuilder ranks = new StringBuilder();
                for (int rank = first; rank <= Math.min(first + 19, 21); rank++) {
                    ranks.append(rank == first ? "" : ",").append("{\"rank\":").append(rank).append(",\"uid\":").append(10 + rank)
                            .append(",\"uname\":\"用户").append(rank).append("\"}");
                }
                body = "{\"status\":1000,\"data\":{\"page_size\":20,\"total_count\":21,\"ranks\":[" + ranks + "]}}";
            }
            LocalServer.answer(exchange, body);
        });
        server.start();
    }

    @After
    public void stopServer() {
        LocalServer.stop(server);
    }

    @Test
    public void ranksFromTheServerShowInTheirContainers() throws InterruptedException {
        // frames come with the clock, as a phone's do: the page sets its title bar again on each layout
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicNoticeDetailActivity.class).putExtra("id", 7001L);
        PublicNoticeDetailActivity activity = Robolectric.buildActivity(PublicNoticeDetailActivity.class, intent).setup().get();
        ViewGroup total = activity.findViewById(R.id.totalRankContainer);
        ViewGroup day = activity.findViewById(R.id.dayRankContainer);
        for (int i = 0; i < 200 && (total.getChildCount() == 0 || day.getChildCount() == 0 || activity.notice.id != 7001); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals("总榜", ((TextView) total.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("日榜", ((TextView) day.findViewById(R.id.tv_title)).getText().toString());
        // two ranked users fill the first two places
        assertEquals(View.VISIBLE, total.findViewById(R.id.ll_user_2).getVisibility());
        assertEquals(View.INVISIBLE, total.findViewById(R.id.ll_user_3).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the frame that lays out the ranks shown
        Finger.tap(activity.findViewById(R.id.moreRank));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the scrolled page's frame, then the click
        Activity all = Robolectric.buildActivity(PublicNoticeAllRankActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Finger.tap(shownText(all.findViewById(R.id.indicator), "日榜"));
        for (int i = 0; i < 100 && shownText(all.findViewById(R.id.viewpager), "小周") == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // both ranked users show on the day page, whose list reaches the foot of the screen
        View pager = all.findViewById(R.id.viewpager);
        assertNotNull(shownText(pager, "小林"));
        assertNotNull(shownText(pager, "小周"));
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        assertEquals(pager.getRootView().getHeight(), at[1] + pager.getHeight());
    }

    @Test
    public void aFullFirstPageLedByTheUserStillLoadsTheNextPage() throws InterruptedException {
        SyncSettings.getInstance(RuntimeEnvironment.getApplication()).setUID("11"); // the signed-in user ranks first
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicNoticeAllRankActivity.class).putExtra("id", 7002L);
        Activity all = Robolectric.buildActivity(PublicNoticeAllRankActivity.class, intent).setup().get();
        View pager = all.findViewById(R.id.viewpager);
        for (int i = 0; i < 100 && shownText(pager, "用户2") == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        View row = shownText(pager, "用户2");
        while (!(row instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row;
        // the user scrolls to the foot of the list, which asks for the next page, and again to see it
        for (int i = 0; i < 200 && shownText(pager, "用户21") == null; i++) {
            if (i % 20 == 0) {
                list.smoothScrollToPosition(list.getCount() - 1);
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull("rank 21 comes on the second page", shownText(pager, "用户21"));
    }

    private static TextView shownText(View view, String text) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())
                && at[1] + view.getHeight() <= view.getRootView().getHeight()) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
