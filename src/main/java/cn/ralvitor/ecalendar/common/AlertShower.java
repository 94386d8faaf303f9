package cn.ralvitor.ecalendar.common;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.manager.AdManager;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

/**
 * Shows an ad as a dialog over the screen (AdPopup): its banner and a close button; a tap on the
 * banner opens the ad.
 */
public class AlertShower {

    private final Activity activity;

    public AlertShower(Activity activity) {
        this.activity = activity;
    }

    /** Shows the ad; type tells the screen that shows it. */
    public void show(final AdItem ad, int type) {
        if (ad == null || activity == null || activity.isFinishing()) {
            return;
        }
        AdPopup popup = new AdPopup(activity);
        // Callers ask AdManager first, so no second ad dialog opens while this one shows.
        popup.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                AdManager.getInstance().setDialogShowing(false);
            }
        });
        popup.setData(ETADLayout.toAdDex24Bean(ad), type);
        AdManager.getInstance().setDialogShowing(true);
    }
}
