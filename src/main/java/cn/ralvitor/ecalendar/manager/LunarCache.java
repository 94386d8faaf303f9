package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the app version whose lunar and festival data were last set up.
 */
public class LunarCache {
    private static LunarCache instance;
    private final SharedPreferences preferences;

    private LunarCache(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("lunar_cache", Context.MODE_PRIVATE);
    }

    public static synchronized LunarCache getInstance(Context context) {
        if (instance == null) {
            instance = new LunarCache(context);
        }
        return instance;
    }

    public void saveVersion(String versionName, String versionCode) {
        preferences.edit().putString("version_name", versionName).putString("version_code", versionCode).apply();
    }
}
