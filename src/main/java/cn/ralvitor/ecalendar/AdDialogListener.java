package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.ad.feed.FeedAdLoader;
import cn.ralvitor.ecalendar.bean.AdCardData;
import cn.ralvitor.ecalendar.tools.life.item.LifeAd;
import cn.ralvitor.ecalendar.widget.dialog.ExitAppDialog;

class AdDialogListener implements FeedAdLoader.FeedAdCallback {
    final MainActivity activity;
    final AdCardData bean;

    AdDialogListener(MainActivity mainActivity, AdCardData adCardData) {
        this.activity = mainActivity;
        this.bean = adCardData;
    }

    /**
     * The dialog and its exit and dismiss listeners are created once; later loads only rebind,
     * always to the first ad item. Nothing is shown here.
     */
    @Override
    public void onAdLoaded(LifeAd lifeAd) {
        if (this.activity.exitDialog == null) {
            this.activity.exitDialog = new ExitAppDialog(this.activity);
            this.activity.exitDialog.setDialogClickListener(new ExitDialogCallback(this));
            this.activity.exitDialog.setOnDismissListener(new DismissListener(this));
        }
        this.activity.exitDialog.bindAd(lifeAd, this.bean.items.get(0));
    }

    /**
     * A failed load leaves any earlier bound dialog as it was.
     */
    @Override
    public void onAdFailed(String code, String message) {
    }
}
