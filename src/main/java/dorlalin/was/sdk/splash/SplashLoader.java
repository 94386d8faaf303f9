/*
 * Loads a splash ad and renders it into a container. load sends onAdRequest and then asks
 * AdxLoader for ads for the slot. A non-empty result has its first ad drawn in a new SplashView
 * that replaces the container's children. An empty result triggers onNoAd with code 4098, and
 * failures go to onAdLoadFailed. The typed overload also writes the InteractionType code onto the
 * first ad before rendering. The listener may be null, because every notification checks it first.
 */
package dorlalin.was.sdk.splash;

import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.List;

import dorlalin.was.sdk.core.WasSdk;
import dorlalin.was.sdk.core.adx.AdxLoader;
import dorlalin.was.sdk.core.event.AdInfo;
import dorlalin.was.sdk.core.event.ApiResult;
import dorlalin.was.sdk.render.customview.InteractionType;
import dorlalin.was.sdk.render.customview.SplashView;
import dorlalin.was.sdk.util.WasLog;

public class SplashLoader {
    /**
     * Each getInstance call creates a new AdxLoader for this field.
     */
    private final AdxLoader adxLoader;

    private SplashLoader(AdxLoader adxLoader) {
        this.adxLoader = adxLoader;
    }

    /**
     * Callback for AdxLoader:
     * renders the first ad, or reports no ad when the list is empty
     */
    private void handleAdList(SplashListener listener, ViewGroup container, List<AdInfo> list) {
        try {
            if (list != null && !list.isEmpty()) {
                // Only the first ad is rendered. Any others in the list are ignored.
                renderAd(container, list.get(0), listener);
            } else {
                if (listener != null) {
                    ApiResult result = new ApiResult(4098, "没有广告了");
                    listener.onNoAd(result);
                }
            }
        } catch (Exception e) {
            // Failures that escape renderAd are only logged here. The typed variant also reports
            // onAdLoadFailed.
            WasLog.error(e.getLocalizedMessage());
        }
    }

    /**
     * Callback for AdxLoader:
     * notify ApiResult to listener
     */
    private void notifyLoadFailed(SplashListener listener, ApiResult result) {
        notifyFailed(result, listener);
    }

    /**
     * Callback for AdxLoader:
     * sets the interaction type on the first ad and renders it,
     * or reports no ad when the list is empty
     */
    private void handleTypedAdList(SplashListener listener, InteractionType type, ViewGroup container, List<AdInfo> list) {
        try {
            if (list != null && !list.isEmpty()) {
                // slds is set before renderAd, so SplashView receives the ad with the interaction
                // code already in place.
                list.get(0).slds = type.code;
                renderAd(container, list.get(0), listener);
            } else {
                if (listener != null) {
                    ApiResult result = new ApiResult(4098, "没有广告了");
                    listener.onNoAd(result);
                }
            }
        } catch (Exception e) {
            WasLog.error(e.getLocalizedMessage());
            // Unlike handleAdList, a failure here is also sent to the listener, with a default
            // ApiResult.
            notifyFailed(new ApiResult(), listener);
        }
    }


    /**
     * Callback for AdxLoader:
     * notify ApiResult to listener
     */
    private void notifyTypedLoadFailed(SplashListener listener, ApiResult result) {
        notifyFailed(result, listener);
    }

    /**
     * This is not a singleton. Each call reads WasSdk's base data at that moment and returns a new
     * loader.
     */
    public static SplashLoader getInstance() {
        AdxLoader adxLoader = new AdxLoader(WasSdk.getInstance().getBaseData());
        return new SplashLoader(adxLoader);
    }

    private void renderAd(ViewGroup container, final AdInfo adInfo, final SplashListener listener) {
        try {
            // An ad needs an image URL. If it has one, onAdLoaded fires before the view is
            // attached. If it has none, the load fails with code 4098.
            if (!TextUtils.isEmpty(adInfo.imgurl)) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
                // 一个View就是一个SplashView
                showSplashView(container, adInfo, listener);
            } else {
                // 无图片数据
                notifyFailed(new ApiResult(4098, "没有图片信息"), listener);
            }
        } catch (Exception e) {
            WasLog.error(e.getLocalizedMessage());
            notifyFailed(new ApiResult(), listener);
        }
    }

    private void notifyFailed(ApiResult result, SplashListener listener) {
        if (listener != null) {
            try {
                // Exceptions thrown by the listener are caught here and logged, so they do not
                // spread back into the AdxLoader callback chain.
                listener.onAdLoadFailed(result);
            } catch (Exception e) {
                WasLog.error(e.getLocalizedMessage());
            }
        }
    }

    private void showSplashView(ViewGroup container, AdInfo adInfo, SplashListener listener) {
        // If the container is null or detached, this returns silently. onAdLoaded has already
        // fired, but no view is added and no failure is reported.
        if (container == null || !container.isAttachedToWindow()) {
            return;
        }

        // Clearing the container first leaves exactly one SplashView in it.
        container.removeAllViews();
        SplashView splashView = new SplashView(container.getContext());
        container.addView(splashView);
        // Binding happens after addView, so the view is already in the container when it receives
        // the ad and the listener.
        splashView.bindAds(adInfo, listener);
    }


    public void load(ViewGroup container, String adId, SplashListener listener) {
        WasLog.debug("load adId: " + adId);
        try {
            if (listener != null) {
                listener.onAdRequest();
            }
            // Both lambdas capture the listener and container, so they must stay valid until
            // AdxLoader delivers a result.
            adxLoader.getAdData(adId,
                    (List<AdInfo> ads) -> handleAdList(listener, container, ads),
                    (ApiResult error) -> notifyLoadFailed(listener, error)
            );
        } catch (Exception e) {
            WasLog.error(e.getLocalizedMessage());
        }
    }

    public void load(InteractionType type, ViewGroup container, String adId, SplashListener listener) {
        try {
            if (listener != null) {
                listener.onAdRequest();
            }

            // type is dereferenced here, after onAdRequest has already fired. A null type throws,
            // the exception is only logged, and no request is sent.
            WasLog.debug("load adId: " + adId + ", type: " + type.code);
            adxLoader.getAdData(adId,
                    (List<AdInfo> ads) -> handleTypedAdList(listener, type, container, ads),
                    (ApiResult error) -> notifyTypedLoadFailed(listener, error));
        } catch (Exception e) {
            WasLog.error(e.getLocalizedMessage());
        }
    }
}
