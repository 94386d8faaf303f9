package com.shophelper.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The helper's own settings file. Null until the host app has started the helper
 * (CommonUtil.init), which its callers check.
 */
public class PreferenceStore {
    private static PreferenceStore instance;
    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("shophelper_settings", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceStore getInstance() {
        if (instance == null && CommonUtil.context != null) {
            instance = new PreferenceStore(CommonUtil.context);
        }
        return instance;
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
