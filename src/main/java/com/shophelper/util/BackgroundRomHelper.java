package com.shophelper.util;

/**
 * ROMs that keep apps from showing a window from the background unless the user allows it
 * ("后台弹出界面").
 */
public class BackgroundRomHelper {
    private static BackgroundRomHelper instance;

    public static synchronized BackgroundRomHelper getInstance() {
        if (instance == null) {
            instance = new BackgroundRomHelper();
        }
        return instance;
    }

    public boolean needsBackgroundPopupPermission() {
        String manufacturer = DeviceInfo.getManufacturer();
        return "xiaomi".equals(manufacturer) || "redmi".equals(manufacturer)
                || "vivo".equals(manufacturer) || "oppo".equals(manufacturer);
    }
}
