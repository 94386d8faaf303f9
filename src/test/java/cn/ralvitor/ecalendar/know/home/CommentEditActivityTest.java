package cn.ralvitor.ecalendar.know.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.sync.SyncSettings;

/** A lesson's rating: the fourth star and the words are sent by 提交, and the page closes. */
@RunWith(RobolectricTestRunner.class)
public class CommentEditActivityTest {

    @Test
    public void fourStarsAndTheWordsAreSent() throws Exception {
        StringBuilder sent = new StringBuilder();
        HttpServer server = LocalServer.create();
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            sent.append(exchange.getRequestURI()).append(' ').append(body.toString("UTF-8"));
            LocalServer.answer(exchange, "{\"status\":1000}");
        });
        server.start();
        try {
            SyncSettings.getInstance(RuntimeEnvironment.getApplication()).setUID("42");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentEditActivity.class).putExtra("KEY_KNOW_ITEM_ID", 7L);
            CommentEditActivity page = Robolectric.buildActivity(CommentEditActivity.class, intent).setup().get();
            Finger.tap(((LinearLayout) page.findViewById(R.id.ll_star)).getChildAt(3));
            ((EditText) page.findViewById(R.id.et_content)).setText("讲得清楚");
            Finger.tap(page.findViewById(R.id.tx_submit));
            for (int i = 0; i < 100 && !page.isFinishing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(sent.toString(), page.isFinishing());
            assertTrue(sent.toString(), sent.toString().contains("/items/7/comments") && sent.toString().contains("\"score\":\"4\"")
                    && sent.toString().contains("\"content\":\"讲得清楚\""));
        } finally {
            LocalServer.stop(server);
        }
    }
}
