/*
 * Turns a tap into a broadcast of the no-wifi play action through the view's context, leaving the
 * handling to receivers of that action.
 */
package cn.ralvitor.ecalendar.night;

import android.content.Intent;
import android.view.View;

class NoWifiClickListener implements View.OnClickListener {
    final NightPlayView view;

    NoWifiClickListener(NightPlayView playView) {
        view = playView;
    }

    public void onClick(View clicked) {
        Intent intent = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.PLAY.NOWIFI");
        view.context.sendBroadcast(intent);
    }
}
