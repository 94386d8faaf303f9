package cn.ralvitor.ecalendar.manager;

import android.content.Context;

/**
 * The settings table of PreSettingsManager (one string per numeric key) under the names
 * LocalSettings uses.
 */
public class SettingStore {
    private static SettingStore instance;
    private final PreSettingsManager preferences;

    private SettingStore(Context context) {
        preferences = PreSettingsManager.getInstance(context);
    }

    public static synchronized SettingStore getInstance(Context context) {
        if (instance == null) {
            instance = new SettingStore(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The value of key, or null when it was never set.
     */
    public String getValue(int key, boolean isEncrypt) {
        return preferences.getOnePreferences(key, isEncrypt);
    }

    public void setValue(int key, String value, boolean isEncrypt) {
        preferences.insertOnePreferences(key, value, isEncrypt);
    }
}
