/*
 * Adds festival and task notices, and reloads today's data first only when the receiver's notice
 * list is null or empty.
 */
package cn.ralvitor.ecalendar.service;

class RefreshNoticesTask implements Runnable {
    final NoticesReceiver receiver;

    RefreshNoticesTask(NoticesReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        if (receiver.noticeList == null || receiver.noticeList.isEmpty()) {
            receiver.getTodayDateFetivalAndTask();
        }
        receiver.checkAddFestivalAndTaskNotice();
        // Fifteen seconds later, ResetFlagTask clears the receiver's nextNoticeBusy flag on the
        // handler's thread.
        receiver.handler.postDelayed(new ResetFlagTask(this), 15000);
    }
}
