/*
 * Minimal read-only view of an outgoing HTTP request: its method and URI.
 */
package trace.http;

import java.net.URI;

public interface HttpRequest2 {
    String getHttpMethod();
    URI getUri();
}
