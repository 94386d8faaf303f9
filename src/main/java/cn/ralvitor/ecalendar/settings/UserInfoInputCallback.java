/*
 * Checks a value typed into UserInfoSettingsActivity's edit dialog and stores it when it passes.
 * Nick and real name are limited by GBK bytes and by characters, while the signature is limited by
 * characters only, and none of them may be empty. A failed check puts an error text on the dialog.
 * A passing value that differs from the stored one is written into the activity's state and then
 * uploaded or saved, and an identical value writes nothing.
 */
package cn.ralvitor.ecalendar.settings;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.EditDialog;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.sync.account.LoginStatus;

import java.io.UnsupportedEncodingException;

/**
 * Validates text from the edit dialog. inputType 333, 444 and 555 edit nick, realName and sign.
 * Each checked path sets the static EditDialog.hasErr, and other types leave it
 * unchanged.
 */
class UserInfoInputCallback implements EditDialog.EditListener {
    /**
     * inputType selects which field ok_click validates and is fixed at construction.
     */
    final int inputType;
    final UserInfoSettingsActivity userInfoActivity;

    UserInfoInputCallback(UserInfoSettingsActivity activity, int inputType) {
        this.userInfoActivity = activity;
        this.inputType = inputType;
    }

    @Override
    public void ok_click(String newValue) {
        int len = 0;
        try {
            // GBK stores ASCII characters in one byte and Chinese characters in two, so 16 bytes
            // allow 16 Latin letters or 8 Chinese characters. If the encoding is unsupported, len
            // stays 0 and the byte check is skipped.
            len = newValue.getBytes("gbk").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        switch (this.inputType) {
            case 333:
                // Checks run in order and the first failure wins; an empty value gives len 0,
                // passes the first two checks and is caught by isEmpty.
                if (len != 0 && len > 16) {
                    this.userInfoActivity.editDialog.setEditError(this.userInfoActivity.getString(R.string.too_long_nick_name));
                    EditDialog.hasErr = true;
                } else if (newValue.length() >= 20) {
                    this.userInfoActivity.editDialog.setEditError(this.userInfoActivity.getResources().getString(R.string.wrongName));
                    EditDialog.hasErr = true;
                } else if (TextUtils.isEmpty(newValue)) {
                    this.userInfoActivity.editDialog.setEditError(this.userInfoActivity.getResources().getString(R.string.canNotNull));
                    EditDialog.hasErr = true;
                } else {
                    // Nothing is uploaded when the new nick equals the current one, but the dialog
                    // is still marked error-free.
                    if (!TextUtils.equals(this.userInfoActivity.userAccount.user_nick, newValue)) {
                        this.userInfoActivity.userAccount.is_nick_changed = true;
                        this.userInfoActivity.userAccount.user_nick = newValue;
                        this.userInfoActivity.nickText.setText(newValue);
                        this.userInfoActivity.uploadUserInfo(false, null);
                    }
                    EditDialog.hasErr = false;
                }
                break;
            case 444:
                if (len != 0 && len > 16) {
                    this.userInfoActivity.editDialog.setEditError(this.userInfoActivity.getString(R.string.too_long_nick_name));
                    EditDialog.hasErr = true;
                } else if (newValue.length() >= 20) {
                    this.userInfoActivity.editDialog.setEditError(this.userInfoActivity.getResources().getString(R.string.wrongName));
                    EditDialog.hasErr = true;
                } else if (TextUtils.isEmpty(newValue)) {
                    this.userInfoActivity.editDialog.setEditError(this.userInfoActivity.getResources().getString(R.string.canNotNull));
                    EditDialog.hasErr = true;
                } else if (LoginStatus.isUserLoginSuccess(this.userInfoActivity.activity)) {
                    if (!TextUtils.equals(this.userInfoActivity.userAccount.real_name, newValue)) {
                        this.userInfoActivity.userAccount.is_name_changed = true;
                        this.userInfoActivity.userAccount.real_name = newValue;
                        this.userInfoActivity.nameText.setText(newValue);
                        this.userInfoActivity.uploadUserInfo(false, null);
                    }
                    EditDialog.hasErr = false;
                } else {
                    if (!TextUtils.equals(this.userInfoActivity.huangLiInfo.name, newValue)) {
                        this.userInfoActivity.huangLiInfo.name = newValue;
                        this.userInfoActivity.nameText.setText(newValue);
                        this.userInfoActivity.saveAlmanacInfo(false);
                    }
                    EditDialog.hasErr = false;
                }
                break;
            case 555:
                // Signatures are limited by character count alone: 29 characters pass, 30 are
                // rejected, and an empty value is caught next.
                if (newValue.length() >= 30) {
                    this.userInfoActivity.editDialog.setEditError(this.userInfoActivity.getResources().getString(R.string.too_long_signatrue));
                    EditDialog.hasErr = true;
                } else if (TextUtils.isEmpty(newValue)) {
                    this.userInfoActivity.editDialog.setEditError(this.userInfoActivity.getResources().getString(R.string.canNotNull));
                    EditDialog.hasErr = true;
                } else {
                    // A changed signature is flagged and uploaded; an unchanged one only clears
                    // the error flag.
                    if (!TextUtils.equals(this.userInfoActivity.userAccount.user_signature, newValue)) {
                        this.userInfoActivity.userAccount.is_signatrue_changed = true;
                        this.userInfoActivity.userAccount.user_signature = newValue;
                        this.userInfoActivity.uploadUserInfo(false, null);
                    }
                    EditDialog.hasErr = false;
                }
                break;
            default:
        }
    }

    @Override
    public void cancel_click() {}

}
