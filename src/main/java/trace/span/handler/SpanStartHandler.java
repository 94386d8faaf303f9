/*
 * Starts or reuses a span through SpanTracer and writes its identifiers onto the request. Requests
 * that are not sampled stay unchanged.
 */
package trace.span.handler;

import trace.model.SpanCore;

public class SpanStartHandler {
    private final SpanTracer tracer;

    public SpanStartHandler(SpanTracer tracer) {
        this.tracer = tracer;
    }

    public void handle(TracedRequest request) {
        SpanCore spanCore = tracer.startNewSpan(request);
        if (spanCore != null) {
            request.addSpanIdToRequest(spanCore);
        }
    }
}
