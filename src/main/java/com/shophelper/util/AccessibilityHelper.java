package com.shophelper.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

/**
 * Whether the user turned on the host app's accessibility service and its floating window, and
 * the way to the floating-window setting.
 */
public class AccessibilityHelper {
    private static AccessibilityHelper instance;

    public static synchronized AccessibilityHelper getInstance() {
        if (instance == null) {
            instance = new AccessibilityHelper();
        }
        return instance;
    }

    /**
     * True when one of the enabled accessibility services belongs to the host app.
     */
    public boolean isAccessibilityEnabled() {
        if (CommonUtil.context == null) {
            return false;
        }
        try {
            if (Settings.Secure.getInt(CommonUtil.context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED) != 1) {
                return false;
            }
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
        String services = Settings.Secure.getString(CommonUtil.context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(services)) {
            return false;
        }
        for (String service : services.split(":")) {
            if (service.startsWith(CommonUtil.context.getPackageName() + "/")) {
                return true;
            }
        }
        return false;
    }

    public boolean isFloatWindowEnabled() {
        return CommonUtil.context != null && Settings.canDrawOverlays(CommonUtil.context);
    }

    /**
     * Opens the system page that grants the floating window; the result comes back to the
     * activity under requestCode.
     */
    public void requestFloatWindowPermission(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Log.e("AccessibilityHelper", "no overlay settings: " + e.getMessage());
        }
    }
}
