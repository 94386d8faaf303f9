package cn.ralvitor.ecalendar.tools.tag;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.life.R;

/** The channels: a user follows and unfollows tags, and back leaves the screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChannelManageActivityTest {

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void backLeavesOnceEveryTagIsUnfollowed() throws Exception {
        HttpServer server = LocalServer.create();
        server.createContext("/", exchange -> LocalServer.answer(exchange, exchange.getRequestURI().getPath().endsWith("/v3/tags")
                ? "{\"status\":1000,\"data\":{\"follow_tabs\":[{\"id\":3,\"name\":\"搞笑\"}],\"un_follow_tabs\":[]}}"
                : "{\"status\":1000}"));
        server.start();
        ChannelManageActivity channels = Robolectric.buildActivity(ChannelManageActivity.class).setup().get();
        settle();
        RecyclerView grid = channels.findViewById(R.id.recyclerView);
        Finger.tap(((ViewGroup) grid.getChildAt(0)).getChildAt(1)); // 编辑
        Finger.tap(grid.getChildAt(1)); // 搞笑 ×
        settle();
        Finger.tap(channels.findViewById(R.id.back_view));
        settle();
        LocalServer.stop(server);
        assertTrue("back closes the screen", channels.isFinishing());
    }
}
