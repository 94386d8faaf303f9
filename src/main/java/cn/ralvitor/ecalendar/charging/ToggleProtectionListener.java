package cn.ralvitor.ecalendar.charging;

import android.view.View;

import cn.ralvitor.ecalendar.common.StatisticsUtils2;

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
        StatisticsUtils2.recordEvent("click", -1033L, 34, 1, "", "");
    }
}
