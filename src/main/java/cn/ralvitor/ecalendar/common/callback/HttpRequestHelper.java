/*
 * Builds Volley HTTP requests, queues them and hands the parsed result to a caller's listener. All
 * the Gson entry points except the string GET first check the network: when it is down they post a
 * "No NetWork" error to the main thread and return null. Most entry points then make sure the URL
 * ends in a '?' or '&' separator, add an app_sign parameter when the map lacks one, and URL-encode
 * the parameters onto the query string. Every request carries a User-Agent built once and kept in
 * a static field, and gets "Cache-Control: no-cache" when it is not to be cached. Each request
 * also gets its own 60-second retry policy and an optional tag, which cancelRequest uses to drop
 * it from the shared queue.
 */
package cn.ralvitor.ecalendar.common.callback;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.s1.network.RequestManager;
import cn.ralvitor.ecalendar.common.s1.network.BodyGsonRequest;
import cn.ralvitor.ecalendar.common.s1.network.GsonRequest;
import cn.ralvitor.ecalendar.common.s1.network.StringRequest;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class HttpRequestHelper {
    /**
     * Caller-facing method codes, mapped in the switch statements below to Volley's Request.Method
     * values, which happen to be the same numbers (GET 0, POST 1, PUT 2, DELETE 3).
     */
    public static final int TYPE_GET = 0;
    public static final int TYPE_POST = 1;
    public static final int TYPE_PUT = 2 ;
    public static final int TYPE_DELETE = 3;

    /**
     * Process-wide cache for the User-Agent header; an empty string means it is not built yet, so
     * getUserAgent rebuilds it on the next call.
     */
    private static String userAgentCache = "";

    private static <T extends BaseResponse> boolean isLoginExpired(T response) {
        // True only for a non-null response whose status is exactly 1004; a null response counts
        // as not expired.
        return response != null && response.status == 1004;
    }

    /**
     * Joins the map into "key=value&" pairs, URL-encoding only the values as UTF-8, so {"a":"x y"}
     * gives "a=x+y&", with a trailing '&'. Pair order follows HashMap iteration and is not stable,
     * and a null value makes URLEncoder.encode throw, so every value must be non-null.
     */
    private static String buildQueryString(HashMap<String, String> paramsMap) {
        Iterator<String> keyIt = paramsMap.keySet().iterator();
        StringBuffer getUrlParams = new StringBuffer();
        try {
            while (keyIt.hasNext()) {
                String key = keyIt.next();
                getUrlParams.append(key).append("=")
                        .append(URLEncoder.encode(paramsMap.get(key), "UTF-8")).append("&");
            }
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, the pairs appended so far are still returned.
            e.printStackTrace();
        }
        return getUrlParams.toString();
    }

    /**
     * Volley's cancelAll(tag) cancels every queued or in-flight request with an equal tag; an
     * empty or null tag is ignored, so untagged requests can't be cancelled this way.
     */
    public static void cancelRequest(String tag, final Context context) {
        if (!TextUtils.isEmpty(tag)) {
            RequestManager.getInstance(context.getApplicationContext()).getRequestQueue().cancelAll(tag);
        }
    }

    public static final String RESPONSE_STATUS = "status";
    public static final String RESPONSE_DATE = "data";
    /**
     * Success value for a response's status field; nothing in this class compares against it.
     */
    public static final int STATUS_CODE_SUCCESS = 1000;

    /**
     * Callback for the Gson requests; every method has an empty or near-empty default, so
     * subclasses override only what they need. onResponse is normally delivered on the main thread
     * by Volley, while onAsyncResponse is fed from the request's async-cache hook.
     */
    public abstract static class GsonResponseListener<T extends BaseResponse> {

        public void onResponse(T response) {
            // Default implementation only evaluates the status-1004 check; an override that does
            // not call super skips it.
            isLoginExpired(response);
        }

        public void onAsyncResponse(T response) {

        }

        public void onErrorResponse(VolleyError error) {

        }
    }

    /**
     * Same three callbacks as GsonResponseListener but for raw string bodies, and all three are
     * abstract, so every subclass must implement each one.
     */
    public abstract static class StringResponseListener {

        public abstract void onResponse(String response);

        public abstract void onAsyncResponse(String response);

        public abstract void onErrorResponse(VolleyError error);
    }

    private static String getUserAgent(Context context) {
        // Built only on the first call (or while the cached value is empty), so later preference
        // changes are not picked up until the process restarts.
        if (TextUtils.isEmpty(userAgentCache)) {
            String uesAgent = "";
            try {
                // If reading the preference throws, the prefix stays "" and the cached value is
                // just the device part appended below.
                uesAgent = AppPreferences.getInstance(context).getUserAgent();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The device part always comes from ApplicationManager.ctx, not the context passed in,
            // so that global must already be set.
            userAgentCache = uesAgent + NetworkUtils.equipUserAgent(ApplicationManager.ctx, false, true);
        }
        return userAgentCache;
    }

    public static <T extends BaseResponse> Request<T> doNetWorkGetByGson(String tag, Context context,
                                                                                    String url,
                                                                                    HashMap<String, String> paramsMap,
                                                                                    Class<T> cls,
                                                                                    GsonResponseListener<T> listener
    ) {
        // Convenience GET that always allows caching; see the full overload for the flow.
        return doNetWorkGetByGson(tag, context, url, paramsMap, true, cls, listener);
    }

    /**
     * Raw-string GET that does not check the network first and returns nothing, so the tag is the
     * only handle for cancelling it.
     */
    public static void doNetWorkGetByString(String tag, Context context,
                                                                           String url,
                                                                           HashMap<String, String> paramsMap,
                                                                           final StringResponseListener listener) {
        final Context ctx = context.getApplicationContext();
        if (!url.contains("?")) {
            url += "?";
        } else if (!url.endsWith("?") && !url.endsWith("&")) {
            url += "&";
        }
        if (null == paramsMap) {
            paramsMap = new HashMap<>();
        }
        // The sign is computed from the map before app_sign is put in it, so it covers only the
        // other parameters; a caller-supplied app_sign is kept as is. The caller's own map is
        // changed.
        if (!paramsMap.containsKey("app_sign")) {
            paramsMap.put("app_sign", CommonUtils.getTheAppSign(paramsMap));
        }

        final String request_url = url + buildQueryString(paramsMap);
        url.startsWith("test://");
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("User-Agent", getUserAgent(ctx));
        // Method 0 is GET; no Cache-Control header is set here, so Volley's default caching
        // applies.
        Request<String> strRequest = new StringRequest(
                0,
                headerMap,
                request_url,
                null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (null != listener) {
                            listener.onResponse(response);
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (null != listener) {
                            listener.onErrorResponse(error);
                        }
                    }
                },
                new StringRequest.AsyncResponseListener() {
                    @Override
                    public void onAsyncResponse(String resopnse) {
                        if (null != listener) {
                            listener.onAsyncResponse(resopnse);
                        }
                    }
                });
        if (!TextUtils.isEmpty(tag)) {
            strRequest.setTag(tag);
        }
        // Held as a raw Request only to set the retry policy and add it to the queue.
        Request currRequest = strRequest;
        currRequest.setRetryPolicy(getCustomRestyPolicy());
        RequestManager.getInstance(ctx).getRequestQueue().add(currRequest);
    }

    public static <T extends BaseResponse> Request<T> doNetWorkPostByGson(String tag, Context context,
                                                                                    String url,
                                                                                    HashMap<String, String> paramsMap,
                                                                                    Class<T> cls,
                                                                                    GsonResponseListener<T> listener
    ) {
        // Convenience form of the deprecated POST with caching off.
        return doNetWorkPostByGson(tag, context, url, paramsMap, false, cls, listener);
    }

    /**
     * POST whose query string holds only the common parameters and app_sign, while bodyDatas (null
     * becomes an empty map) is handed to GsonRequest as the request body. It is always uncached.
     */
    public static <T extends BaseResponse> Request<T> doPostRESTfulNetWorkByGson(String tag, Context context,
                                                                                            String url,
                                                                                            HashMap<String, Object> bodyDatas,
                                                                                            Class<T> cls,
                                                                                            GsonResponseListener<T> listener
    ) {
        final Context ctx = context.getApplicationContext();

        if (!NetworkUtils.isNetworkAvailable(ctx)) {
            if (null != listener) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onErrorResponse(new VolleyError("No NetWork"));
                    }
                });
            }
            // Callers must handle the null return; the error callback runs later on the main
            // thread, after this method has returned.
            return null;
        }

        HashMap<String, String> paramsMap = new HashMap<>();
        bodyDatas = null == bodyDatas ? new HashMap<>() : bodyDatas;

        // Common parameters are added before signing so that app_sign covers them too.
        NetworkUtils.addParameter4Request(ctx, paramsMap);
        if (!paramsMap.containsKey("app_sign")) {
            paramsMap.put("app_sign", CommonUtils.getTheAppSign(paramsMap));
        }

        if (!url.contains("?")) {
            url += "?";
        } else if (!url.endsWith("?") && !url.endsWith("&")) {
            url += "&";
        }

        final String request_url = url + buildQueryString(paramsMap);
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("User-Agent", getUserAgent(ctx));
        // Sent unconditionally because this path never caches.
        headerMap.put("Cache-Control", "no-cache");

        // Method code 1 is POST.
        GsonRequest<T> currRequest = new GsonRequest<>(
                1,
                request_url,
                headerMap,
                cls,
                bodyDatas,
                new Response.Listener<T>() {
                    @Override
                    public void onResponse(T response) {
                        if (null != listener) {
                            listener.onResponse(response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (null != listener) {
                            listener.onErrorResponse(error);
                        }
                    }
                },
                new GsonRequest.AsyncCacheListener<T>() {
                    @Override
                    public void onAsyncCache(T response) {
                        if (null != listener) {
                            listener.onAsyncResponse(response);
                        }
                    }
                });
        if (!TextUtils.isEmpty(tag)) {
            currRequest.setTag(tag);
        }
        // The RESTful flag is set to true here, unlike the plain GET and POST helpers, which clear
        // it.
        currRequest.setRESTFulRequest(true);
        currRequest.setShouldCache(false);

        currRequest.setRetryPolicy(getCustomRestyPolicy());

        RequestManager.getInstance(ctx).getRequestQueue().add(currRequest);

        return currRequest;
    }

    /**
     * General RESTful Gson request. For GET and DELETE the bodyData entries are copied into the
     * query string and signed with the common parameters. For POST and PUT only the common
     * parameters and app_sign go in the query, and bodyData is passed to GsonRequest for the body.
     * bodyData itself is never modified.
     */
    public static <T extends BaseResponse> Request<T> doRESTFulNetWorkByGson(final String tag, Context context,
                                                                                        final int requestMethod,
                                                                                        String url,
                                                                                        HashMap<String, String> bodyData,
                                                                                        boolean cache,
                                                                                        final Class<T> cls,
                                                                                        final GsonResponseListener<T> listener
    ) {
        final Context ctx = context.getApplicationContext();

        if (!NetworkUtils.isNetworkAvailable(ctx)) {
            if (null != listener) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onErrorResponse(new VolleyError("No NetWork"));
                    }
                });
            }
            // An invalid requestMethod is not detected on this path: with no network the method
            // returns null before the switch below can throw.
            return null;
        }

        HashMap<String, String> paramsMap = new HashMap<>();
        bodyData = null == bodyData ? new HashMap<String, String>() : bodyData;
        if (requestMethod == TYPE_GET || requestMethod == TYPE_DELETE) {
            paramsMap.putAll(bodyData);
        }

        NetworkUtils.addParameter4Request(ctx, paramsMap);
        if (!paramsMap.containsKey("app_sign")) {
            paramsMap.put("app_sign", CommonUtils.getTheAppSign(paramsMap));
        }

        if (!url.contains("?")) {
            url += "?";
        } else if (!url.endsWith("?") && !url.endsWith("&")) {
            url += "&";
        }

        final String request_url = url + buildQueryString(paramsMap);
        logRequest(requestMethod, request_url);

        // Caching is honoured only for GET; every other method forces it off, which also adds the
        // no-cache header. For example, a PUT with cache=true is sent uncached.
        boolean shouldCache = cache;
        int method = 0;
        switch (requestMethod) {
            case TYPE_GET:
                shouldCache = cache;
                method = 0;
                break;
            case TYPE_POST:
                shouldCache = false;
                method = 1;
                break;
            case TYPE_PUT:
                shouldCache = false;
                method = 2;
                break;
            case TYPE_DELETE:
                shouldCache = false;
                method = 3;
                break;
            default:
                // Thrown after the URL is built and signed, but before any request is queued.
                throw new RuntimeException("Http Method Error! ");
        }

        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("User-Agent", getUserAgent(ctx));
        if (!shouldCache) {
            headerMap.put("Cache-Control", "no-cache");
        }

        GsonRequest<T> currRequest = new GsonRequest<>(
                method,
                headerMap,
                request_url,
                cls,
                bodyData,
                new Response.Listener<T>() {
                    @Override
                    public void onResponse(T response) {
                        if (null != listener) {
                            listener.onResponse(response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (null != listener) {
                            listener.onErrorResponse(error);
                        }
                    }
                },
                new GsonRequest.AsyncCacheListener<T>() {
                    @Override
                    public void onAsyncCache(T response) {
                        if (null != listener) {
                            listener.onAsyncResponse(response);
                        }
                    }
                });

        if (!TextUtils.isEmpty(tag)) {
            currRequest.setTag(tag);
        }
        currRequest.setRESTFulRequest(true);
        // The same value drives both setShouldCache and the no-cache header above, so they always
        // agree.
        boolean finalShouldCache = shouldCache;
        currRequest.setShouldCache(finalShouldCache);
        currRequest.setRetryPolicy(getCustomRestyPolicy());

        RequestManager.getInstance(ctx).getRequestQueue().add(currRequest);

        return currRequest;
    }

    /**
     * Variant that sends bodyStr as the raw request body. Unlike doRESTFulNetWorkByGson, bodyData
     * always goes into the query string for every method. Here bodyData is the caller's map, not a
     * copy, so it gets the common parameters and app_sign added.
     */
    public static <T extends BaseResponse> Request<T> doRestFulBodyNetWorkByGson(
            final String tag, Context context,
            final int requestMethod, String url,
            HashMap<String, String> bodyData, String bodyStr,
            boolean cache, final Class<T> cls,
            final GsonResponseListener<T> listener
    ) {
        final Context ctx = context.getApplicationContext();

        if (!NetworkUtils.isNetworkAvailable(ctx)) {
            if (null != listener) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onErrorResponse(new VolleyError("No NetWork"));
                    }

                });
            }

            return null;
        }

        // With a null bodyData a fresh map is used, so the query holds only the common parameters
        // and app_sign.
        HashMap<String, String> paramsMap = null == bodyData ? new HashMap<String, String>() : bodyData;

        NetworkUtils.addParameter4Request(ctx, paramsMap);
        if (!paramsMap.containsKey("app_sign")) {
            paramsMap.put("app_sign", CommonUtils.getTheAppSign(paramsMap));
        }

        if (!url.contains("?")) {
            url += "?";
        } else if (!url.endsWith("?") && !url.endsWith("&")) {
            url += "&";
        }

        final String request_url = url + buildQueryString(paramsMap);
        logRequest(requestMethod, request_url);

        boolean shouldCache = cache;
        int method = 0;
        switch (requestMethod) {
            case TYPE_GET:
                shouldCache = cache;
                method = 0;
                break;
            case TYPE_POST:
                shouldCache = false;
                method = 1;
                break;
            case TYPE_PUT:
                shouldCache = false;
                method = 2;
                break;
            case TYPE_DELETE:
                shouldCache = false;
                method = 3;
                break;
            default:
                throw new RuntimeException("Http Method Error! ");
        }

        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("User-Agent", getUserAgent(ctx));
        if (!shouldCache) {
            headerMap.put("Cache-Control", "no-cache");
        }

        // Typed as the plain Request, and no RESTful flag is set here, unlike the
        // GsonRequest-based methods.
        Request<T> currRequest = new BodyGsonRequest<>(
                method,
                headerMap,
                request_url,
                cls,
                bodyStr,
                new Response.Listener<T>() {
                    @Override
                    public void onResponse(T response) {
                        if (null != listener) {
                            listener.onResponse(response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (null != listener) {
                            listener.onErrorResponse(error);
                        }
                    }
                }, new GsonRequest.AsyncCacheListener<T>() {
            @Override
            public void onAsyncCache(T response) {
                if (listener != null) {
                    listener.onAsyncResponse(response);
                }
            }
        });

        if (!TextUtils.isEmpty(tag)) {
            currRequest.setTag(tag);
        }

        boolean finalShouldCache = shouldCache;
        currRequest.setShouldCache(finalShouldCache);
        currRequest.setRetryPolicy(getCustomRestyPolicy());

        RequestManager.getInstance(ctx).getRequestQueue().add(currRequest);
        return currRequest;
    }

    /**
     * Logs the final URL, query string included, by method; unknown codes log nothing, so the
     * caller's switch is what rejects them.
     */
    private static void logRequest(int method, String url) {
        switch (method) {
            case TYPE_GET:
                MLog.i("API GET request_url：" + url);
                break;
            case TYPE_POST:
                MLog.i("API POST request_url：" + url);
                break;
            case TYPE_PUT:
                MLog.i("API PUT request_url：" + url);
                break;
            case TYPE_DELETE:
                MLog.i("API DEL request_url：" + url);
                break;
            default:
                break;
        }
    }

    /**
     * The RESTful flag is cleared. cache controls both setShouldCache and the no-cache header.
     */
    public static <T extends BaseResponse> Request<T> doNetWorkGetByGson(
            String tag, Context context, String url,
            HashMap<String, String> paramsMap, boolean cache, Class<T> cls,
            final GsonResponseListener<T> listener
    ) {
        // Unlike the RESTful helpers, this path does not add the common parameters, so app_sign
        // covers only what the caller passed in. A null paramsMap becomes an empty map; a non-null
        // one is changed in place.
        final Context ctx = context.getApplicationContext();
        if (!NetworkUtils.isNetworkAvailable(ctx)) {
            if (null != listener) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onErrorResponse(new VolleyError("No NetWork"));
                    }
                });
            }
            return null;
        }

        if (!url.contains("?")) {
            url += "?";
        } else if (!url.endsWith("?") && !url.endsWith("&")) {
            url += "&";
        }

        if (null == paramsMap) {
            paramsMap = new HashMap<>();
        }
        if (!paramsMap.containsKey("app_sign")) {
            paramsMap.put("app_sign", CommonUtils.getTheAppSign(paramsMap));
        }

        final String request_url = url + buildQueryString(paramsMap);
        url.startsWith("test://");
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("User-Agent", getUserAgent(ctx));
        if (!cache) {
            headerMap.put("Cache-Control", "no-cache");
        }
        // Method code 0 is GET; this constructor form gets no body map.
        GsonRequest<T> glideRequest = new GsonRequest<>(
                0,
                headerMap,
                request_url,
                cls,
                new Response.Listener<T>() {
                    @Override
                    public void onResponse(T response) {
                        if (null != listener) {
                            listener.onResponse(response);
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Prints the stack trace before the listener sees it, even when the
                        // listener is null.
                        error.printStackTrace();
                        if (null != listener) {
                            listener.onErrorResponse(error);
                        }
                    }
                },
                new GsonRequest.AsyncCacheListener<T>() {
                    @Override
                    public void onAsyncCache(T response) {
                        if (null != listener) {
                            listener.onAsyncResponse(response);
                        }
                    }
                });
        if (!TextUtils.isEmpty(tag)) {
            glideRequest.setTag(tag);
        }
        glideRequest.setShouldCache(cache);
        glideRequest.setRESTFulRequest(false);

        glideRequest.setRetryPolicy(getCustomRestyPolicy());

        RequestManager.getInstance(ctx).getRequestQueue().add(glideRequest);

        return glideRequest;
    }

    /**
     * POST that sends the parameters through GsonRequest's params argument rather than the query
     * string; the URL goes out unchanged, with no separator added.
     */
    @Deprecated
    public static <T extends BaseResponse> Request<T> doNetWorkPostByGson(
            String tag, Context context, String url,
            HashMap<String, String> paramsMap, boolean cache, Class<T> cls,
            final GsonResponseListener<T> listener
    ) {
        final Context ctx = context.getApplicationContext();
        if (!NetworkUtils.isNetworkAvailable(ctx)) {
            if (null != listener) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onErrorResponse(new VolleyError("No NetWork"));
                    }

                });
            }
            return null;
        }

        if (null == paramsMap) {
            paramsMap = new HashMap<>();
        }
        // The app_sign lands in the caller's map because that same map is passed as the request
        // parameters.
        if (!paramsMap.containsKey("app_sign")) {
            paramsMap.put("app_sign", CommonUtils.getTheAppSign(paramsMap));
        }

        url.startsWith("test://");
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("User-Agent", getUserAgent(ctx));
        // The no-cache header is always sent, even when cache is true; only setShouldCache below
        // follows the cache argument.
        headerMap.put("Cache-Control", "no-cache");
        GsonRequest<T> glideRequest = new GsonRequest<>(
                1,
                headerMap,
                url,
                cls,
                paramsMap,
                new Response.Listener<T>() {
                    @Override
                    public void onResponse(T response) {
                        if (null != listener) {
                            listener.onResponse(response);
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (null != listener) {
                            listener.onErrorResponse(error);
                        }
                    }
                },
                new GsonRequest.AsyncCacheListener<T>() {
                    @Override
                    public void onAsyncCache(T response) {
                        if (null != listener) {
                            listener.onAsyncResponse(response);
                        }
                    }
                });

        if (!TextUtils.isEmpty(tag)) {
            glideRequest.setTag(tag);
        }
        glideRequest.setShouldCache(cache);
        glideRequest.setRESTFulRequest(false);
        glideRequest.setRetryPolicy(getCustomRestyPolicy());


        RequestManager.getInstance(ctx).getRequestQueue().add(glideRequest);

        return glideRequest;
    }

    /**
     * Returns a new policy per call, which each request needs because a Volley retry policy keeps
     * per-request retry state. Every attempt reports a fixed timeout of 60 seconds (60,000 ms,
     * well within int range), so backoff does not grow it; the retry count is DefaultRetryPolicy's
     * default.
     */
    public static RetryPolicy getCustomRestyPolicy(){
        RetryPolicy policy = new DefaultRetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                long currTimeout = TimeUnit.SECONDS.toMillis(60);
                return (int)currTimeout;
            }
        };
        return policy;
    }

}
