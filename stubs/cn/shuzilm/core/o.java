// Stand-in for the Shuzilm device-fingerprint SDK's entry class (obfuscated name "o"): no
// fingerprint service here; a query answers with no id (null).
package cn.shuzilm.core;

import android.content.Context;

public class o {

    public static void init(Context context, String appKey) {
    }

    public static void setConfig(String key, String value) {
    }

    public static void getQueryID(Context context, String channel, String message, int flag, n listener) {
        if (listener != null) {
            listener.handler(null);
        }
    }
}
