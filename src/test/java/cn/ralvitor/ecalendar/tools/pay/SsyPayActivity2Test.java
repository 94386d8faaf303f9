package cn.ralvitor.ecalendar.tools.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.customviews.ETWebView;
import cn.ralvitor.ecalendar.life.R;

/**
 * The pay page reaching its success address hands the order back to the payment screen, which asks the server
 * (this machine) for the order's result: an order the server calls unpaid stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class SsyPayActivity2Test {
    private HttpServer server;
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = LocalServer.create();
        server.createContext("/", exchange -> LocalServer.answer(exchange, asked.add(exchange.getRequestURI().getPath())
                && exchange.getRequestURI().getPath().endsWith("/vip/order/55/result") ? "{\"status\":1000,\"data\":{\"pay_status\":0}}"
                : "{\"status\":1000,\"data\":{\"order\":{\"order_id\":55,\"status\":0},\"payment_info\":\"\"}}"));
        server.start();
    }

    @After
    public void stopServer() {
        LocalServer.stop(server);
    }

    private void waitFor(String path) throws InterruptedException {
        for (int i = 0; i < 200 && !asked.toString().contains(path); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void thePaySuccessAddressLeadsToTheServersAnswerAndAnUnpaidOrderStaysUnpaid() throws InterruptedException {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SsyPayActivity2.class)
                .putExtra("item_id", 11L).putExtra("pay_method", "wx");
        SsyPayActivity2 pay = Robolectric.buildActivity(SsyPayActivity2.class, open).setup().get();
        ShadowActivity.IntentForResult page = null;
        for (int i = 0; i < 200 && (page = shadowOf(pay).peekNextStartedActivityForResult()) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(WebViewActivity.class.getName(), page.intent.getComponent().getClassName());

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page.intent).setup().get();
        ETWebView webView = web.findViewById(R.id.webView1);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, PayRequest.pay_success_url + "?order_no=55");
        assertTrue(web.isFinishing());
        shadowOf(pay).receiveResult(page.intent, shadowOf(web).getResultCode(), null);

        waitFor("/vip/order/55/result");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(pay.getString(R.string.payment_fail), ((TextView) pay.findViewById(R.id.status_text)).getText().toString());
        assertNotEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }
}
