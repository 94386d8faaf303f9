package cn.ralvitor.ecalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import cn.ralvitor.ecalendar.common.DataFileUtils;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.settings.UserInfoSettingsActivity;

/**
 * The first start unpacks the almanac the app ships, and the almanac tab shows today's 宜 and 忌 from it.
 * Its 运势 page shows the destined people its server sends, 换一批 for the next set, and 修改生辰八字.
 */
@RunWith(RobolectricTestRunner.class)
public class AlmanacTabTest {

    @Test
    public void firstStartUnpacksTheAlmanacAndTheTabShowsTodaysYiJi() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a device with its storage mounted, and location already granted: the start work runs at once
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertFalse(DataFileUtils.hasDataFile());

        MainActivity main = StartTest.startApp();
        for (int i = 0; i < 100 && !DataFileUtils.hasDataFile(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue("the start unpacks the shipped almanac", DataFileUtils.hasDataFile());

        main.findViewById(R.id.relative_layout_bottom1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // blank deeds show 无, no almanac at all 暂无数据
        String blank = app.getString(R.string.yiji_kongbai);
        String noData = app.getString(R.string.noData);
        String yi = ((TextView) main.findViewById(R.id.yi_textview)).getText().toString();
        String ji = ((TextView) main.findViewById(R.id.ji_textview)).getText().toString();
        assertTrue(yi, !yi.isEmpty() && !yi.equals(blank) && !yi.equals(noData));
        assertTrue(ji, !ji.isEmpty() && !ji.equals(blank) && !ji.equals(noData));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void yunShiPageTakesTheNextDestinedPeopleAndOpensTheBirthProfile() throws Exception {
        AtomicInteger sets = new AtomicInteger();
        HttpServer server = LocalServer.create();
        // the server's config lets this channel show 运势; the fortune; each ask for destined people gets the next set
        server.createContext("/Ecalender/api/main/tab/ab", ex -> LocalServer.answer(ex, "{\"status\":1000,\"data\":{}}"));
        server.createContext("/Ecalender/api/query/fortune", ex -> LocalServer.answer(ex,
                "{\"status\":1000,\"data\":{\"user_fortune\":{\"user\":{\"score\":86}}}}"));
        server.createContext("/Ecalender/api/almanac/destined_people", ex -> {
            int set = sets.incrementAndGet();
            LocalServer.answer(ex, "{\"status\":1000,\"data\":{\"userInfo\":[{\"name\":\"缘友" + set
                    + "\",\"wish\":\"交个朋友\",\"sex\":1},{\"name\":\"知己" + set + "\",\"wish\":\"一起旅行\",\"sex\":0}]}}");
        });
        server.start();
        try {
            MainActivity main = StartTest.startApp();
            Finger.tap(main.findViewById(R.id.relative_layout_bottom1));
            Finger.tap(shownWord(main.getWindow().getDecorView(), "运势"));
            View card = main.findViewById(R.id.destined_ad_layout);
            for (int i = 0; i < 100 && !card.isShown(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
            // a frame of the screen draws, and the pager's move to 运势 ends
            View screen = main.getWindow().getDecorView();
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
            // the main screen's picture and its strips wait hidden for the calendar's pull-down
            assertNull("no 时光相册 strip shows under the title bar", Finger.shown(screen, "时光相册"));
            TextView left = card.findViewById(R.id.tv_left_name);
            String first = left.getText().toString();
            assertTrue(first, first.startsWith("缘友"));
            for (int apply : new int[] {R.id.apply_bud_left, R.id.apply_bud_right}) {
                TextView button = card.findViewById(apply);
                assertEquals("申请", button.getText().toString());
                assertTrue("申请 shows whole", button.isShown() && button.getWidth() >= button.getPaint().measureText("申请"));
            }

            Finger.tap(shownWord(card, "换一批"));
            for (int i = 0; i < 100 && left.getText().toString().equals(first); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
            assertNotEquals("换一批 shows the next set", first, left.getText().toString());

            Finger.tap(shownWord(screen, "修改生辰八字"));
            assertEquals(UserInfoSettingsActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            LocalServer.stop(server);
        }
    }

    /** A fortune without its user part still shows on the 运势 page: here its 财神 direction. */
    @Test
    public void yunShiPageShowsAFortuneWithoutItsUserPart() throws Exception {
        HttpServer server = LocalServer.create();
        server.createContext("/Ecalender/api/main/tab/ab", ex -> LocalServer.answer(ex, "{\"status\":1000,\"data\":{}}"));
        server.createContext("/Ecalender/api/query/fortune", ex -> LocalServer.answer(ex,
                "{\"status\":1000,\"data\":{\"user_fortune\":{\"info\":{\"wealthPosition\":\"正东\"}}}}"));
        server.start();
        try {
            MainActivity main = StartTest.startApp();
            Finger.tap(main.findViewById(R.id.relative_layout_bottom1));
            Finger.tap(shownWord(main.getWindow().getDecorView(), "运势"));
            TextView wealth = main.findViewById(R.id.tv_wealth_position);
            for (int i = 0; i < 100 && !"正东".contentEquals(wealth.getText()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
            assertEquals("正东", wealth.getText().toString());
        } finally {
            LocalServer.stop(server);
        }
    }

    /** A fortune whose trend holds fewer than seven days still shows, and its 事业 tab opens. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void yunShiPageTakesATrendOfFewerDays() throws Exception {
        HttpServer server = LocalServer.create();
        server.createContext("/Ecalender/api/main/tab/ab", ex -> LocalServer.answer(ex, "{\"status\":1000,\"data\":{}}"));
        String rp = "{\"value\":[3,4,2]}";
        server.createContext("/Ecalender/api/query/fortune", ex -> LocalServer.answer(ex,
                "{\"status\":1000,\"data\":{\"user_fortune\":{\"user\":{\"score\":86},\"Rp\":[" + rp + "," + rp + "," + rp + "," + rp
                        + "],\"info\":{\"wealthPosition\":\"正东\"}}}}"));
        server.start();
        try {
            MainActivity main = StartTest.startApp();
            Finger.tap(main.findViewById(R.id.relative_layout_bottom1));
            Finger.tap(shownWord(main.getWindow().getDecorView(), "运势"));
            TextView wealth = main.findViewById(R.id.tv_wealth_position);
            for (int i = 0; i < 100 && !"正东".contentEquals(wealth.getText()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
            // a frame of the screen draws, and the pager's move to 运势 ends
            View screen = main.getWindow().getDecorView();
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
            Finger.tap(main.findViewById(R.id.ll_cause_tab));
            assertTrue(main.findViewById(R.id.yunshi_trend_view).isShown());
        } finally {
            LocalServer.stop(server);
        }
    }

    /** The shown TextView under root that reads the word. */
    private static TextView shownWord(View root, String word) {
        TextView found = Finger.shown(root, word);
        assertNotNull(word + " shows", found);
        return found;
    }
}
