/*
 * Clears the receiver's nextNoticeBusy flag, reached through the RefreshNoticesTask that scheduled
 * this task fifteen seconds earlier.
 */
package cn.ralvitor.ecalendar.service;

class ResetFlagTask implements Runnable {

    final RefreshNoticesTask task;

    ResetFlagTask(RefreshNoticesTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.receiver.nextNoticeBusy = false;
    }
}
