package cn.ralvitor.ecalendar;

import cn.ralvitor.logger.Logger;

import cn.ralvitor.ecalendar.ad.feed.FeedAdLoader;
import cn.ralvitor.ecalendar.bean.AdCardData;
import cn.ralvitor.ecalendar.tools.life.item.LifeAd;
import cn.ralvitor.ecalendar.widget.dialog.TodayFirstLaunchDialog;

class FeedAdListener implements FeedAdLoader.FeedAdCallback {
    final MainActivity activity;
    final AdCardData bean;

    FeedAdListener(MainActivity mainActivity, AdCardData adCardData) {
        this.activity = mainActivity;
        this.bean = adCardData;
    }

    /**
     * The dialog is created once and reused, bound to the first ad item.
     */
    @Override
    public void onAdLoaded(LifeAd lifeAd) {
        if (this.activity.firstLaunchDialog == null) {
            this.activity.firstLaunchDialog = new TodayFirstLaunchDialog(this.activity);
        }
        this.activity.firstLaunchDialog.bindAd(lifeAd, this.bean.items.get(0));
        // Showing is posted and skipped once the activity is finishing or destroyed, since a
        // dialog cannot be shown on it.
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
    public void onAdFailed(String code, String message) {
        Logger.e("get feed ad Failed " + message);
        this.activity.onFirstLaunchAdFailed();
    }
}
