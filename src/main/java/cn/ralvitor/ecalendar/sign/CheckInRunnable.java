/*
 * Runs the check-in request on a SignManager pool thread and reports the outcome to a
 * CheckInListener. It builds a signed parameter table from device, account and app data, sends a
 * GET, and treats status 1000 as a completed check-in. On completion the data object is cached
 * under SignBean's cache key and the manager's checkedIn flag is set. An empty response, a missing
 * data object or an exception reports false with a null bean. A non-1000 status that still carries
 * data reports false with the parsed bean.
 */
package cn.ralvitor.ecalendar.sign;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CodecUtil;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.Hashtable;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 积分签到
 */
class CheckInRunnable implements Runnable {
    final SignManager manager;
    final SignManager.CheckInListener callback;

    CheckInRunnable(SignManager manager, SignManager.CheckInListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        SignManager.CheckInListener listener = callback;
        try {
            // The device id is the MD5 of the IMEI, MAC address and IMSI strings joined in that
            // order, so the same three values always give the same id.
            String deviceId = CommonUtils.getMD5((manager.deviceInfo.getImei()
                    + manager.deviceInfo.getMacAddress()
                    + manager.deviceInfo.getImsi()).getBytes());

            Hashtable<String, String> hashtable = new Hashtable<String, String>();
            hashtable.put("app_key", "99816236");
            // app_ts is the current time in milliseconds and goes into the signed table, so the
            // signature input differs on every request.
            hashtable.put("app_ts", String.valueOf(System.currentTimeMillis()));
            hashtable.put("devid", deviceId);
            hashtable.put("uid", manager.account.getUid());
            hashtable.put("platform", "android");
            // The auth token is this small JSON object of access token, platform marker and
            // device. It is serialized, turned into bytes with the default charset and passed
            // through CodecUtil.encode.
            JSONObject item = new JSONObject();
            item.put("acctk", manager.account.getAccessToken());
            item.put("up", "ANDROID");
            item.put("device", manager.account.getDevice());
            hashtable.put("auth_token", CodecUtil.encode(item.toString().getBytes()));
            hashtable.put("channel", manager.channel);
            hashtable.put("local_svc_version", manager.localSvcVersion);
            hashtable.put("locale", Locale.getDefault().getLanguage());
            // Called before getTheAppSign so that anything it adds to the table is part of the
            // signed input.
            NetworkUtils.addParameter4Request(ApplicationManager.appContext, hashtable);
            String sign = CommonUtils.getTheAppSign(hashtable);
            // app_sign is added last. It is computed over every other entry and is not part of its
            // own input.
            hashtable.put("app_sign", sign);

            String json = NetworkUtils.getInstance().doGetAsString(ApiUrls.CHECK_IN_URL, hashtable);
            if (!TextUtils.isEmpty(json)) {
                boolean taskComplete = false;
                JSONObject resultObject = new JSONObject(json);
                int status = resultObject.optInt("status");
                // Only status 1000 counts as complete. Any other value, including a missing status
                // that optInt reads as 0, leaves taskComplete false.
                if (status == 1000) {
                    taskComplete = true;
                }
                JSONObject dataObj = resultObject.optJSONObject("data");
                // If the response is non-empty but has no data object, the listener gets false.
                // The record is cached and checkedIn is set only when a listener exists and the
                // check-in completed.
                if (dataObj != null && listener != null) {
                    SignBean bean = SignBean.ParsJson(dataObj.toString());
                    // The listener runs before the cache write and the checkedIn update, so
                    // anything it reads synchronously still sees the previous checkedIn value.
                    listener.checkIn(taskComplete, bean);

                    if (taskComplete) {
                        manager.saveSignRecord(SignBean.getCacheKey(), dataObj.toString());

                        manager.checkedIn = true;
                    }
                } else if (listener != null) {
                    listener.checkIn(false, null);
                }
            } else if (listener != null) {
                listener.checkIn(false, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.checkIn(false, null);
            }
        }
    }
}
