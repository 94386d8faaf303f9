/*
 * Process-wide holder for the "Evoke.db" shared-preferences file; the first getInstance call
 * creates it from the application context, and later calls return that instance regardless of the
 * context passed.
 */
package cn.ralvitor.ecalendar.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class EvokePrefs {
    private static EvokePrefs instance;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    private String prefsName = "Evoke.db";
    private Context context;

    private EvokePrefs(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static EvokePrefs getInstance(Context context) {
        if (instance == null) {
            instance = new EvokePrefs(context.getApplicationContext());
        }
        return instance;
    }

    public void setWakeServiceInterval(long interval) {
        editor.putLong("WakeServiceInterval", interval);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }

}
