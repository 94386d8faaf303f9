package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What belongs to one run of the app: the session token the ad SDK handed out, and whether the
 * user dismissed the theme ad. Cleared when the app becomes ready.
 */
public class SessionStore {
    private static SessionStore instance;
    private final SharedPreferences preferences;

    private SessionStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("session_store", Context.MODE_PRIVATE);
    }

    public static synchronized SessionStore getInstance(Context context) {
        if (instance == null) {
            instance = new SessionStore(context);
        }
        return instance;
    }

    public void setToken(String token) {
        preferences.edit().putString("token", token).apply();
    }

    public void ignoreThemeAd() {
        preferences.edit().putLong("theme_ad_ignored", System.currentTimeMillis()).apply();
    }

    public void clearSession() {
        preferences.edit().clear().apply();
    }
}
