package com.shophelper.util;

import android.util.Log;

/**
 * The helper's error log.
 */
public class Logger {

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
