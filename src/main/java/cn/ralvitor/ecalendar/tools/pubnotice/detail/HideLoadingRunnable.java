/*
 * Stops and hides the activity's refresh icon; ActivityMessageHandler posts it 300 ms after
 * content has loaded, message 100.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.view.View;

class HideLoadingRunnable implements Runnable {
    final ActivityMessageHandler owner;

    HideLoadingRunnable(ActivityMessageHandler activityMessageHandler) {
        this.owner = activityMessageHandler;
    }

    @Override
    public void run() {
        this.owner.activity.refreshIcon.clearAnimation();
        this.owner.activity.refreshIcon.setVisibility(View.GONE);
    }
}
