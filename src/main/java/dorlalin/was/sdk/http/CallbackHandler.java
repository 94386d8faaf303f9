package dorlalin.was.sdk.http;

import android.os.Handler;
import android.os.Looper;

/**
 * Passes the messages of a request to its ResponseHandler on the given looper.
 */
class CallbackHandler extends Handler {

    CallbackHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
