/*
 * Fetches ads for one placement in the background and hands the result to an AdListener on the
 * main thread. A constructor fixes the placement ID, either from a numeric slot type or as given,
 * and setCacheAd must be called before loadAD to affect the request. Each loadAD call runs a fresh
 * AdFetchTask on the loader's own cached thread pool. That task builds a JSON request from app,
 * device and location data, encrypts it, posts it and turns the reply into AdItem objects.
 * onPostExecute maps the outcome to exactly one listener call: null means error, an empty list
 * means no ad, and otherwise the ads are loaded.
 */
package cn.ralvitor.ecalendar.ad;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.RootUtils;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.logger.Logger;
import cn.weli.common.libs.EcalendarLib;
import cn.weli.common.utils.AES;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdLoader {
    private Activity activity;

    /**
     * pid stays empty when the numeric-type constructor gets a type outside 1 to 8, and the
     * request is then sent with that empty pid.
     */
    private String pid = "", adKey, sdkId = "";

    private AdListener listener;
    /**
     * One cached pool per loader, so several loadAD calls run in parallel rather than queuing
     * behind the shared serial AsyncTask executor.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();
    private int adType;
    /**
     * Read only when the request is built: true sends rt=1 and false sends rt=0.
     */
    private boolean cacheAd;


    public AdLoader(Activity activity, String adKey, int adType, AdListener listener) {
        this.activity = activity;
        this.adKey = adKey;
        this.adType = adType;
        // placement id for each ad slot type
        if (adType == 1) {
            pid = "2000000095";
        } else if (adType == 2) {
            pid = "2000000091";
        } else if (adType == 3) {
            pid = "2000000029";
        } else if (adType == 4) {
            pid = "2000000031";
        } else if (adType == 5) {
            pid = "2000000055";
        } else if (adType == 6) {
            pid = "2000000057";
        } else if(adType == 7){
            pid = "2000000111";
        } else if(adType == 8){
            pid = "2000000107";
        }
        this.listener = listener;
    }

    /**
     * Takes the placement ID as given; adType keeps its default 0 on this path.
     */
    public AdLoader(Activity activity, String adKey, String pid, AdListener listener) {
        this.activity = activity;
        this.adKey = adKey;
        this.listener = listener;
        this.pid = pid;
    }

    /**
     * Returns at once, and the listener is called later on the main thread. Each call starts a new
     * task, so two calls give two independent callbacks.
     */
    public void loadAD() {
        new AdFetchTask().executeOnExecutor(executor);
    }

    public void setCacheAd(boolean cache) {
        cacheAd = cache;
    }

    /**
     * Result contract: null for any failure, an empty list when there are no usable ads, and a
     * non-empty list on success.
     */
    private class AdFetchTask extends AsyncTask<Void, Integer, List<AdItem>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<AdItem> doInBackground(Void... params) {
            final List<AdItem> lstRet = new ArrayList<AdItem>();
            try {

                DisplayMetrics dm = activity.getResources().getDisplayMetrics();
                AppSettings npSettings = AppSettings.getInstance(activity);
                String adnroidId = Settings.Secure.getString(activity.getContentResolver(),
                        Settings.Secure.ANDROID_ID);

                JSONObject params_json = new JSONObject();
                params_json.put("pid", pid);
                params_json.put("debug", 0);
                params_json.put("ts", System.currentTimeMillis());
                params_json.put("version", "1.0.0");
                params_json.put("rt", cacheAd ? 1 : 0);
                // A non-empty cityKey1 from the saved location wins; only when it is empty or
                // absent does getCityKey supply city_key.
                String cityKey = npSettings.getLocation().optString("cityKey1", "");
                params_json.put("city_key", TextUtils.isEmpty(cityKey) ? npSettings.getCityKey() : cityKey);

                JSONObject app_json = new JSONObject();
                app_json.put("app_key", "YOUR_APP_KEY");
                PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                app_json.put("app_version", packageInfo.versionName);
                app_json.put("app_version_code", packageInfo.versionCode);
                app_json.put("bundle", activity.getPackageName());
                app_json.put("channel", AppInfo.getChannel(activity));
                app_json.put("support_dpl", 1);
                params_json.put("app", app_json);

                JSONObject device_json = new JSONObject();
                device_json.put("os", "Android");
                device_json.put("osv", android.os.Build.VERSION.RELEASE);
                device_json.put("carrier", CommonUtils.getSimOperatorValue(activity));
                device_json.put("network", CommonUtils.getNetworkKind(activity));
                // Width and height come from AppConstants, not from dm; for example 1080 and 2340
                // give "1080*2340".
                device_json.put("resolution", AppConstants.main_screenWidth + "*" + AppConstants.main_screenHeight);
                device_json.put("density", dm.density + "");
                device_json.put("open_udid", "");
                device_json.put("aid", adnroidId);
                device_json.put("imei", npSettings.getUserImei());
                device_json.put("imsi", npSettings.getUserImsi());
                device_json.put("idfa", "");
                device_json.put("idfv", "");
                device_json.put("mac", npSettings.getUserMac());
                device_json.put("aaid", "");
                device_json.put("oaid", npSettings.getUserOaid());
                device_json.put("duid", "");
                device_json.put("orientation", 0);
                device_json.put("vendor", android.os.Build.MANUFACTURER);
                device_json.put("model", android.os.Build.MODEL);
                device_json.put("lan", Locale.getDefault().getLanguage());
                device_json.put("ssid", "");
                // The root flag is sent as the string "1" or "0", not as a number.
                device_json.put("root", RootUtils.isDeviceRooted() ? String.valueOf(1) : String.valueOf(0));
                device_json.put("zone", "+008");
                device_json.put("nation", Locale.getDefault().getCountry());
                device_json.put("sim_count", CommonUtils.getSimCount(activity));
                device_json.put("dev_debug", 0);
                params_json.put("device", device_json);

                JSONObject geo_json = new JSONObject();
                // If this location object were null, the optString calls below would throw, and
                // the catch would report onADError.
                JSONObject location = npSettings.getLastLocation();
                geo_json.put("lat", npSettings.getLocationLat());
                geo_json.put("lon", npSettings.getLocationLon());
                geo_json.put("province", location.optString("province"));
                geo_json.put("city", location.optString("city"));
                geo_json.put("district", location.optString("district"));
                geo_json.put("ad_code", location.optString("adCode"));
                params_json.put("geo", geo_json);
                // A fresh IV is made for each request and sent in the body beside the encrypted
                // data.
                String iv = AES.genHexIv();
                String data = EcalendarLib.getInstance().doTheAESEncrypt(params_json.toString(), iv, 0);
                JSONObject postbody = new JSONObject();
                postbody.put("data", data);
                postbody.put("iv", iv);
                postbody.put("app_key", "YOUR_APP_KEY");

                // This is a blocking POST on the worker thread. A null or empty reply skips
                // parsing and returns the empty list, so the listener gets onNoAD rather than
                // onADError.
                String strJson = NetworkUtils.getInstance().doPostAsString("https://ads.example/api/ad/get/v2", null, postbody.toString());
                Logger.json("kaima ad result:" + strJson);
                if (!TextUtils.isEmpty(strJson)) {
                    final JSONObject json = new JSONObject(strJson);
                    // Only status 1000 counts as success. Any other status, including a missing
                    // one that defaults to 0, returns null and is reported as an error.
                    if (json.optInt("status", 0) == 1000) {
                        final JSONArray ads = json.optJSONArray("data");
                        // A missing or non-array data field counts as zero ads.
                        final int nCount = ads == null ? 0 : ads.length();
                        if (nCount > 0) {
                            for (int i = 0; i < nCount; ++i) {
                                // Entries that are not JSON objects are skipped; for example, a
                                // data array of three entries where one is a number yields two
                                // items.
                                final JSONObject ad = ads.optJSONObject(i);
                                if (ad != null) {
                                    // Each item receives the activity and this loader's adKey,
                                    // then fills itself from its JSON entry.
                                    final AdItem item = new AdItem(activity, adKey);
                                    item.parseJson(ad);
                                    lstRet.add(item);
                                }
                            }
                        }
                    } else {
                        return null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return lstRet;
        }

        @Override
        protected void onPostExecute(List<AdItem> lstItem) {
            if (lstItem == null) {
                listener.onADError();
            } else if (lstItem.size() > 0) {
                listener.onADLoaded(lstItem);
            } else {
                listener.onNoAD();
            }
        }
    }
}
