package cn.ralvitor.ecalendar.sync.account.login;

import android.content.Context;

import java.util.Hashtable;

/**
 * 第三方授权登录：把第三方平台的令牌交给账号服务器换取本应用账号
 */
public class OAuthLogin extends BaseLogin {
    private final int thirdPartyCode;
    private final String accessToken;
    private final String openId;

    public OAuthLogin(int thirdPartyCode, String accessToken, String openId, Context context) {
        super(context);
        this.thirdPartyCode = thirdPartyCode;
        this.accessToken = accessToken;
        this.openId = openId;
    }

    @Override
    protected String getUrl() {
        return OAUTH_LOGIN_URL;
    }

    @Override
    protected void putParams(Hashtable<String, String> params) {
        put(params, "type", "" + thirdPartyCode);
        put(params, "access_token", accessToken);
        put(params, "open_id", openId);
    }

    @Override
    protected String getLoginType() {
        return "" + thirdPartyCode;
    }

    /**
     * "100" + the platform code (1001..1006): AccountHelper.relogin skips these names, since a
     * third-party account has no password to log in again with.
     */
    @Override
    protected String getAccountName() {
        return "100" + thirdPartyCode;
    }
}
