package cn.ralvitor.ecalendar.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.ralvitor.ecalendar.LocalServer;

/** NetworkUtils against a server on this machine that answers with the parameters it received. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkUtilsTest {
    private HttpServer server;
    private String base;

    private static Map<String, String> decode(String encoded) throws Exception {
        Map<String, String> map = new TreeMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return map;
        }
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return map;
    }

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            String answer;
            try {
                answer = exchange.getRequestMethod() + " " + decode(exchange.getRequestURI().getRawQuery())
                        + " " + decode(body.toString("UTF-8"));
            } catch (Exception e) {
                answer = e.toString();
            }
            LocalServer.answer(exchange, answer);
        });
        server.createContext("/missing", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void parametersReachTheServerEncodedForGetAndPost() {
        Hashtable<String, String> params = new Hashtable<>();
        params.put("title", "生日 快乐&a=b");
        params.put("page", "2");
        NetworkUtils network = NetworkUtils.getInstance();

        assertEquals("GET {page=2, title=生日 快乐&a=b} {}", network.doGetAsString(base + "/echo", params));
        assertEquals("GET {page=2, title=生日 快乐&a=b, x=1} {}", network.doGetAsString(base + "/echo?x=1", params));
        assertEquals("POST {} {page=2, title=生日 快乐&a=b}", network.doPostAsString(base + "/echo", params));
        // A failed request answers "", which the callers treat as no data
        assertEquals("", network.doGetAsString(base + "/missing", params));
        assertEquals(404, network.doGetAsCode(base + "/missing"));
    }

    @Test
    public void commonParametersKeepTheCallersOwnAndTheDeviceIdStays() {
        Context context = RuntimeEnvironment.getApplication();
        HashMap<String, String> first = new HashMap<>();
        first.put("app_ts", "42");
        NetworkUtils.addParameter4Request(context, first);
        HashMap<String, String> second = new HashMap<>();
        NetworkUtils.addParameter4Request(context, second);

        assertEquals("42", first.get("app_ts"));
        assertNotEquals("", first.get("app_deviceid"));
        assertEquals(first.get("app_deviceid"), second.get("app_deviceid"));
        assertEquals(first.get("app_devid"), second.get("app_devid"));
    }
}
