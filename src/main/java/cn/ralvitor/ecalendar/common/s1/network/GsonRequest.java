/*
 * Runs a Volley request whose response body is decoded as UTF-8 and mapped by Gson onto a
 * caller-supplied class. A request carries either string parameters or object parameters, chosen
 * by constructor. setRESTFulRequest decides how they are sent: as Volley's default form body, or
 * as a JSON object with a JSON content type. parseNetworkResponse runs before delivery and can
 * hand the parsed object to an optional cache listener. deliverResponse then passes it to the
 * response listener.
 */
package cn.ralvitor.ecalendar.common.s1.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import cn.ralvitor.ecalendar.common.MLog;

import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson工具集成类
 */

public class GsonRequest<T> extends Request<T> {


    /**
     * Content type for request.
     */
    private static final String JSON_CONTENT_TYPE
            = String.format("application/json; charset=%s", "utf-8");
    /**
     * Each request owns its own Gson instance, used only in parseNetworkResponse.
     */
    private final Gson gson =
            new Gson();
    /**
     * Target type for Gson; the whole response body must deserialize into this class.
     */
    private final Class<T> clazz;
    private final Response.Listener<T> responseListener;
    /**
     * Custom headers; when null, getHeaders falls back to Volley's defaults.
     */
    private final Map<String, String> headers;
    //Param is String
    private final Map<String, String> stringParams;
    //Param is Object
    private final Map<String, Object> objectParams;
    //RESTFul Style?
    private boolean restful = false;
    /**
     * Optional hook called with each successfully parsed result; may be null.
     */
    private final AsyncCacheListener<T> asyncListener;

    /**
     * Passes null string parameters to the next constructor, so a request built here has neither
     * parameter map and sends no body in either mode.
     */
    public GsonRequest(int method, Map<String, String> headers, String url, Class<T> clazz,
                       Response.Listener<T> responseListener, Response.ErrorListener errorListener, AsyncCacheListener<T> asyncListener) {
        this(method, headers, url, clazz, null,
                responseListener, errorListener, asyncListener);
    }

    /**
     * String-parameter form; objectParams stays null, so getBody can only encode stringParams.
     */
    public GsonRequest(int method, Map<String, String> headers, String url, Class<T> clazz,
                       Map<String, String> stringParams, Response.Listener<T> responseListener,
                       Response.ErrorListener errorListener, AsyncCacheListener<T> asyncListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.stringParams = stringParams;
        this.objectParams = null;
        this.responseListener = responseListener;
        this.headers = headers;
        this.asyncListener = asyncListener;
    }
    
    /**
     * Object-parameter form, told apart from the others by taking url before headers. stringParams
     * is null, so getParams returns null and these values are sent only in RESTful mode.
     */
    public GsonRequest(int method, String url, Map<String, String> headers, Class<T> clazz, Map<String, Object> objectParams,
                       Response.Listener<T> responseListener, Response.ErrorListener errorListener, AsyncCacheListener<T> asyncListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.stringParams = null;
        this.objectParams = objectParams;
        this.responseListener = responseListener;
        this.headers = headers;
        this.asyncListener = asyncListener;
    }

    /**
     * Copies each map entry into a JSONObject and returns its text in the given encoding, e.g.
     * {name=x} becomes the bytes of {"name":"x"}. Checked encoding and JSON exceptions are
     * rethrown as RuntimeException.
     */
    private byte[] encodeParams(Map<String, String> params, String paramsEncoding) {
        try {
            JSONObject o = new JSONObject();
            Set<Map.Entry<String, String>> entries = params.entrySet();
            Iterator<Map.Entry<String, String>> iterator = entries.iterator();
            Map.Entry<String, String> node;
            while (iterator.hasNext()) {
                node = iterator.next();
                o.put(node.getKey(), node.getValue());
            }
            return o.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        } catch (JSONException je) {
            throw new RuntimeException("JSON err: " + paramsEncoding, je);
        }
    }
    /**
     * Same as encodeParams but reads the objectParams field, so values may be any type
     * JSONObject.put accepts, such as nested JSONObject or numbers.
     */
    private byte[] encodeObjectParams(String paramsEncoding) {
        try {
            JSONObject o = new JSONObject();
            Set<Map.Entry<String, Object>> entries = objectParams.entrySet();
            Iterator<Map.Entry<String, Object>> iterator = entries.iterator();
            Map.Entry<String, Object> node;
            while (iterator.hasNext()) {
                node = iterator.next();
                o.put(node.getKey(), node.getValue());
            }
            MLog.d("Object body-->" + o.toString());
            return o.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        } catch (JSONException je) {
            throw new RuntimeException("JSON err: " + paramsEncoding, je);
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // Reached only after parseNetworkResponse returned a success, so response is never null
        // here.
        responseListener.onResponse(response);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Feeds both Volley's form encoding and the RESTful JSON branch of getBody.
        return stringParams;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Form mode: Volley's default body encodes getParams as URL-encoded pairs, so objectParams
        // is never sent here.
        if (!restful) {
            return super.getBody();
        } else {
            Map<String, String> params = getParams();
            // String parameters win if non-empty; empty maps are treated like null and fall
            // through.
            if (params != null && params.size() > 0) {
                return encodeParams(params, getParamsEncoding());
            }
            if (objectParams != null && objectParams.size() > 0) {
                return encodeObjectParams( getParamsEncoding());
            }
            // No parameters in either map means no request body.
            return null;
        }

    }

    @Override
    public String getBodyContentType() {
        // Must agree with getBody: JSON type only when the body was JSON-encoded.
        if (!restful) {
            return super.getBodyContentType();
        } else {
            return JSON_CONTENT_TYPE;
        }
    }

    /**
     * 返回自定义请求头，未设置时使用默认请求头
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers == null ? super.getHeaders() : headers;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Always decoded as UTF-8, whatever charset the response headers declare.
            String jsonString = new String(response.data, "UTF-8");
            MLog.d(jsonString);
            T result = gson.fromJson(jsonString, clazz);
            // Gson returns null for an empty body, which is reported as a ParseError rather than a
            // success.
            if (result != null) {
                try{
                    if (asyncListener != null){
                        // Runs on Volley's network thread before delivery. An
                        // IllegalArgumentException from the listener is only printed, and the
                        // result is still returned. Any other exception reaches the generic catch
                        // and turns the whole response into an error.
                        asyncListener.onAsyncCache(result);
                    }
                }catch (IllegalArgumentException ex){
                    ex.printStackTrace();
                }
                // Cache entry derived from response headers lets Volley's disk cache store this
                // response.
                return Response.success(result,
                        HttpHeaderParser.parseCacheHeaders(response));
            }
            return Response.error(new ParseError(new Exception("Net Error")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        }
    }

    /**
     * Read by getBody and getBodyContentType when the request runs, so set it before adding the
     * request to the queue.
     */
    public void setRESTFulRequest(boolean restful) {
        this.restful = restful;
    }

    /**
     * 异步缓存/回调
     */
    public interface AsyncCacheListener<T>{
        /**
         * Receives the parsed object on the network thread, before the main response listener.
         */
        void onAsyncCache(T t);
    }
}
