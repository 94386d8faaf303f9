/*
 * Keeps the device fingerprint ID in two places: the app's private SharedPreferences and a JSON
 * file under external storage. Reads check preferences first and fall back to the file only when
 * preferences are empty and storage permission is granted. Saves write preferences and, with
 * permission, merge the ID into the file. The file holds one JSON object on a single line, which
 * getDeviceInfo reads and writeValue rewrites whole, so other keys in it survive each write.
 */
package cn.ralvitor.device.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理 DFID 的本地存储相关
 */
public class DeviceFingerprintCache {
    private static String infoFileName = "info";
    /**
     * Built once at class load from the external storage root; the file lives at this directory
     * plus infoFileName.
     */
    private static final String storageDirPath = Environment.getExternalStorageDirectory().getPath() + "/system/";

    /**
     * 从本地获取DFID
     *
     * @param context context
     */
    public static String getDeviceFingerprintIdFromCache(Context context) {
        String dfid = "";
        try {
            // Preferences win: the file is read only when this yields empty, and any exception
            // leaves the value read so far, possibly empty, as the result.
            dfid = context.getSharedPreferences("analyticsdata", Context.MODE_PRIVATE).getString("analyticsdata.dfid", "");
            DeviceLog.d("getDeviceFingerprintIdFromCache sp=" + dfid);
            if (TextUtils.isEmpty(dfid)) {
                if (hasStoragePermission(context)) {
                    dfid = getDeviceValue("dfid");
                    DeviceLog.d("getDeviceFingerprintIdFromCache file=" + dfid);
                }
            }
        } catch (Exception e) {
            DeviceLog.e("getDeviceFingerprintIdFromCache error=" + e.getMessage());
        }
        DeviceLog.d("getDeviceFingerprintIdFromCache result=" + dfid);
        return dfid;

    }

    /**
     * 获取deviceinfo文件中的json
     */
    public static String getDeviceInfo() {
        String result = "";
        File file = new File(storageDirPath + infoFileName);
        if (file.exists()) {
            // Only the first line is read, which matches writeValue since JSONObject.toString()
            // emits no line breaks.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
                result = reader.readLine();
            } catch (Exception e) {

                DeviceLog.e("getDeviceInfo error is [" + e.getMessage() + "]");
            }
        }
        // A missing file, a read failure, an empty first line or a null from readLine on an empty
        // file all give an empty string.
        return !TextUtils.isEmpty(result) ? result : "";
    }

    /**
     * 从文件读取指定key的值
     *
     * @param key String
     */
    public static String getDeviceValue(String key) {
        String json = getDeviceInfo();
        DeviceLog.d("getDeviceValue=" + json);
        String value = "";
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // optString yields an empty string when the key is absent, so a file holding
                // {"dfid":"x"} gives "x" for dfid and "" for any other key; invalid JSON also ends
                // as empty.
                value = jsonObject.optString(key);
            } catch (JSONException e) {
                DeviceLog.e("getDeviceValue error is [" + e.getMessage() + "]");
            }
        }
        return value;
    }

    /**
     * 是否有存储权限
     *
     * @param context Context
     */
    public static boolean hasStoragePermission(Context context) {
        // From Jelly Bean on, both read and write permissions are needed; on older versions write
        // permission alone decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        } else {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /**
     * 保存DFID
     */
    public static void saveDeviceFingerprintIdToCache(Context context, String dfid) {
        try {
            // Empty IDs are ignored, so a blank value never overwrites a stored one.
            if (!TextUtils.isEmpty(dfid)) {
                SharedPreferences fpSharedPref = context.getSharedPreferences("analyticsdata", Context.MODE_PRIVATE);
                // apply() saves asynchronously; the file write below does not wait for it.
                fpSharedPref.edit().putString("analyticsdata.dfid", dfid).apply();
                DeviceLog.d("saveDeviceFingerprintIdToCache sp deviceId=" + dfid);
                if (hasStoragePermission(context)) {
                    writeValue("dfid", dfid);
                    DeviceLog.d("saveDeviceFingerprintIdToCache file deviceId=" + dfid);
                }

            } else {
                DeviceLog.d("saveDeviceFingerprintIdToCache deviceId is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read-modify-write: the current JSON is parsed, the key is set, and the whole object is
     * written back. If the existing content is not valid JSON, parsing throws, jsonObject stays
     * null and nothing is written. Empty values return before any reading.
     */
    public static void writeValue(String key, String value) {
        if (TextUtils.isEmpty(value)) return;
        String json = getDeviceInfo();
        JSONObject jsonObject = null;
        try {
            if (TextUtils.isEmpty(json)) {
                jsonObject = new JSONObject();
            } else {
                jsonObject = new JSONObject(json);
            }
            jsonObject.put(key, value);
        } catch (JSONException e) {
            DeviceLog.e("writeValue parse error is [" + e.getMessage() + "]");
        }
        if (jsonObject == null) return;

        File file = new File(storageDirPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(storageDirPath + infoFileName);

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                DeviceLog.e("writeValue new file error is [" + e.getMessage() + "]");
            }
        }

        // FileOutputStream without append mode replaces the file's previous content with the
        // merged object.
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            bos.write(jsonObject.toString().getBytes());
        } catch (Exception e) {
            DeviceLog.e("writeValue write error is [" + e.getMessage() + "]");
        } catch (OutOfMemoryError outOfMemoryError) {
        }
    }
}
