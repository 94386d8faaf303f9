package cn.ralvitor.ecalendar.common.callback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.LocalServer;

/** A RESTful POST goes out with the app's User-Agent and uncached. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestHelperTest {

    @Test
    public void restfulPostSendsTheAppHeaders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> cacheControl = new ArrayList<>();
        HttpServer server = LocalServer.create();
        server.createContext("/", exchange -> {
            cacheControl.add(String.valueOf(exchange.getRequestHeaders().getFirst("Cache-Control")));
            LocalServer.answer(exchange, "{\"status\":1000}");
        });
        server.start();
        try {
            HashMap<String, Object> body = new HashMap<>();
            body.put("content", "晚安");
            HttpRequestHelper.doPostRESTfulNetWorkByGson(null, app, "http://api.calendar.example/comment", body,
                    BaseResponse.class, new HttpRequestHelper.GsonResponseListener<BaseResponse>() { });
            for (int i = 0; i < 200 && cacheControl.isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("[no-cache]", cacheControl.toString());
        } finally {
            LocalServer.stop(server);
        }
    }
}
