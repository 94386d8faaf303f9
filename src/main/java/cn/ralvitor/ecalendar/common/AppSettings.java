/*
 * Stores app settings and device identifiers as strings in PreSettingsManager under integer keys,
 * and wraps each one in typed getters and setters. Booleans are mostly written as "1"/"0", numbers
 * as decimal strings and structured values as JSON text; an empty or missing value turns into a
 * per-setting default on read. The identifier getters for IMEI, IMSI, ICCID and MAC look in the
 * local preference first, then in the shared DeviceInfoStore JSON, and only then ask the platform,
 * writing what they find back to the caches. One instance, created by getInstance, holds the
 * application context used by all of them.
 */
package cn.ralvitor.ecalendar.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.DeviceInfoStore;
import cn.ralvitor.ecalendar.manager.MacAddressUtils;
import cn.ralvitor.ecalendar.manager.PreSettingsManager;
import cn.ralvitor.ecalendar.push.PushHelper;
import cn.ralvitor.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSettings {
    /**
     * Lazily created by the first getInstance call and reused for the life of the process.
     */
    private static AppSettings sInstance;
    /**
     * Backing store for every setting; each read and write goes through
     * getOnePreferences/insertOnePreferences with a numeric key and the flag false.
     */
    private PreSettingsManager preferenceManager = null;
    /**
     * Application context used for permission checks, system services and the content resolver in
     * the identifier getters.
     */
    private Context appContext;

    /**
     * Keeps the application context rather than the caller's, so the long-lived singleton holds no
     * reference to a shorter-lived component.
     */
    private AppSettings(Context context) {
        appContext = context.getApplicationContext();
        preferenceManager = PreSettingsManager.getInstance(context.getApplicationContext());
    }

    /**
     * The first call builds the instance from the given context; every later call returns that
     * same instance and ignores its argument.
     */
    public static AppSettings getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppSettings(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Booleans are encoded as "1" or "0"; the matching getter treats anything other than "1" as
     * false.
     */
    public void setWeatherStatusBar(boolean isStatusBar) {
        preferenceManager.insertOnePreferences(37, isStatusBar ? "1" : "0", false);
    }

    /**
     * An unset value reads as true, so the weather status bar counts as on until it is turned off.
     */
    public boolean getWeatherStatusBar() {
        String s = preferenceManager.getOnePreferences(37, false);
        if (TextUtils.isEmpty(s)) {
            return true;
        } else {
            return s.equals("1");
        }
    }


    public void setExtraWeatherStatusBar(boolean isStatusBar) {
        preferenceManager.insertOnePreferences(76, isStatusBar ? "1" : "0", false);
    }

    /**
     * Same "1"/"0" scheme on its own key, also defaulting to true when nothing is stored.
     */
    public boolean getExtraWeatherStatusBar() {
        String s = preferenceManager.getOnePreferences(76, false);
        if (TextUtils.isEmpty(s)) {
            return true;
        } else {
            return s.equals("1");
        }
    }


    public void setWeeklyStatusBar(boolean isStatusBar) {
        preferenceManager.insertOnePreferences(73, isStatusBar ? "1" : "0", false);
    }

    /**
     * Unlike the weather toggles, the weekly status bar defaults to false when unset.
     */
    public boolean getWeeklyStatusBar() {
        String s = preferenceManager.getOnePreferences(73, false);
        if (TextUtils.isEmpty(s)) {
            return false;
        } else {
            return s.equals("1");
        }
    }

    // 通知栏主题色
    public void setStatusBarWeatherColor(int color) {
        // The int is stored as decimal text; getStatusBarWeatherColor parses it back with
        // Integer.valueOf.
        preferenceManager.insertOnePreferences(38, color + "", false);
    }

    /** The chosen swatch, 0 to 7 (ConfigureNotificationActivity.COLOR_INDEX_MAP); -1 means unset or turned off. */
    public int getStatusBarWeatherColor() {
        String s = preferenceManager.getOnePreferences(38, false);
        if (TextUtils.isEmpty(s)) {
            return -1;
        } else {
            // Integer.valueOf throws NumberFormatException on non-numeric text, and this getter
            // has no catch for it.
            return Integer.valueOf(s);
        }
    }

    // 周历页面通知栏颜色
    public int getStatusBarWeeklyColor() {
        // Same scheme as the weather colour on key 77; -1 when nothing is stored, otherwise the
        // parsed int.
        String s = preferenceManager.getOnePreferences(77, false);
        if (TextUtils.isEmpty(s)) {
            return -1;
        } else {
            return Integer.valueOf(s);
        }
    }

    // 周历页面通知栏颜色
    public void setStatusBarWeeklyColor(int color) {
        preferenceManager.insertOnePreferences(77, color + "", false);
    }

    public void setjiabanTimeSetting(String SettingString) {
        // Stored as the raw string; the getter returns whatever was stored, which may be null when
        // unset.
        preferenceManager.insertOnePreferences(65, SettingString, false);
    }

    public String getjiabanTimeSetting() {
        return preferenceManager.getOnePreferences(65, false);
    }


    public String getWeatherBgPicPath() {//今日天气页面背景图路径
        if (preferenceManager == null)
            getInstance(ApplicationManager.ctx);
        // Unset paths come back as "" instead of null.
        String s = preferenceManager.getOnePreferences(90, false);
        return s == null ? "" : s;
    }

    public void setWeatherBgPicPath(String path) {//今日天气页面背景图路径
        if (preferenceManager == null)
            getInstance(ApplicationManager.ctx);
        preferenceManager.insertOnePreferences(90, path, false);
    }

    public String getBgPicPath() {//背景图路径
        if (preferenceManager == null)
            getInstance(ApplicationManager.ctx);
        String s = preferenceManager.getOnePreferences(86, false);
        return s == null ? "" : s;
    }

    public void setBgPicPath(String path) {//背景图路径
        if (preferenceManager == null)
            getInstance(ApplicationManager.ctx);
        preferenceManager.insertOnePreferences(86, path, false);
    }

    /**
     * Resolves the SIM ICCID by falling through the local preference, the DeviceInfoStore JSON,
     * TelephonyManager and then the first active subscription. A found value is cached in both
     * stores so later calls return at the first step.
     */
    public String getUserIccid() {
        String iccid = preferenceManager.getOnePreferences(140, false);
        if (TextUtils.isEmpty(iccid)) {
            try {
                String mac_imei_imsi = DeviceInfoStore.getMacImeiImsi();
                // A malformed or empty store string throws inside this try; the exception is only
                // printed and the later fallbacks still run.
                JSONObject jo = new JSONObject(mac_imei_imsi);
                iccid = jo.optString("iccid");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Without READ_PHONE_STATE the method returns "" at once, even if the store
                // already supplied a value, and nothing is cached.
                if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    // 没有权限则返回空
                    return "";
                }

                if (TextUtils.isEmpty(iccid)) {
                    TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                    iccid = tm.getSimSerialNumber();
                }
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }

            // SubscriptionManager is only available from API 22, so older devices end with
            // whatever TelephonyManager returned. Only the first entry of the active list is used
            // on multi-SIM devices.
            if (TextUtils.isEmpty(iccid) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                SubscriptionManager sManager = SubscriptionManager.from(appContext);
                List<SubscriptionInfo> subscriptionInfos = sManager.getActiveSubscriptionInfoList();
                if (subscriptionInfos != null && subscriptionInfos.size() >= 1) {
                    SubscriptionInfo subscriptionInfo = subscriptionInfos.get(0);
                    iccid = subscriptionInfo.getIccId();
                }
            }
            // Only a non-empty ICCID is written back, so an empty result lets the next call repeat
            // the whole lookup.
            if (!TextUtils.isEmpty(iccid)) {
                DeviceInfoStore.writeValue("iccid", iccid);
                preferenceManager.insertOnePreferences(140, iccid, false);
            }
        }
        return iccid;
    }

    /**
     * Resolves an IMEI in this order: local key 12, the store JSON, TelephonyManager, ANDROID_ID,
     * and finally a generated value. Whatever comes out of the device or generator steps is
     * written to both the store and the local key, so later calls stop at the first step.
     */
    public String getUserImei() {
        String imei = "";
        try {
            if (preferenceManager == null)
                getInstance(ApplicationManager.ctx);
            imei = preferenceManager.getOnePreferences(12, false);
            // A cached local value wins and skips every slower lookup.
            if (!TextUtils.isEmpty(imei)) {
                return imei;
            }

            //先去取store
            String mac_imei_imsi = DeviceInfoStore.getMacImeiImsi();
            try {
                if (!TextUtils.isEmpty(mac_imei_imsi)) {
                    // Only parsed when the store string is non-empty; a JSON error leaves imei as
                    // it was and falls through to the device read.
                    JSONObject jsonObject = new JSONObject(mac_imei_imsi);
                    imei = jsonObject.optString("imei");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(imei)) {
                //没有读到，则尝试读取本机
                try {
                    //没有权限则返回空
                    if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        // Missing READ_PHONE_STATE returns "" before the ANDROID_ID and generated
                        // fallbacks, so nothing is cached in that case.
                        return "";
                    }

                    TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                    if (tm != null) {
                        // From API 26 getImei is used; earlier releases only offer getDeviceId.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            imei = tm.getImei();
                        } else {
                            imei = tm.getDeviceId();
                        }
                    }
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }
            } else {
                //store中已有，同步到local
                preferenceManager.insertOnePreferences(12, imei, false);
                return imei;
            }


            if (TextUtils.isEmpty(imei)) {//读本机
                // Falls back to the ANDROID_ID setting when the telephony read produced nothing.
                imei = Settings.System.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            }

            if (TextUtils.isEmpty(imei)) {//假imei
                // Last resort: "01" followed by 13 random digits, 15 characters in total. It is
                // persisted below, so the random value is produced only once per install.
                Random random = new Random();
                imei = "01";
                for (int i = 0; i < 13; i++) {
                    imei += random.nextInt(10);
                }
            }
            //新增逻辑到store
            DeviceInfoStore.writeValue("imei", imei);
            //新增逻辑到local
            preferenceManager.insertOnePreferences(12, imei, false);

        } catch (Exception e) {
            // Any unexpected failure is logged and the method returns whatever imei held at that
            // point, possibly "".
            Logger.e(e.getMessage());
        }
        return imei;
    }

    /**
     * Resolves an IMSI from local key 13, then the store JSON, then TelephonyManager, generating
     * one if all of these are empty. The result is written to key 13 whether it came from the
     * store or was produced here.
     */
    public String getUserImsi() {
        if (preferenceManager == null)
            getInstance(ApplicationManager.ctx);
        String imsi = preferenceManager.getOnePreferences(13, false);
        if (TextUtils.isEmpty(imsi)) {
            String mac_imei_imsi = DeviceInfoStore.getMacImeiImsi();
            if (!TextUtils.isEmpty(mac_imei_imsi)) {
                try {
                    JSONObject jsonObject = new JSONObject(mac_imei_imsi);
                    imsi = jsonObject.optString("imsi");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (TextUtils.isEmpty(imsi)) {
                try {
                    //没有权限则返回空
                    if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        // Missing READ_PHONE_STATE returns "" with nothing cached, so the lookup
                        // repeats on the next call.
                        return "";
                    }

                    // getSubscriberId is skipped only when both the running OS and the app's
                    // target SDK are above P; if either is P or lower, the telephony read is still
                    // attempted.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && appContext.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.P) {
                        //android 10 及以上不读取
                        imsi = "";
                    } else {
                        TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                        if (tm != null) {
                            imsi = tm.getSubscriberId();
                        }
                    }
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }

                if (TextUtils.isEmpty(imsi)) {//假imsi
                    // Generated form is "46001" plus 10 random digits, giving 15 characters.
                    Random random = new Random();
                    imsi = "46001";
                    for (int i = 0; i < 10; i++) {
                        imsi += random.nextInt(10);
                    }
                }
                // Only values read from the device or generated here go to DeviceInfoStore; a
                // value that came from the store is not written back to it.
                DeviceInfoStore.writeValue("imsi", imsi);
            }
            // Runs for both the store and the device paths, so key 13 holds the result from then
            // on.
            preferenceManager.insertOnePreferences(13, imsi, false);
        }
        return imsi;
    }

    private boolean isMacRefreshDue() {
        // Milliseconds of the last device MAC read; 0 when never read, which makes the first check
        // due.
        long time = AppPreferences.getInstance(ApplicationManager.ctx).getLong("pref_last_mac_time", 0L);
        // Due once a full day (86,400,000 ms) has passed. Example: a read at time T blocks another
        // read until T + 86,400,000, so a call 23 hours later skips the device.
        return System.currentTimeMillis() - time >= 24 * 60 * 60 * 1000;
    }

    /**
     * Only the hidden-address placeholder fails this check; null and "" pass, so callers test
     * emptiness separately.
     */
    public static boolean isAddressValid(String address) {
        // 02:00:00:00:00:00 is the placeholder returned when the real address is hidden
        return !"02:00:00:00:00:00".equals(address);
    }

    /**
     * Resolves the MAC from local key 80, then the store JSON, then the device. The device is read
     * only after policy acceptance and at most once a day.
     */
    public String getUserMac() {
        if (preferenceManager == null)
            getInstance(ApplicationManager.ctx);
        String mac = preferenceManager.getOnePreferences(80, false);
        if (TextUtils.isEmpty(mac)) {
            String mac_imei_imsi = DeviceInfoStore.getMacImeiImsi();
            if (!TextUtils.isEmpty(mac_imei_imsi)) {
                try {
                    JSONObject jsonObject = new JSONObject(mac_imei_imsi);
                    mac = jsonObject.optString("mac");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(mac)) {
                // Both conditions are needed for a device read; otherwise mac stays empty and the
                // cycle retries on a later call.
                if (ApplicationManager.hasAcceptPolicy && isMacRefreshDue()) {
                    mac = MacAddressUtils.getMacAddress(ApplicationManager.ctx);
                    if (TextUtils.isEmpty(mac)) {
                        // Normalises a null result from MacAddressUtils to "".
                        mac = "";
                    }
                    // The placeholder address is returned and cached locally but never written to
                    // the shared store.
                    if (!TextUtils.isEmpty(mac) && isAddressValid(mac)) {
                        DeviceInfoStore.writeValue("mac", mac);
                    }
                    // The timestamp is updated even when the read failed, so a failed read still
                    // waits a day before the next attempt.
                    AppPreferences.getInstance(ApplicationManager.ctx).putLong("pref_last_mac_time", System.currentTimeMillis());
                }
            }
            // Written on every miss, including an empty value; since an empty key 80 counts as a
            // miss, the fallbacks run again on the next call.
            preferenceManager.insertOnePreferences(80, mac, false);
        }
        return mac;
    }

    /**
     * Reads key 126 first, then the aaid field of the DeviceInfoStore Q-device record. A store
     * value is returned but not cached here; setUserAaid fills the local key.
     */
    public String getUserAaid() {
        String aaid = preferenceManager.getOnePreferences(126, false);
        if (TextUtils.isEmpty(aaid)) {
            // This record comes from getDeviceData4Q, separate from the mac/imei/imsi record used
            // by the other getters.
            String mac_imei_imsi = DeviceInfoStore.getDeviceData4Q();
            if (!TextUtils.isEmpty(mac_imei_imsi) && !TextUtils.isEmpty(mac_imei_imsi)) {
                try {
                    JSONObject jo = new JSONObject(mac_imei_imsi);
                    aaid = jo.optString("aaid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Turns null or empty into "", so callers never get null.
            if (TextUtils.isEmpty(aaid)) {
                aaid = "";
            }
        }
        return aaid;
    }

    /**
     * Same path as getUserAaid on key 125 and the oaid field; only setUserOaid writes the local
     * key.
     */
    public String getUserOaid() {
        String oaid = preferenceManager.getOnePreferences(125, false);
        if (TextUtils.isEmpty(oaid)) {
            String mac_imei_imsi = DeviceInfoStore.getDeviceData4Q();
            if (!TextUtils.isEmpty(mac_imei_imsi) && !TextUtils.isEmpty(mac_imei_imsi)) {
                try {
                    JSONObject jo = new JSONObject(mac_imei_imsi);
                    oaid = jo.optString("oaid");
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

    /**
     * Returns the cached ANDROID_ID from key 139, reading and caching it from Settings.Secure on
     * first use after policy acceptance.
     */
    public String getAndroidId() {
        String androidID = preferenceManager.getOnePreferences(139, false);
        if (TextUtils.isEmpty(androidID)) {
            // Before acceptance the stored value, possibly null or "", is returned without
            // touching the platform setting.
            if (!ApplicationManager.hasAcceptPolicy) {
                //没同意，先不写入
                return androidID;
            }
            androidID = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(androidID)) {
                androidID = "";
            }
            // An empty result is cached as "", but since "" counts as unset, the next call reads
            // the setting again.
            preferenceManager.insertOnePreferences(139, androidID, false);
        }
        return androidID;
    }

    public String getCityKey() {
        // Key 19 holds the city key and key 18 the name; setCity writes both together.
        String s = preferenceManager.getOnePreferences(19, false);
        return s == null ? "" : s;
    }

    public String getCityName() {
        String s = preferenceManager.getOnePreferences(18, false);
        return s == null ? "" : s;
    }

    public void setCity(String cityName, String cityKey) {
        preferenceManager.insertOnePreferences(18, cityName, false);
        preferenceManager.insertOnePreferences(19, cityKey, false);
    }

    /**
     * Writes the same key 22 as setWidgetThemeDir, so both setter/getter pairs share one value.
     */
    public void setEtouchWidgetThemeDir(String dir) {
        preferenceManager.insertOnePreferences(22, dir, false);
    }

    public String getEtouchWidgetThemeDir() {
        String s = preferenceManager.getOnePreferences(22, false);
        return s == null ? "" : s;
    }

    public void setNoteBookPsw(String password) {
        preferenceManager.insertOnePreferences(23, password, false);
    }

    public String getNoteBookPsw() {
        String s = preferenceManager.getOnePreferences(23, false);
        return s == null ? "" : s;
    }

    /**
     * Same key 22 as setEtouchWidgetThemeDir; a write through either pair is visible to both
     * getters.
     */
    public void setWidgetThemeDir(String dir) {
        preferenceManager.insertOnePreferences(22, dir, false);
    }

    public String getWidgetThemeDir() {
        String s = preferenceManager.getOnePreferences(22, false);
        return s == null ? "" : s;
    }

    public void setIsUseAutoLocation(boolean isUseAutoLocation) {
        preferenceManager.insertOnePreferences(33, isUseAutoLocation ? "1" : "0", false);
    }

    /**
     * Auto location defaults to off when nothing is stored.
     */
    public boolean getIsUseAutoLocation() {
        String s = preferenceManager.getOnePreferences(33, false);
        if (TextUtils.isEmpty(s)) {
            return false;
        } else {
            return s.equals("1");
        }
    }

    public void setSDCardState(boolean state) {
        preferenceManager.insertOnePreferences(45, state ? "1" : "0", false);
    }

    /**
     * Defaults to true when unset, unlike most toggles near it.
     */
    public boolean getSDCardState() {
        String s = preferenceManager.getOnePreferences(45, false);
        if (TextUtils.isEmpty(s)) {
            return true;
        } else {
            return s.equals("1");
        }
    }

    public void setIsCheckRecoveryWhenStart(boolean isRecovery) {
        preferenceManager.insertOnePreferences(35, isRecovery ? "1" : "0", false);
    }

    /**
     * Recovery check at start defaults to false.
     */
    public boolean getIsCheckRecoveryWhenStart() {
        String s = preferenceManager.getOnePreferences(35, false);
        if (TextUtils.isEmpty(s)) {
            return false;
        } else {
            return s.equals("1");
        }
    }

    public void setIsWidgetUse24Hours(boolean is) {
        preferenceManager.insertOnePreferences(32, is ? "1" : "0", false);
    }

    /**
     * The 24-hour widget format defaults to false.
     */
    public boolean getIsWidgetUse24Hours() {
        String s = preferenceManager.getOnePreferences(32, false);
        if (TextUtils.isEmpty(s)) {
            return false;
        } else {
            return s.equals("1");
        }
    }

    public void setWeekFirstDay(int weekday) {
        preferenceManager.insertOnePreferences(34, weekday + "", false);
    }

    /**
     * Returns 0 when unset; the stored value is whatever int setWeekFirstDay received.
     */
    public int getWeekFirstDay() {
        String s = preferenceManager.getOnePreferences(34, false);
        if (TextUtils.isEmpty(s)) {
            return 0;
        } else {
            return Integer.valueOf(s);
        }
    }

    public void setRingPath(String path) {
        preferenceManager.insertOnePreferences(15, path, false);
    }

    /**
     * Ring path and title live on separate keys 15 and 16; each reads as "" when unset.
     */
    public String getRingPath() {
        String s = preferenceManager.getOnePreferences(15, false);
        return s == null ? "" : s;
    }

    public void setRingTitle(String title) {
        preferenceManager.insertOnePreferences(16, title, false);
    }

    public String getRingTitle() {
        String s = preferenceManager.getOnePreferences(16, false);
        return s == null ? "" : s;
    }

    /**
     * System festival ringing defaults to true.
     */
    public boolean getSystemFestivalIsRing() {
        String s = preferenceManager.getOnePreferences(41, false);
        if (TextUtils.isEmpty(s)) {
            return true;
        } else {
            return s.equals("1");
        }
    }

    public void setSystemFestivalIsRing(boolean is) {
        preferenceManager.insertOnePreferences(41, is ? "1" : "0", false);
    }

    public boolean getOtherNoticesIsRing() {
        return true;
    }

    public void setOtherNoticesIsRing(boolean is) {
        preferenceManager.insertOnePreferences(42, is ? "1" : "0", false);
    }

    public void setLastRefreshWeatherFromNetTime(long t) {
        preferenceManager.insertOnePreferences(44, t + "", false);
    }

    /**
     * 0 when never refreshed, so a comparison against now treats the data as old.
     */
    public long getLastRefreshWeatherFromNetTime() {
        String s = preferenceManager.getOnePreferences(44, false);
        if (TextUtils.isEmpty(s)) {
            return 0;
        } else {
            return Long.valueOf(s);
        }
    }

    public void setWeatherCycle(long cycle) {
        preferenceManager.insertOnePreferences(20, cycle + "", false);
    }

    //默认6小时
    public long getWeatherCycle() {
        // Default cycle 21,600,000 ms = 6 × 60 × 60 × 1000.
        String s = preferenceManager.getOnePreferences(20, false);
        if (TextUtils.isEmpty(s)) {
            return 21600000L;
        } else {
            return Long.valueOf(s);
        }
    }

    public void setIsShowRecordCalendar(boolean isShowRecordCalendar) {
        preferenceManager.insertOnePreferences(91, isShowRecordCalendar ? "1" : "0", false);
    }

    //按偏好键设置在日历表格中是否显示
    public void setIsShowRecordCalendarWithType(int id, boolean isShowRecordCalendar) {
        preferenceManager.insertOnePreferences(id, isShowRecordCalendar ? "1" : "0", false);
    }

    //按偏好键获取在日历表格中是否显示
    public boolean getIsShowRecordCalendarWithType(int id) {
        // An unset type-specific key reads as shown (true).
        String s = preferenceManager.getOnePreferences(id, false);
        if (TextUtils.isEmpty(s)) {
            return true;
        } else {
            return s.equals("1");
        }
    }

    /**
     * The general record-calendar flag on key 91 also defaults to true.
     */
    public boolean getIsShowRecordCalendar() {
        String s = preferenceManager.getOnePreferences(91, false);
        if (TextUtils.isEmpty(s)) {
            return true;
        } else {
            return s.equals("1");
        }
    }

    public void setMcData(String mcData) {
        preferenceManager.insertOnePreferences(36, mcData, false);
    }

    /**
     * Raw string on key 36; "" when unset.
     */
    public String getMcData() {
        String s = preferenceManager.getOnePreferences(36, false);
        return s == null ? "" : s;
    }

    public void setMonthWidgetCurrentMonth(int month) {
        preferenceManager.insertOnePreferences(47, month + "", false);
    }

    /**
     * 0 when unset, so callers can treat 0 as "no month remembered yet".
     */
    public int getMonthWidgetCurrentMonth() {
        String s = preferenceManager.getOnePreferences(47, false);
        if (TextUtils.isEmpty(s)) {
            return 0;
        } else {
            return Integer.valueOf(s);
        }
    }

    public void setMonthWidgetCurrentYear(int year) {
        preferenceManager.insertOnePreferences(48, year + "", false);
    }

    /**
     * Year on key 48, 0 when unset, paired with the month on key 47.
     */
    public int getMonthWidgetCurrentYear() {
        String s = preferenceManager.getOnePreferences(48, false);
        if (TextUtils.isEmpty(s)) {
            return 0;
        } else {
            return Integer.valueOf(s);
        }
    }

    public void setIsNotificationShowDayWheather(boolean isshow) {
        // Unlike the other toggles, this one stores "true"/"false" via string concatenation.
        preferenceManager.insertOnePreferences(55, isshow + "", false);
    }

    public boolean getIsNotificationShowDayWheather() {
        String s = preferenceManager.getOnePreferences(55, false);
        if (TextUtils.isEmpty(s)) {
            return false;
        } else {
            // Boolean.valueOf is true only for "true" (any case), so a stored "1" would read as
            // false.
            return Boolean.valueOf(s);
        }
    }

    /**
     * The three values of the click action go to keys 25, 26 and 27 in one call.
     */
    public void setWeatherWidgetTimeClickAction(String appName, String appPackage, String appActivityName) {
        preferenceManager.insertOnePreferences(25, appName, false);
        preferenceManager.insertOnePreferences(26, appPackage, false);
        preferenceManager.insertOnePreferences(27, appActivityName, false);
    }

    public String getWeatherWidgetTimeClickActionAppName() {
        String s = preferenceManager.getOnePreferences(25, false);
        // Only a null value maps to the default text; an empty stored string is returned as "".
        return s == null ? "未设置" : s;
    }

    public String getWeatherWidgetTimeClickActionAppPackage() {
        String s = preferenceManager.getOnePreferences(26, false);
        // Defaults to "default" when the package key is null.
        return s == null ? "default" : s;
    }

    public String getWeatherWidgetTimeClickActionAppActivityName() {
        String s = preferenceManager.getOnePreferences(27, false);
        return s == null ? "" : s;
    }

    /**
     * Body is empty; the call has no effect.
     */
    @Deprecated
    public void setIsTableDataNeedBackUp(boolean need) {

    }

    @Deprecated
    public boolean getIsNoteGroupNeedBackUp() {
        return false;
    }


    /**
     * Stored as an int type rather than a boolean; 0 when unset.
     */
    public int getIsUseLandscapeWeek() {
        String s = preferenceManager.getOnePreferences(103, false);
        if (TextUtils.isEmpty(s)) {
            return 0;
        } else {
            return Integer.valueOf(s);
        }
    }

    public void setIsUseLandscapeWeek(int type) {
        preferenceManager.insertOnePreferences(103, type + "", false);
    }

    public String getTags() {
        // Raw tags text on key 101; setWCity parses it as a JSON array of strings.
        String s = preferenceManager.getOnePreferences(101, false);
        return s == null ? "" : s;
    }

    public void setTags(String tags) {
        preferenceManager.insertOnePreferences(101, tags, false);
    }

    public String getAstroPosition() {
        String s = preferenceManager.getOnePreferences(17, false);
        return s == null ? "" : s;
    }

    public void setAstroPosition(String position) {
        preferenceManager.insertOnePreferences(17, position, false);
    }

    public void setNowYearMonthDateInMyService(int year, int month, int day) {
        // Packs the date into one int as year*10000 + month*100 + day; for example month 3, day 9
        // contribute 309 to the low four digits.
        int date = year * 10000 + month * 100 + day;
        preferenceManager.insertOnePreferences(56, String.valueOf(date), false);
    }

    public int getNowYearMonthDateInMyService() {
        String s = preferenceManager.getOnePreferences(56, false);
        if (TextUtils.isEmpty(s))
            return 0;
        else {
            try {
                // Non-numeric stored text falls back to 0 instead of throwing.
                return Integer.valueOf(s);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    public void setCalendarShowType(int type) {
        preferenceManager.insertOnePreferences(82, type + "", false);
    }

    public int getCalendarShowType() {
        String s = preferenceManager.getOnePreferences(82, false);
        // 0 when unset; non-numeric text throws from Integer.valueOf.
        if (TextUtils.isEmpty(s))
            return 0;
        else
            return Integer.valueOf(s);
    }

    /**
     * Colours are stored as hex text without the leading '#'; the getters add it back before
     * conversion.
     */
    public void setThemeColor(String textColor, String iconColor) {
        if (preferenceManager == null)
            getInstance(ApplicationManager.ctx);
        preferenceManager.insertOnePreferences(83, textColor, false);
        preferenceManager.insertOnePreferences(84, iconColor, false);
    }

    public void setThemeOtherColor(String titleColor, String strongColor) {
        if (preferenceManager == null)
            getInstance(ApplicationManager.ctx);
        preferenceManager.insertOnePreferences(104, titleColor, false);
        preferenceManager.insertOnePreferences(105, strongColor, false);
    }

    /**
     * Unset returns a fixed default equal to "D03F3F", the value getThemeTextColor4String reports;
     * otherwise the stored hex goes to CommonUtils.getColorByString with alpha "FF".
     */
    public int getThemeTextColor() {
        if (preferenceManager == null)
            getInstance(ApplicationManager.ctx);
        String s = preferenceManager.getOnePreferences(83, false);
        if (TextUtils.isEmpty(s)) {
            return Color.rgb(0xD0, 0x3F, 0x3F);
        } else {
            return CommonUtils.getColorByString("#" + s, "FF");
        }
    }

    /**
     * String counterpart of getThemeTextColor, with the same default written as hex text.
     */
    public String getThemeTextColor4String() {
        if (preferenceManager == null)
            getInstance(ApplicationManager.ctx);
        String s = preferenceManager.getOnePreferences(83, false);
        if (TextUtils.isEmpty(s)) {
            return "D03F3F";
        } else {
            return s;
        }
    }

    /**
     * The alpha argument applies only to a stored colour; the unset default is returned without
     * it.
     */
    public int getThemeTextColor(String alpha) {
        if (preferenceManager == null)
            getInstance(ApplicationManager.ctx);
        String s = preferenceManager.getOnePreferences(83, false);
        if (TextUtils.isEmpty(s)) {
            return Color.rgb(0xD0, 0x3F, 0x3F);
        } else {
            return CommonUtils.getColorByString("#" + s, alpha);
        }
    }

    /**
     * Icon colour on key 84; its default matches the "D03D3D" of getThemeIconColor4String.
     */
    public int getThemeIconColor() {
        if (preferenceManager == null)
            getInstance(ApplicationManager.ctx);
        String s = preferenceManager.getOnePreferences(84, false);
        if (TextUtils.isEmpty(s)) {
            return Color.rgb(0xD0, 0x3D, 0x3D);
        } else {
            return CommonUtils.getColorByString("#" + s, "FF");
        }
    }

    public String getThemeIconColor4String() {
        if (preferenceManager == null)
            getInstance(ApplicationManager.ctx);
        String s = preferenceManager.getOnePreferences(84, false);
        if (TextUtils.isEmpty(s)) {
            return "D03D3D";
        } else {
            return s;
        }
    }

    /**
     * Key 104 is written by setThemeOtherColor as the title colour; unset reads as Color.WHITE,
     * and there is no string variant.
     */
    public int getThemeSubColor() {
        if (preferenceManager == null)
            getInstance(ApplicationManager.ctx);
        String s = preferenceManager.getOnePreferences(104, false);
        if (TextUtils.isEmpty(s)) {
            return Color.WHITE;
        } else {
            return CommonUtils.getColorByString("#" + s, "FF");
        }
    }

    /**
     * Key 105 holds the strong colour from setThemeOtherColor; its default matches
     * getThemeDotColor4String's "FF3322".
     */
    public int getThemeDotColor() {
        if (preferenceManager == null)
            getInstance(ApplicationManager.ctx);
        String s = preferenceManager.getOnePreferences(105, false);
        if (TextUtils.isEmpty(s)) {
            return Color.rgb(0xFF, 0x33, 0x22);
        } else {
            return CommonUtils.getColorByString("#" + s, "FF");
        }
    }

    public String getThemeDotColor4String() {
        if (preferenceManager == null)
            getInstance(ApplicationManager.ctx);
        String s = preferenceManager.getOnePreferences(105, false);
        if (TextUtils.isEmpty(s)) {
            return "FF3322";
        } else {
            return s;
        }
    }

    public int getNeedzhidingFestivalId() {
        // 0 when unset; a stored non-numeric value throws.
        String s = preferenceManager.getOnePreferences(21, false);
        if (TextUtils.isEmpty(s)) {
            return 0;
        } else {
            return Integer.valueOf(s);
        }
    }

    public void setNeedzhidingFestivalId(int id) {
        preferenceManager.insertOnePreferences(21, id + "", false);
    }

    /**
     * Old and new hot-city JSON live on separate keys 87 and 100; both getters may return null
     * when unset.
     */
    public void setHotCity(String json) {
        preferenceManager.insertOnePreferences(87, json, false);
    }

    public String getHotCity() {
        return preferenceManager.getOnePreferences(87, false);
    }

    public void setHotCityNew(String json) {
        preferenceManager.insertOnePreferences(100, json, false);
    }

    public String getHotCityNew() {
        return preferenceManager.getOnePreferences(100, false);
    }

    public void setLocation(String city1, String city1No, String city2, String city2No, String lat, String lon, String address) {
        // Builds one JSON object so all seven fields are replaced together on key 81; a
        // JSONException is printed and nothing is stored.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("city1", city1);
            jsonObject.put("cityKey1", city1No);
            jsonObject.put("city2", city2);
            jsonObject.put("cityKey2", city2No);
            jsonObject.put("lat", lat);
            jsonObject.put("lon", lon);
            jsonObject.put("address", address);
            preferenceManager.insertOnePreferences(81, jsonObject.toString(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns an empty object when unset and null when the stored text fails to parse; the
     * lat/lon/cityKey2 getters map that null to "".
     */
    public JSONObject getLocation() {
        JSONObject jsonObject = null;
        try {
            String locationJson = preferenceManager.getOnePreferences(81, false);
            if (!TextUtils.isEmpty(locationJson)) {
                jsonObject = new JSONObject(locationJson);
            } else {
                jsonObject = new JSONObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getLocationLat() {
        JSONObject jsonObject = getLocation();
        // optString yields "" for a missing field, so callers get "" whether the location or just
        // the field is absent.
        return jsonObject != null ? jsonObject.optString("lat") : "";
    }

    public String getLocationLon() {
        JSONObject jsonObject = getLocation();
        return jsonObject != null ? jsonObject.optString("lon") : "";
    }
    public String getLocationCityKey2() {
        JSONObject jsonObject = getLocation();
        return jsonObject != null ? jsonObject.optString("cityKey2") : "";
    }

    /**
     * Charge tips default to shown when unset.
     */
    public void setChargeTipsShow(boolean isShow) {
        preferenceManager.insertOnePreferences(111, isShow ? "1" : "0", false);
    }

    public boolean getChargeTipsShow() {
        String s = preferenceManager.getOnePreferences(111, false);
        if (TextUtils.isEmpty(s)) {
            return true;
        } else {
            return s.equals("1");
        }
    }

    public void setChargeState(boolean isCharge) {
        preferenceManager.insertOnePreferences(110, isCharge ? "1" : "0", false);
    }

    /**
     * Defaults to true when nothing is stored.
     */
    public boolean getChargeState() {
        String s = preferenceManager.getOnePreferences(110, false);
        if (TextUtils.isEmpty(s)) {
            return true;
        } else {
            return s.equals("1");
        }
    }

    public void setChargeShowTime(long time) {
        preferenceManager.insertOnePreferences(109, time + "", false);
    }

    /**
     * Last shown time, 0 when never recorded; Long.valueOf throws on non-numeric text.
     */
    public long getChargeShowTime() {
        String s = preferenceManager.getOnePreferences(109, false);
        if (TextUtils.isEmpty(s)) {
            return 0;
        } else {
            return Long.valueOf(s);
        }
    }

    //小于5秒时使用默认30分钟
    public void setChargeTimeValue(long time) {
        // Values under 5,000 ms become 1,800,000 ms (30 × 60 × 1000). Example: 3,000 is stored as
        // 1,800,000, while 5,000 is kept as is.
        long value = time < 5000L ? 1800000L : time;
        preferenceManager.insertOnePreferences(112, value + "", false);
    }

    //默认30分钟
    public long getChargeTimeValue() {
        // Reads the value saved by setChargeTimeValue, with the same 30-minute default when unset.
        String s = preferenceManager.getOnePreferences(112, false);
        if (TextUtils.isEmpty(s)) {
            return 1800000L;
        } else {
            return Long.valueOf(s);
        }
    }

    public void setChargeZuohuaShowDate(String date) {
        preferenceManager.insertOnePreferences(113, date, false);
    }

    /**
     * Returns the raw value, null when unset.
     */
    public String getChargeZuohuaShowDate() {
        return preferenceManager.getOnePreferences(113, false);
    }

    public boolean getAlmanacStatusBarVisible() {
        // Almanac status bar defaults to hidden.
        String s = preferenceManager.getOnePreferences(107, false);
        if (TextUtils.isEmpty(s)) {
            return false;
        } else {
            return s.equals("1");
        }
    }

    public void setAlmanacStatusBarVisible(boolean visible) {
        preferenceManager.insertOnePreferences(107, visible ? "1" : "0", false);
    }

    public int getStatusBarAlmanacColor() {
        // Same colour-index scheme as the weather status bar: -1 when unset.
        String s = preferenceManager.getOnePreferences(108, false);
        if (TextUtils.isEmpty(s)) {
            return -1;
        } else {
            return Integer.valueOf(s);
        }
    }

    public void setStatusBarAlmanacColor(int color) {
        preferenceManager.insertOnePreferences(108, color + "", false);
    }

    public boolean getDebugURL() {
        // Reads true when unset or "1"; the setter writes "1" for a true argument.
        String s = preferenceManager.getOnePreferences(92, false);
        if (TextUtils.isEmpty(s)) {
            return true;
        } else {
            return s.equals("1");
        }
    }

    public void setDebugURL(boolean isDefaul) {
        preferenceManager.insertOnePreferences(92, isDefaul ? "1" : "0", false);
    }

    public boolean getPrintLog() {
        // Logging defaults to on when nothing is stored.
        String s = preferenceManager.getOnePreferences(93, false);
        if (TextUtils.isEmpty(s)) {
            return true;
        } else {
            return s.equals("1");
        }
    }

    public void setPrintLog(boolean isPrintLog) {
        preferenceManager.insertOnePreferences(93, isPrintLog ? "1" : "0", false);
    }

    public String getLastLaunchTime() {
        // The time is kept as the decimal text of a long; "" when empty or null.
        String s = preferenceManager.getOnePreferences(128, false);
        return StringUtils.isEmptyOrNull(s) ? "" : s;
    }

    public void setLastLaunchTime(long time) {
        preferenceManager.insertOnePreferences(128, String.valueOf(time), false);
    }

    public int getLaunchNum() {
        // Empty, null or non-numeric text all read as 0.
        String s = preferenceManager.getOnePreferences(127, false);
        if (StringUtils.isEmptyOrNull(s)) {
            return 0;
        }
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
        }
        return 0;
    }

    public void setLaunchNum(int num) {
        preferenceManager.insertOnePreferences(127, String.valueOf(num), false);
    }

    public String getusedSkin() {
        // Skin name (key 46) and skin directory (key 71) are stored independently; each reads as
        // "" when unset.
        String s = preferenceManager.getOnePreferences(46, false);
        return s == null ? "" : s;
    }

    public void setUsedSkin(String skin) {
        preferenceManager.insertOnePreferences(46, skin, false);
    }

    public String getusedSkinDir() {
        String s = preferenceManager.getOnePreferences(71, false);
        return s == null ? "" : s;
    }

    public void setUsedSkinDir(String dir) {
        preferenceManager.insertOnePreferences(71, dir, false);
    }

    public String getAdPublicParameters() {
        // Raw parameter string on key 52, "" when unset.
        String s = preferenceManager.getOnePreferences(52, false);
        return s == null ? "" : s;
    }

    public void setAdPublicParameters(String m) {
        preferenceManager.insertOnePreferences(52, m, false);
    }

    public void setUserOaid(String value) {
        // Fills the key that getUserOaid checks first, so later reads skip the store lookup.
        preferenceManager.insertOnePreferences(125, value, false);
    }

    public void setUserAaid(String value) {
        // Fills key 126, read first by getUserAaid.
        preferenceManager.insertOnePreferences(126, value, false);
    }

    //首次获取时生成15位小写字母并保存
    public String getSynUuidQianZhui() {
        String s = preferenceManager.getOnePreferences(70, false);
        if (TextUtils.isEmpty(s)) {
            // Each character is 'a' plus a random offset 0–25, so offset 0 gives 'a' and 25 gives
            // 'z'.
            StringBuffer sb = new StringBuffer();
            Random random = new Random();
            for (int i = 0; i < 15; i++) {
                sb.append((char) (random.nextInt(26) + 'a'));
            }
            // Persisting here is what makes the prefix stable: every later call returns the stored
            // text.
            preferenceManager.insertOnePreferences(70, sb.toString(), false);
            s = sb.toString();
        }
        return s;
    }

    /**
     * Saves the new weather city and, when it differs from the previous one, re-sends the stored
     * tags through PushHelper.
     */
    public void setWCity(String wCity) {
        // Read before the write so the change check compares against the previous value; getWCity
        // never returns null.
        String originCity = getWCity();
        preferenceManager.insertOnePreferences(102, wCity, false);
        // A null argument differs from the "" or stored previous value, so it also triggers the
        // tag update.
        if (!originCity.equals(wCity)) {
            String tags = getTags();
            if (!TextUtils.isEmpty(tags)) {
                try {
                    // The tags text must be a JSON array; a parse error is printed and no tags are
                    // sent, while the city write above has already happened.
                    JSONArray jsonArray = new JSONArray(tags);
                    int length = jsonArray.length();
                    ArrayList<String> tagsList = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        // optString turns non-string elements into text and null into "".
                        tagsList.add(jsonArray.optString(i));
                    }
                    PushHelper.setTag(appContext, tagsList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String getWCity() {
        // "" when no city has been stored.
        String wCity = preferenceManager.getOnePreferences(102, false);
        return wCity == null ? "" : wCity;
    }

    /**
     * 保存用户地理位置
     *
     * @param province 省
     * @param city     城市
     * @param District 县／区
     * @param adCode   地图中的adcode字段
     */
    public void saveLocation(String province, String city, String District, String adCode, long timeStamp) {
        try {
            if (preferenceManager == null) {
                getInstance(ApplicationManager.ctx);
            }
            // Stored on key 117, separate from the location JSON on key 81 used by
            // setLocation/getLocation.
            JSONObject obj = new JSONObject();
            obj.put("province", province);
            obj.put("city", city);
            obj.put("district", District);
            obj.put("adCode", adCode);
            obj.put("timeStamp", timeStamp);
            preferenceManager.insertOnePreferences(117, obj.toString(), false);
        } catch (Exception e) {
            // Failures are logged through MLog and not rethrown, so the caller cannot tell whether
            // the save succeeded.
            MLog.e("save location info error is [" + e.getMessage() + "]");
        }
    }

    /**
     * 获取用户地理位置信息
     *
     * @return {"province":"省","city":"城市","district":"县/区","adCode":"adCode","timeStamp":"时间戳"}
     */
    public JSONObject getLastLocation() {
        // Unlike getLocation, this method never returns null: both an unset key and bad JSON give
        // an empty object.
        if (preferenceManager == null) {
            getInstance(ApplicationManager.ctx);
        }
        JSONObject result = null;
        try {
            String locationInfo = preferenceManager.getOnePreferences(117, false);
            if (!TextUtils.isEmpty(locationInfo)) {
                result = new JSONObject(locationInfo);
            } else {
                result = new JSONObject();
            }
        } catch (Exception e) {
            result = new JSONObject();
            MLog.e("get location info error is [" + e.getMessage() + "]");
        }
        return result;
    }

    /**
     * 生活栏目管理的排序(JSON, 栏目id -> 顺序)，未设置为 null
     */
    public String getLifeSortConfig() {
        return preferenceManager.getOnePreferences(141, false);
    }

    public void setLifeSortConfig(String sortConfig) {
        preferenceManager.insertOnePreferences(141, sortConfig, false);
    }

    /**
     * 生活栏目管理中已订阅与未订阅之间分隔块的位置，未设置为 -1
     */
    public int getLifeDividerPosition() {
        // Returns -1 when empty or when the stored text is not an integer.
        String s = preferenceManager.getOnePreferences(142, false);
        try {
            return TextUtils.isEmpty(s) ? -1 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public void setLifeDividerPosition(int position) {
        preferenceManager.insertOnePreferences(142, String.valueOf(position), false);
    }

    /**
     * 生活栏目管理中黄历是否订阅，未设置为订阅
     */
    public boolean isAlmanacAdded() {
        // Any stored value other than "0", including null when unset, counts as added.
        return !"0".equals(preferenceManager.getOnePreferences(143, false));
    }

    public void setAlmanacAdded(boolean added) {
        preferenceManager.insertOnePreferences(143, added ? "1" : "0", false);
    }

    /**
     * 生活栏目管理中天气是否订阅，未设置为订阅
     */
    public boolean isWeatherAdded() {
        // Same rule as isAlmanacAdded on key 144: only an explicit "0" means not added.
        return !"0".equals(preferenceManager.getOnePreferences(144, false));
    }

    public void setWeatherAdded(boolean added) {
        preferenceManager.insertOnePreferences(144, added ? "1" : "0", false);
    }

}
