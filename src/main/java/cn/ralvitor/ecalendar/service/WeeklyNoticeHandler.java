/*
 * Handler subclass that keeps a reference to the NotificationServiceWeekly passed to its
 * constructor.
 */
package cn.ralvitor.ecalendar.service;

import android.os.Handler;
import android.os.Message;

class WeeklyNoticeHandler extends Handler {
    final NotificationServiceWeekly service;

    WeeklyNoticeHandler(NotificationServiceWeekly service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
