package cn.ralvitor.ecalendar.sync.account.login;

import android.content.Context;

import java.util.Hashtable;

/**
 * 手机号注册（验证码+密码），成功后即为登录状态
 */
public class VerifyCodeRegister extends BaseLogin {
    private final String phone;
    private final String verifyCode;
    private final String password;

    public VerifyCodeRegister(String phone, String verifyCode, String password, Context context) {
        super(context);
        this.phone = phone;
        this.verifyCode = verifyCode;
        this.password = password;
    }

    @Override
    protected String getUrl() {
        return REGISTER_URL;
    }

    @Override
    protected void putParams(Hashtable<String, String> params) {
        put(params, "usr", phone);
        put(params, "key", verifyCode);
        put(params, "pwd", password);
    }

    @Override
    protected String getLoginType() {
        return "0";
    }

    @Override
    protected String getAccountName() {
        return phone;
    }

    @Override
    protected String getPassword() {
        return password;
    }
}
