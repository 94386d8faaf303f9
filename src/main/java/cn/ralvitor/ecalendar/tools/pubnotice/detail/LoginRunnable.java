/*
 * Opens the expired-login dialog for the detail activity with a LoginResultCallback;
 * PunchResultCallback queues it on the UI thread when a punch returns status 1004.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeDialogs;

class LoginRunnable implements Runnable {
    final PunchResultCallback owner;

    LoginRunnable(PunchResultCallback punchResultCallback) {
        this.owner = punchResultCallback;
    }

    @Override
    public void run() {
        PublicNoticeDialogs.showExpiredDialog(this.owner.activity.activity, new LoginResultCallback(this));
    }
}
