/*
 * Loads a toutiao full-screen video for FeedAdManager. On load the ad is stored on the manager and
 * its interaction listener is bound. Once the video is cached, it goes to the manager's listener,
 * or is shown at once on the manager's activity when there is no listener. An error passes the
 * source's config to removeAd.
 */
package cn.ralvitor.ecalendar.ad.feed;


import cn.ralvitor.ecalendar.ad.AdInfo;
import cn.ralvitor.ecalendar.tools.life.item.FullScreenVideoAd;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import cn.ralvitor.ecalendar.common.MLog;

class TtFullScreenListener implements TTAdNative.FullScreenVideoAdListener {
    final FeedAdManager loader;
    final AdInfo adConfig;

    TtFullScreenListener(FeedAdManager loader, AdInfo adConfig) {
        this.loader = loader;
        this.adConfig = adConfig;
    }

    @Override
    public void onError(int code, String message) {
        MLog.d("TTFullScreen video onError " + message);
        loader.removeAd(adConfig);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        loader.fullScreenAd = ad;
        loader.bindFullScreenListener(ad, adConfig);
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        MLog.d("TTFullScreen video onADLoad");
        if (loader.listener != null) {
            // The ad used here is the one the manager stored in the load callback, not the
            // parameter.
            if (loader.fullScreenAd != null) {
                loader.listener.onAdLoaded(new FullScreenVideoAd(loader.fullScreenAd, adConfig.sdkType));
            }
        } else {
            if (loader.fullScreenAd != null) {
                loader.fullScreenAd.showFullScreenVideoAd(loader.activity);
            }
        }
    }

    @Override
    public void onFullScreenVideoCached() {
        //暂不用
    }
}
