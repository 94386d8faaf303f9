package cn.ralvitor.ecalendar.know.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.sync.SyncSettings;

/** A bought lesson that can still be rated shows 评价, which opens its rating page; one that can't shows none. */
@RunWith(RobolectricTestRunner.class)
public class KnowMyBuyRecordActivityTest {

    @Test
    public void rateOpensTheLessonsRatingPage() throws Exception {
        HttpServer server = LocalServer.create();
        server.createContext("/", exchange -> LocalServer.answer(exchange, "{\"status\":1000,\"data\":{\"page_index\":1,\"total_page\":1,\"content\":["
                + "{\"id\":7,\"level_type\":1,\"can_comment\":1,\"content\":{\"title\":\"立冬养生\"}},"
                + "{\"id\":8,\"level_type\":1,\"can_comment\":0,\"content\":{\"title\":\"冬至吃什么\"}}]}}"));
        server.start();
        try {
            SyncSettings.getInstance(RuntimeEnvironment.getApplication()).setUID("42");
            SyncSettings.getInstance(RuntimeEnvironment.getApplication()).setAcctk("token");
            KnowMyBuyRecordActivity screen = Robolectric.buildActivity(KnowMyBuyRecordActivity.class).setup().get();
            ListView list = screen.findViewById(R.id.list_view);
            for (int i = 0; i < 200 && list.getChildCount() < 3; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNull(Finger.shown(list.getChildAt(2), "评价"));

            Finger.tap(Finger.shown(list.getChildAt(1), "评价"));

            Intent rating = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(CommentEditActivity.class.getName(), rating.getComponent().getClassName());
            assertEquals(7L, rating.getLongExtra("KEY_KNOW_ITEM_ID", 0));
        } finally {
            LocalServer.stop(server);
        }
    }
}
