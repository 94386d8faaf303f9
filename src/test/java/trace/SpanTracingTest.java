package trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

import trace.http.HeaderName;
import trace.http.HttpResponse2;
import trace.http.HttpSpanNamer;
import trace.http.adapter.HttpResultSpanSource;
import trace.http.adapter.HttpTracedRequest;
import trace.http.adapter.MutableHttpRequest;
import trace.model.Span;
import trace.span.CurrentSpan;
import trace.span.handler.SpanEndHandler;
import trace.span.handler.SpanStartHandler;
import trace.span.handler.SpanTracer;

/** A traced request, as the app's HTTP interceptors run it: start handler, call, end handler. */
public class SpanTracingTest {
    private final List<Span> submitted = new ArrayList<>();
    private final Map<String, String> sentHeaders = new HashMap<>();

    @After
    public void tearDown() {
        CurrentSpan.cleanCurrentSpan();
    }

    private MutableHttpRequest request(final String uri) {
        return new MutableHttpRequest() {
            public void addHeader(String name, String value) {
                sentHeaders.put(name, value);
            }

            public String getHttpMethod() {
                return "GET";
            }

            public URI getUri() {
                return URI.create(uri);
            }
        };
    }

    private HttpResponse2 response(final int status, final String resultCode) {
        return new HttpResponse2() {
            public String getHeader(String name) {
                return HeaderName.ResultCode.getName().equals(name) ? resultCode : "";
            }

            public int getHttpStatusCode() {
                return status;
            }
        };
    }

    private SpanTracer tracer() {
        return new SpanTracer(" uid7 ", "dev9", input -> input.contains("/api/"), span -> submitted.add(span));
    }

    @Test
    public void sampledCallIsSubmittedWithIdsTimesAndResult() throws Exception {
        SpanTracer tracer = tracer();
        new SpanStartHandler(tracer).handle(new HttpTracedRequest(request("http://h.example/api/list"), new HttpSpanNamer()));
        Thread.sleep(5);
        new SpanEndHandler(tracer).handle(new HttpResultSpanSource(response(200, "1000")));

        assertEquals(1, submitted.size());
        Span span = submitted.get(0);
        assertEquals("GET", span.getName());
        assertEquals("http://h.example/api/list", span.getUrl());
        assertEquals("uid7", span.getUid());
        assertEquals("dev9", span.getDeviceId());
        assertEquals("1", span.getId());
        assertEquals(200, span.getHttpStatus());
        assertEquals(1000, span.getResultCode());
        assertTrue(span.getRequestTime() > 0);
        assertTrue(span.getResponseTime() > span.getRequestTime());
        // the next hop is told this span's trace, that this span is its parent, and its own id
        assertEquals(span.getTraceId(), sentHeaders.get(HeaderName.TraceId.getName()));
        assertEquals("1", sentHeaders.get(HeaderName.ParentId.getName()));
        assertEquals("1.1", sentHeaders.get(HeaderName.NextSpanId.getName()));
        assertEquals("uid7", sentHeaders.get(HeaderName.Uid.getName()));
        // the thread's span is cleared after the call
        assertNotEquals(span, CurrentSpan.getCurrentSpan());
        assertEquals("", CurrentSpan.getTraceId());
    }

    @Test
    public void unsampledCallAddsNoHeadersAndSubmitsNothing() {
        SpanTracer tracer = tracer();
        new SpanStartHandler(tracer).handle(new HttpTracedRequest(request("http://h.example/static/a.png"), new HttpSpanNamer()));
        new SpanEndHandler(tracer).handle(new HttpResultSpanSource(response(200, "")));

        assertTrue(sentHeaders.isEmpty());
        assertTrue(submitted.isEmpty());
    }
}
