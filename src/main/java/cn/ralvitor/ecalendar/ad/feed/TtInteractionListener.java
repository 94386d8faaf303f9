/*
 * Handles the events of one toutiao interstitial express ad for FeedAdManager. A successful render
 * is when the ad counts as loaded: it goes to the manager's listener, or is shown directly on the
 * manager's activity when there is no listener. Show and click events are forwarded to the
 * listener, while a render failure and a dismissal are only logged.
 */
package cn.ralvitor.ecalendar.ad.feed;

import android.view.View;


import cn.ralvitor.ecalendar.ad.AdInfo;
import cn.ralvitor.ecalendar.tools.life.ad.TtExpressAd;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import cn.ralvitor.ecalendar.common.MLog;

/**
 * 今日头条中插广告事件监听
 */
class TtInteractionListener implements TTNativeExpressAd.AdInteractionListener {
    final FeedAdManager loader;
    /**
     * The ad this listener was bound to; every wrapper and the direct show use it.
     */
    final TTNativeExpressAd ad;
    final AdInfo adConfig;

    TtInteractionListener(FeedAdManager loader, TTNativeExpressAd ad, AdInfo adConfig) {
        this.loader = loader;
        this.ad = ad;
        this.adConfig = adConfig;
    }

    @Override
    public void onAdClicked(View view, int type) {
        // 广告被点击
        MLog.d("toutiao interaction express ad has clicked  " + type);
        if (loader.listener != null) {
            loader.listener.onAdClicked();
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        //广告展示
        MLog.d("toutiao interaction ad Show");
        if (loader.listener != null) {
            loader.listener.onAdShown(new TtExpressAd(ad, adConfig.sdkType));
        }
    }

    /**
     * A render failure makes no call to the manager, so the manager's listener hears nothing for
     * this ad.
     */
    @Override
    public void onRenderFail(View view, String message, int code) {
        //若出现该回调，说明广告直接渲染失败
        MLog.d("toutiao interaction express ad render failed: " + message + " code " + code);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        //若出现该回调，说明模版渲染成功
        MLog.d("toutiao interaction ad RenderSuccess=");
        if (loader.listener != null) {
            loader.listener.onAdLoaded(new TtExpressAd(ad, adConfig.sdkType));
        } else {
            ad.showInteractionExpressAd(loader.activity);
        }
    }

    @Override
    public void onAdDismiss() {
        //广告倒计时到了或者用户点击右上角的X消失
        MLog.d("toutiao interaction express ad has dismiss");
    }
}
