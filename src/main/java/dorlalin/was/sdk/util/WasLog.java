package dorlalin.was.sdk.util;

import android.util.Log;

import dorlalin.was.sdk.core.WasSdk;

/**
 * The SDK's log under the tag "WasSdk": debug and info lines only while the SDK runs in debug mode
 * (WasSdk.initialize sets it), warnings and errors always.
 */
public class WasLog {
    private static final String TAG = "WasSdk";
    private static boolean logEnabled = false;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (logEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (logEnabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void printInitInfo(String appId) {
        debug("========== " + WasSdk.SDK_VERSION_NAME + " 初始化 ==========");
        debug("appId: " + appId);
    }

    public static void printInitEnd() {
        debug("========== " + WasSdk.SDK_VERSION_NAME + " 初始化完成 ==========");
    }
}
