/*
 * Receives an ad from the SDK loader, stores it and its id on the bottom ad view, and lets
 * refreshSdkAd fill the view from it.
 */
package cn.ralvitor.ecalendar.tools.weather;

import cn.ralvitor.ecalendar.tools.life.ad.AdLoader;
import cn.ralvitor.ecalendar.tools.life.item.LifeAd;

class BottomAdSdkListener implements AdLoader.AdLoadListener {
    final WeatherBottomAdView owner;

    BottomAdSdkListener(WeatherBottomAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(String adId, String advertSource, LifeAd lifeAd) {
        owner.sdkAd = lifeAd;
        owner.ad.sdkAdId = adId;
        owner.refreshSdkAd();
    }
}
