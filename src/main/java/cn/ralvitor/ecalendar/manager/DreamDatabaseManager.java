package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.database.Cursor;

/**
 * The dream database (DreamDatabase, etouch_dream.db) under the names the dream screens use.
 * Rows are (id, name, parentId, desc).
 */
public class DreamDatabaseManager {
    private static DreamDatabaseManager instance;
    private final Context context;

    private DreamDatabaseManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DreamDatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DreamDatabaseManager(context);
        }
        return instance;
    }

    private DreamDatabase db() {
        return DreamDatabase.getInstance(context);
    }

    public Cursor queryFirstCategories() {
        return db().getDreamFirstGroup();
    }

    public Cursor querySecondCategories(int parentId) {
        return db().getDreamSecondGroup(parentId);
    }

    public Cursor queryDream(int id) {
        return db().getDreamContent(id);
    }
}
