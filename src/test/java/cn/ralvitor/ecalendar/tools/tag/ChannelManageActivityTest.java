package cn.ralvitor.ecalendar.tools.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import de.greenrobot.event.EventBus;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.model.event.TagChangeEvent;
import cn.ralvitor.ecalendar.model.event.TagEvent;

/** The channels and the video channels: a user follows and unfollows tags, taps a tag or back to leave the screen. */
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

    /** The tag id that the last channel event carried to the screens that show the tags. */
    public static class TappedTag {
        int id = -1;

        public void onEvent(TagChangeEvent event) {
            id = event.tag_id;
        }

        public void onEvent(TagEvent event) {
            id = event.tag_id;
        }
    }

    /** Follows 美食 and unfollows it again, then taps 搞笑, and tells the tag id the screen hands on. */
    private static int tagHandedOnAfterFollowingAndUnfollowing(Class<? extends Activity> screen, String tagsPath,
            int gridId) throws Exception {
        HttpServer server = LocalServer.create();
        server.createContext("/", exchange -> LocalServer.answer(exchange, exchange.getRequestURI().getPath().endsWith(tagsPath)
                ? "{\"status\":1000,\"data\":{\"follow_tabs\":[{\"id\":3,\"name\":\"搞笑\"}],\"un_follow_tabs\":[{\"id\":5,\"name\":\"美食\"}]}}"
                : "{\"status\":1000}"));
        server.start();
        TappedTag tapped = new TappedTag();
        EventBus.getDefault().register(tapped);
        Activity channels = Robolectric.buildActivity(screen).setup().get();
        settle();
        RecyclerView grid = channels.findViewById(gridId);
        Finger.tap(grid.getChildAt(3)); // + 美食
        settle();
        Finger.tap(((ViewGroup) grid.getChildAt(0)).getChildAt(1)); // 编辑
        Finger.tap(grid.getChildAt(2)); // 美食 ×
        settle();
        Finger.tap(((ViewGroup) grid.getChildAt(0)).getChildAt(1)); // 完成
        settle();
        Finger.tap(grid.getChildAt(1)); // 搞笑
        settle();
        EventBus.getDefault().unregister(tapped);
        LocalServer.stop(server);
        assertTrue("the tap closes the screen", channels.isFinishing());
        return tapped.id;
    }

    @Test
    public void aTappedTagIsHandedOnWhenAFollowWasUndone() throws Exception {
        assertEquals(3, tagHandedOnAfterFollowingAndUnfollowing(VideoChannelManageActivity.class, "/v1/video/tags",
                R.id.recyclerview));
        assertEquals(3, tagHandedOnAfterFollowingAndUnfollowing(ChannelManageActivity.class, "/v3/tags", R.id.recyclerView));
    }

    /** Starts the screen with its tags in the cache while the server answers an error, and counts the grid's rows. */
    private static int rowsWhenTheServerAnswersAnError(Class<? extends Activity> screen, String cacheKey, int gridId)
            throws Exception {
        RemindCacheManager.open(RuntimeEnvironment.getApplication()).insertToCache(cacheKey,
                "{\"status\":1000,\"data\":{\"follow_tabs\":[{\"id\":3,\"name\":\"搞笑\"}],\"un_follow_tabs\":[]}}",
                System.currentTimeMillis());
        HttpServer server = LocalServer.create();
        server.createContext("/", exchange -> LocalServer.answer(exchange, "{\"status\":5000,\"desc\":\"busy\"}"));
        server.start();
        Activity channels = Robolectric.buildActivity(screen).setup().get();
        settle();
        LocalServer.stop(server);
        return ((RecyclerView) channels.findViewById(gridId)).getAdapter().getItemCount();
    }

    @Test
    public void anErrorAnswerKeepsTheCachedTags() throws Exception {
        assertEquals("two headers and 搞笑", 3, rowsWhenTheServerAnswersAnError(VideoChannelManageActivity.class,
                "video_tab_channel", R.id.recyclerview));
        assertEquals("two headers and 搞笑", 3, rowsWhenTheServerAnswersAnError(ChannelManageActivity.class,
                "tab_channel", R.id.recyclerView));
    }
}
