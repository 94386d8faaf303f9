/*
 * Signals a server-side failure, built from a network response, a cause or nothing, each passed to
 * VolleyError.
 */
package cn.ralvitor.eloader.http;

public class ServerError extends VolleyError {
    public ServerError(NetworkResponse response) {
        super(response);
    }

    public ServerError(Throwable cause) {
        super(cause);
    }

    public ServerError() {
    }
}
