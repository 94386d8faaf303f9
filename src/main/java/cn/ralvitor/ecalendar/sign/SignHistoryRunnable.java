/*
 * Loads one page of credit history on a SignManager pool thread. For the first page, where
 * manager.timestamp is 0, any cached page is delivered first with fromCache true; the network page
 * is then cached and delivered with fromCache false. An empty or missing data array sets
 * historyOver, which makes loadHistory refuse further pages. Exceptions go to onFailure, and the
 * loading flag is released at the end.
 */
package cn.ralvitor.ecalendar.sign;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CodecUtil;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 查询历史记录
 */
class SignHistoryRunnable implements Runnable {
    final SignManager manager;
    final SignManager.SignHistoryCallback callback;

    SignHistoryRunnable(SignManager manager, SignManager.SignHistoryCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            //第一次使用缓存
            if (manager.timestamp == 0) {
                // An empty default means there is no cache row, and then no cached callback is
                // made.
                String string = manager.queryRecord(CreditRecordBean.getCacheKey(), "");
                if (!TextUtils.isEmpty(string)) {
                    if (callback != null) {
                        List<CreditRecordBean> creditRecordBeanList = CreditRecordBean.parseRecords(string);
                        callback.onHistory(creditRecordBeanList, true);
                    }
                }
            }

            // The device id is the same MD5 of IMEI, MAC address and IMSI that the other sign
            // requests send.
            String deviceId = CommonUtils.getMD5((manager.deviceInfo.getImei()
                    + manager.deviceInfo.getMacAddress()
                    + manager.deviceInfo.getImsi()).getBytes());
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
            // The timestamp is the paging cursor sent to the server. It is read from the manager
            // on each run, so callers change pages through setTimestamp.
            hashtable.put("timestamp", String.valueOf(manager.timestamp));
            hashtable.put("channel", manager.channel);
            hashtable.put("local_svc_version", manager.localSvcVersion);
            hashtable.put("locale", Locale.getDefault().getLanguage());
            NetworkUtils.addParameter4Request(ApplicationManager.appContext, hashtable);
            String sign = CommonUtils.getTheAppSign(hashtable);
            hashtable.put("app_sign", sign);
            String result = NetworkUtils.getInstance().doPostAsString(ApiUrls.SIGN_HISTORY_URL, hashtable);
            // A null or non-JSON result throws here and is reported through onFailure.
            JSONObject resultObject = new JSONObject(result);
            int status = resultObject.optInt("status");
            // Any status other than 1000 ends the run without a callback, although loading is
            // still cleared below.
            if (status == 1000) {
                JSONObject dataObj = resultObject.optJSONObject("data");
                // History counts as over when the data object is missing, its inner data array is
                // missing, or that array is empty; for example, {"data":{"data":[]}} sets
                // historyOver.
                if (dataObj == null || dataObj.optJSONArray("data") == null || dataObj.optJSONArray("data").length() == 0) {
                    manager.historyOver = true;
                }
                //缓存第一页
                if (manager.timestamp == 0) {
                    // The whole response is cached, not just its data object. parseRecords is
                    // therefore given the same input shape on both the cached path and the network
                    // path.
                    manager.saveSignRecord(CreditRecordBean.getCacheKey(), result);
                }
                if (callback != null) {
                    List<CreditRecordBean> records = CreditRecordBean.parseRecords(result);
                    callback.onHistory(records, false);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(e.toString());
            }
        }
        // Set by loadHistory; cleared here whether the request succeeded or threw.
        manager.loading = false;
    }
}
