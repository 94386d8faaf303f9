/*
 * Shows a GDT SDK splash ad and relays its events to SplashAdListener. The constructor clamps the
 * display time, creates a main-thread countdown handler and calls requestAd, which only fetches;
 * SDK callbacks then show the ad once loaded, start the countdown on present, log clicks and
 * report dismissal or no ad. Both the SDK's dismissal and the countdown end go through dismiss,
 * whose flag lets the listener see only one onADDismiss.
 */
package cn.ralvitor.ecalendar.common.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.logger.Logger;
import cn.psea.sdk.ADEventBean;
import cn.psea.sdk.PeacockManager;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GdtSplashAd extends SplashAdBase {

    private long timeoutMs = 5 * 1000;// 倒计时
    private boolean dismissed = false;// 是否被关闭
    private Handler countdownHandler;//每隔1秒来执行一次。
    private long startTime;
    SplashAD splashAd;

    public GdtSplashAd(Activity activity, ViewGroup container, long time, AdDex24Bean ad, PeacockManager peacockManager, SplashAdListener listener) {
        super(activity, container, listener);
        // On each message 1 it subtracts 1000 and reposts after one second, or dismisses once at
        // zero. With 3000 the values go 2000, 1000 and 0, and dismiss runs about three seconds
        // after present.
        countdownHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    if (timeoutMs <= 0) {
                        dismiss();
                    } else {
                        timeoutMs -= 1000;
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
            }
        };
        // Values from 1 to 9999 ms are kept, 10000 or more becomes 10000, and zero or negative
        // keeps 5000.
        if (time > 0 && time < 10 * 1000) {
            timeoutMs = time;
        } else if (time >= 10 * 1000) {
            timeoutMs = 10 * 1000;
        }
        this.ad = ad;
        this.peacockManager = peacockManager;
        requestAd();
    }

    void dismiss() {
        // Makes dismissal happen at most once, whichever path calls it first.
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (listener != null) {
            listener.onADDismiss();
        }
    }

    /**
     * startTime is set here, so click durations count from when the SDK reports the ad as shown.
     */
    void handlePresent() {
        startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onADPresent();
        }
        if (timeoutMs > 0) {
            countdownHandler.sendEmptyMessage(1);
        }
    }

    void requestAd() {
        // Without a bean no SplashAD is created and the listener is told there is no ad.
        if (ad == null) {
            if (listener != null) {
                listener.onNoAD("ad dex bean is empty");
            }
            return;
        }
        // An adId that StringUtils.isEmptyOrNull rejects is replaced, so SplashAD always receives an id.
        if (StringUtils.isEmptyOrNull(ad.adId)) {
            ad.adId = "YOUR_GDT_SPLASH_POS_ID";
        }
        splashAd = new SplashAD(activity, ad.adId, new SplashADListener() {

            @Override
            public void onADLoaded(long l) {
                // The guard ignores a load that arrives once the bean, container or SDK object is
                // no longer set.
                if (ad == null || container == null || splashAd == null) {
                    return;
                }
                // The show method matches the fetch method chosen at the end of requestAd.
                if (ad.isFullscreenAd()) {
                    splashAd.showFullScreenAd(container);
                } else {
                    splashAd.showAd(container);
                }
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {
                // The click event and FeedTracker record use ad.id and the time since
                // handlePresent.
                ADEventBean tongjiEvent = new ADEventBean("click", System.currentTimeMillis(), ad.id, 3, ad.is_anchor);
                tongjiEvent.tongji_type = 1;
                tongjiEvent.tongji_url = "";
                peacockManager.addAdEventUGC(ApplicationManager.ctx, tongjiEvent);
                FeedTracker.splash_screen_show_click(activity, "postClick", "ad", (int) (System.currentTimeMillis() - startTime));
            }

            @Override
            public void onADDismissed() {
                dismiss();
            }

            @Override
            public void onADPresent() {
                Logger.d("Gdt splash ad presenter");
                handlePresent();
            }

            @Override
            public void onADTick(long l) {
            }

            @Override
            public void onNoAD(AdError adError) {
                Logger.e("startGetAD onNoAD:" + adError.getErrorMsg());
                if (listener != null) {
                    listener.onNoAD("gdt splash noAD-->" + adError.getErrorMsg());
                }
            }
        });
        // Only fetches here; display waits for onADLoaded.
        if (ad.isFullscreenAd()) {
            splashAd.fetchFullScreenAdOnly();
        } else {
            splashAd.fetchAdOnly();
        }
    }

}
