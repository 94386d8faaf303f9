/*
 * Thin wrapper over android.util.Log that writes under one fixed tag and only while the static
 * debug flag is on; the flag starts off, so every call is silent until setIsDebug(true).
 */
package cn.ralvitor.device.util;

import android.util.Log;

public class DeviceLog {
    private static boolean isDebug = false;
    private static final String TAG = "deviceFingerprint";

    public static void setIsDebug(boolean isDebug) {
        DeviceLog.isDebug = isDebug;
    }

    public static void v(String msg) {
        if (isDebug) {
            Log.v(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (isDebug) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (isDebug) {
            Log.w(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, msg);
        }
    }
}
