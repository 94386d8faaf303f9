/*
 * Touch listener that, on every touch event of any action, hides the activity's tips and dismisses
 * its tip views, then returns false so the event is not consumed.
 */
package cn.ralvitor.ecalendar.charging;

import android.view.MotionEvent;
import android.view.View;

class ChargingTouchListener implements View.OnTouchListener {
    final ChargingActivity activity;

    ChargingTouchListener(ChargingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideTips();
        activity.tipViewManager.dismissTipViews();
        return false;
    }
}
