package cn.ralvitor.ecalendar.night;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.life.video.ETMediaPlayer;

/** A programme tapped in the night radio's list plays through the night service's player and its play view names it; its control pauses it. */
@RunWith(RobolectricTestRunner.class)
public class NightTalkMainActivityTest {
    private static final String AUDIO = "http://media.example/night/5.mp3";
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.create();
        server.createContext("/", exchange -> LocalServer.answer(exchange,
                !exchange.getRequestURI().getPath().endsWith("/night/radios") ? "{\"status\":1000,\"data\":{}}"
                        : "{\"status\":1000,\"data\":{\"past_period_program\":[{\"id\":5,\"audio\":\"" + AUDIO
                        + "\",\"title\":\"晚安故事\",\"duration\":60000}]}}"));
        server.start();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void stopServer() {
        LocalServer.stop(server);
    }

    @Test
    public void aTappedProgrammePlaysAndItsControlPausesIt() throws InterruptedException {
        NightTalkMainActivity screen = Robolectric.buildActivity(NightTalkMainActivity.class).setup().get();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .filter(s -> new ComponentName(screen, NightTalkService.class).equals(s.getComponent())).findFirst().get();
        Robolectric.buildService(NightTalkService.class, service).create().startCommand(0, 1);
        ListView list = screen.findViewById(R.id.lv_list);
        for (int i = 0; i < 200 && list.getCount() - list.getHeaderViewsCount() < 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Finger.tap(list.getChildAt(list.getHeaderViewsCount()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the list's click follows its pressed state

        assertEquals(AUDIO, NightTalkService.mediaPlayerManager.getCurrentTag());
        assertEquals(ETMediaPlayer.PLAY, NightTalkService.mediaPlayerManager.getCurrentStatus());
        assertEquals("晚安故事", ((TextView) screen.findViewById(R.id.tv_play_title)).getText().toString());
        // the play view's play/pause control pauses it
        Finger.tap(screen.findViewById(R.id.img_1));
        assertEquals(ETMediaPlayer.PAUSE, NightTalkService.mediaPlayerManager.getCurrentStatus());
    }
}
