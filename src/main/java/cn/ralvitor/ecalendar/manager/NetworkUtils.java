package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;

import cn.ralvitor.ecalendar.common.ApiUrls;

/**
 * The app's HTTP requests: GET and POST of string parameters, answered with the response body,
 * plus the common parameters every request carries and the network state.
 * A request that fails, or whose status is not 2xx, answers "".
 */
public class NetworkUtils {
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 20000;
    private static final String UPLOAD_URL = ApiUrls.baseUrl + "/upload";
    private static NetworkUtils instance;

    private NetworkUtils() {
    }

    public static synchronized NetworkUtils getInstance() {
        if (instance == null) {
            instance = new NetworkUtils();
        }
        return instance;
    }

    /**
     * "k1=v1&k2=v2", values URL-encoded as UTF-8; null values are left out.
     */
    static String encodeParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * The URL with the parameters appended to its query.
     */
    static String buildUrl(String url, Map<String, String> params) {
        String query = encodeParams(params);
        if (TextUtils.isEmpty(query)) {
            return url;
        }
        if (!url.contains("?")) {
            return url + "?" + query;
        }
        return url.endsWith("?") || url.endsWith("&") ? url + query : url + "&" + query;
    }

    private static class Result {
        int code = -1;
        String body = "";
    }

    /**
     * @param body sent as is (JSON) when not null
     * @param form sent form-encoded when not null and there is no body
     */
    private Result execute(String method, String url, String body, String form, String contentType, org.apache.http.HttpEntity entity) {
        Result result = new Result();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setRequestMethod(method);
            connection.setRequestProperty("Accept-Charset", "UTF-8");
            byte[] data = null;
            if (body != null) {
                data = body.getBytes("UTF-8");
            } else if (form != null) {
                data = form.getBytes("UTF-8");
            }
            if (data != null || entity != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", entity != null ? entity.getContentType().getValue() : contentType);
                OutputStream out = connection.getOutputStream();
                if (entity != null) {
                    entity.writeTo(out);
                } else {
                    out.write(data);
                }
                out.flush();
                out.close();
            }
            result.code = connection.getResponseCode();
            if (result.code >= 200 && result.code < 300) {
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
                in.close();
                result.body = bytes.toString("UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    public String doGetAsString(String url, Map<String, String> params) {
        return execute("GET", buildUrl(url, params), null, null, null, null).body;
    }

    public String doGetAsString(String url) {
        return doGetAsString(url, (Map<String, String>) null);
    }

    public String doGetAsString(String url, UrlParamBuilder params) {
        String query = params == null ? "" : params.getParamsAsString();
        return doGetAsString(TextUtils.isEmpty(query) ? url : url + (url.contains("?") ? "&" : "?") + query);
    }

    public int doGetAsCode(String url) {
        return execute("GET", url, null, null, null, null).code;
    }

    /**
     * The parameters go form-encoded in the body.
     */
    public String doPostAsString(String url, Map<String, String> params) {
        return execute("POST", url, null, encodeParams(params), "application/x-www-form-urlencoded; charset=UTF-8", null).body;
    }

    /**
     * The parameters go in the query, the JSON body as the request body.
     */
    public String doPostAsString(String url, Map<String, String> params, String body) {
        return execute("POST", buildUrl(url, params), body == null ? "" : body, null, "application/json; charset=UTF-8", null).body;
    }

    public int doPostAsCode(String url, Map<String, String> params) {
        return execute("POST", url, null, encodeParams(params), "application/x-www-form-urlencoded; charset=UTF-8", null).code;
    }

    /**
     * The parameters go in the query, the JSON body replaces the resource (PUT).
     */
    public String requestWithBody(String url, Map<String, String> params, String body) {
        return execute("PUT", buildUrl(url, params), body == null ? "" : body, null, "application/json; charset=UTF-8", null).body;
    }

    /**
     * Uploads a file to the app's server without a signature (not signed in).
     */
    public String updateFileToUpYun(String localPath, MultipartProgressEntity.ProgressListener listener) {
        return updateFileToUpYun("", "", "", localPath, listener);
    }

    /**
     * Uploads a file with the upload signature (path, policy, signature) the server handed out.
     * The answer is the server's JSON ({"status":"1000","data":{"url":…}} on success).
     */
    public String updateFileToUpYun(String path, String policy, String signature, String localPath, MultipartProgressEntity.ProgressListener listener) {
        try {
            MultipartProgressEntity entity = new MultipartProgressEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, Charset.forName("UTF-8"), listener);
            Charset utf8 = Charset.forName("UTF-8");
            if (!TextUtils.isEmpty(path)) {
                entity.addPart("path", new StringBody(path, utf8));
            }
            if (!TextUtils.isEmpty(policy)) {
                entity.addPart("policy", new StringBody(policy, utf8));
            }
            if (!TextUtils.isEmpty(signature)) {
                entity.addPart("signature", new StringBody(signature, utf8));
            }
            entity.addPart("file", new FileBody(new File(localPath)));
            return execute("POST", UPLOAD_URL, null, null, null, entity).body;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * An HttpClient with the app's timeouts, for Volley's HttpClientStack.
     */
    public HttpClient getCustomHttpClient() {
        BasicHttpParams params = new BasicHttpParams();
        ConnManagerParams.setTimeout(params, 2000L);
        HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, READ_TIMEOUT);
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, "UTF-8");
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        return new DefaultHttpClient(new ThreadSafeClientConnManager(params, schemeRegistry), params);
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager == null ? null : manager.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWiFiActive(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The app's own preferences (those of AppPreferences), where the device ids are kept.
     */
    private static SharedPreferences appPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("ECalendarPreferences", Context.MODE_PRIVATE);
    }

    private static String setting(PreSettingsManager store, int key) {
        String value = store.getOnePreferences(key, false);
        return value == null ? "" : value;
    }

    /**
     * The device's id for the app: MD5 of the stored IMEI, MAC and IMSI (settings 12, 80, 13),
     * kept once made.
     */
    public static String getAppDevId(Context context) {
        SharedPreferences preferences = appPreferences(context);
        String devId = preferences.getString("app_dev_id", "");
        if (TextUtils.isEmpty(devId)) {
            PreSettingsManager store = PreSettingsManager.getInstance(context);
            devId = md5(setting(store, 12) + setting(store, 80) + setting(store, 13));
            preferences.edit().putString("app_dev_id", devId).apply();
        }
        return devId;
    }

    /**
     * The app install's own random id, kept once made.
     */
    public static String getAppDeviceId(Context context) {
        SharedPreferences preferences = appPreferences(context);
        String deviceId = preferences.getString("app_device_id", "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("app_device_id", deviceId).apply();
        }
        return deviceId;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    private static void putIfAbsent(Map<String, String> params, String key, String value) {
        if (value != null && !params.containsKey(key)) {
            params.put(key, value);
        }
    }

    /**
     * Adds the parameters that describe the app and the device (version, OS, device ids, time);
     * keys the caller has already set are kept.
     */
    public static void addParameter4Request(Context context, Map<String, String> params) {
        if (params == null) {
            return;
        }
        PackageInfo info = context == null ? null : getPackageInfo(context);
        if (info != null) {
            putIfAbsent(params, "ver_code", String.valueOf(info.versionCode));
            putIfAbsent(params, "ver_name", info.versionName);
        }
        putIfAbsent(params, "os_version", String.valueOf(Build.VERSION.SDK_INT));
        putIfAbsent(params, "device_model", Build.MODEL);
        putIfAbsent(params, "app_ts", String.valueOf(System.currentTimeMillis()));
        if (context != null) {
            putIfAbsent(params, "app_devid", getAppDevId(context));
            putIfAbsent(params, "app_deviceid", getAppDeviceId(context));
        }
    }

    /**
     * The part the app adds to the user agent: " ecalendar/<version>", with the network type
     * and the device id when asked.
     */
    public static String equipUserAgent(Context context, boolean withNetType, boolean withDeviceId) {
        StringBuilder sb = new StringBuilder(" ecalendar/");
        PackageInfo info = context == null ? null : getPackageInfo(context);
        sb.append(info == null ? "" : info.versionName);
        if (withNetType && context != null) {
            sb.append(" NetType/").append(isWiFiActive(context) ? "WIFI" : "MOBILE");
        }
        if (withDeviceId && context != null) {
            sb.append(" DeviceId/").append(getAppDeviceId(context));
        }
        return sb.toString();
    }
}
