package cn.ralvitor.ecalendar.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.parser.WeatherDataLoader;

/**
 * The home screen's weather refresh against a weather server on this machine: the answer is parsed,
 * today's forecast reaches the screen, the pages are told, and within the refresh cycle the saved
 * weather is used again; an answer the server marks as failed is not kept.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherUpdaterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;
    private String status = "1000";

    @Before
    public void startServer() throws Exception {
        // every request of the app goes to this server
        server = LocalServer.create();
        server.createContext("/Ecalender/api/v2/weather", exchange -> {
            if (exchange.getRequestURI().getPath().endsWith("/rain")) {
                LocalServer.answer(exchange, "{\"status\":1000,\"data\":{}}");
                return;
            }
            requests.incrementAndGet();
            Calendar day = Calendar.getInstance();
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.US);
            day.add(Calendar.DATE, -1);
            String yesterday = f.format(day.getTime());
            day.add(Calendar.DATE, 1);
            LocalServer.answer(exchange, "{\"meta\":{\"status\":" + status + ",\"city\":\"北京\",\"wcity\":\"北京\"},"
                    + "\"observe\":{\"temp\":\"18\",\"wthr\":\"多云\"},\"forecast15\":["
                    + "{\"date\":\"" + yesterday + "\",\"high\":\"20\",\"low\":\"9\",\"day\":{\"wthr\":\"晴\"}},"
                    + "{\"date\":\"" + f.format(day.getTime()) + "\",\"high\":\"22\",\"low\":\"11\",\"day\":{\"wthr\":\"小雨\"}}],"
                    + "\"evn\":{\"aqi\":\"55\"}}");
        });
        server.start();
        ApplicationManager.getInstance().executor = new AbstractExecutorService() {
            public void execute(Runnable r) { r.run(); }
            public void shutdown() { }
            public List<Runnable> shutdownNow() { return null; }
            public boolean isShutdown() { return false; }
            public boolean isTerminated() { return false; }
            public boolean awaitTermination(long t, TimeUnit u) { return true; }
        };
        CalendarDataManager.open(app).close(); // no weather saved yet
        AppSettings.getInstance(app).setCity("北京", "101010100");
        // the status-bar weather, on by default, fetches by itself when told of new weather
        AppSettings.getInstance(app).setWeatherStatusBar(false);
    }

    @After
    public void stopServer() {
        LocalServer.stop(server);
    }

    @Test
    public void refreshShowsTodaysForecastAndTheSavedWeatherServesTheNextRefresh() {
        List<WeatherBean> shown = new ArrayList<>();
        new WeatherUpdater(app, ApplicationManager.getInstance(), shown::add);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertEquals(1, requests.get());
        assertEquals(1, shown.size());
        assertEquals("22", shown.get(0).high);
        assertEquals("小雨", shown.get(0).daytype);
        assertEquals("北京", ApplicationManager.getInstance().getWeatherData().city);
        boolean told = false;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            told |= "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE".equals(i.getAction());
        }
        assertTrue("the pages are told the weather changed", told);

        new WeatherUpdater(app, ApplicationManager.getInstance(), shown::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, requests.get());
        assertEquals(2, shown.size());
        assertEquals("22", shown.get(1).high);
    }

    @Test
    public void anAnswerTheServerMarksFailedIsNotSaved() throws Exception {
        status = "1004";
        assertEquals(1, WeatherDataLoader.getWeatherDataFromNet(app, "北京", "101010100").error);
        assertNull(WeatherDataLoader.getWeatherBeanFromCacheDB(app, "101010100"));
    }
}
