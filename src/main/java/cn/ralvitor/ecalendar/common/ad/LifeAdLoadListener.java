/*
 * Stores a loaded LifeAd in the NativeAdView's adData2, where SplashClickListener later reads it,
 * and then calls the view's showAd.
 */
package cn.ralvitor.ecalendar.common.ad;

import cn.ralvitor.ecalendar.tools.life.ad.AdLoader;
import cn.ralvitor.ecalendar.tools.life.item.LifeAd;

class LifeAdLoadListener implements AdLoader.AdLoadListener {
    final NativeAdView owner;

    LifeAdLoadListener(NativeAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(String sdkName, String adId, LifeAd ad) {
        owner.adData2 = ad;
        owner.showAd();
    }
}
