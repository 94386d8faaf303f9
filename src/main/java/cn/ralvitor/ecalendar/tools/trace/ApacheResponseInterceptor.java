/*
 * Runs as an Apache HttpClient response interceptor. Each received response is wrapped in an
 * adapter and an HttpResultSpanSource and handed to the span-end handler, pairing with
 * ApacheRequestInterceptor, which starts the span when the request goes out.
 */
package cn.ralvitor.ecalendar.tools.trace;

import java.io.IOException;

import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

import trace.http.adapter.HttpResultSpanSource;
import trace.span.handler.SpanEndHandler;

public class ApacheResponseInterceptor implements HttpResponseInterceptor {
    private final SpanEndHandler responseHandler;

    public ApacheResponseInterceptor(SpanEndHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void process(HttpResponse response, HttpContext context) throws HttpException, IOException {
        final HttpResultSpanSource responseTrace = new HttpResultSpanSource(new ApacheResponseAdapter(response));

        responseHandler.handle(responseTrace);
    }
}
