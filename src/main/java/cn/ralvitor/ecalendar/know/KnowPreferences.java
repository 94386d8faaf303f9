/*
 * Stores purchase data for the knowledge section in its own SharedPreferences file. It keeps one
 * JSON string under a fixed key and one int flag per topic. Each getInstance call builds a new
 * wrapper over the same file, and every write goes through apply, so writes finish asynchronously.
 */
package cn.ralvitor.ecalendar.know;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import cn.ralvitor.ecalendar.common.ApplicationManager;

public class KnowPreferences {
    SharedPreferences preferences;
    private String purchasedListKey = "KEY_PURCHASED_LIST";

    private KnowPreferences(Context context) {
        // On API 11 and up the file opens in MODE_MULTI_PROCESS, so other processes of the app can
        // see updates; older devices fall back to MODE_PRIVATE.
        preferences = context.getSharedPreferences("ECalendarPreferences_know", Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
    }

    /**
     * A null context falls back to ApplicationManager.ctx; otherwise the application context is
     * used, so the wrapper never holds an activity.
     */
    public static KnowPreferences getInstance(Context ctx) {
        if (ctx == null) {
            return new KnowPreferences(ApplicationManager.ctx);
        } else {
            return new KnowPreferences(ctx.getApplicationContext());
        }
    }

    public void clearKnowSettings() {
        SharedPreferences.Editor editor = preferences.edit();
        // Removes every key in this file, including the purchased JSON and all per-topic flags.
        editor.clear();
        editor.apply();
    }

    public String getKnowPurchasedJson() {
        return preferences.getString(purchasedListKey, "");
    }

    public int getKnowPurchasedTopicUpdateFlag(long topicId) {
        // The key is the topic id as decimal text, e.g. topic 42 uses key "42"; -1 means no flag
        // has been stored.
        return preferences.getInt(topicId+"", -1);
    }

    public void putKnowPurchasedTopicUpdateFlag (long topicId, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(topicId+"", value);
        editor.apply();
    }

    public void setKnowPurchasedJson(String purchasedJson) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(purchasedListKey, purchasedJson);
        editor.apply();
    }
}
