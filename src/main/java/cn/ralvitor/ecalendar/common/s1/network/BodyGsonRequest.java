package cn.ralvitor.ecalendar.common.s1.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A GsonRequest whose body is the caller's own JSON text, sent as is.
 */
public class BodyGsonRequest<T> extends GsonRequest<T> {
    private static final String JSON_CONTENT_TYPE = "application/json; charset=utf-8";
    private final String body;

    public BodyGsonRequest(int method, Map<String, String> headers, String url, Class<T> clazz, String body,
                           Response.Listener<T> responseListener, Response.ErrorListener errorListener,
                           AsyncCacheListener<T> asyncListener) {
        super(method, headers, url, clazz, responseListener, errorListener, asyncListener);
        this.body = body;
    }

    /**
     * No body for a null text (a GET or DELETE).
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        if (body == null) {
            return null;
        }
        try {
            return body.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String getBodyContentType() {
        return JSON_CONTENT_TYPE;
    }
}
