/*
 * Dispatches notice message codes on the handler's thread. Some codes send broadcasts, some start
 * the weekly or almanac notification services, and code 2 hands its work to the app's executor
 * through MessageTask, which then posts code 7 back here. Code 1 chains the others: an
 * asynchronous refresh, then code 2 and then code 3.
 */
package cn.ralvitor.ecalendar.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.MLog;

class NoticesHandler extends Handler {
    final NoticesReceiver receiver;

    NoticesHandler(NoticesReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void handleMessage(Message msg) {
        Intent intent;
        switch (msg.what) {
            case 0:
                intent = new Intent("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_DBCHANGED");
                intent.putExtra("isNeedDelAllOther", true);
                BroadcastUtils.sendBroadcastFor8(receiver.context, intent);
                break;
            case 1:
                // The refresh is started first, then code 2 is queued with arg2 set to 1 so
                // MessageTask skips reloading today's data and goes straight to code 7, and then
                // code 3 starts the weekly notification service.
                receiver.refreshNoticesAsync();
                Message msg1 = receiver.handler.obtainMessage();
                msg1.what = 2;
                msg1.arg2 = 1;
                msg1.sendToTarget();
                receiver.handler.sendEmptyMessage(3);
                break;
            case 2:
                // The same Message is handed to MessageTask, which reads its arg2 on the executor
                // thread and then sends code 7 back to this handler.
                ApplicationManager.getInstance().execute(new MessageTask(this, msg));
                break;
            case 3:
                intent = new Intent(receiver.context, NotificationServiceWeekly.class);
                try {
                    // startService can throw, for example IllegalStateException when background
                    // starts are not allowed, so a failure is only printed and the handler keeps
                    // running.
                    receiver.context.startService(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                BroadcastUtils.sendBroadcastFor8(receiver.context, "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.AUTO_LOCATION_CHANGED");
                // Here code 2 is sent empty, so arg2 is 0 and MessageTask reloads today's data
                // before it posts code 7.
                receiver.handler.sendEmptyMessage(2);
                break;
            case 6:
                try {
                    intent = new Intent(receiver.context, NotificationServiceAlmanac.class);
                    receiver.context.startService(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 7: {
                try {
                    // The flag is true only when arg1 is 1; the code 7 that MessageTask sends is
                    // empty, so there it is false. A failure is logged by its message only.
                    WeatherNotifier.getInstance().updateWeatherNotification(receiver.lunarMonthName, receiver.lunarDayName, receiver.todaySummary, msg.arg1 == 1);
                } catch (Exception e) {
                    MLog.d(e.getMessage());
                }
                break;
            }
            case 10:
                intent = new Intent("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_DB_CHANGE");
                // Unlike the other broadcasts here, this one uses context.sendBroadcast directly
                // instead of BroadcastUtils.
                receiver.context.sendBroadcast(intent);
                break;
            default:
                break;
        }
    }
}
