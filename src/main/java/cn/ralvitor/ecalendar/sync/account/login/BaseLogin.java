package cn.ralvitor.ecalendar.sync.account.login;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.SynLoginBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.sync.AccountInfoStore;
import cn.ralvitor.ecalendar.sync.SyncSettings;

import java.util.Hashtable;

/**
 * 登录方式的公共流程：把参数提交到账号服务器，解析SynLoginBean；状态1000时保存登录信息
 * (uid、acctk、登录方式、账号名、密码)，LoginStatus由此变为已登录。
 */
public abstract class BaseLogin {
    static final String LOGIN_URL = ApiUrls.baseUrl + "/auth/login";
    static final String PHONE_LOGIN_URL = ApiUrls.baseUrl + "/auth/phone/login";
    static final String OAUTH_LOGIN_URL = ApiUrls.baseUrl + "/auth/oauth/login";
    static final String REGISTER_URL = ApiUrls.baseUrl + "/auth/register";

    protected final Context context;

    protected BaseLogin(Context context) {
        this.context = context.getApplicationContext();
    }

    /** 请求地址 */
    protected abstract String getUrl();

    /** 本登录方式的参数 */
    protected abstract void putParams(Hashtable<String, String> params);

    /** 登录方式：0为本应用账号，1~6为第三方（新浪、QQ、人人、百度、微信、小米） */
    protected abstract String getLoginType();

    /** 保存的账号名，重新登录时使用 */
    protected abstract String getAccountName();

    /** 保存的密码，重新登录时使用；没有密码的登录方式为"" */
    protected String getPassword() {
        return "";
    }

    /**
     * Runs on the caller's thread (network I/O). null when the server gave no answer; otherwise the
     * parsed result, whatever its status.
     */
    public SynLoginBean doLogin() {
        SyncSettings settings = SyncSettings.getInstance(context);
        Hashtable<String, String> params = new Hashtable<>();
        params.put("app_key", "YOUR_APP_KEY");
        params.put("up", "ANDROID");
        params.put("device", settings.getloginDeviceNumber());
        putParams(params);
        NetworkUtils.addParameter4Request(context, params);
        String result = NetworkUtils.getInstance().doPostAsString(getUrl(), params);
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        SynLoginBean bean = new SynLoginBean().StringToBean(result);
        if ("1000".equals(bean.status) && !TextUtils.isEmpty(bean.uid) && !TextUtils.isEmpty(bean.acctk)) {
            settings.setUID(bean.uid);
            settings.setAcctk(bean.acctk);
            settings.setLoginType(getLoginType());
            settings.setName(getAccountName());
            settings.setPwd(getPassword());
            settings.setIsLogined(true);
            settings.setOpenID(bean.openId);
            AccountInfoStore store = AccountInfoStore.getInstance(context);
            store.setUserUid(bean.uid);
            store.setUserAcctk(bean.acctk);
        }
        return bean;
    }

    /** Hashtable refuses null values: a missing input is sent as "". */
    static void put(Hashtable<String, String> params, String key, String value) {
        params.put(key, value == null ? "" : value);
    }
}
