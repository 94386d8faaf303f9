/*
 * Runnable that reloads today's public notices on the receiver every time, before it checks which
 * ones to add.
 */
package cn.ralvitor.ecalendar.service;

class NoticeLoadTask implements Runnable {
    final PublicNoticeReceiver receiver;

    NoticeLoadTask(PublicNoticeReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.getTodayDatePublicNotice();
        receiver.checkAddPublicNotice();
    }
}
