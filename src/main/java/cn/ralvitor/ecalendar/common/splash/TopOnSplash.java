/*
 * Shows a splash ad from the TopOn (AnyThink) SDK in a caller's container and reports its life
 * cycle to a SplashAdListener. The constructor clamps the countdown, stores the ad bean and
 * PeacockManager, then calls loadAd. loadAd shows a ready cached ad at once, or requests one whose
 * onAdLoaded callback shows it. onPresent records the start time, notifies the listener, lays a
 * cover view chosen by ad.style over the ad and starts a one-second countdown on the main thread.
 * The countdown, the cover's skip action and the SDK's dismiss callback all end in dismiss, which
 * acts only once; clicks are reported to PeacockManager and FeedTracker with the milliseconds
 * since presentation.
 */
package cn.ralvitor.ecalendar.common.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.logger.Logger;
import cn.psea.sdk.ADEventBean;
import cn.psea.sdk.PeacockManager;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;

import java.util.HashMap;
import java.util.Map;

public class TopOnSplash extends SplashAdBase {

    /**
     * Fallback placement id, written into the ad bean when it has none.
     */
    public static final String DEFAULT_SPLASH_ID = "b61dba05382ff8";
    private View splashView;
    /**
     * Set in onPresent; the click handler subtracts it to get how long the ad was on screen.
     */
    private long startTime;
    /**
     * Lets dismiss notify the listener at most once, since the countdown, the skip button and the
     * SDK callback can all reach it.
     */
    private boolean dismissed;
    /**
     * Remaining display time in milliseconds; 5000 unless the constructor accepts a different
     * value.
     */
    private long countdown = 5 * 1000;
    /**
     * Runs on the main looper, so dismiss and view work happen on the UI thread. Each message 1
     * takes 1000 off and reschedules itself a second later until the value is 0 or less, then
     * dismisses; 2500 goes 1500, 500, −500, so dismiss fires after three seconds.
     */
    private final Handler countdownHandler = new Handler(Looper.getMainLooper()) {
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
     * Kept in a field so onAdLoaded can show the same instance that loadAd created.
     */
    private ATSplashAd splashAd;

    public TopOnSplash(Activity activity, ViewGroup container, long countdown, AdDex24Bean ad, PeacockManager peacockManager, SplashAdListener listener) {
        super(activity, container, listener);
        // Values between 0 and 10000 are used as given, 10000 or more is capped at 10000, and zero
        // or negative keeps the 5000 default; for example 15000 becomes 10000 and −1 stays 5000.
        if (countdown > 0 && countdown < 10000) {
            this.countdown = countdown;
        } else if (countdown >= 10000) {
            this.countdown = 10000;
        }
        this.ad = ad;
        this.peacockManager = peacockManager;

        // Loading starts inside the constructor, so ad and peacockManager must be set before this
        // call, because callbacks can use them.
        loadAd();
    }

    /**
     * Builds the overlay only for beans that pass isLegalSplashAd: style 2 picks the big dark
     * view, style 3 the light view and any other value the dark view. Each is wired with dismiss
     * as its skip action and given the same click, text and fullscreen settings before being added
     * at full size. An exception is logged and the ad stays up without a cover.
     */
    private void addCoverView() {
        try {
            if (!ad.isLegalSplashAd()) {
                return;
            }
            boolean fullscreenClick = ad.isLegalFullscreenClick();

            if (ad.style == 2) {
                SplashBigDarkCoverView splashCoverView = new SplashBigDarkCoverView(activity);
                splashCoverView.setSkipListener(this::dismiss);
                splashCoverView.setCoverClick(fullscreenClick, false);
                splashCoverView.setShowTxt(ad.title, ad.subtitle);
                splashCoverView.setIsFullscreen(ad.isFullscreenAd());
                splashView = splashCoverView;
            } else if (ad.style == 3) {
                SplashLightCoverView splashCoverView = new SplashLightCoverView(activity);
                splashCoverView.setSkipListener(this::dismiss);
                splashCoverView.setCoverClick(fullscreenClick, false);
                splashCoverView.setShowTxt(ad.title, ad.subtitle);
                splashCoverView.setIsFullscreen(ad.isFullscreenAd());
                splashView = splashCoverView;
            } else {
                SplashDarkCoverView splashCoverView = new SplashDarkCoverView(activity);
                splashCoverView.setSkipListener(this::dismiss);
                splashCoverView.setCoverClick(fullscreenClick, false);
                splashCoverView.setShowTxt(ad.title, ad.subtitle);
                splashCoverView.setIsFullscreen(ad.isFullscreenAd());
                splashView = splashCoverView;
            }
            container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Tells the current cover view that the ad ended, notifies the listener and clears the
     * countdown; later calls return at once because of the dismissed flag.
     */
    void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (splashView != null) {
            if (splashView instanceof SplashDarkCoverView) {
                ((SplashDarkCoverView) splashView).onAdDismiss();
            } else if (splashView instanceof SplashLightCoverView) {
                ((SplashLightCoverView) splashView).onAdDismiss();
            } else if (splashView instanceof SplashBigDarkCoverView) {
                ((SplashBigDarkCoverView) splashView).onAdDismiss();
            }
        }
        if (listener != null) {
            listener.onADDismiss();
        }
        // Clearing all messages stops the tick loop, so no tick arrives after the ad is gone.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Called once the SDK has been asked to show the ad; the start time must be set here because
     * the click report measures from it.
     */
    void onPresent() {
        startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onADPresent();
        }
        addCoverView();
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
        // Assigning the fallback changes the shared bean, so later users of the same bean see the
        // default id.
        if (StringUtils.isEmptyOrNull(ad.adId)) {
            ad.adId = DEFAULT_SPLASH_ID;
        }
        Logger.d("start get topOn splash ad");

        splashAd = new ATSplashAd(activity, ad.adId, new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                // A load that finished after the timeout is treated the same as having no ad.
                if (isTimeout) {
                    // 加载超时按无广告处理
                    if (listener != null) {
                        listener.onNoAD("TopOn splash noAD-->");
                    }
                    return;
                }
                // Reads the field, not a parameter, to reach the ad created in loadAd.
                ATSplashAd splashAd = TopOnSplash.this.splashAd;
                if (splashAd.isAdReady()) {
                    Logger.d("TopOn SplashAd is ready to show");
                    // Full-screen ads are reported to the listener before show, so the caller can
                    // react before the ad appears.
                    if (ad != null && ad.isFullscreenAd()) {
                        if (listener != null) {
                            listener.onFullscreenAdShow();
                        }
                    }
                    splashAd.show(activity, container);
                    // The immediate show at the end of loadAd calls onPresent as well.
                    onPresent();
                } else {
                    if (listener != null) {
                        listener.onNoAD("TopOn splash noAD-->");
                    }
                }
            }

            @Override
            public void onAdLoadTimeout() {
                if (listener != null) {
                    listener.onNoAD("TopOn splash noAD-->");
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                if (adError != null) {
                    Logger.e("TopOn error is [" + adError.getCode() + "] " + adError.getDesc());
                }
                if (listener != null) {
                    listener.onNoAD("TopOn splash noAD-->" + adError);
                }
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                Logger.d("TopOn onAdShow");
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                Logger.d("TopOn onAdClick");
                // Builds a "click" event for this ad with type value 3 and the bean's anchor flag,
                // sent with tongji_type 1 and an empty tracking URL.
                ADEventBean eventBean = new ADEventBean("click", System.currentTimeMillis(), ad.id, 3, ad.is_anchor);
                eventBean.tongji_type = 1;
                eventBean.tongji_url = "";
                peacockManager.addAdEventUGC(ApplicationManager.ctx, eventBean);
                // Elapsed milliseconds since onPresent are cast to int for the tracker.
                FeedTracker.splash_screen_show_click(activity, "postClick", "ad", (int) (System.currentTimeMillis() - startTime));
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtra) {
                // splashAdExtra可能为null所以这里不做解析
                Logger.d("TopOn onAdDismiss");
                dismiss();
            }
        });

        // The width, the height from getSplashHeight and the click-confirm flag are set before
        // show or load, so the SDK uses these sizes for this request.
        Map<String, Object> params = new HashMap<>();
        params.put("key_width", AppConstants.main_screenWidth);
        params.put("key_height", getSplashHeight(ad));
        params.put("ad_click_confirm_status", true);
        splashAd.setLocalExtra(params);

        // A cached ad that is already ready is shown without a network request; otherwise the
        // request result arrives through onAdLoaded.
        if (splashAd.isAdReady()) {
            Logger.d("TopOn SplashAd is ready to show");
            splashAd.show(activity, container);
            onPresent();
        } else {
            Logger.d("TopOn SplashAd isn't ready to show, start to request.");
            splashAd.loadAd();
        }
    }

}
