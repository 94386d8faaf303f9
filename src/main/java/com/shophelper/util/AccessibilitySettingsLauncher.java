package com.shophelper.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

/**
 * Opens the system's accessibility settings, where the user turns the host app's service on.
 */
public class AccessibilitySettingsLauncher {
    private static AccessibilitySettingsLauncher instance;

    public static synchronized AccessibilitySettingsLauncher getInstance() {
        if (instance == null) {
            instance = new AccessibilitySettingsLauncher();
        }
        return instance;
    }

    public void open(Activity activity, int requestCode) {
        try {
            activity.startActivityForResult(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), requestCode);
        } catch (Exception e) {
            Log.e("AccessibilitySettings", "no accessibility settings: " + e.getMessage());
        }
    }
}
