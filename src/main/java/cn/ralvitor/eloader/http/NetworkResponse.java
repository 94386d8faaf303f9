/*
 * Carries an HTTP status code and the local path of a downloaded image; the one-argument
 * constructor assumes status 200.
 */
package cn.ralvitor.eloader.http;

public class NetworkResponse {
    public String localImagePath = "";
    public final int statusCode;

    public NetworkResponse(int statusCode, String localImagePath) {
        this.statusCode = statusCode;
        this.localImagePath = localImagePath;
    }

    public NetworkResponse(String localImagePath) {
        this(200, localImagePath);
    }
}
