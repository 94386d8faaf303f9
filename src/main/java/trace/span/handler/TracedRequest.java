/*
 * Request details that SpanTracer records on a span, plus a hook to propagate span identifiers.
 */
package trace.span.handler;

import trace.model.SpanCore;

public interface TracedRequest {
    void addSpanIdToRequest(SpanCore spanCore);
    String getSpanName();
    String getURI();
    String getProtocol();
    String getNodeType();
}
