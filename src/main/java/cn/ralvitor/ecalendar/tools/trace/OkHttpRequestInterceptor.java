package cn.ralvitor.ecalendar.tools.trace;

import a.f.a.r;
import a.f.a.x;
import a.f.a.z;

import java.io.IOException;

import trace.http.SpanNamer;
import trace.sdk.core.http.adapter.RequestTrace;
import trace.span.handler.SpanStartHandler;

public class OkHttpRequestInterceptor implements r {
    private final SpanStartHandler handler;
    private final SpanNamer config;

    public OkHttpRequestInterceptor(SpanStartHandler handler, SpanNamer config) {
        this.handler = handler;
        this.config = config;
    }

    @Override
    public z intercept(r.a_2 chain) throws IOException {
        x request = chain.request();

        OkHttpRequestAdapter requestAdapter = new OkHttpRequestAdapter(request);
        final RequestTrace requestTrace = new RequestTrace(requestAdapter, config);
        handler.handle(requestTrace);

        // Must proceed with the adapter's request, not the original one, or headers added by the
        // handler are lost.
        return chain.proceed(requestAdapter.getRequest());
    }
}
