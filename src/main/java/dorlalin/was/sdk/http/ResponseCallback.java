package dorlalin.was.sdk.http;

import org.json.JSONObject;

import dorlalin.was.sdk.core.event.ApiResult;

/**
 * Callback interface for handling network responses.
 * Provides separate callbacks for success and error scenarios.
 */
public interface ResponseCallback {
    /**
     * Receives the parsed JSON object of a 2xx response.
     */
    void onSuccess(JSONObject response);
    void onError(ApiResult result);
}
