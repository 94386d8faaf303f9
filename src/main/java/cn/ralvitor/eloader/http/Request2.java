package cn.ralvitor.eloader.http;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyLog;

/**
 * A request of the loader: the file at the URL is downloaded into the disk cache, then decoded
 * from that file by decodeImage and delivered to the subclass.
 */
public abstract class Request2<T> implements Comparable<Request2<T>> {

    public enum Priority {
        LOW, NORMAL, HIGH, IMMEDIATE
    }

    /**
     * How a caller wants an image kept: AUTO for the usual path, MEMORY when the caller asks the
     * memory cache to be checked first.
     */
    public interface ProgressListener {
        ProgressListener AUTO = new ProgressListener() {
        };
        ProgressListener MEMORY = new ProgressListener() {
        };
    }

    private final int method;
    private final String url;
    private final Response2.ErrorListener errorListener;
    private RetryPolicy retryPolicy;
    private RequestQueue requestQueue;
    private Integer sequence;
    private volatile boolean canceled = false;
    private boolean delivered = false;

    protected ProgressListener progressListener = ProgressListener.AUTO;
    protected boolean skipGif = false;
    protected boolean skipDecode = false;

    public Request2(int method, String url, Response2.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public String getCacheKey() {
        return url;
    }

    public int getTrafficStatsTag() {
        return url == null ? 0 : url.hashCode();
    }

    public Request2<?> setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    void setRequestQueue(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void addMarker(String tag) {
        if (VolleyLog.DEBUG) {
            VolleyLog.d("%s %s", tag, url);
        }
    }

    public void finish(String tag) {
        addMarker(tag);
        if (requestQueue != null) {
            requestQueue.finish(this);
        }
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void markDelivered() {
        delivered = true;
    }

    public Priority getPriority() {
        return Priority.NORMAL;
    }

    protected abstract Response2<CachedImage> decodeImage(String filePath);

    protected abstract void deliverResponse(CachedImage response);

    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    /**
     * Higher priority first, then first in, first out.
     */
    @Override
    public int compareTo(Request2<T> other) {
        Priority left = getPriority();
        Priority right = other.getPriority();
        return left == right ? this.sequence - other.sequence : right.ordinal() - left.ordinal();
    }
}
