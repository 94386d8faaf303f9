/*
 * Setters turn their value into text and hand it to PreSettingsManager.insertOnePreferences under
 * a numeric key, and most getters read the same key with getOnePreferences and map unset text to a
 * per-key default. Flags are written as "1" or "0", except key 55, and composite data such as the
 * location (key 81) and address code (key 117) is stored as JSON text. Device identifiers resolve
 * through a chain: the local key, then DeviceInfoStore, then a system API or a random fallback,
 * with the result cached back. Several getter and setter pairs share a key under unrelated names,
 * so the key number, not the method name, decides which values meet.
 */
package cn.ralvitor.ecalendar.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MacAddressUtils;
import cn.ralvitor.ecalendar.manager.PreSettingsManager;
import cn.ralvitor.ecalendar.push.PushHelper;
import cn.ralvitor.ecalendar.manager.DeviceInfoStore;

/**
 * Process-wide settings facade over PreSettingsManager. Every value is kept as a string under a numeric
 * key, and each getter turns it back into its type and supplies a default.
 */
public class LocalSettings {
    /**
     * Backing key-value store; every read and write in this class goes through it with false as
     * the third argument.
     */
    private PreSettingsManager store = null;
    private static LocalSettings instance;
    private Context context;

    private LocalSettings(Context context) {
        // Keeps the application context rather than the caller's, so the process-wide instance
        // does not hold on to a short-lived context such as an Activity.
        this.context = context.getApplicationContext();
        store = PreSettingsManager.getInstance(context.getApplicationContext());
    }

