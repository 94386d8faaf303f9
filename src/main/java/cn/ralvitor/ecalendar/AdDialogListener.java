/*
 * Fills MainActivity's exit dialog once its feed ad loads. The dialog is built on the first
 * success, with exit and dismiss callbacks, and reused afterwards; a failed load does nothing.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.ad.interaction.FeedAdLoader;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.tools.life.bean.AdsBean;
import cn.ralvitor.ecalendar.widget.dialog.ExitAppDialog;

class AdDialogListener implements FeedAdLoader.FeedAdListener {
    final MainActivity activity;
    final AdDex24ListBean bean;

    AdDialogListener(MainActivity mainActivity, AdDex24ListBean adCardData) {
        this.activity = mainActivity;
        this.bean = adCardData;
    }

    @Override
    public void onGetFeedAdSuccess(AdsBean lifeAd) {
        if (this.activity.exitDialog == null) {
            this.activity.exitDialog = new ExitAppDialog(this.activity);
            this.activity.exitDialog.setDialogClickListener(new ExitDialogCallback(this));
            this.activity.exitDialog.setOnDismissListener(new DismissListener(this));
        }
        // Needs adDex24Beans to hold at least one entry; only the first is shown with the loaded
        // ad.
        this.activity.exitDialog.setViewData(lifeAd, this.bean.adDex24Beans.get(0));
    }

    @Override
    public void onGetFeedAdFailed(String code, String message) {
    }
}
