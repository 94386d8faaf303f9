package cn.ralvitor.ecalendar.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.psea.sdk.PeacockManager;
import cn.ralvitor.ecalendar.life.R;

/**
 * The recommend page of the game centre shows one dot a banner, also after its data is set again.
 * Enter on the loading row below the last game, reached with the arrow keys, opens nothing. A page
 * that failed to load is asked for again when the list comes to rest at its end once more.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendGamesViewTest {

    @Test
    public void refreshedPageShowsEachBannerOnce() throws Exception {
        AppsAndGameActivity screen = Robolectric.buildActivity(AppsAndGameActivity.class).setup().get();
        RecommendGamesView page = new RecommendGamesView(screen, PeacockManager.getInstance(screen, ""),
                (ViewGroup) screen.findViewById(R.id.viewpager));
        JSONObject data = new JSONObject("{\"data\":{\"layout\":[{\"key\":\"recommend_banner\",\"ads\":["
                + "{\"id\":1,\"title\":\"消消乐\"},{\"id\":2,\"title\":\"斗地主\"}]}]}}");
        ViewGroup dots = page.getRootView().findViewById(R.id.indicator_layout);
        for (int round = 0; round < 2; round++) { // set, then refreshed with the same data
            page.setTheData(data);
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertEquals(2, dots.getChildCount());
    }

    @Test
    public void enterOnTheLoadingRowOpensNothing() throws Exception {
        AppsAndGameActivity screen = Robolectric.buildActivity(AppsAndGameActivity.class).setup().get();
        RecommendGamesView page = new RecommendGamesView(screen, PeacockManager.getInstance(screen, ""),
                (ViewGroup) screen.findViewById(R.id.viewpager));
        screen.setContentView(page.getRootView());
        page.setTheData(new JSONObject("{\"data\":{\"layout\":[{\"key\":\"recommend_list\",\"page\":1,\"total_page\":2,"
                + "\"ads\":[{\"id\":3,\"title\":\"消消乐\"}]}]}}"));
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View window = screen.getWindow().getDecorView();
        page.getRootView().findViewById(R.id.games_list).requestFocus();
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER}) {
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aFailedPageIsAskedForAgainAtTheNextStop() throws Exception {
        AppsAndGameActivity screen = Robolectric.buildActivity(AppsAndGameActivity.class).setup().get();
        int[] asked = {0};
        PeacockManager failsOnce = new PeacockManager() {
            @Override
            public String getGameCenterDataByPage(String listKey, String page) {
                return asked[0]++ == 0 ? "" : "{\"data\":{\"layout\":[{\"key\":\"recommend_list\",\"page\":2,"
                        + "\"total_page\":2,\"ads\":[{\"id\":4,\"title\":\"斗地主\"}]}]}}";
            }
        };
        RecommendGamesView page = new RecommendGamesView(screen, failsOnce, (ViewGroup) screen.findViewById(R.id.viewpager));
        screen.setContentView(page.getRootView());
        page.setTheData(new JSONObject("{\"data\":{\"layout\":[{\"key\":\"recommend_list\",\"page\":1,\"total_page\":2,"
                + "\"ads\":[{\"id\":3,\"title\":\"消消乐\"}]}]}}"));
        ListView list = page.getRootView().findViewById(R.id.games_list);
        for (int stop = 0; stop < 3; stop++) { // set, then two stops at the end: the first page 2 fails
            if (stop > 0) {
                shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            }
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
    }
}
