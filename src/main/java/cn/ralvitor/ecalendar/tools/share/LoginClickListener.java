package cn.ralvitor.ecalendar.tools.share;

import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;

/**
 * "Log in" in the tips row: a share link needs an account, so the login screen opens.
 */
class LoginClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    LoginClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.ownerActivity.startActivity(new Intent(dialog.ownerActivity, RegistAndLoginActivity.class));
        dialog.dismiss();
    }
}
