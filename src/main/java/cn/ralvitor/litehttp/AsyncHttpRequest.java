/*
 * Runs the inherited blocking HTTP request logic on a background thread, configured through a
 * fluent builder. RequestBuilder collects the URL, method, params, timeout, result type, download
 * path and JSON array body. build fills in defaults, and the constructor copies every value into
 * the inherited fields that the request code reads. execute submits one task to this instance's
 * cached thread pool, and that task calls doRequest. Headers live in a static map shared by every
 * request, and cancelHttp only clears the listener.
 */
package cn.ralvitor.litehttp;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;

public class AsyncHttpRequest extends HttpRequest2 {

    private String url;
    private Map<String, Object> params;

    private HttpMethod method;
    //线程池
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public AsyncHttpRequest(RequestBuilder builder) {
        this.listener = builder.listener;
        this.url = builder.url;
        this.method = builder.method;
        this.params = builder.params;
        this.executeType = builder.executeType;
        this.targetPath = builder.filePath;
        this.connectionTimeout = builder.connectionTimeout;
        this.jsonArray = builder.jsonBody;
    }

    /**
     * Each call submits a new task, so calling execute twice sends the request twice on pool
     * threads.
     */
    public void execute() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // GET passes null params, so any builder params are sent only when the method is
                // POST.
                if (method == HttpMethod.GET) {
                    doRequest(url, HttpMethod.GET, null);
                } else if (method == HttpMethod.POST) {
                    doRequest(url, HttpMethod.POST, params);
                }
            }
        });

    }

    /**
     * Static, so the header applies to every later request from any instance; adding the same name
     * again replaces its value.
     */
    public static void addHeader(String name, String value) {
        globalHeaders.put(name, value);
    }

    /**
     * A null name returns without touching the shared map.
     */
    public void removeHeader(String name) {
        if (name == null) {
            return;
        }
        globalHeaders.remove(name);
    }

    /**
     * A request already running still completes, but its listener null checks now skip all further
     * callbacks.
     */
    public void cancelHttp() {
        listener = null;
    }

    /**
     * Fields are package-visible so the AsyncHttpRequest constructor can copy them directly.
     */
    public static class RequestBuilder {

        String url;
        ResponseHandler listener;
        HttpMethod method = HttpMethod.GET;
        /**
         * Insertion order is kept, so form and multipart fields go out in the order they were
         * added.
         */
        Map<String, Object> params = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
        int connectionTimeout;
        int executeType;
        String filePath;
        JSONArray jsonBody;

        public AsyncHttpRequest build() {
            // Zero means unset: a type of 0 becomes EXECUTE_TYPE_JSON and a timeout of 0 becomes
            // 10000 ms.
            if (executeType == 0) {
                executeType = EXECUTE_TYPE_JSON;
            }
            if (connectionTimeout == 0) {
                connectionTimeout = 10000;
            }
            return new AsyncHttpRequest(this);
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder method(HttpMethod method) {
            this.method = method;
            return this;
        }

        /**
         * Switches the method to POST; a later method(GET) call switches it back, and the params
         * are then not sent.
         */
        public RequestBuilder params(HashMap<String, Object> params) {
            this.params.putAll(params);
            this.method = HttpMethod.POST;
            return this;
        }

        /**
         * Order matters here as in params: the POST switch can be undone by a later method call.
         */
        public RequestBuilder param(String key, String value) {
            this.params.put(key, value);
            this.method = HttpMethod.POST;
            return this;
        }

        public RequestBuilder connectionTimeout(int connectionTimeout) {
            this.connectionTimeout = connectionTimeout;
            return this;
        }

        public RequestBuilder responseListener(ResponseHandler httpCallBackListener) {
            this.listener = httpCallBackListener;
            return this;
        }

        public RequestBuilder executeType(int executeType) {
            this.executeType = executeType;
            return this;
        }

        /**
         * Also forces the download type; a later executeType call overrides it.
         */
        public RequestBuilder fileSavePath(String filePath) {
            this.filePath = filePath;
            this.executeType = HttpRequest2.EXECUTE_TYPE_DOWNLOAD;
            return this;
        }

        /**
         * Leaves the method unchanged, so the array is sent only when the method is POST and the
         * type is EXECUTE_TYPE_JSONARRAY.
         */
        public RequestBuilder jsonArray(JSONArray jsonArray) {
            this.jsonBody = jsonArray;
            return this;
        }
    }

}
