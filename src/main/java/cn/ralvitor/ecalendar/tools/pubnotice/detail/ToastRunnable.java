/*
 * Holds a message and shows it as a CommonUtils toast when run, so a toast can be queued onto
 * another thread such as the UI thread.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import cn.ralvitor.ecalendar.manager.CommonUtils;

class ToastRunnable implements Runnable {
    final PublicNoticeDetailActivity activity;
    final String message;

    ToastRunnable(PublicNoticeDetailActivity publicNoticeDetailActivity, String message) {
        this.activity = publicNoticeDetailActivity;
        this.message = message;
    }

    @Override
    public void run() {
        CommonUtils.Toast(this.activity.activity, this.message);
    }
}
