/*
 * Forwards email-panel callbacks to RegistAndLoginActivity. A login request goes to jallalorLogin,
 * and the remember-login check is copied to the SMS panel and to the activity's checkLogin flag.
 */
package cn.ralvitor.ecalendar.sync;

/** 注册点击事件监听 */
class RegisterTabListener implements EmailLoginPanel.LoginListener {
    final RegistAndLoginActivity registActivity;

    RegisterTabListener(RegistAndLoginActivity registActivity) {
        this.registActivity = registActivity;
    }

    @Override
    public void loginWithSSYAccount(String phone, String password) {
        registActivity.jallalorLogin(phone, password);
    }

    @Override
    public void onCheckLoginChange(boolean checked) {
        if (registActivity.smsLoginView != null) {
            registActivity.smsLoginView.setCheckLogin(checked);
            registActivity.checkLogin = checked;
        }
    }

}
