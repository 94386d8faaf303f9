/*
 * Fetches ad JSON for position 14 from the network and passes a non-empty result to the home
 * fragment's handler as message 20004; an empty result sends nothing.
 */
package cn.ralvitor.ecalendar;

import android.text.TextUtils;

class FetchHomeDataRunnable implements Runnable {
    final CalendarHomeFragment home;

    FetchHomeDataRunnable(CalendarHomeFragment calendarHomeFragment) {
        this.home = calendarHomeFragment;
    }

    @Override
    public void run() {
        String commonADJSONDataNet = this.home.peacockManager.getCommonADJSONDataNet(this.home.activity, 14, "");
        if (!TextUtils.isEmpty(commonADJSONDataNet)) {
            this.home.messageHandler.obtainMessage(20004, commonADJSONDataNet).sendToTarget();
        }
    }
}
