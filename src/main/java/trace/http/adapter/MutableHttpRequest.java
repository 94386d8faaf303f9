/*
 * Outgoing HTTP request that also accepts headers, which is needed to propagate trace identifiers.
 */
package trace.http.adapter;

import java.net.URI;
import trace.http.HttpRequest2;

public interface MutableHttpRequest extends HttpRequest2 {
    void addHeader(String name, String value);
    @Override
    String getHttpMethod();
    @Override
    URI getUri();
}
