package cn.ralvitor.ecalendar.sign;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.LocalServer;

/** The points history is fetched from the sign server (this machine) once for a page asked for twice at once. */
@RunWith(RobolectricTestRunner.class)
public class SignManagerTest {
    private final AtomicInteger asked = new AtomicInteger();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.create();
        server.createContext("/Ecalender/api/sign/history", exchange -> {
            asked.incrementAndGet();
            LocalServer.answer(exchange, "{\"status\":1000,\"data\":{\"data\":[]}}");
        });
        server.start();
    }

    @After
    public void stopServer() {
        LocalServer.stop(server);
    }

    @Test
    public void aPageAskedForTwiceAtOnceIsFetchedOnce() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SignManager.SignHistoryCallback callback = new SignManager.SignHistoryCallback() {
            @Override
            public boolean onHistory(List<CreditRecordBean> records, boolean fromCache) {
                return false;
            }

            @Override
            public void onFailure(String errorString) {
            }
        };
        SignManager manager = SignManager.getInstance(app);
        manager.loadHistory(callback); // the list scrolled to its end twice in a row
        manager.loadHistory(callback);
        for (int i = 0; i < 100 && (asked.get() == 0 || manager.loading); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(500);
        assertEquals(1, asked.get());
    }
}
