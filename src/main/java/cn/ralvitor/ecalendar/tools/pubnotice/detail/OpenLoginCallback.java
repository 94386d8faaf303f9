/*
 * When the login prompt is confirmed, starts RegistAndLoginActivity for a result with request code
 * 101, so the detail activity's result handling receives the login outcome under that code.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.content.Intent;

import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.tools.pubnotice.LoginPromptDialog;

class OpenLoginCallback implements LoginPromptDialog.ConfirmListener {
    final PublicNoticeDetailActivity activity;

    OpenLoginCallback(PublicNoticeDetailActivity publicNoticeDetailActivity) {
        this.activity = publicNoticeDetailActivity;
    }

    @Override
    public void onConfirm() {
        this.activity.activity.startActivityForResult(new Intent(this.activity.activity, RegistAndLoginActivity.class), 101);
    }
}
