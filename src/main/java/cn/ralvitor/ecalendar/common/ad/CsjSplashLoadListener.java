/*
 * Receives CSJ splash load and render results for a SplashAdView. A rendered ad is placed into the
 * view's container and started through showAd, while load or render failures go to the view's
 * callback as onAdError with the SDK message.
 */
package cn.ralvitor.ecalendar.common.ad;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * 今日头条开屏广告加载
 *
 */
class CsjSplashLoadListener implements TTAdNative.CSJSplashAdListener {
    final SplashAdView owner;

    CsjSplashLoadListener(SplashAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onSplashLoadSuccess() {

    }

    @Override
    public void onSplashLoadFail(CSJAdError csjAdError) {
        // A load failure is reported as an error, so the caller can move on.
        cn.ralvitor.logger.Logger.e("toutiao splash error:" + csjAdError.getMsg());
        // If callback is null, the failure is only logged.
        if (owner.callback != null) {
            owner.callback.onAdError("toutiao splash noAD-->" + csjAdError.getMsg());
        }
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
        if (csjSplashAd == null) {
            return;
        }
        //在容器中展示开屏广告
        csjSplashAd.showSplashView(owner.container);
        // The ad listener is given this load listener so it can reach the SplashAdView through
        // owner.owner.
        csjSplashAd.setSplashAdListener(new CsjSplashAdListener(this));
        cn.ralvitor.logger.Logger.d("toutiao splash ad render success");
        // showAd records showTime and starts the countdown that later calls finishAd.
        owner.showAd();
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
        if (owner.callback != null) {
            owner.callback.onAdError("toutiao splash noAD-->" + csjAdError.getMsg());
        }
    }
}
