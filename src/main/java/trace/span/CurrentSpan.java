/*
 * Keeps the current thread's Span and SpanCore in two ThreadLocals, so tracing code on the same
 * thread shares them without passing them along. SpanTracer reads and writes the Span here, and
 * SpanEndHandler reads the SpanCore.
 */
package trace.span;

import trace.model.Span;
import trace.model.SpanCore;

public class CurrentSpan {

    public static void cleanCurrentSpan() {
        span.remove();
    }

    public static void cleanCurrentSpanCore() {
        spanCore.remove();
    }

    public static Span getCurrentSpan() {
        return span.get();
    }

    public static SpanCore getCurrentSpanCore() {
        return spanCore.get();
    }

    public static String getTraceId() {
        return span.get() != null ? span.get().getTraceId() : "";
    }

    /**
     * A null argument clears the slot rather than storing null.
     */
    public static void setCurrentSpan(Span currentSpan) {
        if (currentSpan == null) {
            span.remove();
        }
        else {
            span.set(currentSpan);
        }
    }

    public static void setCurrentSpanCore(SpanCore currentSpanCore) {
        if (currentSpanCore == null) {
            spanCore.remove();
        }
        else {
            spanCore.set(currentSpanCore);
        }
    }

    public static void setResultCode(int resultCode) {
        if (span.get() != null) {
            span.get().setResultCode(resultCode);
        }
    }

    /**
     * Because of initialValue, get() returns a new empty Span, never null, on a thread with
     * nothing stored or after remove(). Clearing therefore resets the slot rather than emptying
     * it.
     */
    private static final ThreadLocal<Span> span = new ThreadLocal<Span>() {
        @Override
        protected Span initialValue() {
            return new Span();
        }
    };

    private static final ThreadLocal<SpanCore> spanCore = new ThreadLocal<SpanCore>() {
        @Override
        protected SpanCore initialValue() {
            return new SpanCore();
        }
    };
}
