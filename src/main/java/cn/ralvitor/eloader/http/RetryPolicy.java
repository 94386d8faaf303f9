package cn.ralvitor.eloader.http;

import com.android.volley.DefaultRetryPolicy;

/**
 * Timeout and retry settings of a request, kept as Volley's DefaultRetryPolicy keeps them.
 */
public class RetryPolicy extends DefaultRetryPolicy {
    public RetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
