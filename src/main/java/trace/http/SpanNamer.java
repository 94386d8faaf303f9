/*
 * Strategy that derives a span name from an HTTP request.
 */
package trace.http;

public interface SpanNamer {
    String spanName(HttpRequest2 request);
}
