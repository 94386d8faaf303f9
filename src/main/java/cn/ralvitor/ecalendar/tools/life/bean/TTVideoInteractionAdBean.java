/*
 * Wraps a loaded full-screen video ad as an AdDisplay and stores sdkType in the inherited field;
 * show plays it only for a non-null ad and a non-null activity that is not finishing.
 */
package cn.ralvitor.ecalendar.tools.life.bean;

import android.app.Activity;

import cn.ralvitor.ecalendar.tools.life.ads.AdDisplay;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class TTVideoInteractionAdBean extends AdDisplay {
    private final TTFullScreenVideoAd mNativeExpressAd;

    public TTVideoInteractionAdBean(TTFullScreenVideoAd ad, String sdkType) {
        mNativeExpressAd = ad;
        this.sdkType = sdkType;
    }

    @Override
    public void show(Activity activity) {
        if (mNativeExpressAd != null && activity != null && !activity.isFinishing()) {
            mNativeExpressAd.showFullScreenVideoAd(activity);
        }
    }
}
