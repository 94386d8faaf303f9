// Stand-in for the GDT ad SDK's SplashAD: no ad service here; every load answers through onNoAD.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        answerNoAd();
    }

    public void fetchFullScreenAdOnly() {
        answerNoAd();
    }

    public void fetchAndShowIn(ViewGroup container) {
        answerNoAd();
    }

    public void showAd(ViewGroup container) {
    }

    public void showFullScreenAd(ViewGroup container) {
    }

    private void answerNoAd() {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new AdError(5004, "no ad service"));
            }
        });
    }
}
