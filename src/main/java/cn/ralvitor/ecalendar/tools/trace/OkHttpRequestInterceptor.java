/*
 * OkHttp interceptor that starts a span before each call. It wraps the request, lets the
 * span-start handler see it and possibly add headers, then continues the chain.
 */
package cn.ralvitor.ecalendar.tools.trace;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import trace.http.SpanNamer;
import trace.http.adapter.HttpTracedRequest;
import trace.span.handler.SpanStartHandler;

public class OkHttpRequestInterceptor implements Interceptor {
    private final SpanStartHandler handler;
    private final SpanNamer config;

    public OkHttpRequestInterceptor(SpanStartHandler handler, SpanNamer config) {
        this.handler = handler;
        this.config = config;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        OkHttpRequestAdapter requestAdapter = new OkHttpRequestAdapter(request);
        final HttpTracedRequest requestTrace = new HttpTracedRequest(requestAdapter, config);
        handler.handle(requestTrace);

        // Proceeds with the adapter's request, not the original, because addHeader builds a new
        // Request; passing the original would drop the headers the handler added.
        return chain.proceed(requestAdapter.getRequest());
    }
}
