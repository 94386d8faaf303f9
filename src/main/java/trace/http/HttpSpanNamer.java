/*
 * Names a span after the request's HTTP method, such as GET.
 */
package trace.http;

public class HttpSpanNamer implements SpanNamer {
    @Override
    public String spanName(HttpRequest2 request) {
        return request.getHttpMethod();
    }
}
