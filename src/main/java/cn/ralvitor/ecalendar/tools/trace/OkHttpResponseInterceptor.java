/*
 * OkHttp interceptor that ends a span after each call. It lets the rest of the chain run first,
 * then reports the received response to the span-end handler and returns it unchanged.
 */
package cn.ralvitor.ecalendar.tools.trace;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

import trace.http.adapter.HttpResultSpanSource;
import trace.span.handler.SpanEndHandler;

public class OkHttpResponseInterceptor implements Interceptor {
    private final SpanEndHandler handler;

    public OkHttpResponseInterceptor(SpanEndHandler handler) {
        this.handler = handler;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // If proceed throws, the handler is never called and the exception propagates.
        Response response = chain.proceed(chain.request());
        final HttpResultSpanSource responseTrace = new HttpResultSpanSource(new OkHttpResponseAdapter(response));
        handler.handle(responseTrace);
        return  response;
    }
}
