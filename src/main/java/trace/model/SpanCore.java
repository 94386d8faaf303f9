package trace.model;

/**
 * The ids of a running span that travel with its request: the next hop records this span as its
 * parent and takes the next child id ("1" → "1.1", "1.2", …). A core without a span (the
 * per-thread default) is outside any span context.
 */
public class SpanCore {
    private final Span span;
    private int childCount;

    public SpanCore() {
        this(null);
    }

    public SpanCore(Span span) {
        this.span = span;
    }

    public boolean isWithinContext() {
        return span != null;
    }

    public String getId() {
        return span == null ? null : span.getId();
    }

    public String getTraceId() {
        return span == null ? null : span.getTraceId();
    }

    public String getUid() {
        return span == null ? null : span.getUid();
    }

    public String getDeviceId() {
        return span == null ? null : span.getDeviceId();
    }

    public synchronized String getNextSpanId() {
        childCount++;
        return getId() + "." + childCount;
    }
}
