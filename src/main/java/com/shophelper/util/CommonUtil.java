package com.shophelper.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Names the helper screens show, taken from the host app once its first screen starts
 * (BaseActivity2 calls init).
 */
public class CommonUtil {
    /** 插件的名称 */
    public static String showPermissionName = "红包助手";
    /** the app whose permissions are asked for: the host app */
    public static String PACKAGE_NAME = "";
    public static String appName = "";
    /** the partner app that brings its own button colours */
    public static final String YDSJXU_PACKAGENAME = "com.ydsjxu.app";

    static Context context;

    public static Context getContext() {
        return context;
    }

    public static void init(Context ctx) {
        if (context != null || ctx == null) {
            return;
        }
        context = ctx.getApplicationContext();
        PACKAGE_NAME = context.getPackageName();
        appName = showAppName(PACKAGE_NAME);
    }

    /**
     * The label of an installed app, or "" when it is not installed.
     */
    public static String showAppName(String packageName) {
        if (context == null) {
            return "";
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (Exception e) {
            return "";
        }
    }
}
