package dorlalin.was.sdk.http;

import java.util.HashMap;

import org.json.JSONObject;

import dorlalin.was.sdk.callback.ValueCallback2;
import dorlalin.was.sdk.core.event.ApiResult;
import dorlalin.was.sdk.util.WasLog;

/**
 * Singleton HTTP helper for asynchronous network requests.
 * Supports GET and POST methods with JSON response handling.
 */
public class HttpHelper {

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static HttpHelper instance = null;

    /**
     * Returns the singleton instance of HttpHelper.
     *
     * @return The HttpHelper instance
     */
    public static synchronized HttpHelper getInstance() {
        if (instance == null) {
            instance = new HttpHelper();
        }
        return instance;
    }

    private void initialize() {

    }

    private HttpHelper() {
        initialize();
    }

    /**
     * Sets a default HTTP header that will be added to all requests.
     *
     * @param key The header name
     * @param value The header value
     */
    public void setDefaultHeader(String key, String value){
        // The header is global: every request from any client sends it, not only this helper's.
        AsyncHttpRequest.addHeader(key,value);
    }

    /**
     * Executes a GET network request.
     *
     * @param url The endpoint URL
     * @param callback Callback to handle the response
     */
    public void doGet(String url, ResponseCallback callback) {
        executeRequest(url, HttpClient2.HttpMethod.GET, null, callback);
    }

    /**
     * Executes a POST network request with parameters.
     *
     * @param url The endpoint URL
     * @param params Request body parameters as key-value pairs
     * @param callback Callback to handle the response
     */
    public void doPost(String url, HashMap<String, Object> params, ResponseCallback callback) {
        // Params are sent as a JSON object body, and the response must parse as a JSONObject.
        executeRequest(url, HttpClient2.HttpMethod.POST, params, callback);
    }

    /**
     * Executes a network request using AsyncHttpRequest.
     * Expects JSON response from the server.
     *
     * @param url The endpoint URL
     * @param method HTTP method (GET or POST)
     * @param params Request parameters (for POST requests)
     * @param callback Callback to handle success or error
     */
    private void executeRequest(String url, HttpClient2.HttpMethod method,
                                HashMap<String, Object> params, ResponseCallback callback) {
        // The method is set before params, so a non-null map still forces POST. Request failures
        // arrive on the main thread as 4097. The catch only sees exceptions from building or
        // submitting, and reports them as 4101 on the caller's thread.
        try {
            new AsyncHttpRequest.Builder()
                    .url(url)
                    .method(method)
                    .params(params)
                    .executeType(HttpClient2.EXECUTE_TYPE_JSON)
                    .responseListener(new ResponseHandler<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject result) {
                            WasLog.i("liteHttp","success");
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            WasLog.error("Request failed: " + throwable.getMessage());
                            if (callback != null) {
                                callback.onError(new ApiResult(4097, throwable.getMessage()));
                            }
                        }
                    })
                    .build()
                    .execute();
        } catch (Exception e) {
            WasLog.error("Exception in network request: " + e.getMessage());
            if (callback != null) {
                callback.onError(new ApiResult(4101, e.getMessage()));
            }
        }
    }

    /**
     * Executes a GET network request and receives raw string response.
     *
     * @param url The tracking endpoint URL
     * @param successCallback Callback invoked on successful response
     * @param errorCallback Callback invoked on error
     */
    public void track(String url, ValueCallback2<String> successCallback,
                      ValueCallback2<ApiResult> errorCallback) {
        // The response is delivered as the raw decoded string, with no JSON parsing.
        try {
            new AsyncHttpRequest.Builder()
                    .url(url)
                    .method(HttpClient2.HttpMethod.GET)
                    .executeType(HttpClient2.EXECUTE_TYPE_STRING)
                    .responseListener(new ResponseHandler<String>() {
                        @Override
                        public void onSuccess(String result) {
                            WasLog.i("liteHttp","success");
                            if (successCallback != null) {
                                successCallback.accept(result);
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            WasLog.error("Request failed: " + throwable.getMessage());
                            if (errorCallback != null) {
                                errorCallback.accept(new ApiResult(4097, throwable.getMessage()));
                            }
                        }
                    })
                    .build()
                    .execute();
        } catch (Exception e) {
            WasLog.error("Exception in network request: " + e.getMessage());
            if(errorCallback!=null){
                errorCallback.accept(new ApiResult(4101, e.getMessage()));
            }

        }
    }
}
