/*
 * Runnable that loads today's public notices only when the receiver holds none, then checks which
 * notices to add. Fifteen seconds later ResetNoticeFlagTask, posted on the receiver's handler,
 * clears isHasGetThisTimeNotice.
 */
package cn.ralvitor.ecalendar.service;

class NoticeCheckTask implements Runnable {
    final PublicNoticeReceiver receiver;

    NoticeCheckTask(PublicNoticeReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        if (this.receiver.mfb_all_today == null || this.receiver.mfb_all_today.isEmpty()) {
            this.receiver.getTodayDatePublicNotice();
        }
        this.receiver.checkAddPublicNotice();
        this.receiver.handler.postDelayed(new ResetNoticeFlagTask(this), 15000L);
    }
}
