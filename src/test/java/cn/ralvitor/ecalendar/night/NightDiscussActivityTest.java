package cn.ralvitor.ecalendar.night;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.night.bean.RadioItemBean;

/** The night discussion lists a programme's comments; a comment's 赞 praises it and its menu opens. */
@RunWith(RobolectricTestRunner.class)
public class NightDiscussActivityTest {
    private final List<String> praised = new ArrayList<>();
    private String praiseAnswer = "{\"status\":1000}";
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.create();
        server.createContext("/", exchange -> {
            String asked = exchange.getRequestURI().toString();
            if (asked.contains("/praise")) {
                praised.add(asked);
            }
            LocalServer.answer(exchange, asked.contains("/praise") ? praiseAnswer
                    : !asked.contains("order_type=1") ? "{\"status\":1000,\"data\":[]}"
                    : "{\"status\":1000,\"total\":1,\"page\":1,\"data\":[{\"id\":7,\"content\":\"晚安\",\"user\":{\"nick\":\"小明\"}},"
                    + "{\"id\":8,\"content\":\"好听\",\"user\":{\"nick\":\"小红\"}}]}");
        });
        server.start();
    }

    @After
    public void stopServer() {
        LocalServer.stop(server);
    }

    private static NightDiscussActivity openDiscussion() {
        RadioItemBean radio = new RadioItemBean();
        radio.post_id = 1;
        radio.comment_count = 2;
        return Robolectric.buildActivity(NightDiscussActivity.class,
                new Intent().putExtra("night_radio_data", radio)).setup().get();
    }

    /** Waits for the comment list to load and returns its first comment row. */
    private static View firstCommentRow(NightDiscussActivity screen) throws InterruptedException {
        ListView list = screen.findViewById(2131299497);
        View row = null;
        for (int i = 0; i < 200 && row == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < list.getChildCount() && row == null; c++) {
                row = list.getChildAt(c).findViewById(R.id.tv_content) != null ? list.getChildAt(c) : null;
            }
        }
        return row;
    }

    @Test
    public void commentsShowAndTheirPraiseAndMenuAnswerATap() throws InterruptedException {
        NightDiscussActivity screen = openDiscussion();
        View row = firstCommentRow(screen);
        assertEquals("晚安", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());

        Finger.tap(row.findViewById(R.id.layout_praise));
        TextView count = row.findViewById(R.id.tv_praiseCount);
        for (int i = 0; i < 200 && !"1".contentEquals(count.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, praised.size());
        assertEquals("1", count.getText().toString());
        assertEquals("已赞", ((TextView) row.findViewById(R.id.iv_praise)).getText().toString());
        assertTrue("the count has room", count.getWidth() >= count.getPaint().measureText("1"));

        Finger.tap(row.findViewById(R.id.iv_comment));
        PopupWindow menu = shadowOf(screen.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        TextView report = menu.getContentView().findViewById(R.id.item_top_view);
        assertEquals("举报", report.getText().toString());
        assertTrue("举报 shows with room", report.isShown() && report.getWidth() > report.getPaint().measureText("举报"));
    }

    @Test
    public void aPraiseTheServerRefusesLeavesTheCount() throws InterruptedException {
        praiseAnswer = "{\"status\":1005}";
        NightDiscussActivity screen = openDiscussion();
        View row = firstCommentRow(screen);

        Finger.tap(row.findViewById(R.id.layout_praise));
        TextView count = row.findViewById(R.id.tv_praiseCount);
        String failed = screen.getString(R.string.night_load_failed);
        for (int i = 0; i < 200 && !failed.equals(ShadowToast.getTextOfLatestToast()) && !"1".contentEquals(count.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, praised.size());
        assertNotEquals("1", count.getText().toString());
        assertNotEquals("已赞", ((TextView) row.findViewById(R.id.iv_praise)).getText().toString());
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
    }
}
