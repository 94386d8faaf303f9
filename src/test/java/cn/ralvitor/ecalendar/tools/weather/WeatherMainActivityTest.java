package cn.ralvitor.ecalendar.tools.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.life.R;

/**
 * The weather screen opened for a city chosen on the city list shows that city's weather from the
 * weather server (this machine, reached through the proxy setting): the temperature now and today's range;
 * its 返回 closes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherMainActivityTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.weather("上海", "\"temp\":\"18\",\"wthr\":\"多云\"",
                "\"high\":\"22\",\"low\":\"11\",\"day\":{\"wthr\":\"小雨\"}");
    }

    @After
    public void stopServer() {
        LocalServer.stop(server);
    }

    private static boolean shows(View view, String text) {
        return Finger.shown(view, text) != null;
    }

    private static WeatherMainActivity openShanghai() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // as ChooseCityActivity opens it for the city tapped
        Intent chosen = new Intent(app, WeatherMainActivity.class).putExtra("isNeedRestartActivity", true)
                .putExtra("cityname", "上海").putExtra("citykey", "101020100");
        WeatherMainActivity screen = Robolectric.buildActivity(WeatherMainActivity.class, chosen).setup().get();
        View root = screen.getWindow().getDecorView();
        for (int i = 0; i < 100 && !shows(root, "22/11˚C"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return screen;
    }

    @Test
    public void chosenCityShowsItsWeatherAndBackClosesIt() throws InterruptedException {
        WeatherMainActivity screen = openShanghai();
        View root = screen.getWindow().getDecorView();
        assertTrue("today's range is shown", shows(root, "22/11˚C"));
        assertTrue("the temperature now is shown", shows(root, "18"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the page settles: its share page is built 50 ms after the data
        Finger.tap(screen.findViewById(R.id.backBtn));
        assertTrue("返回 closes the page", screen.isFinishing());
    }

    /** Tomorrow's forecast without a low still shows tomorrow's row, its range read 9/--˚C. */
    @Test
    public void tomorrowWithoutALowStillShowsItsRange() throws Exception {
        LocalServer.stop(server);
        String tomorrow = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(System.currentTimeMillis() + 86400000L));
        // today's forecast closed, then tomorrow's, which has a high but no low
        server = LocalServer.weather("上海", "\"temp\":\"18\"",
                "\"high\":\"22\",\"low\":\"11\"},{\"date\":\"" + tomorrow + "\",\"high\":\"9\",\"day\":{\"wthr\":\"晴\"}");
        View root = openShanghai().getWindow().getDecorView();
        assertTrue("tomorrow's range is shown", shows(root, "9/--˚C"));
    }

    /** The air row (160 中度污染) opens the air detail, whose pollutants and day strip (今天 MM/dd 优) read white on the page's colour. */
    @Test
    public void airDetailReadsItsPollutantsInWhite() throws Exception {
        LocalServer.stop(server);
        // the weather now, and after it (observe's brace closed) the air with its pollutants; today's air 40
        server = LocalServer.weather("上海", "\"temp\":\"18\"},\"evn\":{\"aqi\":\"160\",\"quality\":\"中度污染\",\"pm25\":\"33\"",
                "\"high\":\"22\",\"low\":\"11\",\"aqi\":\"40\"");
        WeatherMainActivity screen = openShanghai();
        Finger.tap(screen.findViewById(R.id.aqi_layout));
        EnvironmentStatusActivity air = Robolectric.buildActivity(EnvironmentStatusActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        View page = air.getWindow().getDecorView();
        String today = new SimpleDateFormat("MM/dd", Locale.US).format(new Date());
        for (String words : new String[] {"33", "PM2.5", "细颗粒物", "今天", today, "优"}) {
            assertEquals(words, Color.WHITE, Finger.shown(page, words).getCurrentTextColor());
        }
    }
}
