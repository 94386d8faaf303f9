package cn.ralvitor.ecalendar.tools.trace;

import a.f.a.r;
import a.f.a.z;

import java.io.IOException;

import trace.sdk.core.http.adapter.ResponseTrace;
import trace.span.handler.SpanEndHandler;

public class OkHttpResponseInterceptor implements r {
    private final SpanEndHandler handler;

    public OkHttpResponseInterceptor(SpanEndHandler handler) {
        this.handler = handler;
    }

    @Override
    public z intercept(r.a_2 chain) throws IOException {
        // The span ends only after a response arrives. If proceed throws, the handler is never
        // called.
        z response = chain.proceed(chain.request());
        final ResponseTrace responseTrace = new ResponseTrace(new OkHttpResponseAdapter(response));
        handler.handle(responseTrace);
        return  response;
    }
}
