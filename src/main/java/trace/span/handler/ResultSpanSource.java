/*
 * Supplies the status and result code recorded when a span ends.
 */
package trace.span.handler;

import trace.model.SpanResult;

public interface ResultSpanSource {
    SpanResult getResultSpanProperty();
}
