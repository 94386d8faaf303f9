/*
 * An authentication failure error that can carry an Intent. When an Intent is present, getMessage
 * returns a fixed prompt to re-enter credentials instead of the superclass message. The other
 * constructors pass a message, a network response or a cause to VolleyError.
 */
package cn.ralvitor.eloader.http;

import android.content.Intent;

public class AuthFailureError extends VolleyError {
    private Intent resolutionIntent;

    public String getMessage() {
        if (this.resolutionIntent != null) {
            return "User needs to (re)enter credentials.";
        }
        return super.getMessage();
    }

    public Intent getResolutionIntent() {
        return this.resolutionIntent;
    }

    public AuthFailureError(String message) {
        super(message);
    }

    /**
     * Only this constructor sets the Intent; if it is given null, getMessage falls back to the
     * superclass message.
     */
    public AuthFailureError(Intent intent) {
        this.resolutionIntent = intent;
    }

    public AuthFailureError(NetworkResponse response) {
        super(response);
    }

    public AuthFailureError() {
    }

    public AuthFailureError(String message, Exception reason) {
        super(message, reason);
    }
}
