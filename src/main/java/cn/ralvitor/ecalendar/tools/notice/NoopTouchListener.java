/*
 * Touch listener that never consumes events: returning false lets the view handle every touch in
 * its normal way.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.view.MotionEvent;
import android.view.View;

class NoopTouchListener implements View.OnTouchListener {
    final BirthdayQuickAddActivity owner;

    NoopTouchListener(BirthdayQuickAddActivity birthdayQuickAddActivity) { this.owner = birthdayQuickAddActivity; }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
