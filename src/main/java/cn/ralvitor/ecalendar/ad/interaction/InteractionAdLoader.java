/*
 * Loads a single interstitial or full-screen ad for an Activity, trying the primary and then the
 * backup source from an AdDex24Bean. loadAd builds the source list, and loadFromFirstSource sends
 * the head by sdkType to the toutiao, gdt or topon loader. onSourceFailed drops the head and
 * retries until the list is empty. Each loader reports a ready ad, its exposure and its clicks
 * through InteractionAdListener; with no listener set, each of the three paths shows the ad itself
 * once it is ready. isInteractionAdCanShow and saveInteractionAdShow keep a per-id frequency cap
 * using timestamps stored through CalendarDataManager.
 */
package cn.ralvitor.ecalendar.ad.interaction;

import android.app.Activity;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.ad.AdInfo;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.ads.AdDisplay;
import cn.ralvitor.ecalendar.tools.life.ads.GdtInterstitialAd;
import cn.ralvitor.ecalendar.tools.life.ads.TouTiaoSdkHelper;
import cn.ralvitor.ecalendar.tools.life.bean.TTVideoInteractionAdBean;
import cn.ralvitor.ecalendar.tools.life.bean.TopOnInteractionAdBean;
import cn.ralvitor.logger.Logger;

