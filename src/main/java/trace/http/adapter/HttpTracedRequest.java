/*
 * Adapts a mutable HTTP request to the TracedRequest contract that SpanStartHandler uses. It
 * reports the URI, span name, protocol "http" and node type "client" that SpanTracer records on a
 * new span. It also writes the span's identifiers into outgoing headers so the next hop can join
 * the trace.
 */
package trace.http.adapter;

import trace.model.SpanCore;
import trace.http.HeaderName;
import trace.http.SpanNamer;
import trace.span.ComponentType;
import trace.span.ProtocolType;
import trace.span.handler.TracedRequest;

public class HttpTracedRequest implements TracedRequest {
    private final MutableHttpRequest request;
    private final SpanNamer namer;

    public HttpTracedRequest(MutableHttpRequest request, SpanNamer namer) {
        this.request = request;
        this.namer = namer;
    }

    @Override
    public void addSpanIdToRequest(SpanCore spanCore) {
        // A null span core, or one whose id is null or blank, adds no headers at all, so the
        // request goes out without trace information.
        if (spanCore == null) {
            return;
        }

        if (spanCore.getId() == null || "".equals(spanCore.getId().trim())) {
            return;
        }

        request.addHeader(HeaderName.TraceId.getName(),   spanCore.getTraceId());
        // This span's own id is sent as the parent id for the next hop.
        request.addHeader(HeaderName.ParentId.getName(),  spanCore.getId());
        request.addHeader(HeaderName.NextSpanId.getName(),spanCore.getNextSpanId());
        request.addHeader(HeaderName.Uid.getName(),       spanCore.getUid());
        request.addHeader(HeaderName.DeviceId.getName(),  spanCore.getDeviceId());
    }

    @Override
    public String getSpanName() {
        return namer.spanName(request);
    }

    @Override
    public String getURI() {
        return request.getUri().toString();
    }

    @Override
    public String getProtocol() {
        return ProtocolType.HTTP.getName();
    }

    @Override
    public String getNodeType() {
        return ComponentType.AppClient.getName();
    }
}
