/*
 * Configures one HTTP request through a fluent Builder and runs it off the calling thread. build()
 * fills in defaults for the execute type and timeout. The constructor copies every setting into
 * the fields inherited from HttpClient2. execute() hands doRequest to this instance's own cached
 * thread pool. Request headers are static, so they are shared with every other instance.
 */
package dorlalin.was.sdk.http;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;

public class AsyncHttpRequest extends HttpClient2 {

    /**
     * Each AsyncHttpRequest owns its own pool, and every execute() call submits one more task to
     * it.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private String url;
    private Map<String, Object> params;
    private HttpMethod method;

    public static class Builder {

        /**
         * Insertion-ordered and synchronized. The constructor keeps this same map, so the order of
         * param calls is the order of the form fields or multipart parts.
         */
        Map<String, Object> params = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
        HttpMethod method = HttpMethod.GET;
        ResponseHandler responseListener;
        String url;
        /**
         * Zero means unset, and build() turns it into EXECUTE_TYPE_JSON. The timeout works the
         * same way, so connectionTimeout(0) ends up as 10000 ms.
         */
        int executeType;
        int connectionTimeout;
        String filePath;
        JSONArray jsonArray;

        public Builder() {

        }

        public AsyncHttpRequest build() {
            if (executeType == 0) {
                executeType = EXECUTE_TYPE_JSON;
            }
            if (connectionTimeout == 0) {
                connectionTimeout = 10 * 1000;
            }
            return new AsyncHttpRequest(this);
        }

        public Builder connectionTimeout(int connectionTimeout) {
            this.connectionTimeout = connectionTimeout;
            return this;
        }

        public Builder executeType(int executeType) {
            this.executeType = executeType;
            return this;
        }

        /**
         * Also switches to download mode, so a later executeType call undoes that; call order
         * matters.
         */
        public Builder fileSavePath(String filePath) {
            this.filePath = filePath;
            this.executeType = EXECUTE_TYPE_DOWNLOAD;
            return this;
        }

        public Builder jsonArray(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
            return this;
        }

        public Builder method(HttpMethod method) {
            this.method = method;
            return this;
        }

        /**
         * Forces POST. A later method(GET) call wins, and then execute() sends no parameters at
         * all.
         */
        public Builder param(String key, String value) {
            this.params.put(key, value);
            this.method = HttpMethod.POST;
            return this;
        }

        /**
         * A null map leaves both the params and the method unchanged.
         */
        public Builder params(HashMap<String, Object> params) {
            if (params != null) {
                this.params.putAll(params);
                this.method = HttpMethod.POST;
            }
            return this;
        }

        public Builder responseListener(ResponseHandler responseListener) {
            this.responseListener = responseListener;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }
    }

    /**
     * Goes into the static map that openConnection copies onto every later connection from any
     * instance.
     */
    public static void addHeader(String key, String value) {
        defaultHeaders.put(key, value);
    }

    public AsyncHttpRequest(Builder builder) {
        this.responseListener = builder.responseListener;
        this.url = builder.url;
        this.method = builder.method;
        this.params = builder.params;
        this.executeType = builder.executeType;
        this.filePath = builder.filePath;
        this.connectionTimeout = builder.connectionTimeout;
        this.jsonArray = builder.jsonArray;
    }

    /**
     * Only drops the listener. The request keeps running, its null checks skip later callbacks,
     * and messages already posted to the Handler are still delivered.
     */
    public void cancelHttp() {
        this.responseListener = null;
    }

    public void execute() {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                // Any method value other than GET or POST, such as null, makes the task do nothing
                // and fire no callback.
                if (method == HttpMethod.GET) {
                    doRequest(url, HttpMethod.GET, null);
                } else if (method == HttpMethod.POST) {
                    doRequest(url, HttpMethod.POST, params);
                }
            }
        });
    }

    /**
     * A null key is ignored. Removal is global, like addHeader.
     */
    public void removeHeader(String key) {
        if (key == null) {
            return;
        }
        defaultHeaders.remove(key);
    }
}