import com.anythink.core.api.ATAdInfo;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class InteractionAdLoader {
    private Activity activity;
	/**
	 * Set when the full-screen video loads, then read again when its video is cached, where it is
	 * reported or shown.
	 */
	private TTFullScreenVideoAd ttFullScreenAd;
	/**
	 * Only one GDT interstitial is held; a new load closes and destroys the previous one first.
	 */
	private UnifiedInterstitialAD gdtInterstitial;
	/**
	 * Kept as a field so the listener callbacks can wrap or show the instance created for the
	 * current attempt.
	 */
	private ATInterstitial topOnInterstitial;
    /**
     * Primary then backup source; unlike the feed loader, no default source is appended.
     */
    private List<AdInfo> adSources;
    private InteractionAdListener adListener;

	public InteractionAdLoader(Activity activity) {
        this.activity = activity;
    }

	/**
	 * Dispatches on the head source. Any type other than toutiao, gdt or topon falls to
	 * onSourceFailed and moves on to the next source. An empty list reports failure through
	 * onGetFeedAdFailed with the get_failed text.
	 */
	private void loadFromFirstSource() {
        if (adSources != null && !adSources.isEmpty()) {
            AdInfo adInfo = adSources.get(0);
            if (adInfo != null) {
                if (StringUtils.equals(adInfo.sdkType, "toutiao")) {
                    loadTtFullScreenAd(adInfo);
                }else if (StringUtils.equals(adInfo.sdkType, "gdt")) {
                    loadGdtInterstitial(adInfo);
                }else if (StringUtils.equals(adInfo.sdkType, "topon")) {
                    loadTopOnInterstitial(adInfo);
                }else {
                    onSourceFailed(adInfo);
                }

            }
        }else{
            if (adListener != null) {
                adListener.onGetFeedAdFailed("", activity.getString(R.string.get_failed));
            }
        }
    }

    private void loadTopOnInterstitial(AdInfo adInfo) {
        topOnInterstitial = new ATInterstitial(activity, adInfo.adId);
        topOnInterstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                Logger.d("TopOn onInterstitialAdLoaded");
                // With a listener set, the caller receives a wrapper and decides when to show the
                // ad. Without one, the ad is shown at once if TopOn reports it ready.
                if (adListener != null) {
                    adListener.onAdRenderSuccess(new TopOnInteractionAdBean(topOnInterstitial, adInfo.sdkType));
                }else {
                    if (topOnInterstitial.isAdReady()) {
                        topOnInterstitial.show(activity);
                    }
                }
            }

            @Override
            public void onInterstitialAdLoadFail(com.anythink.core.api.AdError adError) {
                if (adError != null) {
                    Logger.d("TopOn onInterstitialAdLoadFail errorCode: " + adError.getCode()+", error msg : "+adError.getDesc());
                }
                // A load failure advances to the next source.
                onSourceFailed(adInfo);
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                Logger.d("TopOn onInterstitialAdClicked");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                Logger.d("TopOn onInterstitialAdShow");
                // Exposure hands the listener a new wrapper around the same interstitial.
                if (adListener != null) {
                    adListener.onAdExposed(new TopOnInteractionAdBean(topOnInterstitial, adInfo.sdkType));
                }
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                Logger.d("TopOn onInterstitialAdClose");
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                Logger.d("TopOn onInterstitialAdVideoStart");
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                Logger.d("TopOn onInterstitialAdVideoEnd");
            }

            @Override
            public void onInterstitialAdVideoError(com.anythink.core.api.AdError adError) {
                Logger.d("TopOn onInterstitialAdVideoError");
            }
        });
        // A cached ad can be handed over without a new request
        if (topOnInterstitial.isAdReady()) {
            if (adListener != null) {
                adListener.onAdRenderSuccess(new TopOnInteractionAdBean(topOnInterstitial, adInfo.sdkType));
            }
        }else {
            // When nothing is cached, the onInterstitialAdLoaded callback above reports the ad
            // after the load completes.
            topOnInterstitial.load();
        }
    }

    private void loadTtFullScreenAd(AdInfo adInfo) {
        // Square express size in dp: the screen width in dp minus 80 pixels converted to dp. For
        // example, if px2dip maps 1080 to 360 and 80 to about 26.7, the slot is about 333 by 333.
        float expressViewWidth = CommonUtils.px2dip(activity, AppConstants.main_screenWidth) - CommonUtils.px2dip(activity, 80.0F);
        float expressViewHeight = expressViewWidth;
        TTAdNative ttAdNative = TouTiaoSdkHelper.get().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adInfo.adId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(690, 388)
                .build();
        TTAdNative.FullScreenVideoAdListener listener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.d("TTFullScreen video onError " + message);
				onSourceFailed(adInfo);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                ttFullScreenAd = ttFullScreenVideoAd;
                setupTtFullScreenListener(ttFullScreenAd, adInfo);
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Logger.d("TTFullScreen video onADLoad");
                // Uses the stored field rather than the argument, so if the load callback stored
                // no ad, nothing is reported or shown.
                if (adListener != null) {
                    if (ttFullScreenAd != null) {
                        adListener.onAdRenderSuccess(new TTVideoInteractionAdBean(ttFullScreenAd, adInfo.sdkType));
                    }
                }else {
                    if (ttFullScreenAd != null) {
                        ttFullScreenAd.showFullScreenVideoAd(activity);
                    }
                }
            }
        };
        ttAdNative.loadFullScreenVideoAd(adSlot, listener);
    }

	// Drops the failed source and tries the next one
	private void onSourceFailed(AdInfo adInfo) {
        // Exceptions are caught and logged rather than thrown back into the SDK callback.
        try {
            if (adSources != null && !adSources.isEmpty()) {
                // Removing the failed entry makes the next source index 0.
                adSources.remove(adInfo);
            }
            loadFromFirstSource();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

	/**
	 * Maps SDK interaction events onto the listener: a show becomes onAdExposed with a fresh
	 * wrapper, and a video bar click becomes onAdClicked. Close, completion and skip are only
	 * logged. A null argument leaves the ad without an interaction listener.
	 */
	private void setupTtFullScreenListener(TTFullScreenVideoAd ttFullScreenVideoAd, AdInfo adInfo) {
        if (ttFullScreenVideoAd != null && adInfo != null) {
            ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    if (adListener != null) {
                        adListener.onAdExposed(new TTVideoInteractionAdBean(ttFullScreenVideoAd, adInfo.sdkType));
                    }
                    Logger.d("TTFullScreen video onAdShow");
                }

                @Override
                public void onAdVideoBarClick() {
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                    Logger.d("TTFullScreen video onAdVideoBarClick");
                }

                @Override
                public void onAdClose() {
                    Logger.d("TTFullScreen video onAdClose");
                }

                @Override
                public void onVideoComplete() {
                    Logger.d("TTFullScreen video onVideoComplete");
                }

                @Override
                public void onSkippedVideo() {
                    Logger.d("TTFullScreen video onSkippedVideo");
                }
            });

        }
    }

	private void loadGdtInterstitial(AdInfo adInfo) {
        // The previous interstitial is closed and destroyed before a new one replaces it.
        if (gdtInterstitial != null) {
            gdtInterstitial.close();
            gdtInterstitial.destroy();
            gdtInterstitial = null;
        }
        gdtInterstitial = new UnifiedInterstitialAD(activity, adInfo.adId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // A received ad goes to the listener as a GdtInterstitialAd wrapper, or is shown
                // immediately when no listener is set.
                if (adListener != null) {
                    adListener.onAdRenderSuccess(new GdtInterstitialAd(gdtInterstitial, adInfo.sdkType));
                }else {
                    if (gdtInterstitial != null) {
                        gdtInterstitial.show();
                    }
                }
            }

            @Override
            public void onVideoCached() {
                Logger.d("gdt interaction ad on video cached");
                // Video caching triggers show only when no listener is set.
                if (adListener == null && gdtInterstitial != null) {
                    gdtInterstitial.show();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                Logger.d("gdt interaction has no ad returned");
				// A no-ad result advances to the next source.
				onSourceFailed(adInfo);
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                // Exposure reports a new wrapper around the current interstitial.
                if (adListener != null) {
                    adListener.onAdExposed(new GdtInterstitialAd(gdtInterstitial, adInfo.sdkType));
                }
            }

            @Override
            public void onADClicked() {
                Logger.d("gdt onADClicked");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                Logger.d("gdt onADClosec");
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        });
        // Video options are applied before loadAD so the request uses them.
        setGdtVideoOption(gdtInterstitial);
        gdtInterstitial.loadAD();
    }

	private void setGdtVideoOption(UnifiedInterstitialAD gdtInterstitial) {
        VideoOption.Builder builder = new VideoOption.Builder();
        // Video plays muted both in autoplay and on the detail page.
        builder.setAutoPlayMuted(true);
        builder.setAutoPlayPolicy(1);
        builder.setDetailPageMuted(true);
        gdtInterstitial.setVideoOption(builder.build());
    }

	// Allows the ad while fewer than limitView shows fall in the current limitHour window
	public boolean isInteractionAdCanShow(AdDex24Bean dex24Bean) {
        // A null bean returns false.
        boolean result = false;
        if (dex24Bean != null) {
            // Zero limits get defaults written back into the bean. limitHour becomes 86,400,000, a
            // 24-hour window in milliseconds, since it is compared with a difference of
            // currentTimeMillis values. limitView becomes 1.
            if (dex24Bean.limitHour == 0) {
                dex24Bean.limitHour = 1000 * 3600 * 24;
            }
            if (dex24Bean.limitView == 0) {
                dex24Bean.limitView = 1;
            }
            CalendarDataManager dataManager = CalendarDataManager.open(activity);
            // Stored show times for this ad id; the first entry is taken as the start of the
            // current window.
            ArrayList<Long> time = dataManager.getAllTimestamp4TargetID(dex24Bean.id);
            if (time == null || time.isEmpty()) {
                result = true;
            }else {
                long firstTime = time.get(0);
                // Once the window has passed, all stored times for the id are deleted and the ad
                // is allowed, which starts a new window.
                if ((System.currentTimeMillis()-firstTime) > dex24Bean.limitHour) {
                    dataManager.deleteTimestamp4TargetID(dex24Bean.id);
                    result = true;
                }else {
                    // Inside the window, the ad is allowed while the stored count is below
                    // limitView. For example, with limitView 3, two stored shows allow it and
                    // three block it.
                    if (dex24Bean.limitView > time.size()) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    public void loadAd(AdDex24Bean adDex24Bean) {
        // A null config reports failure with an empty code and message, and no source is tried.
        if (adDex24Bean == null) {
            if (adListener != null) {
                adListener.onGetFeedAdFailed("", "");
            }
            return;
        }
        Logger.d( "Feed :\n" + "targetAdId=" + adDex24Bean.adId + "\n" + "targetSdk=" + adDex24Bean.sdk_type
                + "\n" + "backupAdId=" + adDex24Bean.backupAdId + "\n" + "backupSdk=" + adDex24Bean.backupSdk);
        adSources = new ArrayList<>();
        // Each entry also carries the adType, or the backupAdType for the backup. A source is
        // added only when its sdk type and id are both non-empty.
        if (!StringUtils.isEmptyOrNull(adDex24Bean.sdk_type) && !StringUtils.isEmptyOrNull(adDex24Bean.adId)) {
            adSources.add(new AdInfo(adDex24Bean.sdk_type, adDex24Bean.adId,adDex24Bean.adType));
        }
        if (!StringUtils.isEmptyOrNull(adDex24Bean.backupSdk) && !StringUtils.isEmptyOrNull(adDex24Bean.backupAdId)) {
            adSources.add(new AdInfo(adDex24Bean.backupSdk, adDex24Bean.backupAdId, adDex24Bean.backupAdType));
        }
        // If neither source qualified, this reports the get_failed failure straight away.
        loadFromFirstSource();
    }

	public void saveInteractionAdShow(long id) {
        // Id 0 is ignored and nothing is stored.
        if (id == 0) {
            return;
        }
        CalendarDataManager dataManager = CalendarDataManager.open(activity);
        // Records the current time for this id through insertOneSplashTimestamp.
        dataManager.insertOneSplashTimestamp(id, System.currentTimeMillis());
    }

	public void setAdListener(InteractionAdListener listener) {
        // Null is allowed; the loaders then show ready ads themselves instead of reporting them.
        adListener = listener;
    }

	/**
	 * Only onAdClicked must be implemented; the other callbacks default to doing nothing. Load
	 * failure is reported through onGetFeedAdFailed.
	 */
	public interface InteractionAdListener {
        default void onAdExposed(AdDisplay ad) {}

        default void onAdRenderSuccess(AdDisplay ad){}

        void onAdClicked();

        default void onGetFeedAdFailed(String errorCode, String errorMsg){}
    }
}
