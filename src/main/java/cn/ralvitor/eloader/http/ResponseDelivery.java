package cn.ralvitor.eloader.http;

/**
 * Hands parsed responses and errors of requests back to their listeners.
 */
public interface ResponseDelivery {

    void postResponse(Request2<?> request, Response2<?> response);

    void postError(Request2<?> request, VolleyError error);
}
