/*
 * Handles native ad events for the first-launch dialog: a click dismisses the dialog and then
 * calls tongjiClick on its etAdLayout, the reverse of the interaction listener's order; other
 * events are ignored.
 */
package cn.ralvitor.ecalendar.widget.dialog;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

class TodayFirstLaunchAdListener implements NativeADEventListener {

    final TodayFirstLaunchDialog dialog;

    TodayFirstLaunchAdListener(TodayFirstLaunchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onADClicked() {
        dialog.dismiss();
        dialog.etAdLayout.tongjiClick();
    }

    @Override
    public void onADError(AdError error) {

    }

    @Override
    public void onADExposed() {

    }

    @Override
    public void onADStatusChanged() {

    }
}
