/*
 * Shows a GDT splash ad in the container and closes it either on its own timer or on SDK
 * dismissal. The constructor clamps the display time and fetches the ad at once; GdtSplashListener
 * forwards SDK events here, onAdPresented starts SplashTimerHandler, and both paths end in
 * finishAd.
 */
package cn.ralvitor.ecalendar.common.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import cn.ralvitor.ecalendar.bean.AdItem;
import cn.psea.sdk.PeacockManager;

import com.qq.e.ads.splash.SplashAD;

public class GdtSplashAd extends AdBaseView {

    long remainingMillis = 5000;
    private boolean finished = false;
    Handler timerHandler;

    long startTime = 0;

    public GdtSplashAd(Activity activity, ViewGroup container, long duration,
                       AdItem adData,
                       PeacockManager peacockManager, SplashAdListener listener) {
        super(activity, container, listener);
        timerHandler = new SplashTimerHandler(this, Looper.getMainLooper());
        // Clamps duration into (0, 10000] ms: 3000 stays 3000, 15000 becomes 10000, and zero or
        // negative keeps the 5000 default.
        if (duration > 0 && duration < 10 * 1000) {
            remainingMillis = duration;
        } else if (duration >= 10 * 1000) {
            remainingMillis = 10 * 1000;
        }
        this.adData = adData;
        this.peacockManager = peacockManager;
        fetchSplashAd();
    }

    void fetchSplashAd() {
        new SplashAD(activity, "YOUR_GDT_SPLASH_POS_ID",
              new GdtSplashListener(this)).fetchAndShowIn(container);
    }

    void finishAd() {
        // The flag makes onAdClosed fire at most once, since both the timer and the SDK dismissal
        // call here.
        if (finished) {
            return;
        }
        finished = true;
        if (callback != null) {
            callback.onAdClosed();
        }
    }

    void onAdPresented() {
        startTime = System.currentTimeMillis();
        if (callback != null) {
            callback.onADPresent();
        }
        if (remainingMillis > 0) {
            // The first tick is sent immediately, not after a second.
            timerHandler.sendEmptyMessage(1);
        }
    }
}
