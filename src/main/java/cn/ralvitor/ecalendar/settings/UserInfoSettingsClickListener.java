/*
 * Click handler that makes the user info settings activity upload the user info, passing true and
 * null.
 */
package cn.ralvitor.ecalendar.settings;

import android.view.View;

class UserInfoSettingsClickListener implements View.OnClickListener {
    final UserInfoSettingsActivity activity;

    UserInfoSettingsClickListener(UserInfoSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.uploadUserInfo(true, null);
    }
}
