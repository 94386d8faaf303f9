/*
 * Shows or hides WebViewActivity's bottom bar from vertical drags while readAllVisible is set and
 * pendingReload is not. The activity's fallbackState and retryCount hold the previous event's x
 * and y, so each move is measured against the event before it; returning false lets the web view
 * still scroll.
 */
package cn.ralvitor.ecalendar;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

class WebViewTouchListener implements View.OnTouchListener {
    final WebViewActivity activity;

    WebViewTouchListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (!this.activity.pendingReload && this.activity.readAllVisible) {
            // Only mostly vertical moves of at least touch slop count; moving
            // down passes true.
            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                if (Math.abs(x - this.activity.fallbackState) <= Math.abs(y - this.activity.retryCount)
                        && Math.abs(y - this.activity.retryCount) >= ViewConfiguration.get(this.activity).getScaledTouchSlop()) {
                    if (y > this.activity.retryCount) {
                        this.activity.animateBottomBar(true);
                    } else {
                        this.activity.animateBottomBar(false);
                    }
                }
            }
            // Saved for every event, not only moves, so a DOWN sets the starting point for the
            // first MOVE.
            this.activity.fallbackState = (int) motionEvent.getX();
            this.activity.retryCount = (int) motionEvent.getY();
        }
        return false;
    }
}
