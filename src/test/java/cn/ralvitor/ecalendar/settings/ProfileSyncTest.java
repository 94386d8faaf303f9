package cn.ralvitor.ecalendar.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.sync.AccountInfoStore;
import cn.ralvitor.ecalendar.sync.SyncSettings;

/**
 * The profile sync: the account's name and birthday fill the almanac's birth profile, and what only
 * the almanac profile holds (the address) is uploaded to the account and kept once the server takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSyncTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private volatile String uploaded = "";

    @Before
    public void startServer() throws Exception {
        server = LocalServer.create();
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            uploaded += URLDecoder.decode(exchange.getRequestURI().getRawQuery() + "&" + body.toString("UTF-8"), "UTF-8");
            LocalServer.answer(exchange, "{\"status\":\"1000\"}");
        });
        server.start();
    }

    @After
    public void stopServer() {
        LocalServer.stop(server);
    }

    @Test
    public void accountAndAlmanacProfileFillEachOther() throws Exception {
        SyncSettings login = SyncSettings.getInstance(app);
        login.setUID("10086");
        login.setAcctk("token");
        AccountInfoStore account = AccountInfoStore.getInstance(app);
        account.setUserUid("10086");
        account.setUserAcctk("token");
        account.setUserName("张三");
        account.setUserBirth("1990-05-21");
        AppPreferences.getInstance(app).setHuangLiFeedInfo("{\"address\":\"北京市海淀区\"}");

        CalendarSyncManager.getInstance().sync(app, false); // as after a profile edit or an update

        JSONObject profile = new JSONObject(AppPreferences.getInstance(app).getHuangLiFeedInfo());
        assertEquals("张三", profile.optString("name"));
        assertEquals("19900521", profile.optString("birthDate"));
        for (int i = 0; i < 100 && !"北京市海淀区".equals(account.getUserAddressNew()); i++) {
            Thread.sleep(50);
        }
        assertTrue(uploaded, uploaded.contains("北京市海淀区"));
        assertEquals("北京市海淀区", account.getUserAddressNew());
    }
}
