/*
 * Reports a completed task to the server with a signed GET on a SignManager pool thread, and hands
 * the raw response to a TaskCompleteCallback. Status 1000 reports taskOk true. Any other status, a
 * parse error or an exception reports false.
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
 * 完成任务
 */
class TaskCompleteRunnable implements Runnable {
    final SignManager manager;
    final String task;
    final String itemId;
    final SignManager.TaskCompleteCallback callback;

    TaskCompleteRunnable(SignManager manager, String task, String itemId, SignManager.TaskCompleteCallback callback) {
        this.manager = manager;
        this.task = task;
        this.itemId = itemId;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Starts empty, so a failure before the response arrives passes "" to the callback. A null
        // response reaches the catch as null.
        String json = "";
        try {
            Hashtable<String, String> hashtable = new Hashtable<String, String>();
            // The device id is the same MD5 of IMEI, MAC address and IMSI used by the other sign
            // requests.
            String deviceId = CommonUtils.getMD5((manager.deviceInfo.getImei()
                    + manager.deviceInfo.getMacAddress()
                    + manager.deviceInfo.getImsi()).getBytes());
            JSONObject item = new JSONObject();
            item.put("acctk", manager.account.getAccessToken());
            item.put("up", "ANDROID");
            item.put("device", manager.account.getDevice());
            String authToken = CodecUtil.encode(item.toString().getBytes());
            hashtable.put("task", task);
            hashtable.put("app_key", "99816236");
            hashtable.put("app_ts", String.valueOf(System.currentTimeMillis()));
            hashtable.put("devid", deviceId);
            hashtable.put("auth_token", authToken);
            hashtable.put("uid", manager.account.getUid());
            hashtable.put("channel", manager.channel);
            hashtable.put("local_svc_version", manager.localSvcVersion);
            hashtable.put("locale", Locale.getDefault().getLanguage());
            // itemId is sent only for ZHWNL_READ and ZHWNL_LIFE_SERVICE, and only when it is
            // non-empty. For every other task it is ignored.
            if (TextUtils.equals(task, "ZHWNL_READ") || TextUtils.equals(task, "ZHWNL_LIFE_SERVICE")) {
                if (!TextUtils.isEmpty(itemId)) {
                    hashtable.put("itemId", itemId);
                }
            }
            // The shared parameters are added before signing so that app_sign covers them.
            NetworkUtils.addParameter4Request(ApplicationManager.appContext, hashtable);
            String sign = CommonUtils.getTheAppSign(hashtable);
            hashtable.put("app_sign", sign);
            json = NetworkUtils.getInstance().doGetAsString(ApiUrls.TASK_COMPLETE_URL, hashtable);
            JSONObject resultObject = new JSONObject(json);
            int status = resultObject.optInt("status");
            if (status == 1000) {
                if (callback != null) {
                    callback.onResult(json, true);
                }
            } else {
                //网络正常，拉取失败
                if (callback != null) {
                    callback.onResult(json, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onResult(json, false);
            }
        }
    }
}
