/*
 * On click, shows the soft keyboard for mSignEdit; unlike PhoneFocusClickListener, it does not
 * move the cursor.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.view.View;

import cn.ralvitor.ecalendar.manager.CommonUtils;

class SignFocusClickListener implements View.OnClickListener {
    final BirthdaySmsActivity activity;

    SignFocusClickListener(BirthdaySmsActivity a) { activity = a; }

    @Override
    public void onClick(View v) {
        CommonUtils.showKeyBord(activity.mSignEdit);
    }
}
