package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.service.CalendarBackgroundService;
import cn.ralvitor.ecalendar.service.PublicNoticeReceiver;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.PointsSummary;

/** A public notice subscribed from its detail page, without signing in, rings at its remind time. */
@RunWith(RobolectricTestRunner.class)
public class PublicNoticeDetailActivityTest {

    @Test
    public void subscribingFromTheDetailSetsItsReminder() throws Exception {
        TimeZone savedZone = TimeZone.getDefault();
        long now = System.currentTimeMillis(); // a zone where it is 09:00 now
        TimeZone.setDefault(new SimpleTimeZone((int) (now / 86400000L * 86400000L + 9 * 3600000L - now), "nine"));
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 10);
        at.set(Calendar.MINUTE, 30);
        at.set(Calendar.SECOND, 0);
        String day = String.format("%04d-%02d-%02d", at.get(Calendar.YEAR), at.get(Calendar.MONTH) + 1, at.get(Calendar.DATE));
        HttpServer server = LocalServer.create();
        server.createContext("/", exchange -> LocalServer.answer(exchange, exchange.getRequestURI().getPath().endsWith("/pubnotice/reminds/7003")
                ? "{\"status\":1000,\"data\":{\"detail\":{\"id\":7003,\"title\":\"早起\",\"type\":1,\"state\":0,"
                        + "\"time_setting\":{\"cal\":1,\"type\":0,\"remind_time\":[\"" + day + " 10:30:00\"]}}}}"
                : "{\"status\":1000}"));
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        SyncSettings.getInstance(app).setUID("");
        CalendarBackgroundService.getInstance().registerReceiver(app);
        for (int i = 0; i < 20; i++) { // the start's own reminder refresh ends first
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        PublicNoticeDetailActivity detail = openDetail(7003L);
        Finger.tap(detail.findViewById(R.id.bottomBar)); // 订阅
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm ring = null;
        for (int i = 0; i < 100 && ring == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                if (alarm.operation != null && PublicNoticeReceiver.ACTION_SHOW.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                    ring = alarm;
                }
            }
        }
        LocalServer.stop(server);
        TimeZone.setDefault(savedZone);
        assertNotNull("the subscribed notice gets its alarm", ring);
        assertEquals(at.getTimeInMillis() / 60000, ring.triggerAtTime / 60000);
    }

    @Test
    public void aNoticeWithoutRemindTimesShowsNoRemindRow() throws Exception {
        HttpServer server = LocalServer.create();
        server.createContext("/", exchange -> LocalServer.answer(exchange, exchange.getRequestURI().getPath().endsWith("/pubnotice/reminds/7005")
                ? "{\"status\":1000,\"data\":{\"detail\":{\"id\":7005,\"title\":\"读书\",\"type\":1}}}"
                : "{\"status\":1000}"));
        server.start();
        PublicNoticeDetailActivity detail = openDetail(7005L);
        LocalServer.stop(server);
        assertEquals("no empty 提醒时间 row", View.GONE, detail.findViewById(R.id.remindLayout).getVisibility());
    }

    @Test
    public void aFirstPunchKeepsTheReloadedNotice() throws Exception {
        HttpServer server = LocalServer.create();
        server.createContext("/", exchange -> LocalServer.answer(exchange, exchange.getRequestURI().getPath().endsWith("/pubnotice/reminds/7006")
                ? "{\"status\":1000,\"data\":{\"detail\":{\"id\":7006,\"title\":\"早起\",\"type\":1,\"state\":0,"
                        + "\"time_setting\":{\"cal\":1,\"type\":0,\"remind_time\":[\"2030-01-01 07:00:00\"]}}}}"
                : "{\"status\":1000}"));
        server.start();
        PublicNoticeDetailActivity detail = openDetail(7006L);
        new PunchResultCallback(detail).onStatusChecked(true, new PointsSummary(), 1000); // the server took the punch
        for (int i = 0; i < 40 && !CalendarDataManager.open(detail).isPublicNoticeExist(7006); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        LocalServer.stop(server);
        assertTrue("the punched notice is kept on the phone", CalendarDataManager.open(detail).isPublicNoticeExist(7006));
    }

    @Test
    public void aPunchShowsTodayAsDone() throws Exception {
        HttpServer server = LocalServer.create();
        server.createContext("/", exchange -> LocalServer.answer(exchange, exchange.getRequestURI().getPath().endsWith("/pubnotice/reminds/7007")
                ? "{\"status\":1000,\"data\":{\"detail\":{\"id\":7007,\"title\":\"早起\",\"type\":1,\"state\":1,\"task_state\":1}}}"
                : "{\"status\":1000}"));
        server.start();
        PublicNoticeDetailActivity detail = openDetail(7007L);
        new PunchResultCallback(detail).onStatusChecked(true, new PointsSummary(), 1000); // the server took the punch
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        LocalServer.stop(server);
        assertEquals("今日已打卡", ((TextView) detail.findViewById(R.id.actionText)).getText().toString());
    }

    /** The detail page of the notice with this id, once the server's detail is shown and laid out. */
    private static PublicNoticeDetailActivity openDetail(long id) throws InterruptedException {
        // frames come with the clock, as a phone's do: the page sets its title bar again on each layout
        ShadowChoreographer.setPaused(true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PublicNoticeDetailActivity.class).putExtra("id", id);
        PublicNoticeDetailActivity detail = Robolectric.buildActivity(PublicNoticeDetailActivity.class, open).setup().get();
        for (int i = 0; i < 100 && detail.notice.id != id; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the page's next frame lays it out
        return detail;
    }

    @Test
    public void unfoldShowsTheWholeSummary() throws Exception {
        HttpServer server = LocalServer.create();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            LocalServer.answer(exchange, path.endsWith("/pubnotice/reminds/7004")
                    ? "{\"status\":1000,\"data\":{\"detail\":{\"id\":7004,\"title\":\"早起\",\"type\":1,"
                            + "\"summary\":\"每天七点起床\\n洗漱\\n晨跑\\n早餐\\n读书\\n出门\"}}}"
                    : path.endsWith("/pubnotice/reminds/7004/rank") // ranks shown: the page leaves the summary folded
                    ? "{\"status\":1000,\"data\":{\"page_size\":20,\"total_count\":1,\"ranks\":[{\"rank\":1,\"uid\":11,\"uname\":\"小林\"}]}}"
                    : "{\"status\":1000}");
        });
        server.start();
        ShadowChoreographer.setPaused(true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PublicNoticeDetailActivity.class).putExtra("id", 7004L);
        PublicNoticeDetailActivity detail = Robolectric.buildActivity(PublicNoticeDetailActivity.class, open).setup().get();
        TextView unfold = null; // 展开, once the summary is laid out and the ranks show
        for (int i = 0; i < 100 && (unfold == null || unfold.getWidth() == 0 || !detail.findViewById(R.id.dayRankContainer).isShown()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            unfold = detail.findViewById(R.id.expand_text_view);
        }
        TextView summary = detail.findViewById(R.id.tv_detail);
        assertEquals("each line whole", 6, summary.getLineCount());
        assertTrue("folded to four lines", summary.getHeight() < summary.getLayout().getLineBaseline(5));
        Finger.tap(unfold);
        for (int i = 0; i < 40; i++) { // the frames a phone draws while it grows
            if (summary.getAnimation() != null) {
                summary.getAnimation().getTransformation(SystemClock.uptimeMillis(), new Transformation());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        LocalServer.stop(server);
        assertTrue("all six lines show", summary.getHeight() >= summary.getLayout().getLineBaseline(5));
        assertEquals("收起", unfold.getText().toString());
    }
}
