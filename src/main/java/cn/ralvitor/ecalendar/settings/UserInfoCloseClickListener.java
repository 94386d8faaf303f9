package cn.ralvitor.ecalendar.settings;

import android.view.View;

class UserInfoCloseClickListener implements View.OnClickListener {
    final UserInfoSettingsActivity activity;

    UserInfoCloseClickListener(UserInfoSettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * closeRequested is set first so it is already true when close() runs.
     */
    @Override
    public void onClick(View v) {
        this.activity.closeRequested = true;
        this.activity.close();
    }
}
