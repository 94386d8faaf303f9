package cn.ralvitor.ecalendar.know.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.life.video.ETMediaPlayer;

/** An audio section of a knowledge class, opened from its detail on WIFI, plays when its play button is tapped; a text section shows no player. */
@RunWith(RobolectricTestRunner.class)
public class KnowClassDetailActivityTest {
    private static final String AUDIO = "http://media.example/know/7.mp3";
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.create();
        server.createContext("/", exchange -> { // item 7 is an audio section, item 8 a text one
            String item = exchange.getRequestURI().getPath().replaceAll(".*/know/items/", "");
            LocalServer.answer(exchange, !item.matches("[78]") ? "{\"status\":1000,\"data\":{\"content\":[]}}"
                    : "{\"status\":1000,\"data\":{\"id\":" + item + ",\"section_type\":" + (item.equals("7") ? 1 : 0) + ",\"trade\":{\"buy_status\":1},"
                    + "\"content\":{\"title\":\"晨读\",\"media_url\":\"" + AUDIO + "\",\"media_time\":60}}}");
        });
        server.start();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(net).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void stopServer() {
        LocalServer.stop(server);
    }

    private static KnowClassDetailActivity open(long item) throws InterruptedException {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), KnowClassDetailActivity.class).putExtra("item_id", item);
        KnowClassDetailActivity detail = Robolectric.buildActivity(KnowClassDetailActivity.class, open).setup().get();
        TextView title = detail.findViewById(R.id.title_bar).findViewById(R.id.tv_title);
        for (int i = 0; i < 200 && !"晨读".contentEquals(title.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return detail;
    }

    @Test
    public void aTextSectionShowsNoPlayer() throws InterruptedException {
        KnowClassDetailActivity detail = open(8L);
        assertFalse(detail.findViewById(R.id.video_container).isShown());
        assertFalse(detail.findViewById(R.id.bottom_controls).isShown());
    }

    @Test
    public void anAudioSectionPlays() throws InterruptedException {
        KnowClassDetailActivity detail = open(7L);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .filter(s -> new ComponentName(detail, KnowMediaService.class).equals(s.getComponent())).findFirst().get();
        Robolectric.buildService(KnowMediaService.class, service).create().startCommand(0, 1);
        Finger.tap(detail.findViewById(R.id.iv_play_top));

        assertEquals(AUDIO, KnowMediaService.mediaPlayerManager.getCurrentTag());
        assertEquals(ETMediaPlayer.PLAY, KnowMediaService.mediaPlayerManager.getCurrentStatus());
    }
}
