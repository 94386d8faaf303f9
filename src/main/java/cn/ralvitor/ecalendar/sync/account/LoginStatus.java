package cn.ralvitor.ecalendar.sync.account;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.sync.SyncSettings;

/**
 * 用户登录状态
 */
public class LoginStatus {

    /**
     * A user counts as logged in once a login saved both the uid and the access token; logout
     * blanks both, so the state follows the last login result or logout.
     */
    public static boolean isUserLoginSuccess(Context context) {
        SyncSettings settings = SyncSettings.getInstance(context);
        return !TextUtils.isEmpty(settings.getUID()) && !TextUtils.isEmpty(settings.getAcctk());
    }
}
