package com.brirera.acsqzc.permission;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;

import com.shophelper.util.CommonUtil;
import com.shophelper.util.DeviceInfo;
import android.util.Log;
import com.shophelper.util.PreferenceStore;

import java.lang.reflect.Method;

/**
 * Background permissions of the host app: running in the background (not held back by battery
 * optimisation) and starting screens from the background (MIUI's app-op 10021; elsewhere the
 * floating-window grant, or the user's own word on the ROM's settings page).
 */
public class AppOpsPermissionHelper {
    private static final int OP_BACKGROUND_START_ACTIVITY = 10021;
    private static AppOpsPermissionHelper instance;

    public static synchronized AppOpsPermissionHelper getInstance() {
        if (instance == null) {
            instance = new AppOpsPermissionHelper();
        }
        return instance;
    }

    public boolean isBackgroundAllowed() {
        Context context = CommonUtil.getContext();
        if (context == null) {
            return false;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public boolean isBackgroundStartAllowed(String packageName) {
        Context context = CommonUtil.getContext();
        if (context == null) {
            return false;
        }
        String manufacturer = DeviceInfo.getManufacturer();
        if ("xiaomi".equals(manufacturer) || "redmi".equals(manufacturer)) {
            try {
                AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                Method method = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
                int mode = (Integer) method.invoke(ops, OP_BACKGROUND_START_ACTIVITY, Process.myUid(), packageName);
                return mode == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                Log.e("AppOpsPermission", "op check failed: " + e.getMessage());
            }
        }
        if ("vivo".equals(manufacturer) || "oppo".equals(manufacturer)) {
            // these ROMs keep the switch on their own page: the user's visit there counts
            PreferenceStore store = PreferenceStore.getInstance();
            return store != null && store.getBoolean("background_start_opened");
        }
        return Settings.canDrawOverlays(context);
    }

    /**
     * Opens the page where the user allows the app to run and start from the background: MIUI's
     * permission editor, else the app's details page.
     */
    public void openPermissionSettings(Activity activity, String packageName) {
        PreferenceStore store = PreferenceStore.getInstance();
        if (store != null) {
            store.putBoolean("background_start_opened", true);
        }
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", packageName);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("AppOpsPermission", "no permission settings: " + e.getMessage());
        }
    }
}
