/*
 * Fetches network ad JSON for position 75 under home_suspend; a non-empty result reaches the home
 * fragment's handler as message 20012, and an empty one is dropped.
 */
package cn.ralvitor.ecalendar;

import android.text.TextUtils;

class FetchSuspendRunnable implements Runnable {
    final CalendarHomeFragment home;

    FetchSuspendRunnable(CalendarHomeFragment calendarHomeFragment) {
        this.home = calendarHomeFragment;
    }

    @Override
    public void run() {
        String commonADJSONDataNet = this.home.peacockManager.getCommonADJSONDataNet(this.home.activity, 75, "home_suspend");
        if (!TextUtils.isEmpty(commonADJSONDataNet)) {
            this.home.messageHandler.obtainMessage(20012, commonADJSONDataNet).sendToTarget();
        }
    }
}
