/*
 * After a punch has patched the notice in place, redraws the detail content and posts
 * InterstitialState(0) on the default EventBus; PunchResultCallback queues it on the UI thread.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import cn.ralvitor.ecalendar.event.InterstitialState;

import de.greenrobot.event.EventBus;

class PublicNoticeRefreshRunnable implements Runnable {
    final PunchResultCallback owner;

    PublicNoticeRefreshRunnable(PunchResultCallback punchResultCallback) {
        this.owner = punchResultCallback;
    }

    @Override
    public void run() {
        this.owner.activity.refreshContent();
        EventBus.getDefault().post(new InterstitialState(0));
    }
}
