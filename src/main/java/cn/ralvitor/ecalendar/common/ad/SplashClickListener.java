/*
 * Handles clicks on a NativeAdView. A click on its contentView, once LifeAdLoadListener has stored
 * adData2, is passed to the LifeAd's registerView, reported as a click event to the peacock
 * manager, and tracked with the time since showTime.
 */
package cn.ralvitor.ecalendar.common.ad;

import android.view.View;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.psea.sdk.ADEventBean;

/**
 * 广告点击监听
 *
 */
class SplashClickListener implements View.OnClickListener {
    final NativeAdView owner;

    SplashClickListener(NativeAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view, or before the ad has loaded, are ignored.
        if (v == owner.contentView && owner.adData2 != null) {
            owner.adData2.registerView(v);
            //点击统计
            ADEventBean mClickEvent = new ADEventBean("click", System.currentTimeMillis(),
                    owner.adData.id, 3, owner.adData.passBack);
            mClickEvent.tongji_type = 1;
            mClickEvent.tongji_url = "";
            owner.peacockManager.addAdEventUGC(ApplicationManager.appContext, mClickEvent);
            FeedTracker.splash_screen_show_click(owner.activity, "postClick", "ad",
                    (int) (System.currentTimeMillis() - owner.showTime));
        }
    }
}
