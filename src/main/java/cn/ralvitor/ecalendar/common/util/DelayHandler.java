package cn.ralvitor.ecalendar.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the main thread, for delayed work that its owner clears when it goes away.
 */
public class DelayHandler extends Handler {

    public DelayHandler() {
        super(Looper.getMainLooper());
    }

    public DelayHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }
}
