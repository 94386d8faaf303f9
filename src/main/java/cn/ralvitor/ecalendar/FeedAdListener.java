/*
 * Shows MainActivity's first-launch dialog once its feed ad loads, or tells the activity that the
 * ad failed. The dialog is created once, reused, and filled with the ad and the first adDex24Beans
 * entry.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.logger.Logger;

import cn.ralvitor.ecalendar.ad.interaction.FeedAdLoader;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.tools.life.bean.AdsBean;
import cn.ralvitor.ecalendar.widget.dialog.TodayFirstLaunchDialog;

class FeedAdListener implements FeedAdLoader.FeedAdListener {
    final MainActivity activity;
    final AdDex24ListBean bean;

    FeedAdListener(MainActivity mainActivity, AdDex24ListBean adCardData) {
        this.activity = mainActivity;
        this.bean = adCardData;
    }

    @Override
    public void onGetFeedAdSuccess(AdsBean lifeAd) {
        if (this.activity.firstLaunchDialog == null) {
            this.activity.firstLaunchDialog = new TodayFirstLaunchDialog(this.activity);
        }
        this.activity.firstLaunchDialog.setViewData(lifeAd, this.bean.adDex24Beans.get(0));
        // Showing is posted to the root view so it runs later on the UI thread; by then the
        // activity may be finishing or destroyed, and the check skips showing in that case.
        this.activity.rootView.post(new Runnable() {
            @Override
            public void run() {
                if (!FeedAdListener.this.activity.isFinishing() && !FeedAdListener.this.activity.isDestroyed()) {
                    FeedAdListener.this.activity.firstLaunchDialog.show();
                }
            }
        });
    }

    @Override
    public void onGetFeedAdFailed(String code, String message) {
        Logger.e("get feed ad Failed " + message);
        this.activity.onFirstLaunchAdFailed();
    }
}
