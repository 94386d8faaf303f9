/*
 * Delivers a finished span; SpanTracer ignores the boolean result.
 */
package trace.span.handler;

import trace.model.Span;

public interface SpanSubmitter {
    boolean submitCurrentSpan(Span span);
}
