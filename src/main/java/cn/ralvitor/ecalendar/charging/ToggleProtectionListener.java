package cn.ralvitor.ecalendar.charging;

import android.view.View;

import cn.ralvitor.ecalendar.common.TongjiHelper;

/**
 * Positive button of the turn-off dialog. It is only attached while protection is on, so the flip
 * turns it off.
 */
class ToggleProtectionListener implements View.OnClickListener {

    final ChargeSettingActivity activity;

    ToggleProtectionListener(ChargeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.protectionEnabled = !activity.protectionEnabled;
        ChargingPrefs.setProtectionEnabled(activity.protectionEnabled);
        activity.protectionCheckBox.setChecked(activity.protectionEnabled);
        if (activity.protectionEnabled) {
            ChargingPrefs.setLastShowTime(0L);
        }
        TongjiHelper.eventTongji("click", -1033L, 34, 1, "", "");
    }
}
