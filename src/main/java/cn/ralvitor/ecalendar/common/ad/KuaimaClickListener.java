/*
 * Handles a tap on the Kuaima image: with adData3 present it passes the click time and recorded
 * touch coordinates to the ad item, fires its click, stops the countdown, logs an ADEventBean
 * click and a "postClick" event timed from showTime, then finishes the activity with a fade
 * transition.
 */
package cn.ralvitor.ecalendar.common.ad;

import android.view.View;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.life.R;
import cn.psea.sdk.ADEventBean;

class KuaimaClickListener implements View.OnClickListener {
    final KuaimaAdView adView;

    KuaimaClickListener(KuaimaAdView kuaimaAdView) {
        adView = kuaimaAdView;
    }

    @Override
    public void onClick(View v) {
        // Taps on any other view id, or before an ad item has loaded, are ignored.
        if (v.getId() == R.id.et_img_content && adView.adData3 != null) {
            adView.adData3.setClickTrackParas(System.currentTimeMillis(), adView.touchDownX, adView.touchDownY, adView.touchUpX, adView.touchUpY);
            adView.adData3.onClicked(true);
            adView.stopCountdown();
            ADEventBean bean = new ADEventBean("click",
                  System.currentTimeMillis(), adView.adData.id, 3, adView.adData.statArgs);
            bean.tongji_type = 1;
            bean.tongji_url = "";
            adView.peacockManager.addAdEventUGC(ApplicationManager.appContext, bean);
            FeedTracker.splash_screen_show_click(adView.activity, "postClick", "ad", (int) (System.currentTimeMillis() - adView.showTime));
            adView.activity.finish();
            adView.activity.overridePendingTransition(R.anim.alpha_show, R.anim.alpha_gone);
        }
    }
}
