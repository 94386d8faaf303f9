/*
 * Unchecks the activity's smsCheckBox on click, the same action PhoneCloseClickListener performs.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.view.View;

class SignCloseClickListener implements View.OnClickListener {
    final BirthdaySmsActivity activity;

    SignCloseClickListener(BirthdaySmsActivity a) { activity = a; }

    @Override
    public void onClick(View v) {
        activity.smsCheckBox.setChecked(false);
    }
}
