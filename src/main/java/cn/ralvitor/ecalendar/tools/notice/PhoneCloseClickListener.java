/*
 * Unchecks the activity's smsCheckBox on click; SignCloseClickListener does exactly the same.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.view.View;

class PhoneCloseClickListener implements View.OnClickListener {
    final BirthdaySmsActivity activity;

    PhoneCloseClickListener(BirthdaySmsActivity a) { activity = a; }

    @Override
    public void onClick(View v) {
        activity.smsCheckBox.setChecked(false);
    }
}
