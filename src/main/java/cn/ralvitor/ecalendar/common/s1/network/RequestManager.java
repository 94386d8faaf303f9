/*
 * Builds and holds one process-wide Volley RequestQueue. It first tries an OkHttp-backed stack
 * with long timeouts and tracing interceptors. It falls back to an HttpClient stack if any
 * exception or error occurs during that setup. getInstance builds the manager lazily under a class
 * lock, and stop shuts the queue down and clears the instance.
 */
package cn.ralvitor.ecalendar.common.s1.network;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.squareup.okhttp.OkHttpClient;

import android.content.Context;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.trace.TraceSampler;
import cn.ralvitor.ecalendar.tools.trace.TraceSpanSubmitter;
import cn.ralvitor.ecalendar.tools.trace.OkHttpRequestInterceptor;
import cn.ralvitor.ecalendar.tools.trace.OkHttpResponseInterceptor;

import trace.span.handler.SpanEndHandler;
import trace.span.handler.SpanStartHandler;
import trace.span.handler.SpanTracer;
import trace.http.HttpSpanNamer;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class RequestManager {

    private static volatile RequestManager instance;
    /**
     * Static, so the queue outlives any one manager instance; the constructor overwrites it.
     */
    private static volatile RequestQueue requestQueue;

    /**
     * Rebuilds the manager when either field is null. The application context is used so no
     * Activity is retained.
     */
    public static RequestManager getInstance(Context context) {
        if (instance == null || requestQueue == null) {
            synchronized (RequestManager.class) {
                if (instance == null || requestQueue == null) {
                    instance = new RequestManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private RequestManager(Context context) {
        // Stays true unless every OkHttp setup step finishes, which selects the fallback stack
        // below.
        boolean b = true;
        OkHttpStack httpStack = null;
        try {
            OkHttpClient okBuilder = new OkHttpClient();
            okBuilder.setConnectTimeout(60, TimeUnit.SECONDS);
            okBuilder.setReadTimeout(180, TimeUnit.SECONDS);
            okBuilder.setWriteTimeout(120, TimeUnit.SECONDS);

            AppPreferences appPre = AppPreferences.getInstance(ApplicationManager.ctx);
            // Tracing key built by passing the stored IMEI, MAC and IMSI strings, joined in that
            // order, to CommonUtils.getMD5.
            String appKey = CommonUtils.getMD5((appPre.getUserImei() + appPre.getUserMac() + appPre.getUserImsi()).getBytes());
            SpanTracer tracer = new SpanTracer(SyncSettings.getInstance(
                ApplicationManager.ctx).getUID(), appKey, new TraceSampler(ApplicationManager.ctx),
                new TraceSpanSubmitter());

            // Interceptor order matters: the request interceptor opens a span before the call and
            // the response interceptor closes it after, both on the same tracer.
            okBuilder.interceptors().add(new OkHttpRequestInterceptor(
                new SpanStartHandler(tracer), new HttpSpanNamer()));
            okBuilder.interceptors().add(new OkHttpResponseInterceptor(new SpanEndHandler(tracer)));
            httpStack = new OkHttpStack(okBuilder);
            b = false;
        }catch (Error ignored) {

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (b || httpStack == null) {
            // OkHttp setup failed, fall back to the HttpClient stack
            requestQueue = newRequestQueue(context,new HttpClientStack(NetworkUtils.getInstance().getCustomHttpClient()));
        } else {
            requestQueue = newRequestQueue(context, httpStack);
        }
    }

    /**
     * Disk cache lives under the app cache directory. The network dispatcher pool has 6 threads.
     * The queue is started before return, so requests added later run at once.
     */
    public static RequestQueue newRequestQueue(Context context, HttpStack httpStack) {

        File cacheDir = new File(context.getCacheDir(), AppConstants.tempDir);
        BasicNetwork cache = new BasicNetwork(httpStack);
        RequestQueue requestQueue
                = new RequestQueue(new DiskBasedCache(cacheDir),cache,6);
        requestQueue.start();
        return requestQueue;
    }

    /**
     * Get Request queue
     *
     * @return Volley's request queue.
     */
    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * 终止请求队列并释放单例
     */
    public void stop() {
        // The static requestQueue reference is kept after stop. instance becomes null, so the next
        // getInstance call builds a new manager and queue.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        if (instance != null) {
            instance = null;
        }
    }

}
