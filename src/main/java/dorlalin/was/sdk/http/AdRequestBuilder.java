package dorlalin.was.sdk.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

import dorlalin.was.sdk.core.CustomController;
import dorlalin.was.sdk.core.GeoPoint;
import dorlalin.was.sdk.core.WasSdk;

/**
 * Builds the body of an ad request: the app, the ad slot, and the device as far as the app's
 * CustomController allows the SDK to read it.
 */
public class AdRequestBuilder {
    private final Context context;
    private final String appId;
    private final String channel;
    private final CustomController controller;

    public AdRequestBuilder(Context context, String appId, String channel, CustomController controller) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.channel = channel;
        this.controller = controller;
    }

    public JSONObject getAdData(String adId) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("app_id", appId);
        body.put("ad_id", adId);
        body.put("channel", channel);
        body.put("sdk_version", WasSdk.SDK_VERSION_NAME);
        body.put("package_name", context.getPackageName());
        body.put("device", getDevice());
        if (controller.isCanUseLocation()) {
            GeoPoint point = controller.getLocation();
            if (point != null) {
                JSONObject geo = new JSONObject();
                geo.put("lat", point.getLat());
                geo.put("lon", point.getLon());
                body.put("geo", geo);
            }
        }
        return body;
    }

    private JSONObject getDevice() throws JSONException {
        JSONObject device = new JSONObject();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        device.put("os", "android");
        device.put("os_version", Build.VERSION.RELEASE);
        device.put("brand", Build.BRAND);
        device.put("model", Build.MODEL);
        device.put("screen_width", metrics.widthPixels);
        device.put("screen_height", metrics.heightPixels);
        device.put("density", metrics.density);
        if (controller.isCanUseAndroidId()) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            device.put("android_id", androidId == null ? "" : androidId);
        }
        if (controller.isCanUsePhoneState() && !TextUtils.isEmpty(controller.getDevImei())) {
            device.put("imei", controller.getDevImei());
        }
        String oaid = controller.getDevOaid();
        if (!TextUtils.isEmpty(oaid)) {
            device.put("oaid", oaid);
        }
        if (controller.isCanUseWifiState()) {
            device.put("network", getNetworkType());
        }
        return device;
    }

    /**
     * "wifi", "mobile", or "" without a connection.
     */
    private String getNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "";
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        } catch (Exception e) {
            return "";
        }
    }
}
