/*
 * Handles a tap on the ad image. It opens the ad's action URL, either as an app target or in the
 * in-app web view, then stops the countdown, records a click event and closes the splash activity
 * with a fade. It reads adData, activity, peacockManager and showTimeMillis from the AdImageView
 * it was built with, so the reported elapsed time is only meaningful once showAd has run.
 */
package cn.ralvitor.ecalendar.common.ad;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.psea.sdk.ADEventBean;

class AdContentClickListener implements View.OnClickListener {
    final AdImageView adView;

    AdContentClickListener(AdImageView adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(View v) {
        // The tap is ignored unless it comes from the content image and the ad has a non-empty
        // action URL. Without a URL nothing is tracked and the activity stays open.
        if (v.getId() == R.id.et_img_content && adView.adData != null && !TextUtils.isEmpty(adView.adData.actionUrl)) {
            Intent i = new Intent();
            // checkIfSpecialUrl fills i when the URL maps to an app. The activity is started only
            // if a component class name was set.
            if (CommonUtils.checkIfSpecialUrl(adView.activity, adView.adData.actionUrl, i)) {
                try {
                    if (i.getComponent() != null && !TextUtils.isEmpty(i.getComponent().getClassName())) {
                        i.putExtra("fromLoadingView", true);
                        adView.activity.startActivity(i);// 打开目标程序
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!CommonUtils.checkIfSpecialUrl(adView.activity, adView.adData.actionUrl)) {
                i = new Intent(adView.activity, WebViewActivity.class);
                i.putExtra("fromLoadingView", true);
                i.putExtra("webUrl", adView.adData.actionUrl);
                i.putExtra("webTitle", adView.adData.title);
                i.putExtra("md", 3);
                i.putExtra("ad_item_id", adView.adData.id);
                i.putExtra("is_anchor", adView.adData.isAnchor);
                i.putExtra("domain", adView.adData.domain);
                adView.activity.startActivity(i);
            }

            // Removing pending tick messages keeps the countdown from calling onCountdownFinished
            // while the activity is finishing.
            adView.stopCountdown();
            ADEventBean eventBean = new ADEventBean("click", System.currentTimeMillis(), adView.adData.id, 3,
                    adView.adData.isAnchor);
            eventBean.tongji_type = 1;
            eventBean.tongji_url = "";
            adView.peacockManager.addAdEventUGC(ApplicationManager.appContext, eventBean);
            // The last argument is the milliseconds from showAd to this tap, cast to int.
            FeedTracker.splash_screen_show_click(
                    adView.activity,
                    "postClick",
                    "content",
                    ((int) (System.currentTimeMillis() - adView.showTimeMillis)));
            adView.activity.finish();
            adView.activity.overridePendingTransition(R.anim.alpha_show, R.anim.alpha_gone);
        }
    }
}
