// Stand-in for the CSJ (Pangle) ad SDK's TTAdSdk: no ad service here; start answers fail.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    private static TTAdManager adManager;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config) {
    }

    public static void start(final Callback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.fail(4000, "no ad service");
            }
        });
    }

    public static synchronized TTAdManager getAdManager() {
        if (adManager == null) {
            adManager = new TTAdManager() {
                @Override
                public TTAdNative createAdNative(Context context) {
                    return new NoAdNative();
                }

                @Override
                public String getSDKVersion() {
                    return "stub";
                }
            };
        }
        return adManager;
    }
}
