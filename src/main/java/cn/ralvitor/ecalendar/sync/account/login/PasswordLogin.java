package cn.ralvitor.ecalendar.sync.account.login;

import android.content.Context;

import java.util.Hashtable;

/**
 * 账号（手机号/邮箱）密码登录
 */
public class PasswordLogin extends BaseLogin {
    private final String account;
    private final String password;

    public PasswordLogin(String account, String password, Context context) {
        super(context);
        this.account = account;
        this.password = password;
    }

    @Override
    protected String getUrl() {
        return LOGIN_URL;
    }

    @Override
    protected void putParams(Hashtable<String, String> params) {
        put(params, "usr", account);
        put(params, "pwd", password);
    }

    @Override
    protected String getLoginType() {
        return "0";
    }

    @Override
    protected String getAccountName() {
        return account;
    }

    @Override
    protected String getPassword() {
        return password;
    }
}
