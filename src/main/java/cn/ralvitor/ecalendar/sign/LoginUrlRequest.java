/*
 * Fetches a login URL from the server and hands it to a callback. As a Runnable, it reads the
 * access token, device, uid, context and local service version from the shared SignManager. It
 * packs the token and device into an encoded auth_token, adds it to a Hashtable of query
 * parameters, signs the map and sends a GET to the login endpoint. The JSON reply succeeds only
 * with status 1000, a data object and a non-empty loginUrl; every other outcome goes to onError.
 */
package cn.ralvitor.ecalendar.sign;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.CodecUtil;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.Hashtable;
import java.util.Locale;

import org.json.JSONObject;

class LoginUrlRequest implements Runnable {
    final String redirect;
    final SignManager.StringResultCallback callback;
    final SignManager manager;

    LoginUrlRequest(SignManager manager, String redirect, SignManager.StringResultCallback callback) {
        this.manager = manager;
        this.redirect = redirect;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Starts empty so that an exception thrown before a response arrives makes onError receive
        // an empty string.
        String result = "";

        try {
            Hashtable<String, String> map = new Hashtable<String, String>();
            JSONObject param = new JSONObject();
            param.put("acctk", manager.account.getAccessToken());
            param.put("up", "ANDROID");
            param.put("device", manager.account.getDevice());
            String auth_token = CodecUtil.encode(param.toString().getBytes());
            NetworkUtils.addParameter4Request(manager.context, map);
            map.put("app_key", "YOUR_APP_KEY");
            map.put("app_ts", String.valueOf(System.currentTimeMillis()));
            map.put("auth_token", auth_token);
            map.put("uid", manager.account.getUid());
            // A null or empty redirect is left out of the request.
            if (!TextUtils.isEmpty(redirect)) {
                map.put("redirect", redirect);
            }
            map.put("local_svc_version",manager.localSvcVersion );
            map.put("locale", Locale.getDefault().getLanguage());
            // The signature is computed from the map as filled so far, so any parameter to be
            // signed must be added above this line.
            map.put("app_sign", CommonUtils.getTheAppSign(map));

            result = NetworkUtils.getInstance().doGetAsString(ApiUrls.URL_LOGIN, map);
            JSONObject json = new JSONObject(result);
            if (json.optInt("status") == 1000) {
                json = json.optJSONObject("data");
                if (json != null) {
                    String url = json.optString("loginUrl");
                    // A null callback drops the result silently, even when a valid URL came back.
                    if (!TextUtils.isEmpty(url) && callback != null) {
                        callback.onSuccess(url);
                    } else {
                        if (callback != null) {
                            callback.onError(result);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError(result);
                    }
                }
            } else {
                if (callback != null) {
                    callback.onError(result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(result);
            }
        }
    }
}
