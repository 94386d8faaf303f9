package cn.ralvitor.ecalendar.tools.life.ad;

import android.app.Activity;

import cn.ralvitor.ecalendar.tools.life.ads.AdDisplay;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * 穿山甲插屏模板广告.
 */
public class TtExpressAd extends AdDisplay {
    private TTNativeExpressAd ad;

    public TtExpressAd(TTNativeExpressAd ad, String sdkType) {
        this.ad = ad;
        this.sdkType = sdkType;
    }

    @Override
    public void show(Activity activity) {
        // 没有广告、没有 activity 或 activity 正在结束时不展示
        if (ad != null && activity != null && !activity.isFinishing()) {
            ad.showInteractionExpressAd(activity);
        }
    }
}
