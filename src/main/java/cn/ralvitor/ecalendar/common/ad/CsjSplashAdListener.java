/*
 * Handles events from a CSJ splash ad that is already shown, for the SplashAdView reached through
 * the load listener. A click is reported to the peacock manager and the tracker, and closing the
 * ad ends the splash through finishAd.
 */
package cn.ralvitor.ecalendar.common.ad;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.psea.sdk.ADEventBean;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 今日头条sdk的开屏广告监听
 *
 */
class CsjSplashAdListener implements CSJSplashAd.SplashAdListener {
    final CsjSplashLoadListener owner;

    CsjSplashAdListener(CsjSplashLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSplashAdShow(CSJSplashAd csjSplashAd) {

    }

    @Override
    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
        //点击统计
        ADEventBean mClickEvent = new ADEventBean("click", System.currentTimeMillis(),
                owner.owner.adData.id, 3, owner.owner.adData.passBack);
        mClickEvent.tongji_type = 1;
        mClickEvent.tongji_url = "";
        owner.owner.peacockManager.addAdEventUGC(ApplicationManager.appContext, mClickEvent);
        // The last argument is the milliseconds since showAd stored showTime, cast to int.
        FeedTracker.splash_screen_show_click(owner.owner.activity, "postClick", "ad", (int) (System.currentTimeMillis() - owner.owner.showTime));
    }

    @Override
    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
        // finishAd's dismissed flag keeps onAdClosed to one call even if the countdown also
        // reaches zero.
        owner.owner.finishAd();
    }
}
