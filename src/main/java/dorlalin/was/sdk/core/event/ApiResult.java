/*
 * Mutable pair of an int code and a message, built either empty and then filled through the
 * setters, or in one step by the two-argument constructor.
 */
package dorlalin.was.sdk.core.event;

public class ApiResult {
    private int code;
    private String message;

    public ApiResult() {
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ApiResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
