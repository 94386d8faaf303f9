/*
 * Closes the current thread's span after a response arrives. Unless a span core is already in
 * context, a span with a trace id gets its response time and result stamped and is submitted. The
 * thread's span is then cleared.
 */
package trace.span.handler;

import trace.model.SpanCore;
import trace.model.SpanResult;
import trace.span.CurrentSpan;

public class SpanEndHandler {

    private final SpanTracer tracer;

    public SpanEndHandler(SpanTracer tracer) {
        this.tracer = tracer;
    }

    public void handle(ResultSpanSource source) {
        SpanCore currentSpanCore = CurrentSpan.getCurrentSpanCore();
        if (tracer.isWithinSpanContext(currentSpanCore)) {
            return;
        }

        if (tracer.shouldCurrentSpanSubmit()) {
            tracer.setResponseTime(System.currentTimeMillis());
            SpanResult spanResult = source.getResultSpanProperty();
            tracer.setResponseStatus(spanResult);
            tracer.submitCurrentSpan();
        }

        tracer.cleanCurrentSpan();
    }
}
