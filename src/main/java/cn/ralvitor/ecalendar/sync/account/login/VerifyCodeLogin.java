package cn.ralvitor.ecalendar.sync.account.login;

import android.content.Context;

import java.util.Hashtable;

/**
 * 手机号加短信验证码快捷登录
 */
public class VerifyCodeLogin extends BaseLogin {
    private final String phone;
    private final String verifyCode;

    public VerifyCodeLogin(String phone, String verifyCode, Context context) {
        super(context);
        this.phone = phone;
        this.verifyCode = verifyCode;
    }

    @Override
    protected String getUrl() {
        return PHONE_LOGIN_URL;
    }

    @Override
    protected void putParams(Hashtable<String, String> params) {
        put(params, "usr", phone);
        put(params, "key", verifyCode);
    }

    @Override
    protected String getLoginType() {
        return "0";
    }

    @Override
    protected String getAccountName() {
        return phone;
    }
}
