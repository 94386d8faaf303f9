package cn.ralvitor.ecalendar.tools.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.URLDecoder;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.life.R;

/**
 * The city search: a typed name is looked up on the city server (this machine, reached through the
 * proxy setting), the cities it answers are listed with their province and country over the hot
 * cities, and the one tapped is handed back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChooseCityActivityTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.create();
        server.createContext("/", exchange -> {
            String query = URLDecoder.decode(String.valueOf(exchange.getRequestURI().getRawQuery()), "UTF-8");
            boolean city = exchange.getRequestURI().getPath().endsWith("/api/city");
            LocalServer.answer(exchange, city && query.contains("type=hotV2")
                    ? "{\"status\":1000,\"data\":{\"hot_national\":[{\"name\":\"杭州\",\"cityid\":\"101210101\"}]}}"
                    : !city || !query.contains("keyword=苏州")
                    ? "{\"status\":1000,\"data\":{}}"
                    : "{\"status\":1000,\"data\":[{\"name\":\"苏州\",\"cityid\":\"101190401\",\"prov\":\"江苏\",\"country\":\"中国\"},"
                    + "{\"name\":\"苏州港\",\"cityid\":\"101190499\",\"prov\":\"江苏\",\"country\":\"中国\"}]}");
        });
        server.start();
    }

    @After
    public void stopServer() {
        LocalServer.stop(server);
    }

    private static Bitmap drawn(View window) {
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        return picture;
    }

    @Test
    public void typedNameIsSearchedOnTheServerAndTheTappedCityIsHandedBack() throws InterruptedException {
        ChooseCityActivity screen = Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
        GridView hot = screen.findViewById(R.id.grid_city);
        for (int i = 0; i < 200 && hot.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("杭州", ((TextView) hot.getChildAt(0).findViewById(R.id.textView1)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_search)).setText("苏州");
        Finger.tap(screen.findViewById(R.id.iv_search));
        ListView list = screen.findViewById(R.id.lv_item_cities);
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getCount() < 2); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_search).getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("苏州", ((TextView) row.findViewById(R.id.tv_first)).getText().toString());
        assertEquals("江苏, 中国", ((TextView) row.findViewById(R.id.tv_second)).getText().toString());
        // the results are seen without the hot cities under them: the screen looks the same without the hot-city panel
        View window = screen.getWindow().getDecorView();
        Bitmap seen = drawn(window);
        View panel = screen.findViewById(R.id.ll_search_container);
        panel.setVisibility(View.INVISIBLE);
        assertTrue("no hot city shows under the results", seen.sameAs(drawn(window)));
        panel.setVisibility(View.VISIBLE);

        Finger.tap(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the list's click follows its pressed state
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent chosen = shadow.getResultIntent();
        assertEquals("101190401", chosen.getStringExtra("citykey"));
        assertEquals("苏州", chosen.getStringExtra("cityname"));
        assertTrue(screen.isFinishing());
    }
}
