package cn.ralvitor.ecalendar.night;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.bean.LifeMessageBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.life.video.ETMediaPlayer;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.night.bean.RadioItemBean;
import cn.ralvitor.ecalendar.tools.life.message.LifeMessageSecondActivity;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;

/**
 * A programme tapped in the night radio's list plays through the night service's player and its play view names it; its control pauses it.
 * A programme opened from a radio message is named on its play page and plays; 分享 opens the share dialog, 返回 restores the programme before.
 * A programme picked after the one the screen was opened for still plays, and is the one marked, after the list reloads.
 */
@RunWith(RobolectricTestRunner.class)
public class NightTalkMainActivityTest {
    private static final String AUDIO = "http://media.example/night/5.mp3";
    private static final String AUDIO_B = "http://media.example/night/b.mp3";
    private static final String AUDIO_C = "http://media.example/night/7.mp3";
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.create();
        server.createContext("/", exchange -> LocalServer.answer(exchange,
                exchange.getRequestURI().getPath().endsWith("/night/radios/60") ? "{\"status\":1000,\"data\":{\"id\":60,\"audio\":\""
                        + AUDIO_B + "\",\"title\":\"昨夜的雨\",\"author\":\"周主播\",\"duration\":60000}}"
                : !exchange.getRequestURI().getPath().endsWith("/night/radios") ? "{\"status\":1000,\"data\":{}}"
                        : "{\"status\":1000,\"data\":{\"default_title\":\"小鲤夜读\",\"past_period_program\":[{\"id\":5,\"audio\":\"" + AUDIO
                        + "\",\"title\":\"晚安故事\",\"duration\":60000},{\"id\":7,\"audio\":\"" + AUDIO_C
                        + "\",\"title\":\"月亮船\",\"duration\":60000}]}}"));
        server.start();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO_B), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO_C), new ShadowMediaPlayer.MediaInfo(60000, 0));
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

    @Test
    public void aReloadKeepsTheProgrammeChosenAfterTheRequestedOne() throws InterruptedException {
        NightRadioManager.destroyData();
        ServiceController<NightTalkService> night = Robolectric.buildService(NightTalkService.class).create();
        ActivityController<NightTalkMainActivity> opened = Robolectric.buildActivity(NightTalkMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NightTalkMainActivity.class).putExtra("radio_id", "7")).setup();
        NightTalkMainActivity screen = opened.get();
        for (int i = 0; i < 200 && !AUDIO_C.equals(NightTalkService.mediaPlayerManager.getCurrentTag()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("the requested programme plays", AUDIO_C, NightTalkService.mediaPlayerManager.getCurrentTag());
        screen.actionListener.onClickHistoryItem(0); // the user picks 晚安故事 in the list
        shadowOf(Looper.getMainLooper()).idle();
        NightRadioManager.default_title = "";
        screen.loadAllRadios(false); // as the countdown's end and 听新故事 reload
        for (int i = 0; i < 200 && NightRadioManager.default_title.isEmpty(); i++) { // until the reload has answered
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AUDIO, NightTalkService.mediaPlayerManager.getCurrentTag());
        assertEquals("the list marks 晚安故事 as the one playing", 0, NightRadioManager.currentIndex);
        screen.close();
        opened.pause().stop().destroy();
        night.destroy();
    }

    @Test
    public void aProgrammeFromARadioMessageIsNamedAndPlays() throws InterruptedException {
        RadioItemBean before = new RadioItemBean();
        before.title = "晚安故事";
        NightRadioManager.currentBean = before;
        LifeMessageBean message = new LifeMessageBean();
        message.radioId = 60;
        message.nick = "小秘书";
        CalendarDataManager.open(RuntimeEnvironment.getApplication())
                .insertOneMyMessage("60", 1, System.currentTimeMillis(), 1, message.bean2String(), 1, "", "");
        LifeMessageSecondActivity messages = Robolectric.buildActivity(LifeMessageSecondActivity.class).setup().get();
        ListView list = messages.findViewById(R.id.message_listView);
        for (int i = 0; i < 100 && list.getChildCount() <= list.getHeaderViewsCount(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Finger.tap(list.getChildAt(list.getHeaderViewsCount()));
        Intent opened = shadowOf(messages).getNextStartedActivity();
        // as its play view starts it, before the view binds to it
        ServiceController<NightTalkService> night = Robolectric.buildService(NightTalkService.class).create();
        ActivityController<NightPlayActivity> page = Robolectric.buildActivity(NightPlayActivity.class, opened).setup();
        NightPlayActivity screen = page.get();
        TextView title = null;
        for (int i = 0; i < 200 && (title == null || title.length() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            title = screen.findViewById(R.id.tv_play_title);
        }

        assertEquals("昨夜的雨", title.getText().toString());
        assertEquals("周主播", ((TextView) screen.findViewById(R.id.tv_play_author)).getText().toString());
        assertEquals(AUDIO_B, NightTalkService.mediaPlayerManager.getCurrentTag());
        Finger.tap(screen.findViewById(R.id.iv_share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShadowDialog.getLatestDialog().dismiss();
        Finger.tap(screen.findViewById(R.id.iv_scale)); // 返回
        assertTrue(screen.isFinishing());
        page.pause().stop().destroy();
        assertSame(before, NightRadioManager.currentBean);
        night.destroy();
    }

    @Test
    public void theNextProgrammeWithASleepTimerSetAndNoProgrammesStopsPlaying() {
        ServiceController<NightTalkService> night = Robolectric.buildService(NightTalkService.class).create();
        NightRadioManager.historyList = new ArrayList<>();
        NightRadioManager.currentIndex = -1;
        NightRadioManager.setNightTimerMode(NightTalkService.TIMER_MODE_30);
        try {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(NightTalkService.ACTION_NIGHTTALK_NEXT));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                    .anyMatch(i -> NightTalkService.ACTION_NIGHTTALK_CANCLE.equals(i.getAction())));
        } finally {
            NightRadioManager.setNightTimerMode(NightTalkService.TIMER_MODE_NONE);
            night.destroy();
        }
    }
}
