/*
 * Runnable that fetches the main almanac data in whatever thread runs it. It builds a signed
 * parameter table from device, account, location and app details and sends a GET to MAIN_DATA_URL.
 * A successful response is cached under "MainDataPagerView", the key CacheLoadTask reads, and then
 * parsed. Message 3 goes to the owner's handler only after a successful parse; any exception is
 * printed and ends the task with no message.
 */
package cn.ralvitor.ecalendar;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.Hashtable;

import org.json.JSONObject;

class NetworkFetchTask implements Runnable {
    final MainDataView owner;

    NetworkFetchTask(MainDataView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            boolean parseSuccess = false;
            // The device id is the MD5 of IMEI, MAC address and IMSI joined in that order, so a
            // change in any of them gives a new id.
            String combined = owner.config.getImei()
                    + owner.config.getMacAddress() + owner.config.getImsi();
            String devId = CommonUtils.getMD5(combined.getBytes());
            JSONObject locationObj = owner.config.getLocationJson();
            // Hashtable throws NullPointerException on a null value, so a null from any getter
            // below sends the task to the catch block before any request is made.
            Hashtable params = new Hashtable();
            params.put("app_key", "YOUR_APP_KEY");
            params.put("app_ts", System.currentTimeMillis() + "");
            params.put("acctk", owner.syncManager.getAccessToken());
            params.put("os_version", CommonUtils.getOsVersion() + "");
            params.put("up", "android");
            params.put("auth_token", CommonUtils.getAuthToken());
            params.put("uid", owner.syncManager.getUid());
            params.put("device", owner.syncManager.getDevice());
            params.put("lat", locationObj.optString("lat", ""));
            params.put("lon", locationObj.optString("lon", ""));
            params.put("platform", "android");
            String channel = "";
            String version = "";
            // If reading app info throws, channel and version fall back to empty strings and the
            // request still goes out.
            try {
                channel = AppInfo.getChannel(owner.activity);
                AppInfo appInfo = new AppInfo(owner.activity);
                version = appInfo.getVersionCode() + "";
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.put("local_svc_version", version);
            params.put("channel", channel);
            params.put("devid", devId);
            // Show type 1 maps to "full"; any other value maps to "half".
            params.put("cal", owner.config.getCalendarShowType() == 1 ? "full" : "half");
            // The card list is fixed. After "1,2," is appended the length is never zero, so the
            // else branch always strips the last comma and "nc" becomes "1,2".
            StringBuffer cardBuilder = new StringBuffer();
            cardBuilder.append("1");
            cardBuilder.append(",");
            cardBuilder.append("2");
            cardBuilder.append(",");
            if (cardBuilder.length() <= 0) {
                cardBuilder.append("0");
            } else {
                cardBuilder.deleteCharAt(cardBuilder.lastIndexOf(","));
            }
            params.put("nc", cardBuilder.toString());
            // Whatever addParameter4Request puts in the table is added before signing, so the
            // signature covers it; app_sign itself is added only after it is computed.
            NetworkUtils.addParameter4Request(ApplicationManager.appContext, params);
            String signature = CommonUtils.getTheAppSign(params);
            params.put("app_sign", signature);
            String response = NetworkUtils.getInstance().doGetAsString(ApiUrls.MAIN_DATA_URL, params);
            if (!TextUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);
                int status = json.optInt("status");
                // Cache the response only when the server reports success
                if (status == 1000) {
                    RemindCacheManager.open(owner.activity).insertToCache("MainDataPagerView", response, System.currentTimeMillis());
                }
                // The response is parsed even when status is not 1000; only the caching depends on
                // that status.
                parseSuccess = owner.parseAlmanacJson(response, true);
            }
            // An empty response or a failed parse returns without sending message 3.
            if (!parseSuccess) {
                return;
            }
            owner.handler.sendEmptyMessage(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
