package cn.ralvitor.ecalendar.tools.pubnotice.task;

import cn.ralvitor.ecalendar.sync.account.AccountHelper;

/**
 * Runs AccountHelper.relogin on its own thread and passes its status on to the callback.
 */
class StatusCheckRunnable implements Runnable {
    final ReloginClickListener owner;

    StatusCheckRunnable(ReloginClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Called off the UI thread, so the callback's onStatus also runs on this background
        // thread.
        int status = AccountHelper.relogin(this.owner.context);
        PublicNoticeDialogs.ExpiredLoginCallback callback = this.owner.callback;
        // A null callback is allowed; the status is then dropped.
        if (callback != null) {
            callback.onStatus(status);
        }

    }
}
