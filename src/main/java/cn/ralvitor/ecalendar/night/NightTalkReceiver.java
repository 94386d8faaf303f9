/*
 * Listens for the night-talk cancel and timer-finish broadcasts. Either one sets the stored timer
 * mode to -1, makes the dialog resync its selected option and refreshes the option list if its
 * adapter exists. Intents with another action or no action are ignored.
 */
package cn.ralvitor.ecalendar.night;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收夜聊取消和计时结束广播，重置计时器状态
 */
class NightTalkReceiver extends BroadcastReceiver {
    final NightTimerDialog dialog;

    NightTalkReceiver(NightTimerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.CANCLE":
            case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.TIMER.FINISH":
                NightRadioManager.setNightTimerMode(-1);
                dialog.syncSelectedIndex();
                if (dialog.optionAdapter != null) {
                    dialog.optionAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
}
