/*
 * Reloads today's festival and task data, then checks and adds festival and task notices from it,
 * in that order.
 */
package cn.ralvitor.ecalendar.service;

class RefreshNoticesRunnable implements Runnable {

    final NoticesReceiver receiver;

    RefreshNoticesRunnable(NoticesReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.getTodayDateFetivalAndTask();
        receiver.checkAddFestivalAndTaskNotice();
    }
}
