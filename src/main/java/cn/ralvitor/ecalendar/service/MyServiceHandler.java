/*
 * Maps codes 1, 2, 4 and 5 sent to the service's handler onto app broadcasts sent through
 * BroadcastUtils, and ignores any other code.
 */
package cn.ralvitor.ecalendar.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.ralvitor.ecalendar.common.BroadcastUtils;

class MyServiceHandler extends Handler {

    final MyService service;

    MyServiceHandler(MyService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                BroadcastUtils.sendBroadcastFor8(service, "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_TimeChanged");
                break;
            }
            case 2:
                Intent intent = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE");
                // arg1 of the incoming message is forwarded unchanged as the isQiangzhi extra, so
                // senders set its value through arg1.
                intent.putExtra("isQiangzhi", msg.arg1);
                BroadcastUtils.sendBroadcastFor8(service, intent);
                break;
            case 4:
                BroadcastUtils.sendBroadcastFor8(service, "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.AUTO_LOCATION_CHANGED");
                // After the location-changed broadcast, code 2 goes to the service's
                // messageHandler as an empty message, so its arg1 is 0.
                service.messageHandler.sendEmptyMessage(2);
                break;
            case 5:
                // Both widget check broadcasts are sent, CHECK2 first.
                BroadcastUtils.sendBroadcastFor8(service, "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHERWIDGET.CHECK2");
                BroadcastUtils.sendBroadcastFor8(service, "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHERWIDGET.CHECK");
                break;
            default:
                break;
        }
    }
}
