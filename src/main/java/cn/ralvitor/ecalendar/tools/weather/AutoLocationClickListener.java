/*
 * Toggles the auto-location setting when its view is clicked and copies the new value into the
 * activity's check box. A one-button notice is shown only when the setting was just turned on, and
 * the broadcast goes out in both directions.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.common.ConfirmDialog;
import cn.ralvitor.ecalendar.life.R;

class AutoLocationClickListener implements android.view.View.OnClickListener {
    final ChooseCityActivity activity;

    AutoLocationClickListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.weatherSettings.setIsUseAutoLocation(!activity.weatherSettings.getIsUseAutoLocation());
        // The box is set from the stored setting rather than simply flipped, so the two agree
        // afterwards. The check that follows therefore reads the new setting.
        activity.autoLocationCheckBox.setChecked(activity.weatherSettings.getIsUseAutoLocation());
        if (activity.autoLocationCheckBox.isChecked()) {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setTitle(R.string.notice);
            dialog.setMessage(activity.getResources().getString(R.string.settings_widgetIsUseAutoLocation_notice));
            dialog.setPositiveButton(R.string.btn_ok, null);
            dialog.show();
        }
        // The intent carries no extras, so receivers must read the setting to learn which way it
        // went.
        Intent intent = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.OPEN_OR_CLOSE_AUTO_LOCATION");
        activity.sendBroadcast(intent);
    }
}
