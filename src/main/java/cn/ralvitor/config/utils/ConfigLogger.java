/*
 * Wraps android.util.Log so that messages are dropped unless debug output has been switched on
 * through setIsDebug. Single-argument methods log under one shared fixed tag, and two-argument
 * methods log under the caller's tag.
 */
package cn.ralvitor.config.utils;

import android.util.Log;

public class ConfigLogger {
    private static final String TAG = "CLIENT_CONFIG";
    /**
     * Starts false, so nothing is logged until setIsDebug(true) is called; the flag is static and
     * shared by every caller in the process.
     */
    private static boolean isDebug = false;

    public static void setIsDebug(boolean isDebug){
        ConfigLogger.isDebug = isDebug;
    }

    public static void d(String message){
        if(isDebug){
            Log.d(TAG, message);
        }
    }

    public static void d(String tag, String message){
        if(isDebug){
            Log.d(tag, message);
        }
    }

    public static void v(String message){
        if(isDebug){
            Log.v(TAG, message);
        }
    }

    public static void w(String tag, String message){
        if(isDebug){
            Log.w(tag, message);
        }
    }

    public static void w(String message){
        if(isDebug){
            Log.w(TAG, message);
        }
    }

    public static void i(String message){
        if(isDebug){
            Log.i(TAG, message);
        }
    }

    public static void e(String message){
        if(isDebug){
            Log.e(TAG, message);
        }
    }

}
