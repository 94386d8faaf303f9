/*
 * Decides from a request URI whether a new span is recorded.
 */
package trace.span.handler;

public interface SpanSampler {
    boolean sample(String input);
}
