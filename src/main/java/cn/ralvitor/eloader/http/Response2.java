package cn.ralvitor.eloader.http;

/**
 * Result of a request: either a parsed value or an error.
 */
public class Response2<T> {

    public interface ResponseListener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    public final T result;
    public final Cache.Entry cacheEntry;
    public final VolleyError error;

    private Response2(T result, Cache.Entry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    private Response2(VolleyError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }

    public static <T> Response2<T> success(T result, Cache.Entry cacheEntry) {
        return new Response2<T>(result, cacheEntry);
    }

    public static <T> Response2<T> error(VolleyError error) {
        return new Response2<T>(error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
