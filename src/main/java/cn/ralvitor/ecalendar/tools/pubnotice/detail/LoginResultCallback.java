/*
 * Receives the outcome of the expired-login dialog opened by LoginRunnable and toasts through the
 * activity reached via LoginRunnable and PunchResultCallback: status 1000 counts as login success,
 * any other status as login error.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeDialogs;

class LoginResultCallback implements PublicNoticeDialogs.ExpiredLoginCallback {
    final LoginRunnable owner;

    LoginResultCallback(LoginRunnable loginRunnable) {
        this.owner = loginRunnable;
    }

    @Override
    public void onStatus(int status) {
        if (status == 1000) {
            this.owner.owner.activity.showToast(this.owner.owner.activity.getString(R.string.login_success));
        } else {
            this.owner.owner.activity.showToast(this.owner.owner.activity.getString(R.string.login_error));
        }
    }
}
