/*
 * Requests the home_toutiao_icon ad from the network and, only when that comes back empty, falls
 * back to the home_export_weather ad.
 */
package cn.ralvitor.ecalendar;

import android.text.TextUtils;

class FetchToutiaoRunnable implements Runnable {
    final CalendarHomeFragment home;

    FetchToutiaoRunnable(CalendarHomeFragment calendarHomeFragment) {
        this.home = calendarHomeFragment;
    }

    @Override
    public void run() {
        String commonADJSONDataNet = this.home.peacockManager.getCommonADJSONDataNet(this.home.activity, 62, "home_toutiao_icon");
        if (!TextUtils.isEmpty(commonADJSONDataNet)) {
            this.home.messageHandler.obtainMessage(20010, commonADJSONDataNet).sendToTarget();
            return;
        }
        // The fallback calls getCommonADJSONData rather than the Net variant and sends message
        // 20013 instead of 20010, so the handler gets the two sources under different codes.
        commonADJSONDataNet = this.home.peacockManager.getCommonADJSONData(this.home.activity, 39, "home_export_weather");
        if (!TextUtils.isEmpty(commonADJSONDataNet)) {
            this.home.messageHandler.obtainMessage(20013, commonADJSONDataNet).sendToTarget();
        }
    }
}
