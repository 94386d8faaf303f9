/*
 * Touch listener that hides the activity's tips and tip views only on ACTION_DOWN, so each gesture
 * triggers it once, and returns false so the view still handles the event.
 */
package cn.ralvitor.ecalendar.charging;

import android.view.MotionEvent;
import android.view.View;

class PagerTouchListener implements View.OnTouchListener {
    final ChargingActivity activity;

    PagerTouchListener(ChargingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.hideTips();
            activity.tipViewManager.dismissTipViews();
        }
        return false;
    }
}
