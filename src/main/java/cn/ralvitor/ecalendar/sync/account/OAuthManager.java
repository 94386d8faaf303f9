package cn.ralvitor.ecalendar.sync.account;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.sync.AccountInfoStore;
import cn.ralvitor.ecalendar.sync.login.BaiduAuth;
import cn.ralvitor.ecalendar.sync.login.QQAuth;
import cn.ralvitor.ecalendar.sync.login.RenrenAuth;
import cn.ralvitor.ecalendar.sync.login.SinaTokenStore;

import java.util.HashMap;

/**
 * 第三方授权（新浪、QQ、人人、百度）的令牌读取；类型值与OauthManagerActivity的oauthType一致
 */
public class OAuthManager {
    public static final int SINATOKEN = 1;
    public static final int QQTOKEN = 2;
    public static final int RENRENTOKEN = 3;
    public static final int BAIDUTOKEN = 4;

    private Context context;

    public OAuthManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The stored token of that platform, keys as its store writes them ("" when missing); null for
     * an unknown type.
     */
    public HashMap<String, String> getToken(int type) {
        switch (type) {
            case SINATOKEN:
                return SinaTokenStore.getInstance(context).getTokenFromShare();
            case QQTOKEN:
                QQAuth qq = QQAuth.getInstance(context);
                HashMap<String, String> map = new HashMap<>();
                map.put("QQ_access_token", qq.getQQToken());
                map.put("QQ_openid", qq.getQQOpenUid());
                map.put("QQ_openid_second", qq.getQQOpenUidSecond());
                return map;
            case RENRENTOKEN:
                return RenrenAuth.getInstance(context).getTokenFromShare();
            case BAIDUTOKEN:
                return BaiduAuth.getInstance(context).getTokenFromShare();
        }
        return null;
    }

    /**
     * 是否已授权：该平台保存有令牌
     */
    public boolean isOAuthed(int type) {
        HashMap<String, String> token = getToken(type);
        if (token == null) {
            return false;
        }
        switch (type) {
            case SINATOKEN:
                return !TextUtils.isEmpty(token.get("Sina_access_token"));
            case QQTOKEN:
                return !TextUtils.isEmpty(token.get("QQ_access_token"));
            case RENRENTOKEN:
                return !TextUtils.isEmpty(token.get("Ren_access_token"));
            default:
                return !TextUtils.isEmpty(token.get("Baidu_access_token"));
        }
    }

    /**
     * 授权账号的昵称
     */
    public String getUerInfo(int type) {
        switch (type) {
            case SINATOKEN:
                return SinaTokenStore.getInstance(context).getNickName();
            case QQTOKEN:
                return QQAuth.getInstance(context).getQQUserName();
            case RENRENTOKEN:
                return RenrenAuth.getInstance(context).getNickName();
            case BAIDUTOKEN:
                return BaiduAuth.getInstance(context).getNickName();
        }
        return "";
    }

    /**
     * 解除绑定：清除该平台保存的授权信息；type为"100"加平台代码（"1001"新浪 … "1004"百度）
     */
    public void delOauthPreferences(String type) {
        if ("1001".equals(type)) {
            SinaTokenStore.getInstance(context).clearData();
        } else if ("1002".equals(type)) {
            QQAuth.getInstance(context).clearData();
        } else if ("1003".equals(type)) {
            RenrenAuth.getInstance(context).clearData();
        } else if ("1004".equals(type)) {
            BaiduAuth.getInstance(context).clearData();
        }
    }

    /**
     * 清除用户头像：the account's server logo and the Sina profile logo are dropped, so the next
     * user does not see them. Only the logged-in account (uid) is touched.
     */
    public void delUserLogo(String name, String uid) {
        AccountInfoStore store = AccountInfoStore.getInstance(context);
        if (!TextUtils.isEmpty(uid) && uid.equals(store.getUserUid())) {
            store.setUserLogo("");
        }
        context.getSharedPreferences(SinaTokenStore.SETTING_PREF, Context.MODE_PRIVATE).edit().remove("SinaUserLogo").commit();
    }
}
