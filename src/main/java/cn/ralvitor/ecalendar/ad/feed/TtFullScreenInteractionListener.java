/*
 * Forwards the playback events of one toutiao full-screen video ad to the FeedAdManager's
 * listener. A show becomes onAdShown, with the ad wrapped together with the source's sdk name, and
 * a bar click becomes onAdClicked. Close, completion and skip are only logged.
 */
package cn.ralvitor.ecalendar.ad.feed;


import cn.ralvitor.ecalendar.ad.AdInfo;
import cn.ralvitor.ecalendar.tools.life.item.FullScreenVideoAd;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import cn.ralvitor.ecalendar.common.MLog;

class TtFullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    final FeedAdManager loader;
    /**
     * The ad this listener was built for; each show event wraps this ad rather than the manager's
     * field.
     */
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
            loader.listener.onAdShown(new FullScreenVideoAd(ad, adConfig.sdkType));
        }
        MLog.d("TTFullScreen video onAdShow");
    }

    @Override
    public void onAdVideoBarClick() {
        if (loader.listener != null) {
            loader.listener.onAdClicked();
        }
        MLog.d("TTFullScreen video onAdVideoBarClick");
    }

    @Override
    public void onAdClose() {
        MLog.d("TTFullScreen video onAdClose");
    }

    @Override
    public void onVideoComplete() {
        MLog.d("TTFullScreen video onVideoComplete");
    }

    @Override
    public void onSkippedVideo() {
        MLog.d("TTFullScreen video onSkippedVideo");
    }
}