    /**
     * Creates the instance on the first call only; later calls return it and ignore their context.
     * A null context on the first call throws NullPointerException from getApplicationContext.
     */
    public static LocalSettings getInstance(Context context) {
        if (instance == null) {
            instance = new LocalSettings(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns -1 when key 108 is unset or empty; -1 is also the int value of Color.WHITE.
     * setStatusBarAlmanacColor writes the int as decimal text, for example -16777216 for opaque
     * black, which Integer.valueOf reads back unchanged.
     */
    public int getStatusBarAlmanacColor() {
        String val = null;
        val = store.getOnePreferences(108, false);
        if (TextUtils.isEmpty(val)) {
            return -1;
        }
        return Integer.valueOf(val);
    }

    public boolean isOpenLPNGuide() {
        return true;
    }

    /**
     * Reads key 15, written by setProvinceName; getProvince reads key 25 instead and has a
     * different default.
     */
    public String getProvinceName() {
        String d = store.getOnePreferences(15, false);
        if (d == null) {
            return "";
        } else {
            return d;
        }
    }

    /**
     * 保存省
     *
     * @param prov 省
     */
    public void setProvinceName(String prov) {
        store.insertOnePreferences(15, prov, false);
    }

    /**
     * Null maps to "", but an empty stored string is returned as is.
     */
    public String getCountryCode() {
        String d = store.getOnePreferences(16, false);
        if (d == null) {
            return "";
        } else {
            return d;
        }
    }

    public void setLaunchCount(int count) {
        store.insertOnePreferences(47, "" + count, false);
    }

    /**
     * Missing or empty key 47 counts as zero launches; non-numeric text makes Integer.valueOf
     * throw NumberFormatException to the caller.
     */
    public int getLaunchCount() {
        String d = store.getOnePreferences(47, false);
        if (TextUtils.isEmpty(d)) {
            return 0;
        }
        return Integer.valueOf(d);
    }

    /**
     * 保存国家
     *
     * @param countryCode 国家
     */
    public void setCountryCode(String countryCode) {
        store.insertOnePreferences(16, countryCode, false);
    }

    public void setStatusBarAlmanacColor(int color) {
        store.insertOnePreferences(108, "" + color, false);
    }

    public void setNotificationShowDayWeather(boolean showDay) {
        // Stored as "true" or "false" through string concatenation, unlike most flags here which
        // use "1" or "0".
        store.insertOnePreferences(55, "" + showDay, false);
    }

    /**
     * Boolean.valueOf is true only for "true", ignoring case, so any other text, including "1",
     * reads as false.
     */
    public boolean isNotificationShowDayWeather() {
        String d = store.getOnePreferences(55, false);
        if (TextUtils.isEmpty(d)) {
            return false;
        }
        return Boolean.valueOf(d);
    }

    public boolean isWeeklyStatusBarVisible() {
        String data = store.getOnePreferences(73, false);

        if (TextUtils.isEmpty(data)) {
            return false;
        }

        // Only the exact string "1" means visible. Missing, empty, "0" or any other text is false.
        if (data.equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    public void setWeeklyStatusBarVisible(boolean visible) {
        store.insertOnePreferences(73, visible ? "1" : "0", false);
    }

    /**
     * Rejects only the exact text 02:00:00:00:00:00; null, empty or malformed text all return
     * true, because equals on any other value is false and the result is negated.
     */
    public static boolean isValidMacAddress(String address) {
        return !"02:00:00:00:00:00".equals(address);
    }

    public void setAstroPosition(String position) {
        store.insertOnePreferences(17, position, false);
    }

    public String getAstroPosition() {
        String position = null;
        position = store.getOnePreferences(17, false);
        if (position == null) {
            return "";
        } else {
            return position;
        }
    }

    public void setOaid(String oaid) {
        store.insertOnePreferences(125, oaid, false);
    }

    /**
     * Falls back from key 125 to the "oaid" field of the JSON from
     * DeviceInfoStore.getDeviceData4Q, then to "". The fallback result is not written back to key
     * 125, so each call with an empty key repeats the lookup; a parse failure is printed and
     * leaves the value empty.
     */
    public String getOaid() {
        String oaid = null;
        oaid = store.getOnePreferences(125, false);
        if (TextUtils.isEmpty(oaid)) {
            String s = DeviceInfoStore.getDeviceData4Q();
            if (!TextUtils.isEmpty(s)) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    oaid = jsonObject.optString("oaid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(oaid)) {
                oaid = "";
            }
        }
        return oaid;
    }

    public String getWeatherKey() {
        String weatherKey = null;
        weatherKey = store.getOnePreferences(46, false);
        if (weatherKey == null) {
            return "";
        } else {
            return weatherKey;
        }
    }

    public void setWeatherKey(String key) {
        store.insertOnePreferences(46, key, false);
    }

    public String getCityCode() {
        String city = null;
        city = store.getOnePreferences(23, false);
        if (city == null) {
            return "";
        } else {
            return city;
        }
    }

    /**
     * 保存区号
     *
     * @param cityCode 区号
     */
    public void setCityCode(String cityCode) {
        store.insertOnePreferences(23, cityCode, false);
    }

    /**
     * Parses key 56, the same key setDateCode writes, so after setDateCode this returns the packed
     * date number; missing, empty or unparsable text yields 0 instead of throwing.
     */
    public int getRetryCount() {
        String weatherKey = null;
        weatherKey = store.getOnePreferences(56, false);
        if (TextUtils.isEmpty(weatherKey)) {
            return 0;
        } else {
            try {
                return Integer.valueOf(weatherKey);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    /**
     * 年月日
     *
     * @param year
     * @param month
     * @param day
     */
    public void setDateCode(int year, int month, int day) {
        // Packs the date as year * 10000 + month * 100 + day, so month 12 and day 31 contribute
        // 1231 and the year fills the digits above them; month and day each take two decimal
        // digits.
        store.insertOnePreferences(56, String.valueOf(year * 10000 + month * 100 + day), false);
    }

    /**
     * Unset means enabled; otherwise only "1" is true. Key 76 is written by setPushEnabled.
     */
    public boolean isNotificationEnabled() {
        String allowNotification = null;
        allowNotification = store.getOnePreferences(76, false);
        if (TextUtils.isEmpty(allowNotification)) {
            return true;
        } else {
            return allowNotification.equals("1");
        }
    }

    public void setPushEnabled(boolean enabled) {
        store.insertOnePreferences(76, enabled ? "1" : "0", false);
    }

    /**
     * Writes key 41, which isFirstLaunch reads; passing false stores "0", so isFirstLaunch then
     * returns false.
     */
    public void setSetting41(boolean first) {
        store.insertOnePreferences(41, first ? "1" : "0", false);
    }

    /**
     * An unset theme is 0; setThemeId writes the value as decimal text.
     */
    public int getThemeId() {
        String data = null;
        data = store.getOnePreferences(21, false);
        if (TextUtils.isEmpty(data)) {
            return 0;
        }
        return Integer.valueOf(data);
    }

    public void setWeatherStatusBarVisible(boolean visible) {
        store.insertOnePreferences(37, visible ? "1" : "0", false);
    }

    /**
     * Writes three separate keys in order; getProvince, getCity and getDistrict read 25, 26 and 27
     * respectively.
     */
    public void setProvinceCityDistrict(String province, String city, String district) {
        store.insertOnePreferences(25, province, false);
        store.insertOnePreferences(26, city, false);
        store.insertOnePreferences(27, district, false);
    }

    /**
     * Reads the old tag before overwriting key 102 so the comparison sees the previous value. Only
     * when the tag changes are push tags re-registered, and the tags sent are the elements of the
     * JSON array stored under key 101 (getWeatherCode), not the city tag itself: a stored array of
     * two strings becomes a two-element list for PushHelper.setTag. Invalid JSON is printed and no
     * tags are set.
     */
    public void setCityTags(String cityTag) {
        String oldTag = getCityTags();
        store.insertOnePreferences(102, cityTag, false);

        if (!oldTag.equals(cityTag)) {
            String weatherCode = getWeatherCode();

            if (!TextUtils.isEmpty(weatherCode)) {
                try {
                    JSONArray array = new JSONArray(weatherCode);
                    int size = array.length();
                    ArrayList<String> pushNotifyList = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        pushNotifyList.add(array.optString(i));
                    }
                    PushHelper.setTag(context, pushNotifyList);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String getDistrict() {
        String city = null;
        city = store.getOnePreferences(27, false);
        if (city == null) {
            return "";
        } else {
            return city;
        }
    }

    /**
     * Key 36 pairs with getStoredDeviceToken; setDeviceToken2 and getDeviceToken use key 100
     * instead.
     */
    public void setDeviceToken(String token) {
        store.insertOnePreferences(36, token, false);
    }

    public String getStoredDeviceToken() {
        String token = null;
        token = store.getOnePreferences(36, false);
        if (token == null) {
            return "";
        } else {
            return token;
        }
    }

    /**
     * Reads key 25, written by setProvinceCityDistrict; unset returns the literal "未设置" rather
     * than an empty string.
     */
    public String getProvince() {
        String city = null;
        city = store.getOnePreferences(25, false);
        if (city == null) {
            return "未设置";
        } else {
            return city;
        }
    }

    public void setCityId(String cityId) {
        store.insertOnePreferences(22, cityId, false);
    }

    /**
     * Unset key 26 returns the literal "default".
     */
    public String getCity() {
        String defaultCity = null;
        defaultCity = store.getOnePreferences(26, false);
        if (defaultCity == null) {
            return "default";
        } else {
            return defaultCity;
        }
    }

    /**
     * Key 34 as written by setWeekFirstDay; unset reads as 0.
     */
    public int getWeekFirstDay() {
        String weekFirstDay = null;
        weekFirstDay = store.getOnePreferences(34, false);
        if (TextUtils.isEmpty(weekFirstDay)) {
            return 0;
        } else {
            return Integer.valueOf(weekFirstDay);
        }
    }

    public void setWeekFirstDay(int weekday) {
        store.insertOnePreferences(34, "" + weekday, false);
    }

    public void setAddressDetail(String address) {
        store.insertOnePreferences(71, address, false);
    }

    public String getWeatherCode() {
        String code = null;
        code = store.getOnePreferences(101, false);
        if (code == null) {
            return "";
        } else {
            return code;
        }
    }

    /**
     * Reads key 22, written by setCityId, with null mapped to "".
     */
    public String getCityIdValue() {
        String code = null;
        code = store.getOnePreferences(22, false);
        if (code == null) {
            return "";
        } else {
            return code;
        }
    }

    /**
     * Reads the same key 22 with the same mapping as getCityIdValue.
     */
    public String getCityId() {
        String code = null;
        code = store.getOnePreferences(22, false);
        if (code == null) {
            return "";
        } else {
            return code;
        }
    }

    /**
     * Reads "lat" from the JSON in key 81; optString gives "" when the field is absent, and a null
     * from getLocationJson also yields "".
     */
    public String getLatitude() {
        JSONObject json = getLocationJson();
        return json != null ? json.optString("lat") : "";
    }

    /**
     * Same as getLatitude for the "lon" field, which setLocationInfo fills from its lng argument.
     */
    public String getLongitude() {
        JSONObject json = getLocationJson();
        return json != null ? json.optString("lon") : "";
    }

    public String getAddressDetail() {
        String detail = "";
        detail = store.getOnePreferences(71, false);
        if (detail == null) {
            detail = "";
        }
        return detail;
    }

    public void setCheckRecoveryWhenStart(boolean check) {
        store.insertOnePreferences(35, check ? "1" : "0", false);
    }

    /**
     * Unset means false; only "1" is true.
     */
    public boolean isCheckRecoveryWhenStart() {
        String value = store.getOnePreferences(35, false);
        if (TextUtils.isEmpty(value)) {
            return false;
        } else {
            return value.equals("1");
        }
    }


    public void setLastSyncTime(long timeLong) {
        store.insertOnePreferences(44, "" + timeLong, false);
    }

    /**
     * Unset is 0; non-numeric text makes Long.valueOf throw NumberFormatException.
     */
    public long getLastSyncTime() {
        String lastTime = null;
        lastTime = store.getOnePreferences(44, false);
        if (TextUtils.isEmpty(lastTime)) {
            return 0;
        } else {
            return Long.valueOf(lastTime);
        }
    }

    public String getUserToken() {
        if (store == null) {
            getInstance(ApplicationManager.appContext);
        }
        String token = null;
        token = store.getOnePreferences(86, false);
        if (token == null) {
            return "";
        } else {
            return token;
        }
    }

    /**
     * Key 90 pairs with setServerToken.
     */
    public String getServerToken() {
        if (store == null) {
            getInstance(ApplicationManager.appContext);
        }
        String token = null;
        token = store.getOnePreferences(90, false);
        if (token == null) {
            return "";
        } else {
            return token;
        }
    }

    public void setUserToken(String token) {
        if (store == null) {
            getInstance(ApplicationManager.appContext);
        }
        store.insertOnePreferences(86, token, false);
    }

    /**
     * Generated once: when key 70 is empty, it builds 15 random lowercase letters, each 'a' plus 0
     * to 25, stores them and returns them, so later calls return the same value for as long as the
     * key is kept.
     */
    public String getInstallId() {
        String id = store.getOnePreferences(70, false);
        if (TextUtils.isEmpty(id)) {
            StringBuffer sb = new StringBuffer();
            Random random = new Random();
            for (int i = 0; i < 15; ++i) {
                sb.append((char) ('a' + random.nextInt(26)));
            }
            store.insertOnePreferences(70, sb.toString(), false);
            id = sb.toString();
        }
        return id;
    }

    /**
     * Unset means off here.
     */
    public boolean isUseAutoLocation() {
        String value = store.getOnePreferences(33, false);
        if (TextUtils.isEmpty(value)) {
            return false;
        } else {
            return value.equals("1");
        }
    }

    public void setUseAutoLocation(boolean use) {
        store.insertOnePreferences(33, use ? "1" : "0", false);
    }

    /**
     * Unset means enabled, unlike isUseAutoLocation where unset means off.
     */
    public boolean isChargeEnabled() {
        String value = store.getOnePreferences(110, false);
        if (TextUtils.isEmpty(value)) return true;
        return value.equals("1");
    }

    public void setChargeEnabled(boolean enabled) {
        store.insertOnePreferences(110, enabled ? "1" : "0", false);
    }

    public boolean isShowChargeTips() {
        String setting = store.getOnePreferences(111, false);
        if (TextUtils.isEmpty(setting)) return true;
        return setting.equals("1");
    }

    public void setShowChargeTips(boolean show) {
        store.insertOnePreferences(111, show ? "1" : "0", false);
    }

    public void setServerToken(String token) {
        if (store == null) {
            getInstance(ApplicationManager.appContext);
        }
        store.insertOnePreferences(90, token, false);
    }

    /**
     * Counter stored under key 48; getSettingFlagA reads it back with 0 for unset.
     */
    public void setSettingFlagA(int counter) {
        store.insertOnePreferences(48, "" + counter, false);
    }

    public int getSettingFlagA() {
        String counter = null;
        counter = store.getOnePreferences(48, false);
        if (TextUtils.isEmpty(counter)) {
            return 0;
        } else {
            return Integer.valueOf(counter);
        }
    }

    /**
     * Unset key 41 means true, so this reads true until setSetting41(false) stores "0".
     */
    public boolean isFirstLaunch() {
        String first = null;
        first = store.getOnePreferences(41, false);
        if (TextUtils.isEmpty(first)) {
            return true;
        } else {
            return first.equals("1");
        }
    }

    public void setAdPublicParameters(String params) {
        store.insertOnePreferences(52, params, false);
    }

    public String getAdPublicParameters() {
        String params = null;
        params = store.getOnePreferences(52, false);
        if (params == null) {
            return "";
        } else {
            return params;
        }
    }

    public void setStatusBarWeatherColor(int color) {
        store.insertOnePreferences(38, "" + color, false);
    }

    /**
     * Returns -1 when unset, the same default as getStatusBarAlmanacColor and
     * getStatusBarWeeklyColor.
     */
    public int getStatusBarWeatherColor() {
        String color = null;
        color = store.getOnePreferences(38, false);
        if (TextUtils.isEmpty(color)) {
            return -1;
        } else {
            return Integer.valueOf(color);
        }
    }

    public void setWeatherCode(String weatherCode) {
        store.insertOnePreferences(101, weatherCode, false);
    }

    public void setStatusBarWeeklyColor(int color) {
        store.insertOnePreferences(77, "" + color, false);
    }

    public int getStatusBarWeeklyColor() {
        String color = null;
        color = store.getOnePreferences(77, false);
        if (TextUtils.isEmpty(color)) {
            return -1;
        } else {
            return Integer.valueOf(color);
        }
    }

    /**
     * Returns key 65 as stored, with no substitute for a missing or empty value, unlike most
     * string getters here.
     */
    public String getCurrentAddress() {
        return store.getOnePreferences(65, false);
    }

    public void setCurrentAddress(String currentAddress) {
        store.insertOnePreferences(65, currentAddress, false);
    }


    /**
     * Key 105 holds hex digits without '#'; the method prefixes '#' and passes "FF" as the alpha
     * text. When unset it returns Color.rgb(255, 51, 34), the int form of the "FF3322" default in
     * getPrimaryColorHex, so both getters agree.
     */
    public int getPrimaryColor() {
        if (store == null) {
            getInstance(ApplicationManager.appContext);
        }
        String data = null;
        data = store.getOnePreferences(105, false);
        if (TextUtils.isEmpty(data)) {
            return Color.rgb(255, 51, 34);
        }
        return CommonUtils.getColorByString("#" + data, "FF");
    }

    public String getPrimaryColorHex() {
        if (store == null) {
            getInstance(ApplicationManager.appContext);
        }
        String data = null;
        data = store.getOnePreferences(105, false);
        if (TextUtils.isEmpty(data)) {
            return "FF3322";
        }
        return data;
    }

    /**
     * Key 84; the default rgb(208, 61, 61) is D0 3D 3D in hex, matching the "D03D3D" default of
     * getAccentColorHex.
     */
    public int getAccentColor() {
        if (store == null) {
            getInstance(ApplicationManager.appContext);
        }
        String data = null;
        data = store.getOnePreferences(84, false);
        if (TextUtils.isEmpty(data)) {
            return Color.rgb(208, 61, 61);
        }
        return CommonUtils.getColorByString("#" + data, "FF");
    }

    public String getAccentColorHex() {
        if (store == null) {
            getInstance(ApplicationManager.appContext);
        }
        String data = null;
        data = store.getOnePreferences(84, false);
        if (TextUtils.isEmpty(data)) {
            return "D03D3D";
        }
        return data;
    }

    /**
     * Key 104, written as the first argument of setPrimaryColors; unset returns Color.WHITE.
     */
    public int getTextColor() {
        if (store == null) {
            getInstance(ApplicationManager.appContext);
        }
        String data = null;
        data = store.getOnePreferences(104, false);
        if (TextUtils.isEmpty(data)) {
            return Color.WHITE;
        }
        return CommonUtils.getColorByString("#" + data, "FF");
    }

    /**
     * The first argument goes to key 104, read by getTextColor, and the second to key 105, read by
     * getPrimaryColor and getPrimaryColorHex.
     */
    public void setPrimaryColors(String primaryColor, String primaryHex) {
        if (store == null) {
            getInstance(ApplicationManager.appContext);
        }
        store.insertOnePreferences(104, primaryColor, false);
        store.insertOnePreferences(105, primaryHex, false);
    }

    /**
     * Key 83; the default rgb(208, 63, 63) equals the hex "D03F3F" returned by
     * getHighlightColorHex.
     */
    public int getHighlightColor() {
        if (store == null) {
            getInstance(ApplicationManager.appContext);
        }
        String data = null;
        data = store.getOnePreferences(83, false);
        if (TextUtils.isEmpty(data)) {
            return Color.rgb(208, 63, 63);
        }
        return CommonUtils.getColorByString("#" + data, "FF");
    }

    public String getHighlightColorHex() {
        if (store == null) {
            getInstance(ApplicationManager.appContext);
        }
        String data = null;
        data = store.getOnePreferences(83, false);
        if (TextUtils.isEmpty(data)) {
            return "D03F3F";
        }
        return data;
    }

    /**
     * Reads key 83, the same value as getHighlightColor, with an alpha text chosen by the caller;
     * the unset default ignores alpha and is opaque.
     */
    public int getPrimaryColorWithAlpha(String alpha) {
        if (store == null) {
            getInstance(ApplicationManager.appContext);
        }
        String data = null;
        data = store.getOnePreferences(83, false);
        if (TextUtils.isEmpty(data)) {
            return Color.rgb(208, 63, 63);
        }
        return CommonUtils.getColorByString("#" + data, alpha);
    }

    /**
     * First argument to key 83 (highlight and getPrimaryColorWithAlpha), second to key 84
     * (accent).
     */
    public void setSecondaryColors(String primaryColor, String primaryHex) {
        if (store == null) {
            getInstance(ApplicationManager.appContext);
        }
        store.insertOnePreferences(83, primaryColor, false);
        store.insertOnePreferences(84, primaryHex, false);
    }

    /**
     * Resolves in order: key 12, the "imei" field of the DeviceInfoStore.getMacImeiImsi JSON, then
     * TelephonyManager.getDeviceId. When the system gives nothing, it makes "01" plus 13 random
     * digits, 15 characters in all. A system or generated value is also written to
     * DeviceInfoStore, and whatever was found is cached in key 12 so later calls stop at the first
     * step.
     */
    public String getImei() {
        if (store == null) {
            getInstance(ApplicationManager.appContext);
        }

        String imei = null;
        imei = store.getOnePreferences(12, false);

        if (TextUtils.isEmpty(imei)) {
            String s = DeviceInfoStore.getMacImeiImsi();
            if (!TextUtils.isEmpty(s)) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    imei = jsonObject.optString("imei");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (TextUtils.isEmpty(imei)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // getDeviceId needs READ_PHONE_STATE, so the check comes before the call;
                // returning here also skips caching, so the next call tries the whole chain again.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return "";
                }
                if (tm != null) {
                    imei = tm.getDeviceId();
                    if (TextUtils.isEmpty(imei)) {
                        Random random = new Random();
                        imei = "01";
                        for (int i = 0; i < 13; ++i) {
                            imei += random.nextInt(10);
                        }
                    }
                    DeviceInfoStore.writeValue("imei", imei);
                }
            }
            store.insertOnePreferences(12, imei, false);
        }
        return imei;
    }

    /**
     * Same chain as getImei for key 13 and the "imsi" field, using getSubscriberId; the generated
     * fallback is "46001" plus 10 random digits, 15 characters.
     */
    public String getImsi() {
        if (store == null) {
            getInstance(ApplicationManager.appContext);
        }

        String imsi = null;
        imsi = store.getOnePreferences(13, false);

        if (TextUtils.isEmpty(imsi)) {
            String s = DeviceInfoStore.getMacImeiImsi();
            if (!TextUtils.isEmpty(s)) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    imsi = jsonObject.optString("imsi");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (TextUtils.isEmpty(imsi)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return "";
                }
                if (tm != null) {
                    imsi = tm.getSubscriberId();
                    if (TextUtils.isEmpty(imsi)) {
                        Random random = new Random();
                        imsi = "46001";
                        for (int i = 0; i < 10; ++i) {
                            imsi += random.nextInt(10);
                        }
                    }
                    DeviceInfoStore.writeValue("imsi", imsi);
                }
            }
            store.insertOnePreferences(13, imsi, false);
        }
        return imsi;
    }

    /**
     * Same chain for key 80 and the "mac" field, ending with MacAddressUtils. Only a non-empty
     * value that passes isValidMacAddress is written to DeviceInfoStore, while key 80 is written
     * with the result in every case.
     */
    public String getMacAddress() {
        if (store == null) {
            getInstance(ApplicationManager.appContext);
        }

        String mac = null;
        mac = store.getOnePreferences(80, false);

        if (TextUtils.isEmpty(mac)) {
            String s = DeviceInfoStore.getMacImeiImsi();
            if (!TextUtils.isEmpty(s)) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    mac = jsonObject.optString("mac");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (TextUtils.isEmpty(mac)) {
                mac = MacAddressUtils.getMacAddress(ApplicationManager.appContext);
                if (TextUtils.isEmpty(mac)) {
                    mac = "";
                }
                // 只缓存有效的 MAC 地址
                if (!TextUtils.isEmpty(mac) && isValidMacAddress(mac)) {
                    DeviceInfoStore.writeValue("mac", mac);
                }
            }
            store.insertOnePreferences(80, mac, false);
        }
        return mac;
    }

    public void setDeviceToken2(String token) {
        store.insertOnePreferences(100, token, false);
    }

    /**
     * Reads key 100 as stored, with no null mapping; setDeviceToken2 writes it.
     */
    public String getDeviceToken() {
        return store.getOnePreferences(100, false);
    }

    /**
     * Returns "" when StringUtils.isEmptyOrNull accepts the stored text; setDeviceKey stores the
     * long as decimal text, so callers parse it back if they need the number.
     */
    public String getDeviceKey() {
        String deviceKey = store.getOnePreferences(128, false);
        if (StringUtils.isEmptyOrNull(deviceKey)) {
            return "";
        }
        return deviceKey;
    }

    public void setDeviceKey(long deviceKey) {
        store.insertOnePreferences(128, String.valueOf(deviceKey), false);
    }

    public void setRequestInterval(int interval) {
        store.insertOnePreferences(103, "" + interval, false);
    }

    /**
     * Unset interval is 0; setRequestInterval stores it as decimal text.
     */
    public int getRequestInterval() {
        String val = null;
        val = store.getOnePreferences(103, false);
        if (TextUtils.isEmpty(val)) {
            return 0;
        } else {
            return Integer.valueOf(val);
        }
    }

    public String getCityTags() {
        String tags = null;
        tags = store.getOnePreferences(102, false);
        if (tags == null) {
            return "";
        } else {
            return tags;
        }
    }

    public void setCalendarShowType(int type) {
        store.insertOnePreferences(82, "" + type, false);
    }

    public int getCalendarShowType() {
        String type = null;
        type = store.getOnePreferences(82, false);
        if (TextUtils.isEmpty(type)) {
            return 0;
        } else {
            return Integer.valueOf(type);
        }
    }

    /**
     * Unset gives 6 * 60 * 60 * 1000 = 21,600,000, six hours in milliseconds; a value stored by
     * setWeatherCycle is returned unchanged.
     */
    public long getWeatherCycle() {
        String value = store.getOnePreferences(20, false);
        if (TextUtils.isEmpty(value)) {
            return 6 * 60 * 60 * 1000L;
        } else {
            return Long.valueOf(value);
        }
    }

    public boolean isWeatherStatusBarVisible() {
        String value = store.getOnePreferences(37, false);
        if (TextUtils.isEmpty(value)) {
            // Missing means visible. Key 37 is written by setWeatherStatusBarVisible.
            return true;
        } else {
            return value.equals("1");
        }
    }

    public void setThemeId(int theme) {
        store.insertOnePreferences(21, "" + theme, false);
    }

    public void setWeatherCycle(long cycle) {
        store.insertOnePreferences(20, "" + cycle, false);
    }

    /**
     * Unset means hidden here, the opposite default of isWeatherStatusBarVisible.
     */
    public boolean isAlmanacStatusBarVisible() {
        String value = store.getOnePreferences(107, false);
        if (TextUtils.isEmpty(value)) {
            return false;
        } else {
            return value.equals("1");
        }
    }

    public void setAlmanacStatusBarVisible(boolean visible) {
        store.insertOnePreferences(107, visible ? "1" : "0", false);
    }

    public boolean isShowRecordCalendar() {
        String value = store.getOnePreferences(91, false);
        if (TextUtils.isEmpty(value)) {
            return true;
        } else {
            return value.equals("1");
        }
    }

    public void setShowRecordCalendar(boolean show) {
        store.insertOnePreferences(91, show ? "1" : "0", false);
    }

    /**
     * Unset is 0; setChargeShowTime stores the long as decimal text.
     */
    public long getChargeShowTime() {
        String value = store.getOnePreferences(109, false);
        if (TextUtils.isEmpty(value)) {
            return 0;
        } else {
            return Long.valueOf(value);
        }
    }

    public void setChargeShowTime(long time) {
        store.insertOnePreferences(109, "" + time, false);
    }

    @Deprecated
    public void noOpSetting(boolean state) {
    }

    @Deprecated
    public boolean noOpCheck() {
        return false;
    }

    public void setSDCardAvailable(boolean available) {
        store.insertOnePreferences(45, available ? "1" : "0", false);
    }

    /**
     * Parses the JSON written by setLocationInfo under key 81. Unset yields an empty object, so
     * optString callers get ""; unparsable text is printed and null is returned, which
     * getLatitude, getLongitude and getCityKey2 check for.
     */
    public JSONObject getLocationJson() {
        try {
            JSONObject jsonObject;
            String region = store.getOnePreferences(81, false);
            if (!TextUtils.isEmpty(region)) {
                jsonObject = new JSONObject(region);
            } else {
                jsonObject = new JSONObject();
            }
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getCityKey2() {
        JSONObject json = getLocationJson();
        return json != null ? json.optString("cityKey2") : "";
    }

    /**
     * Key 19, written together with key 18 by setNameAndId.
     */
    public String getCurrentCityId() {
        String cityId = store.getOnePreferences(19, false);
        return cityId == null ? "" : cityId;
    }

    public String getCurrentCityName() {
        String cityName = store.getOnePreferences(18, false);
        return cityName == null ? "" : cityName;
    }

    /**
     * Name goes to key 18 (getCurrentCityName), id to key 19 (getCurrentCityId).
     */
    public void setNameAndId(String name, String id) {
        store.insertOnePreferences(18, name, false);
        store.insertOnePreferences(19, id, false);
    }

    /**
     * Replaces the whole JSON in key 81 with seven fields; lng is stored as "lon" and adress as
     * "address". org.json drops a field whose value is null, so a null argument leaves that field
     * absent and optString later reads it as "".
     */
    public void setLocationInfo(String city1, String city1Value, String city2, String city2Value, String lat, String lng, String adress) {
        try {
            JSONObject copy = new JSONObject();
            copy.put("city1", city1);
            copy.put("cityKey1", city1Value);

            copy.put("city2", city2);
            copy.put("cityKey2", city2Value);

            copy.put("lat", lat);
            copy.put("lon", lng);
            copy.put("address", adress);

            store.insertOnePreferences(81, copy.toString(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other integer getters, unparsable text is caught here and yields 0.
     */
    public int getVersionCode() {
        String value = store.getOnePreferences(127, false);
        if (StringUtils.isEmptyOrNull(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
        }
        return 0;
    }

    public void setVersionCode(int versionCode) {
        store.insertOnePreferences(127, String.valueOf(versionCode), false);
    }

    /**
     * Generic flag reader for any key: unset means true, otherwise only "1" is true; pairs with
     * setBooleanSetting.
     */
    public boolean isSetting(int type) {
        String val = null;
        val = store.getOnePreferences(type, false);
        if (TextUtils.isEmpty(val)) {
            return true;
        }
        return val.equals("1");
    }

    public void setBooleanSetting(int type, boolean value) {
        store.insertOnePreferences(type, value ? "1" : "0", false);
    }

    /**
     * Unset gives 1000 * 60 * 30 = 1,800,000 ms, thirty minutes.
     */
    public long getSomeInterval() {
        String val = store.getOnePreferences(112, false);
        if (TextUtils.isEmpty(val)) {
            return 1000 * 60 * 30;
        }
        return Long.valueOf(val);
    }

    public void setSomeInterval(long interval) {
        // Any value below 5000, including zero and negatives, is replaced by the thirty-minute
        // default before storing, so setSomeInterval(3000) stores 1800000.
        if (interval < 5000) {
            interval = 1000 * 60 * 30;
        }
        store.insertOnePreferences(112, "" + interval, false);
    }

    /**
     * Never returns null: unset or unparsable key 117 gives an empty JSONObject, and a parse
     * failure is logged through MLog.
     */
    public JSONObject getLocationInfoJson() {
        if (store == null) {
            getInstance(ApplicationManager.appContext);
        }
        JSONObject locationInfoJson = null;
        try {
            String locationData = store.getOnePreferences(117, false);
            if (!TextUtils.isEmpty(locationData)) {
                locationInfoJson = new JSONObject(locationData);
            } else {
                locationInfoJson = new JSONObject();
            }
        } catch (Exception e) {
            locationInfoJson = new JSONObject();
            MLog.e("get location info error is [" + e.getMessage() + "]");
        }
        return locationInfoJson;
    }

    /**
     * 地址编码
     *
     * @param province
     * @param city
     * @param district
     * @param adcode
     */
    public void setLocationAddress(String province, String city, String district, String adcode, long timeStamp) {
        try {
            if (store == null) {
                getInstance(ApplicationManager.appContext);
            }
            // Overwrites key 117 with five fields, timeStamp as a JSON number; on an exception the
            // error is logged and nothing is stored.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("province", province);
            jsonObject.put("city", city);
            jsonObject.put("district", district);
            jsonObject.put("adCode", adcode);
            jsonObject.put("timeStamp", timeStamp);
            store.insertOnePreferences(117, jsonObject.toString(), false);
        } catch (Exception e) {
            MLog.e("save location info error is [" + e.getMessage() + "]");
        }

    }
}
