/*
 * Fetches task status on a SignManager pool thread. The cached TaskBean is delivered first with
 * fromCache true, then the network result with fromCache false. On status 1000 the full response
 * is cached under TaskBean's key before the callback. Other statuses pass the server's desc to
 * onFailure, and exceptions pass their text.
 */
package cn.ralvitor.ecalendar.sign;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CodecUtil;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.Hashtable;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 查询任务状态
 */

class SignInfoRunnable implements Runnable {
    final SignManager manager;
    final SignManager.SignInfoCallback callback;

    SignInfoRunnable(SignManager manager, SignManager.SignInfoCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // The device id is computed first, so a failure in the device info prevents even the
            // cached callback and goes straight to onFailure.
            String deviceId = CommonUtils.getMD5((manager.deviceInfo.getImei()
                    + manager.deviceInfo.getMacAddress()
                    + manager.deviceInfo.getImsi()).getBytes());
            //先执行缓存
            String string = manager.queryRecord(TaskBean.getCacheKey(), "");
            // The cached callback runs even when nothing is cached, so parseTaskBean can receive
            // an empty string. If that parse throws, the network request is skipped and onFailure
            // is called.
            if (callback != null) {
                TaskBean bean = TaskBean.parseTaskBean(string);
                callback.onInfo(bean, true);
            }
            Hashtable<String, String> hashtable = new Hashtable<String, String>();
            hashtable.put("app_key", "99816236");
            hashtable.put("app_ts", String.valueOf(System.currentTimeMillis()));
            hashtable.put("devid", deviceId);
            hashtable.put("uid", manager.account.getUid());
            JSONObject item = new JSONObject();
            item.put("acctk", manager.account.getAccessToken());
            item.put("up", "ANDROID");
            item.put("device", manager.account.getDevice());
            hashtable.put("auth_token", CodecUtil.encode(item.toString().getBytes()));
            hashtable.put("channel", manager.channel);
            hashtable.put("local_svc_version", manager.localSvcVersion);
            hashtable.put("locale", Locale.getDefault().getLanguage());
            NetworkUtils.addParameter4Request(ApplicationManager.appContext, hashtable);
            String sign = CommonUtils.getTheAppSign(hashtable);
            hashtable.put("app_sign", sign);
            // This request uses POST, while check-in and task completion use GET.
            String result = NetworkUtils.getInstance().doPostAsString(ApiUrls.SIGN_INFO_URL, hashtable);
            JSONObject resultObject = new JSONObject(result);
            int status = resultObject.optInt("status");
            if (status == 1000) {
                manager.saveSignRecord(TaskBean.getCacheKey(), result);

                if (callback != null) {
                    TaskBean bean = TaskBean.parseTaskBean(result);
                    callback.onInfo(bean, false);
                }
            } else {
                if (callback != null) {
                    // optString returns an empty string when desc is absent, so onFailure can
                    // receive "".
                    callback.onFailure(resultObject.optString("desc"));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(e.toString());
            }
        }

    }
}
