/*
 * Runs one countdown tick for each message 1 on the main looper. Each tick shows the skip
 * container and sets the label to the whole seconds left. It then either reschedules itself one
 * second later or, at zero, calls onCountdownFinished.
 */
package cn.ralvitor.ecalendar.common.ad;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

class CountdownHandler2 extends Handler {
    final AdCountdownView adView;

    CountdownHandler2(AdCountdownView adView, Looper looper) {
        super(looper);
        this.adView = adView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            adView.layout.setVisibility(View.VISIBLE);
            if (adView.remainingMillis > 0) {
                adView.skipText.setText(adView.remainingMillis / 1000 + "");
            }

            // From 3000 ms the label reads 3, 2, then 1. The fourth tick sees 0, calls the finish
            // callback and does not reschedule.
            if (adView.remainingMillis <= 0) {
                if (adView.callback2 != null) {
                    adView.callback2.onCountdownFinished();
                }
            } else {
                adView.remainingMillis -= 1000;
                adView.handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }
}
