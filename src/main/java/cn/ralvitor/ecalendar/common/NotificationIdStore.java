package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Hands out notification ids per push message type: each call gives the next of ten in turn, so
 * that the last ten messages of a type stand side by side instead of replacing each other.
 */
public class NotificationIdStore {
    private static final int IDS_PER_TYPE = 10;
    private static NotificationIdStore instance;
    private final SharedPreferences preferences;

    private NotificationIdStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("NotificationIds", Context.MODE_PRIVATE);
    }

    public static synchronized NotificationIdStore getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationIdStore(context);
        }
        return instance;
    }

    public synchronized int getNewtNotificationIds(int type) {
        String key = "type_" + type;
        int id = (preferences.getInt(key, -1) + 1) % IDS_PER_TYPE;
        preferences.edit().putInt(key, id).apply();
        return id;
    }
}
