/*
 * Wraps a GDT unified interstitial ad so it can be shown through the common display type.
 */
package cn.ralvitor.ecalendar.tools.life.ads;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public class GdtInterstitialAd extends AdDisplay {
    private UnifiedInterstitialAD ad;

    public GdtInterstitialAd(UnifiedInterstitialAD ad, String sdkType) {
        this.ad = ad;
        this.sdkType = sdkType;
    }

    @Override
    public void show(Activity activity) {
        // Skips showing when the ad is null or the activity is missing or finishing.
        if (ad != null && activity != null && !activity.isFinishing()) {
            ad.show(activity);
        }
    }
}
