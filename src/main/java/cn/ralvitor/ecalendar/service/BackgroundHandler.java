/*
 * Runs posted Runnables one at a time, in posting order, on one background thread that starts when
 * the class loads and is never stopped.
 */
package cn.ralvitor.ecalendar.service;

import android.os.Handler;
import android.os.HandlerThread;

final class BackgroundHandler {

    private static final HandlerThread handlerThread = new HandlerThread("AsyncHandler");
    private static final Handler handler;

    static {
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public static void post(Runnable r) {
        handler.post(r);
    }
}
