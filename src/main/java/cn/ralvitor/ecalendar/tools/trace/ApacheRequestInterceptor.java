/*
 * Runs as an Apache HttpClient request interceptor before each request is sent. It wraps the
 * request and the namer in an HttpTracedRequest and passes it to the span-start handler. Because
 * the adapter writes to the real request, any headers the handler adds go out on the wire.
 */
package cn.ralvitor.ecalendar.tools.trace;

import java.io.IOException;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

import trace.http.SpanNamer;
import trace.http.adapter.HttpTracedRequest;
import trace.span.handler.SpanStartHandler;

public class ApacheRequestInterceptor implements HttpRequestInterceptor {
    private final SpanStartHandler requestHandler;
    private final SpanNamer config;

    public ApacheRequestInterceptor(SpanStartHandler requestHandler, SpanNamer config) {
        this.requestHandler = requestHandler;
        this.config = config;
    }

    @Override
    public void process(HttpRequest request, HttpContext context) throws HttpException, IOException {
        final HttpTracedRequest requestTrace = new HttpTracedRequest(new ApacheRequestAdapter(request), config);

        requestHandler.handle(requestTrace);
    }
}
