package cn.ralvitor.ecalendar;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The app's server on this machine for a test: a local HTTP server, and the proxy setting that sends the app's requests to it. */
public final class LocalServer {

    private LocalServer() {
    }

    /** Binds a server on this machine and points the app's HTTP at it; the caller adds its contexts and starts it. */
    public static HttpServer create() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    /** A started weather server for the city: the weather now (observe's fields) and today's forecast (its fields). */
    public static HttpServer weather(String city, String observe, String today) throws IOException {
        HttpServer server = create();
        server.createContext("/", exchange -> answer(exchange, "{\"meta\":{\"status\":1000,\"city\":\"" + city
                + "\",\"wcity\":\"" + city + "\"},\"observe\":{" + observe + "},\"forecast15\":[{\"date\":\""
                + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + "\"," + today + "}]}"));
        server.start();
        return server;
    }

    public static void stop(HttpServer server) {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    /** Answers 200 with the text in UTF-8. */
    public static void answer(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
