package com.shophelper.util;

import android.os.Build;

import java.util.Locale;

/**
 * The device's maker in lower case ("xiaomi", "redmi", "vivo", "oppo", "huawei", …): each ROM hides
 * its background permissions elsewhere.
 */
public class DeviceInfo {

    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        if ("xiaomi".equals(manufacturer) && Build.BRAND != null && "redmi".equalsIgnoreCase(Build.BRAND)) {
            return "redmi";
        }
        return manufacturer;
    }
}
