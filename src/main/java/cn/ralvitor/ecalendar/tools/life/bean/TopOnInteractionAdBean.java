/*
 * Wraps a loaded interstitial ad as an AdDisplay with the given sdkType; show presents it only for
 * a non-null ad and a non-null activity that is not finishing.
 */
package cn.ralvitor.ecalendar.tools.life.bean;

import android.app.Activity;

import cn.ralvitor.ecalendar.tools.life.ads.AdDisplay;

import com.anythink.interstitial.api.ATInterstitial;

public class TopOnInteractionAdBean extends AdDisplay {
    private ATInterstitial mInterstitialAD;

    public TopOnInteractionAdBean(ATInterstitial ad, String sdkType) {
        mInterstitialAD = ad;
        this.sdkType = sdkType;
    }

    @Override
    public void show(Activity activity) {
        if (mInterstitialAD != null && activity != null && !activity.isFinishing()) {
            mInterstitialAD.show(activity);
        }
    }
}
