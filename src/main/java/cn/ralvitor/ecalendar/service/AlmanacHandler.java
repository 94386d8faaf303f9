/*
 * Turns result codes posted by the almanac worker into actions on the almanac service. Code 100
 * shows the notification and then stops the service, codes 101 and 102 only stop it, and any other
 * code is ignored.
 */
package cn.ralvitor.ecalendar.service;

import android.os.Handler;
import android.os.Message;

class AlmanacHandler extends Handler {
    final NotificationServiceAlmanac almanac;

    AlmanacHandler(NotificationServiceAlmanac almanac) {
        this.almanac = almanac;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 100:
                almanac.showNotification();
                almanac.stopSelf();
                break;
            case 101:
            case 102:
                almanac.stopSelf();
                break;
            default:
                break;
        }
    }
}
