/*
 * Handles native ad events for the exit-app dialog: a click calls tongjiClick on the dialog's
 * etAdLayout, while error, exposure and status-change events are ignored.
 */
package cn.ralvitor.ecalendar.widget.dialog;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

class ExitAppAdListener implements NativeADEventListener {

    final ExitAppDialog dialog;


    ExitAppAdListener(ExitAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onADClicked() {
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
