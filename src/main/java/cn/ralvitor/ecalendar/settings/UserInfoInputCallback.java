package cn.ralvitor.ecalendar.settings;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.OptionsDialog;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.sync.account.AccountUtils;

import java.io.UnsupportedEncodingException;

/**
 * Validates text from the options dialog. inputType 333, 444 and 555 edit nick, realName and sign.
 * Each checked path sets the static OptionsDialog.inputInvalid, and other types leave it
 * unchanged.
 */
class UserInfoInputCallback implements OptionsDialog.InputListener {
    final int inputType;
    final UserInfoSettingsActivity userInfoActivity;

    UserInfoInputCallback(UserInfoSettingsActivity activity, int inputType2) {
        this.userInfoActivity = activity;
        this.inputType = inputType2;
    }

    @Override
    public void onInputFinished(String newValue) {
        int len = 0;
        try {
            // Length is counted in GBK bytes, where a Chinese character takes 2 bytes, so 16 bytes
            // allow 8 Chinese or 16 Latin characters. If GBK is unsupported, len stays 0 and the
            // byte limit is skipped.
            len = newValue.getBytes("gbk").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        switch (this.inputType) {
            case 333:
                if (len != 0 && len > 16) {
                    this.userInfoActivity.optionsDialog.showError(this.userInfoActivity.getString(R.string.too_long_nick_name));
                    OptionsDialog.inputInvalid = true;
                } else if (newValue.length() >= 20) {
                    this.userInfoActivity.optionsDialog.showError(this.userInfoActivity.getResources().getString(R.string.wrongName));
                    OptionsDialog.inputInvalid = true;
                } else if (TextUtils.isEmpty(newValue)) {
                    this.userInfoActivity.optionsDialog.showError(this.userInfoActivity.getResources().getString(R.string.canNotNull));
                    OptionsDialog.inputInvalid = true;
                } else {
                    // Only a real change marks the field changed and starts a sync. Resubmitting
                    // the same value just accepts it.
                    if (!TextUtils.equals(this.userInfoActivity.userInfo.nick, newValue)) {
                        this.userInfoActivity.userInfo.nickChanged = true;
                        this.userInfoActivity.userInfo.nick = newValue;
                        this.userInfoActivity.nickNameText.setText(newValue);
                        this.userInfoActivity.syncUserInfo(false, false);
                    }
                    OptionsDialog.inputInvalid = false;
                }
                break;
            case 444:
                if (len != 0 && len > 16) {
                    this.userInfoActivity.optionsDialog.showError(this.userInfoActivity.getString(R.string.too_long_nick_name));
                    OptionsDialog.inputInvalid = true;
                } else if (newValue.length() >= 20) {
                    this.userInfoActivity.optionsDialog.showError(this.userInfoActivity.getResources().getString(R.string.wrongName));
                    OptionsDialog.inputInvalid = true;
                } else if (TextUtils.isEmpty(newValue)) {
                    this.userInfoActivity.optionsDialog.showError(this.userInfoActivity.getResources().getString(R.string.canNotNull));
                    OptionsDialog.inputInvalid = true;
                } else if (AccountUtils.isLoggedIn(this.userInfoActivity.activity)) {
                    if (!TextUtils.equals(this.userInfoActivity.userInfo.realName, newValue)) {
                        this.userInfoActivity.userInfo.realNameChanged = true;
                        this.userInfoActivity.userInfo.realName = newValue;
                        this.userInfoActivity.realNameText.setText(newValue);
                        this.userInfoActivity.syncUserInfo(false, false);
                    }
                    OptionsDialog.inputInvalid = false;
                } else {
                    if (!TextUtils.equals(this.userInfoActivity.localUserInfo.name, newValue)) {
                        this.userInfoActivity.localUserInfo.name = newValue;
                        this.userInfoActivity.realNameText.setText(newValue);
                        this.userInfoActivity.saveLocalUserInfo(false);
                    }
                    OptionsDialog.inputInvalid = false;
                }
                break;
            case 555:
                // The signature limit counts characters, not bytes: 29 characters pass and 30
                // fail.
                if (newValue.length() >= 30) {
                    this.userInfoActivity.optionsDialog.showError(this.userInfoActivity.getResources().getString(R.string.too_long_signatrue));
                    OptionsDialog.inputInvalid = true;
                } else if (TextUtils.isEmpty(newValue)) {
                    this.userInfoActivity.optionsDialog.showError(this.userInfoActivity.getResources().getString(R.string.canNotNull));
                    OptionsDialog.inputInvalid = true;
                } else {
                    if (!TextUtils.equals(this.userInfoActivity.userInfo.sign, newValue)) {
                        this.userInfoActivity.userInfo.signChanged = true;
                        this.userInfoActivity.userInfo.sign = newValue;
                        this.userInfoActivity.syncUserInfo(false, false);
                    }
                    OptionsDialog.inputInvalid = false;
                }
                break;
            default:
        }
    }

    @Override
    public void onCancel() {}

}
