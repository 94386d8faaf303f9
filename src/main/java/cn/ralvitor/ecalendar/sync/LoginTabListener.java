package cn.ralvitor.ecalendar.sync;

/** 登录点击事件监听 */
class LoginTabListener implements PhoneLoginPage.PhoneLoginListener {
    final RegistAndLoginActivity registActivity;

    LoginTabListener(RegistAndLoginActivity registActivity) {
        this.registActivity = registActivity;
    }

    @Override
    public void onLogin(String uesrName, String password) {
        registActivity.startPasswordLogin(uesrName, password);
    }

    @Override
    public void onPrivacyChanged(boolean checked) {
        if (registActivity.passwordLoginPage != null) {
            registActivity.passwordLoginPage.setPrivacyChecked(checked);
            registActivity.privacyChecked = checked;
        }
    }

}
