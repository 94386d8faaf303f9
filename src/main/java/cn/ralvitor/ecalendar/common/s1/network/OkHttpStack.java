/*
 * Volley HTTP stack that opens each connection through an OkHttp client wrapped as an
 * HttpURLConnection factory, so a shared OkHttpClient's settings and interceptors apply to every
 * Volley request.
 */
package cn.ralvitor.ecalendar.common.s1.network;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

/**
 * 基于OkHttp请求网络层，共享OkHttp请求框架
 */

public class OkHttpStack extends HurlStack {
    private final OkUrlFactory client;

    public OkHttpStack() {
        this(new OkHttpClient());
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        // HurlStack calls this for every request, so all traffic passes through the OkHttp client.
        return client.open(url);
    }

    public OkHttpStack(OkHttpClient okHttpClient) {
        Objects.requireNonNull(okHttpClient, "Client must not be null.");
        this.client = new OkUrlFactory(okHttpClient);
    }
}
