/*
 * Runnable that clears isHasGetThisTimeNotice on the receiver of the NoticeCheckTask that
 * scheduled it.
 */
package cn.ralvitor.ecalendar.service;

class ResetNoticeFlagTask implements Runnable {
    final NoticeCheckTask owner;

    ResetNoticeFlagTask(NoticeCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.receiver.isHasGetThisTimeNotice = false;
    }
}
