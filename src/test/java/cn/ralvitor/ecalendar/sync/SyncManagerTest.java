package cn.ralvitor.ecalendar.sync;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.sync.account.AccountHelper;
import cn.ralvitor.ecalendar.sync.callback.SyncListener;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The sync run's states as SyncManager moves through them: no network ends at once with 2001; a
 * server answer 1004 (token expired) logs in again in the background and runs the sync once more,
 * ending with 1000. The app's server is this machine, reached through the proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncManagerTest {
    private HttpServer server;
    private final AtomicInteger logins = new AtomicInteger();
    private final AtomicInteger syncs = new AtomicInteger();
    private final List<String> results = new ArrayList<>();

    private final SyncListener listener = new SyncListener() {
        @Override
        public void onProgress(int progress, int max) {
        }

        @Override
        public void onResult(String code, int downCount, int upCount, int errorCount) {
            results.add(code);
        }
    };

    @Before
    public void startServer() throws Exception {
        server = LocalServer.create();
        server.createContext("/Ecalender/api/auth/login", exchange -> {
            logins.incrementAndGet();
            LocalServer.answer(exchange, "{\"status\":\"1000\",\"data\":{\"uid\":\"42\",\"acctk\":\"token" + logins.get() + "\"}}");
        });
        server.createContext("/Ecalender/api/sync/", exchange -> {
            // the first request finds the token expired, the next ones succeed with nothing to download
            LocalServer.answer(exchange, syncs.incrementAndGet() == 1 ? "{\"status\":\"1004\"}"
                    : "{\"status\":\"1000\",\"data\":{\"sync\":{\"left\":0,\"synced\":[]}}}");
        });
        server.start();
        SyncSettings.getInstance(RuntimeEnvironment.getApplication()).setloginDeviceNumber("device-1");
    }

    @After
    public void stopServer() {
        SyncManager.getInstance(RuntimeEnvironment.getApplication()).destroy();
        LocalServer.stop(server);
    }

    private void runUntilResult() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
            Thread.sleep(10);
        }
    }

    @Test
    public void withoutNetworkTheRunEndsWith2001() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        SyncManager.getInstance(context).doStartSyn(false, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertEquals("2001", results.get(0));
        assertEquals(0, syncs.get());
    }

    @Test
    public void expiredTokenLogsInAgainAndTheRunEndsWith1000() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AccountHelper.loginWithJallalorAccount("13800000000", "secret", context);
        assertEquals(1, logins.get());

        SyncManager.getInstance(context).doStartSyn(false, listener);
        runUntilResult();

        assertEquals(1, results.size());
        assertEquals("1000", results.get(0));
        assertEquals(2, logins.get());
        assertEquals(2, syncs.get());
        assertEquals("token2", SyncSettings.getInstance(context).getAcctk());
    }
}
