package cn.ralvitor.ecalendar.sync;

/** 注册点击事件监听 */
class RegisterTabListener implements PasswordLoginPage.RegisterCallback {
    final RegistAndLoginActivity registActivity;

    RegisterTabListener(RegistAndLoginActivity registActivity) {
        this.registActivity = registActivity;
    }

    @Override
    public void onRegisterInfo(String phone, String password) {
        registActivity.startAccountLogin(phone, password);
    }

    @Override
    public void onRegisterStateChanged(boolean checked) {
        if (registActivity.phoneLoginPage != null) {
            registActivity.phoneLoginPage.setPrivacyChecked(checked);
            registActivity.privacyChecked = checked;
        }
    }

}
