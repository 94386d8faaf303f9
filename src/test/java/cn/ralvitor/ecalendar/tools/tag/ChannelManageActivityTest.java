package cn.ralvitor.ecalendar.tools.tag;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/** The channels and the video channels: a user follows and unfollows tags, and back leaves the screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChannelManageActivityTest {

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Unfollows the one followed tag on the screen, then taps back, and tells whether the screen closed. */
    private static boolean backClosesAfterUnfollowingTheOnlyTag(Class<? extends Activity> screen, String tagsPath,
            int gridId, int backId) throws Exception {
        HttpServer server = LocalServer.create();
        server.createContext("/", exchange -> LocalServer.answer(exchange, exchange.getRequestURI().getPath().endsWith(tagsPath)
                ? "{\"status\":1000,\"data\":{\"follow_tabs\":[{\"id\":3,\"name\":\"搞笑\"}],\"un_follow_tabs\":[]}}"
                : "{\"status\":1000}"));
        server.start();
        Activity channels = Robolectric.buildActivity(screen).setup().get();
        settle();
        RecyclerView grid = channels.findViewById(gridId);
        Finger.tap(((ViewGroup) grid.getChildAt(0)).getChildAt(1)); // 编辑
        Finger.tap(grid.getChildAt(1)); // 搞笑 ×
        settle();
        Finger.tap(channels.findViewById(backId));
        settle();
        LocalServer.stop(server);
        return channels.isFinishing();
    }

    @Test
    public void backLeavesOnceEveryTagIsUnfollowed() throws Exception {
        assertTrue("back closes the screen", backClosesAfterUnfollowingTheOnlyTag(ChannelManageActivity.class, "/v3/tags",
                R.id.recyclerView, R.id.back_view));
    }

    @Test
    public void backLeavesTheVideoChannelsOnceEveryTagIsUnfollowed() throws Exception {
        assertTrue("back closes the screen", backClosesAfterUnfollowingTheOnlyTag(VideoChannelManageActivity.class,
                "/v1/video/tags", R.id.recyclerview, R.id.btn_back));
    }
}
