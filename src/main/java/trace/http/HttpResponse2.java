/*
 * Response view that gives header lookup by name and the status code.
 */
package trace.http;

public interface HttpResponse2 {
    String getHeader(String name);
    int getHttpStatusCode();
}
