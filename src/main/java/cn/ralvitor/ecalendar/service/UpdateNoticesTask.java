/*
 * Background job that reloads today's data and adds notices. It then posts code 2 with arg2 set to
 * 1 so MessageTask skips a second reload, posts code 3 to start the weekly service, and has the
 * widget scheduler reload its data and start its alarm.
 */
package cn.ralvitor.ecalendar.service;

import android.os.Message;

import cn.ralvitor.ecalendar.common.ApplicationManager;

class UpdateNoticesTask implements Runnable {
    final NoticesReceiver receiver;

    UpdateNoticesTask(NoticesReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.getTodayDateFetivalAndTask();
        receiver.checkAddFestivalAndTaskNotice();
        Message msg = receiver.handler.obtainMessage();
        msg.what = 2;
        msg.arg2 = 1;
        msg.sendToTarget();

        receiver.handler.sendEmptyMessage(3);
        WidgetRefreshScheduler.getInstance(ApplicationManager.ctx).getNeedShowDataAndStartAlarm();
    }
}
