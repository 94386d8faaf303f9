package cn.ralvitor.ecalendar.night;

import android.content.Intent;
import android.view.View;

class CountdownCancelListener implements View.OnClickListener {
    final NightTalkMainActivity activity;

    CountdownCancelListener(NightTalkMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is always dismissed. The broadcast, play view and reload happen only while
        // heraldBean is set, and it is cleared afterwards.
        activity.dialog.dismiss();
        if (activity.heraldBean != null) {
            //发送倒计时广播
            Intent intent = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.COUNTDOWN");
            activity.sendBroadcast(intent);
            activity.heraldBean = null;
            activity.showPlayView();
            activity.loadAllRadios(false);
        }
    }
}
