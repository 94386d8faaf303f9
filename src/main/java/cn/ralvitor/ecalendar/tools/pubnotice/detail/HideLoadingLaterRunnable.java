/*
 * Stops and hides the activity's refresh icon; ActivityMessageHandler posts it 300 ms after a load
 * failure, message 103.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.view.View;

class HideLoadingLaterRunnable implements Runnable {
    final ActivityMessageHandler owner;

    HideLoadingLaterRunnable(ActivityMessageHandler activityMessageHandler) {
        this.owner = activityMessageHandler;
    }

    @Override
    public void run() {
        this.owner.activity.refreshIcon.clearAnimation();
        this.owner.activity.refreshIcon.setVisibility(View.GONE);
    }
}
