package cn.ralvitor.ecalendar.common;

import android.util.Log;

/**
 * Debug log of the app: android.util.Log under the app's tag, written only while the debug
 * switch is on (off in a release, like the Logger set up in ApplicationManager.initLogger).
 */
public class MLog {
    public static boolean isDebug = false;
    private static final String TAG = "zhwnl";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String subTag, String msg) {
        d(tag, subTag + ": " + msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (isDebug) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(Throwable e) {
        if (isDebug) {
            Log.e(TAG, String.valueOf(e), e);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
