package cn.ralvitor.ecalendar.tools.almanac;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CodecUtil;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

/**
 * Fetches the almanac news feed on a worker thread and hands the response to parseZixun with
 * caching on.
 */
class AdRequestTask implements Runnable {
    final AlmanacView almanac;

    AdRequestTask(AlmanacView almanacView) {
        this.almanac = almanacView;
    }

    @Override
    public void run() {
        try {
            JSONObject authJson = new JSONObject();
            authJson.put("acctk", this.almanac.syncManager.getAcctk());
            authJson.put("up", "ANDROID");
            authJson.put("device", this.almanac.syncManager.getloginDeviceNumber());
            // auth_token is the JSON of access token, "ANDROID" and device, encoded by CodecUtil.
            String authToken = CodecUtil.encode(authJson.toString().getBytes());
            String versionCode = this.almanac.activity.getPackageManager().getPackageInfo(this.almanac.activity.getPackageName(), 0).versionCode + "";
            Hashtable hashtable = new Hashtable();
            hashtable.put("app_key", "YOUR_APP_KEY");
            // app_ts is the current time in milliseconds, taken as text.
            hashtable.put("app_ts", System.currentTimeMillis() + "");
            hashtable.put("local_svc_version", versionCode);
            hashtable.put("auth_token", authToken);
            hashtable.put("os_version", CommonUtils.getOsVersion() + "");
            hashtable.put("uid", this.almanac.syncManager.getUID());
            hashtable.put("platform", "ANDROID");
            hashtable.put("locale", "zh_CN");
            // Common parameters go in before signing.
            NetworkUtils.addParameter4Request(ApplicationManager.appContext, (Map) hashtable);
            // app_sign is computed from the whole table, so it must be added after every other
            // parameter.
            hashtable.put("app_sign", CommonUtils.getTheAppSign(hashtable));
            this.almanac.parseZixun(NetworkUtils.getInstance().doGetAsString(ApiUrls.ALMANAC_NEWS_URL, hashtable), true);
        } catch (Exception e) {
            // Failures are only printed. parseZixun is never reached, so no message is sent
            // and the cached list stays shown.
            e.printStackTrace();
        }
    }
}
