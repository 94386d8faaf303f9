/*
 * Volley request that sends parameters as a URL-encoded form body and returns the raw response
 * body as a UTF-8 string. An optional listener sees the string on the network thread before the
 * normal response listener gets it on delivery.
 */
package cn.ralvitor.ecalendar.common.s1.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Hashtable;
import java.util.Map;

public class StringRequest extends Request<String> {

    /**
     * Content type for request.
     */
    private static final String PROTOCOL_CONTENT_TYPE
            = String.format("application/x-www-form-urlencoded; charset=%s", "utf-8");
    private final Response.Listener<String> responseListener;
    private final Map<String, String> headers;
    /**
     * Not final, so setMapParams can replace the constructor's map before the request runs.
     */
    private Map<String, String> params = null;
    private final AsyncResponseListener asyncListener;
    /**
     * stringParams may be null; Volley then sends no body.
     */
    public StringRequest(int method, Map<String, String> headers, String url, Map<String, String> stringParams,
        Response.Listener<String> responseListener, Response.ErrorListener errorListener,AsyncResponseListener asyncListener) {
        super(method, url, errorListener);
        this.responseListener = responseListener;
        this.headers = headers;
        this.params = stringParams;
        this.asyncListener = asyncListener;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    public String getBodyContentType() {
        // Fixed to UTF-8 form encoding, matching Volley's default body encoding of getParams.
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers == null ? super.getHeaders() : headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Always decoded as UTF-8; no JSON parsing happens despite the variable name.
            String jsonString = new String(response.data, "UTF-8");
            if (asyncListener != null){
                // Any exception from this listener, like a decoding failure, turns the response
                // into a ParseError.
                asyncListener.onAsyncResponse(jsonString);
            }
            return Response.success(jsonString,
                HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception je) {
            return Response.error(new ParseError(je));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        responseListener.onResponse(response);
    }

    /**
     * Must be called before the request is performed, since getParams is read when the body is
     * built.
     */
    public void setMapParams(Hashtable<String,String> params){
        this.params = params;
    }

    /**
     * 异步数据回调
     */
    public interface AsyncResponseListener{
        void onAsyncResponse(String response);
    }
}
