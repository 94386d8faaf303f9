package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.database.Cursor;

/**
 * The app's key/value cache under the names its callers use: rows (id, key, data, time) in the
 * historyCache table, and the closed-ad records (item id, type, time), both kept by
 * RemindCacheManager in history_cache.db.
 */
public class CacheDatabase {
    private static CacheDatabase instance;
    private final Context context;

    protected CacheDatabase(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CacheDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new CacheDatabase(context);
        }
        return instance;
    }

    private RemindCacheManager db() {
        return RemindCacheManager.open(context);
    }

    /**
     * Stores data under key with its time; an existing row for the key is replaced.
     */
    public void saveCache(String key, String data, long time) {
        db().insertToCache(key, data, time);
    }

    /**
     * The rows of key: columns id, key, data (2), time (3). The caller closes the cursor.
     */
    public Cursor queryCache(String key) {
        return db().getCache(key);
    }

    /**
     * Records that an ad (item id) of a type was closed at time.
     */
    public void saveRecord(String itemId, String type, long time) {
        db().insertCacheToCloseAd(itemId, type, time);
    }
}
