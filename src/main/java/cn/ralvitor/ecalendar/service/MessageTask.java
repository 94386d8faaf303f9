/*
 * Worker job for code 2 of NoticesHandler: unless arg2 is 1, it reloads today's festival and task
 * data, then posts code 7 so the handler refreshes the weather notification.
 */
package cn.ralvitor.ecalendar.service;

import android.os.Message;

class MessageTask implements Runnable {
    final NoticesHandler handler;
    final Message message;

    MessageTask(NoticesHandler handler, Message message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            if (message.arg2 != 1) {
                handler.receiver.getTodayDateFetivalAndTask();
            }
            handler.receiver.handler.sendEmptyMessage(7);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
