/*
 * On click, shows the soft keyboard for mPhoneEdit and puts the cursor after its last character.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.view.View;

import cn.ralvitor.ecalendar.manager.CommonUtils;

class PhoneFocusClickListener implements View.OnClickListener {
    final BirthdaySmsActivity activity;

    PhoneFocusClickListener(BirthdaySmsActivity a) { activity = a; }

    @Override
    public void onClick(View v) {
        CommonUtils.showKeyBord(activity.mPhoneEdit);
        // The selection index equals the text length, so the cursor goes to the end, not the
        // start.
        activity.mPhoneEdit.setSelection(activity.mPhoneEdit.getText()
                .toString().length());
    }
}
