/*
 * Opens the weather notification settings screen on click. It starts from the weather main
 * activity itself, so the intent needs no new-task flag.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.settings.WeatherNotificationSettingActivity;

class NotificationSettingClickListener implements android.view.View.OnClickListener {
    final WeatherMainActivity activity;

    NotificationSettingClickListener(WeatherMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, WeatherNotificationSettingActivity.class));
    }
}
