/*
 * Wraps a full-screen video ad for AdDisplay, recording the given source as its SDK type. show
 * does nothing when the ad or activity is null or the activity is finishing.
 */
package cn.ralvitor.ecalendar.tools.life.item;

import android.app.Activity;

import cn.ralvitor.ecalendar.tools.life.ads.AdDisplay;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenVideoAd extends AdDisplay {

    private final TTFullScreenVideoAd ad;

    public FullScreenVideoAd(TTFullScreenVideoAd ad, String source) {
        this.ad = ad;
        this.sdkType = source;
    }

    @Override
    public void show(Activity activity) {
        if (ad == null || activity == null || activity.isFinishing()) {
            return;
        }
        ad.showFullScreenVideoAd(activity);
    }
}
