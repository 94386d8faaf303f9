/*
 * Called when the id upload in PublicNoticeLoader.pushDeletedIds ends. It ignores the result and
 * always fetches the notices again.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.task;

import android.app.Activity;

class ReloadCallback implements PublicNoticeManager.SimpleCallback {
    final PublicNoticeLoader loader;
    final Activity activity;

    ReloadCallback(PublicNoticeLoader loader, Activity activity) {
        this.loader = loader;
        this.activity = activity;
    }

    @Override
    public void onComplete(boolean success) {
        this.loader.fetchNotices(this.activity);
    }
}
