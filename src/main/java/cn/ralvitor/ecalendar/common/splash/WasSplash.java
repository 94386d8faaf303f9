/*
 * Shows a splash ad from the was SDK's SplashLoader inside the splash_ad_container child of the
 * given container. The constructor clamps the countdown, stores the ad bean and PeacockManager,
 * looks up the child view and then calls loadAd. SDK callbacks drive the rest: onAdPresent calls
 * onPresent, which records the start time, notifies the listener and starts a one-second
 * main-thread countdown. onAdDismissed, onSkip and the end of the countdown all call dismiss,
 * which notifies the listener at most once.
 */
package cn.ralvitor.ecalendar.common.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.logger.Logger;
import cn.psea.sdk.ADEventBean;
import cn.psea.sdk.PeacockManager;

import dorlalin.was.sdk.core.event.ApiResult;
import dorlalin.was.sdk.splash.SplashListener;
import dorlalin.was.sdk.splash.SplashLoader;

public class WasSplash extends SplashAdBase {

    /**
     * Remaining display time in milliseconds; input between 0 and 10000 is used as given, 10000 or
     * more is capped and anything else keeps 5000.
     */
    private long countdown = 5 * 1000;
    private boolean dismissed = false;
    private long startTime;

    /**
     * Each message 1 takes 1000 off and reschedules itself; at 0 or below it dismisses, so 1500
     * goes to 500, then −500, and dismisses after two seconds.
     */
    private Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (countdown <= 0) {
                    dismiss();
                } else {
                    countdown -= 1000;
                    sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

    /**
     * Child view the SDK renders into; null when the container has no view with that id.
     */
    private FrameLayout adContainer;

    public WasSplash(Activity activity, ViewGroup container, long countdown, AdDex24Bean ad, PeacockManager peacockManager, SplashAdListener listener) {
        super(activity, container, listener);
        if (countdown > 0 && countdown < 10000) {
            this.countdown = countdown;
        } else if (countdown >= 10000) {
            this.countdown = 10000;
        }
        this.ad = ad;
        this.peacockManager = peacockManager;
        // Must be found before loadAd, which returns without loading when it is null.
        adContainer = container.findViewById(R.id.splash_ad_container);

        loadAd();
    }

    void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (listener != null) {
            listener.onADDismiss();
        }
    }

    void onPresent() {
        startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onADPresent();
        }

        if (countdown > 0) {
            countdownHandler.sendEmptyMessage(1);
        }
    }

    void loadAd() {
        if (ad == null) {
            if (listener != null) {
                listener.onNoAD("ad dex bean is empty");
            }
            return;
        }

        if (StringUtils.isEmptyOrNull(ad.adId)) {
            // Fallback placement id written into the shared bean when it has none.
            ad.adId = "2000001087";
        }
        // With no child container, nothing is loaded and no listener callback is made.
        if (adContainer == null) {
            return;
        }

        try {
            SplashLoader.getInstance().load(adContainer, ad.adId, new SplashListener() {
                @Override
                public void onAdCached() {

                }

                @Override
                public void onNoAd(ApiResult result) {
                    Logger.d("startGetAD onNoAD:" + result.getMessage());
                    if (listener != null) {
                        // SDK no-ad results reach the listener with the SDK message appended.
                        listener.onNoAD("gdt splash noAD-->" + result.getMessage());
                    }
                }

                @Override
                public void onAdRequest() {

                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdPresent() {
                    onPresent();
                }

                @Override
                public void onAdDismissed() {
                    dismiss();
                }

                @Override
                public void onSkip() {
                    dismiss();
                }

                @Override
                public void onAdClicked() {
                    Logger.d("was sdk startGetAD onAdClicked");
                    // Click events carry the bean id, type value 3 and the anchor flag, sent with
                    // tongji_type 1 and an empty tracking URL, plus the milliseconds since
                    // onPresent for the tracker.
                    ADEventBean eventBean = new ADEventBean("click", System.currentTimeMillis(), ad.id, 3, ad.is_anchor);
                    eventBean.tongji_type = 1;
                    eventBean.tongji_url = "";
                    peacockManager.addAdEventUGC(ApplicationManager.ctx, eventBean);
                    FeedTracker.splash_screen_show_click(activity, "postClick", "ad", (int) (System.currentTimeMillis() - startTime));
                }

                @Override
                public void onAdLoadFailed(ApiResult result) {
                    // A load failure is only logged here; listener reports come from onNoAd and
                    // the catch below.
                    Logger.d("startGetAD onNoAD:" + result.getMessage());
                }
            });
        } catch (Exception e) {
            // An exception thrown while starting the load is logged and reported to the listener
            // as no ad.
            Logger.e("WASSplashAd startGetAD error: " + e.getMessage());
            if (listener != null) {
                listener.onNoAD("WASSplashAd startGetAD error: " + e.getMessage());
            }
        }
    }

}
