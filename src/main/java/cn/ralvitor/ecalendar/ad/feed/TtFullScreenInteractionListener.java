package cn.ralvitor.ecalendar.ad.feed;

import base.app.log.AppLogger;

import cn.ralvitor.ecalendar.ad.AdInfo;
import cn.ralvitor.ecalendar.tools.life.item.FullScreenVideoAd;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Forwards show and click events of a full-screen video to the loader's listener. Close,
 * completion and skip are only logged.
 */
class TtFullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    final FeedAdManager loader;
    final TTFullScreenVideoAd ad;
    final AdInfo adConfig;

    TtFullScreenInteractionListener(FeedAdManager loader, TTFullScreenVideoAd ad, AdInfo adConfig) {
        this.loader = loader;
        this.ad = ad;
        this.adConfig = adConfig;
    }

    @Override
    public void onAdShow() {
        if (loader.listener != null) {
            // Each show wraps the ad anew, tagged with the config's sdk name.
            loader.listener.onAdShown(new FullScreenVideoAd(ad, adConfig.sdkType));
        }
        AppLogger.log("TTFullScreen video onAdShow");
    }

    @Override
    public void onAdVideoBarClick() {
        if (loader.listener != null) {
            // Clicks carry no ad object; the listener only learns that a click happened.
            loader.listener.onAdClicked();
        }
        AppLogger.log("TTFullScreen video onAdVideoBarClick");
    }

    @Override
    public void onAdClose() {
        AppLogger.log("TTFullScreen video onAdClose");
    }

    @Override
    public void onVideoComplete() {
        AppLogger.log("TTFullScreen video onVideoComplete");
    }

    @Override
    public void onSkippedVideo() {
        AppLogger.log("TTFullScreen video onSkippedVideo");
    }
}
