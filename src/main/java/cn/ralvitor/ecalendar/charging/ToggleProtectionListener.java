/*
 * Click handler that flips the activity's chargeEnabled flag, stores it with
 * AppSettings.setChargeState, syncs the checkbox and reports a click event.
 */
package cn.ralvitor.ecalendar.charging;

import android.view.View;

import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.TongjiHelper;

class ToggleProtectionListener implements View.OnClickListener {

    final ChargeSettingActivity activity;

    ToggleProtectionListener(ChargeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chargeEnabled = !activity.chargeEnabled;
        AppSettings.getInstance(activity).setChargeState(activity.chargeEnabled);
        activity.chargeCheckBox.setChecked(activity.chargeEnabled);
        // Turning the feature on also resets the stored charge show time to 0; turning it off
        // leaves that value as it is.
        if (activity.chargeEnabled) {
            AppSettings.getInstance(activity).setChargeShowTime(0);
        }
        TongjiHelper.eventTongji("click", -1033L, 34, 1, "", "");
    }
}
