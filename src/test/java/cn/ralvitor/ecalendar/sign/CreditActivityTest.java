package cn.ralvitor.ecalendar.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.net.URLDecoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.sync.SyncSettings;

/**
 * The credits store: for the signed-in user the store's sign-in address is asked of the credits
 * server (this machine, reached through the proxy setting) and the store page opens at it.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditActivityTest {
    private HttpServer server;
    private String asked = "";

    @Before
    public void startServer() throws Exception {
        server = LocalServer.create();
        server.createContext("/", exchange -> {
            boolean store = exchange.getRequestURI().getPath().endsWith("/credits/store");
            if (store) {
                asked = URLDecoder.decode(String.valueOf(exchange.getRequestURI().getRawQuery()), "UTF-8");
            }
            LocalServer.answer(exchange, !store ? "{\"status\":1000}"
                    : "{\"status\":1000,\"data\":{\"loginUrl\":\"http://store.example/mall?uid=42&ticket=t1\"}}");
        });
        server.start();
    }

    @After
    public void stopServer() {
        LocalServer.stop(server);
    }

    private static final String STORE = "http://store.example/mall?uid=42&ticket=t1";

    /** Opens the store for a signed-in user. */
    private static ActivityController<CreditActivity> openSignedIn() {
        SyncSettings account = SyncSettings.getInstance(RuntimeEnvironment.getApplication()); // as sign-in keeps it
        account.setUID("42");
        account.setAcctk("token-42");
        return Robolectric.buildActivity(CreditActivity.class).setup();
    }

    private static void waitForStore(WebView page) throws InterruptedException {
        for (int i = 0; i < 200 && !STORE.equals(shadowOf(page).getLastLoadedUrl()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void storeOpensAtTheAddressTheServerGivesForTheUser() throws InterruptedException {
        WebView page = openSignedIn().get().findViewById(R.id.webView1);
        waitForStore(page);
        assertEquals(STORE, shadowOf(page).getLastLoadedUrl());
        assertTrue(asked, asked.contains("uid=42"));
    }

    @Test
    public void storeOpenedWithoutAnAddressReloadsWhenAskedToRefresh() throws InterruptedException {
        ActivityController<CreditActivity> controller = openSignedIn();
        WebView page = controller.get().findViewById(R.id.webView1);
        waitForStore(page);
        page.loadUrl("about:blank"); // the user went on inside the store
        controller.get().needReload = true; // as an inner page going back to the root with refresh asks
        controller.pause().resume();
        waitForStore(page);
        assertEquals(STORE, shadowOf(page).getLastLoadedUrl());
    }
}
