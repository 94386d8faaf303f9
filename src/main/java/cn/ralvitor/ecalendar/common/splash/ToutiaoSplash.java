/*
 * Loads a splash ad from the CSJ (Pangle) SDK through TouTiaoSdkHelper and shows it in the given
 * container once it has rendered. The constructor clamps the countdown like the other splash
 * classes, stores the ad bean and PeacockManager, then calls loadAd inside a try that prints any
 * exception. A render success shows the view, registers the click and close callbacks and calls
 * onPresent, which starts the one-second countdown. A close or a countdown that reaches zero leads
 * to dismiss, which notifies the listener at most once.
 */
package cn.ralvitor.ecalendar.common.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.tools.life.ads.TouTiaoSdkHelper;
import cn.ralvitor.logger.Logger;
import cn.psea.sdk.ADEventBean;
import cn.psea.sdk.PeacockManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

public class ToutiaoSplash extends SplashAdBase {

    private long startTime;
    /**
     * Remaining display time in milliseconds; the constructor keeps 5000 for zero or negative
     * input and caps at 10000.
     */
    private long countdown = 5 * 1000;
    private boolean dismissed = false;
    /**
     * Each message 1 removes 1000 and reschedules a second later; at 0 or below it dismisses, so
     * 3000 dismisses after three seconds.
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

    public ToutiaoSplash(Activity activity, ViewGroup container, long countdown, AdDex24Bean ad, PeacockManager peacockManager, SplashAdListener listener) {
        super(activity, container, listener);

        if (countdown > 0 && countdown < 10000) {
            this.countdown = countdown;
        } else if (countdown >= 10000) {
            this.countdown = 10000;
        }
        this.ad = ad;
        this.peacockManager = peacockManager;

        try {
            loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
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
            // Fallback code id written into the shared bean when it has none.
            ad.adId = "888974935";
        }

        // The cast needs the container to have RelativeLayout parameters; any other type throws
        // here and the constructor's catch prints it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();

        // The request asks for deep-link support and images sized to screen width by
        // getSplashHeight(ad), with 3000 ms as the load timeout (the last argument).
        TouTiaoSdkHelper.get().createAdNative(activity)
            .loadSplashAd(new AdSlot.Builder()
                .setCodeId(ad.adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(AppConstants.main_screenWidth, getSplashHeight(ad))
                .build(), new TTAdNative.CSJSplashAdListener() {


                @Override
                public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                    // Without a rendered ad there is nothing to show, so the method returns early.
                    if (splashAd == null) {
                        return;
                    }
                    // The view is shown and the listener registered before onPresent, so a click
                    // right after presentation is already tracked.
                    splashAd.showSplashView(container);
                    splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                        @Override
                        public void onSplashAdShow(CSJSplashAd splashAd) {
                        }

                        @Override
                        public void onSplashAdClick(CSJSplashAd splashAd) {
                            ADEventBean eventBean = new ADEventBean("click", System.currentTimeMillis(), ad.id, 3, ad.is_anchor);
                            eventBean.tongji_type = 1;
                            eventBean.tongji_url = "";
                            peacockManager.addAdEventUGC(ApplicationManager.ctx, eventBean);
                            FeedTracker.splash_screen_show_click(activity, "postClick", "ad", (int) (System.currentTimeMillis() - startTime));

                        }

                        @Override
                        public void onSplashAdClose(CSJSplashAd splashAd, int type) {
                            // Any close type ends the splash through the same once-only dismiss.
                            dismiss();
                        }
                    });

                    Logger.d("toutiao splash ad render success");
                    onPresent();
                }

                @Override
                public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError csjAdError) {
                    if (listener != null) {
                        listener.onNoAD("tt splash noAD-->" + csjAdError.getMsg());
                    }
                }

                // Loading alone shows nothing; display waits for onSplashRenderSuccess.
                @Override
                public void onSplashLoadSuccess(CSJSplashAd splashAd) {
                }

                @Override
                public void onSplashLoadFail(CSJAdError csjAdError) {
                    Logger.e("toutiao splash error:" + csjAdError.getMsg());
                    if (listener != null) {
                        listener.onNoAD("tt splash noAD-->" + csjAdError.getMsg());
                    }
                }
            }, 3000);
    }

}
