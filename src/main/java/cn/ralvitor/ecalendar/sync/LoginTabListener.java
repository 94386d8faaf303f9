/*
 * Forwards phone-login panel callbacks to RegistAndLoginActivity. A login request goes to
 * phoneFastLogin, and a change of the remember-login check is copied to the password panel.
 */
package cn.ralvitor.ecalendar.sync;

/** 登录点击事件监听 */
class LoginTabListener implements PhoneLoginView.LoginListener {
    final RegistAndLoginActivity registActivity;

    LoginTabListener(RegistAndLoginActivity registActivity) {
        this.registActivity = registActivity;
    }

    @Override
    public void loginWithPhoneNum(String uesrName, String password) {
        registActivity.phoneFastLogin(uesrName, password);
    }

    @Override
    public void onCheckLoginChange(boolean checked) {
        // While pswLoginView is null, the activity's checkLogin flag is also left unchanged.
        if (registActivity.pswLoginView != null) {
            registActivity.pswLoginView.setCheckLogin(checked);
            registActivity.checkLogin = checked;
        }
    }

}
