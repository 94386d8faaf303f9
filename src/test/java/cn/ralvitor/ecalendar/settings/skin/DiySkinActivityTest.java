package cn.ralvitor.ecalendar.settings.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.life.R;
import jallalor.mobi.market.download.DownloadMarketService;

/** A skin tapped among the app's own skins becomes the background and theme colour, and is marked as in use; server skins downloaded together are each kept. */
@RunWith(RobolectricTestRunner.class)
public class DiySkinActivityTest {

    @Test
    public void tappedSkinBecomesTheThemeAndIsMarked() {
        Application app = RuntimeEnvironment.getApplication();
        DiySkinActivity screen = Robolectric.buildActivity(DiySkinActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup skins = screen.findViewById(R.id.sys_skin_container);
        skins.getChildAt(0).findViewById(R.id.skin_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AppSettings settings = AppSettings.getInstance(app);
        assertEquals("bg_sys_2", settings.getBgPicPath());
        String text = app.getResources().getStringArray(R.array.bg_skin_text_color)[2];
        assertEquals(Color.parseColor("#" + text) | 0xFF000000, settings.getThemeTextColor() | 0xFF000000);
        View row = skins.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.skin_2).findViewById(R.id.cell_skin_icon_user_selected).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.skin_0).findViewById(R.id.cell_skin_icon_user_selected).getVisibility());
    }

    @Test
    public void pickedSkinColoursTheCalendarsTitleBar() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        main.pause();
        DiySkinActivity screen = Robolectric.buildActivity(DiySkinActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(((ViewGroup) screen.findViewById(R.id.sys_skin_container)).getChildAt(0).findViewById(R.id.skin_3));
        main.resume();
        shadowOf(Looper.getMainLooper()).idle();

        String text = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.bg_skin_text_color)[3];
        assertEquals(Color.parseColor("#" + text) | 0xFF000000,
                ((ColorDrawable) main.get().findViewById(R.id.linearLayout3).getBackground()).getColor() | 0xFF000000);
    }

    @Test
    public void afterTheScreenIsRebuiltAPickedSkinColoursItsTitleBar() {
        ActivityController<DiySkinActivity> controller = Robolectric.buildActivity(DiySkinActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        DiySkinActivity screen = controller.recreate().get(); // as after turning the phone
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(((ViewGroup) screen.findViewById(R.id.sys_skin_container)).getChildAt(0).findViewById(R.id.skin_3));
        shadowOf(Looper.getMainLooper()).idle();

        String text = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.bg_skin_text_color)[3];
        assertEquals(Color.parseColor("#" + text) | 0xFF000000,
                ((ColorDrawable) screen.findViewById(R.id.rl_root).getBackground()).getColor() | 0xFF000000);
    }

    @Test
    public void twoServerSkinsDownloadedAtOnceAreBothKept() throws Exception {
        HttpServer server = LocalServer.create(); // the skin server, on this machine
        server.createContext("/", exchange -> LocalServer.answer(exchange, !exchange.getRequestURI().getPath().endsWith("/skins")
                ? "image" : "{\"status\":1000,\"data\":{\"skins\":["
                + "{\"id\":31,\"title\":\"山水\",\"url\":\"http://skins.example/31.jpg\",\"theme_color\":\"#3366CC\",\"font_color\":\"#FFFFFF\"},"
                + "{\"id\":32,\"title\":\"星空\",\"url\":\"http://skins.example/32.jpg\",\"theme_color\":\"#222244\",\"font_color\":\"#FFFFFF\"}]}}"));
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            DiySkinActivity screen = Robolectric.buildActivity(DiySkinActivity.class).setup().get();
            ViewGroup grid = screen.findViewById(R.id.down_skin_container);
            for (int i = 0; i < 100 && grid.getChildCount() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            for (int cell : new int[] {R.id.skin_0, R.id.skin_1}) { // the second before the first is done
                Finger.tap(grid.getChildAt(0).findViewById(cell));
                Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok)); // not on Wi-Fi: download anyway
            }
            Intent download = shadowOf(app).getAllStartedServices().stream()
                    .filter(s -> new ComponentName(app, DownloadMarketService.class).equals(s.getComponent())).findFirst().get();
            Robolectric.buildService(DownloadMarketService.class, download).create().startCommand(0, 1);
            AppPreferences prefs = AppPreferences.getInstance(app);
            for (int i = 0; i < 100 && !(prefs.getIsThemeDownloaded(31) && prefs.getIsThemeDownloaded(32)); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            assertTrue("山水 kept", prefs.getIsThemeDownloaded(31));
            assertTrue("星空 kept", prefs.getIsThemeDownloaded(32));
        } finally {
            LocalServer.stop(server);
        }
    }
}
