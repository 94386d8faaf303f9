/*
 * Downloads the app config with signed request parameters and caches the raw response under
 * MainActivity.CONFIG_CACHE_KEY, stamped with the current time.
 */
package cn.ralvitor.ecalendar;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.Hashtable;

import org.json.JSONObject;

class SignedRequestRunnable implements Runnable {
    final MainActivity activity;

    SignedRequestRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        try {
            Hashtable<String, String> hashtable = new Hashtable<>();
            NetworkUtils.addParameter4Request(ApplicationManager.appContext, hashtable);
            // The sign is computed from the table after the common parameters are added, so any
            // parameter put in later would not be covered by it.
            hashtable.put("app_sign", CommonUtils.getTheAppSign(hashtable));
            String response = NetworkUtils.getInstance().doGetAsString(ApiUrls.CONFIG_URL, hashtable);
            // Only a successful response is cached
            if (!TextUtils.isEmpty(response) && new JSONObject(response).getInt("status") == 1000) {
                RemindCacheManager.open(this.activity.context).insertToCache(MainActivity.CONFIG_CACHE_KEY, response, System.currentTimeMillis());
            }
        } catch (Exception e) {
            // Any exception, such as a non-JSON body or a missing status field, is printed and
            // dropped, and the cache is not written.
            e.printStackTrace();
        }
    }
}
