package cn.ralvitor.ecalendar.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.sync.account.LoginStatus;

/** Registering with a phone number, the code the SMS brought and a password logs the new user in. */
@RunWith(RobolectricTestRunner.class)
public class PhoneRegistActivityTest {

    @Test
    public void registrationWithAGoodCodeLogsIn() throws Exception {
        HttpServer server = LocalServer.create();
        server.createContext("/Ecalender/api/auth/register", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            LocalServer.answer(exchange, form.contains("key=5555") && form.contains("pwd=abc12345")
                    ? "{\"status\":\"1000\",\"data\":{\"uid\":\"42\",\"acctk\":\"token42\"}}"
                    : "{\"status\":\"1010\",\"desc\":\"验证码错误\"}");
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        PhoneRegistActivity activity = Robolectric.buildActivity(PhoneRegistActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone_number)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.et_dialog_msg_content)).setText("5555");
        ((EditText) activity.findViewById(R.id.et_password)).setText("abc12345");
        activity.findViewById(R.id.layout_agree).performClick();
        activity.findViewById(R.id.btn_register).performClick();
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        LocalServer.stop(server);
        assertTrue("registered, the screen closes", activity.isFinishing());
        assertTrue(LoginStatus.isUserLoginSuccess(app));
        assertEquals("42", SyncSettings.getInstance(app).getUID());
    }
}
