package cn.ralvitor.ecalendar.manager;

/**
 * The device-info files of DeviceInfoStore under the names LocalSettings and SplashView use.
 */
public class DeviceInfoCache {

    /**
     * The device-info JSON (imei, imsi, mac, …), from the app copy or the shared copy.
     */
    public static String readDeviceInfo() {
        return DeviceInfoStore.getMacImeiImsi();
    }

    /**
     * Merges one key into the stored device-info JSON.
     */
    public static void saveDeviceInfo(String key, String value) {
        DeviceInfoStore.writeValue(key, value);
    }

    /**
     * The device data JSON that carries the oaid.
     */
    public static String readOaidInfo() {
        return DeviceInfoStore.getDeviceData4Q();
    }

    /**
     * Writes the device-info files again from the current settings when they are missing.
     */
    public static void refresh() {
        DeviceInfoStore.initInfoFile();
    }
}
