/*
 * Handles gdt interstitial events for FeedAdManager. When the manager has a listener, loaded,
 * shown and clicked events go to it, with the ad wrapped together with the source's sdk name.
 * Without a listener, this class shows the manager's interstitial as a popup itself.
 */
package cn.ralvitor.ecalendar.ad.feed;


import cn.ralvitor.ecalendar.ad.AdInfo;
import cn.ralvitor.ecalendar.tools.life.ads.GdtInterstitialAd;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import cn.ralvitor.ecalendar.common.MLog;

class GdtInterstitialListener implements UnifiedInterstitialADListener {
    final FeedAdManager loader;
    final AdInfo adConfig;

    GdtInterstitialListener(FeedAdManager loader, AdInfo adConfig) {
        this.loader = loader;
        this.adConfig = adConfig;
    }

    @Override
    public void onADReceive() {
        if (loader.listener != null) {
            loader.listener.onAdLoaded(new GdtInterstitialAd(loader.interstitialAd, adConfig.sdkType));
        } else {
            // With no listener the ad is shown here as soon as it is received, and onVideoCached
            // calls showAsPopupWindow as well.
            if (loader.interstitialAd != null) {
                loader.interstitialAd.showAsPopupWindow();
            }
        }
    }

    @Override
    public void onVideoCached() {
        //优量汇视频缓存完成
        MLog.d("gdt interaction ad on video cached");
        if (loader.listener == null && loader.interstitialAd != null) {
            loader.interstitialAd.showAsPopupWindow();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        //没有广告填充
        MLog.d("gdt interaction has no ad returned");
        // On no fill this source's config is passed to the manager's removeAd.
        loader.removeAd(adConfig);
    }

    @Override
    public void onADExposure() {
        //广告曝光
        if (loader.listener != null) {
            // The shown event carries a new wrapper around the manager's current interstitial.
            loader.listener.onAdShown(new GdtInterstitialAd(loader.interstitialAd, adConfig.sdkType));
        }
    }

    @Override
    public void onADClicked() {
        //广告点击
        MLog.d("gdt onADClicked");
        if (loader.listener != null) {
            loader.listener.onAdClicked();
        }
    }

    @Override
    public void onADClosed() {
        //广告关闭
        MLog.d("gdt onADClosec");
    }

    @Override
    public void onADOpened() {}

    @Override
    public void onADLeftApplication() {}

    @Override
    public void onRenderSuccess() {}

    @Override
    public void onRenderFail() {}
}
