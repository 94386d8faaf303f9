/*
 * Handles interaction with the first-launch dialog's TTNativeAd: a creative click calls
 * tongjiClick on etAdLayout and then dismisses the dialog, while show and plain click events do
 * nothing.
 */
package cn.ralvitor.ecalendar.widget.dialog;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

class TodayFirstLaunchAdInteractionListener implements TTNativeAd.AdInteractionListener {

    final TodayFirstLaunchDialog dialog;

    TodayFirstLaunchAdInteractionListener(TodayFirstLaunchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        dialog.etAdLayout.tongjiClick();
        dialog.dismiss();
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {

    }
}
