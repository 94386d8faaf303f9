package cn.ralvitor.ecalendar.sync.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.bean.SynLoginBean;
import cn.ralvitor.ecalendar.sync.SyncSettings;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The login state follows the account server's answer: a refused login leaves the user logged
 * out, an accepted one logs in and keeps what a later relogin needs. The app's server is this
 * machine, reached through the proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginStatusTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.create();
        server.createContext("/Ecalender/api/auth/login", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            String answer = body.toString("UTF-8").contains("pwd=right")
                    ? "{\"status\":\"1000\",\"desc\":\"\",\"data\":{\"uid\":\"42\",\"acctk\":\"token42\"}}"
                    : "{\"status\":\"1002\",\"desc\":\"密码错误\"}";
            LocalServer.answer(exchange, answer);
        });
        server.start();
        SyncSettings settings = SyncSettings.getInstance(RuntimeEnvironment.getApplication());
        settings.setUID("");
        settings.setAcctk("");
        settings.setloginDeviceNumber("device-1");
    }

    @After
    public void stopServer() {
        LocalServer.stop(server);
    }

    @Test
    public void loginStateFollowsTheServersAnswer() {
        Context context = RuntimeEnvironment.getApplication();
        SynLoginBean refused = AccountHelper.loginWithJallalorAccount("13800000000", "wrong", context);
        assertEquals("1002", refused.status);
        assertFalse(LoginStatus.isUserLoginSuccess(context));

        SynLoginBean accepted = AccountHelper.loginWithJallalorAccount("13800000000", "right", context);
        assertEquals("1000", accepted.status);
        assertTrue(LoginStatus.isUserLoginSuccess(context));
        SyncSettings settings = SyncSettings.getInstance(context);
        assertEquals("42", settings.getUID());
        assertEquals("13800000000", settings.getName());
        assertEquals("right", settings.getPwd());
    }
}
