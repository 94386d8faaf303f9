/*
 * Text watcher for the phone login form. After any edit it reads both the phone and code fields
 * and tells the owner's handler whether a phone number is present. It makes the login button
 * clickable only when both fields are filled.
 */
package cn.ralvitor.ecalendar.sync;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import cn.ralvitor.ecalendar.common.AppConstants;

class PhoneLoginTextWatcher implements TextWatcher {

    final PhoneLoginView owner;

    PhoneLoginTextWatcher(PhoneLoginView view) {
        this.owner = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        final PhoneLoginView o = owner;

        // Whitespace-only input counts as empty because of the trim.
        String number = o.phoneEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(number)) {
            o.handler.sendEmptyMessage(4002);
        } else {
            o.handler.sendEmptyMessage(4001);
        }
        String code = o.codeEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(code)) {
            o.loginButton.setClickable(true);
            // The button is shown at full alpha when usable and at 0.30 when not. Alpha is only
            // changed when system_Verson is at least 11; otherwise only clickability changes.
            if (AppConstants.system_Verson >= 11) {
                o.loginButton.setAlpha(1f);
            }
        } else {
            o.loginButton.setClickable(false);
            if (AppConstants.system_Verson >= 11) {
                o.loginButton.setAlpha(0.30f);
            }
        }
    }
}
