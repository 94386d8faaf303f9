/*
 * Receives toutiao interstitial express ads for FeedAdManager: an error passes the source's config
 * to removeAd, and a loaded list has its first ad bound to a listener and then rendered.
 */
package cn.ralvitor.ecalendar.ad.feed;


import cn.ralvitor.ecalendar.ad.AdInfo;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;
import cn.ralvitor.ecalendar.common.MLog;

/**
 * TT中插广告监听回调
 */
class TtNativeExpressListener implements TTAdNative.NativeExpressAdListener {
    final FeedAdManager loader;
    final AdInfo adConfig;

    TtNativeExpressListener(FeedAdManager loader, AdInfo adConfig) {
        this.loader = loader;
        this.adConfig = adConfig;
    }

    @Override
    public void onError(int code, String message) {
        MLog.d("loadTtInteractionAd error=" + message + " code " + code);
        loader.removeAd(adConfig);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // Only the first ad is used, and a null or empty list makes no call.
        if (list != null && !list.isEmpty()) {
            TTNativeExpressAd ad = list.get(0);
            loader.bindExpressListener(ad, adConfig);
            ad.render();
        }
    }
}
