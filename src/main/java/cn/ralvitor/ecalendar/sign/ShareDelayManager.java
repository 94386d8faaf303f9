/*
 * Stores delayed share records (uid, url, data, date) in a local SQLite table and reads them back
 * per user. A single instance is kept in static state together with the helper and the open
 * database. getInstance must be called first, because the save and load methods use the static
 * database it opens. When the helper first creates the table, it also turns push on in
 * LocalSettings.
 */
package cn.ralvitor.ecalendar.sign;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.ralvitor.ecalendar.common.LocalSettings;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareDelayManager {
    private static SQLiteDatabase database;

    private static ShareDelayDbHelper dbHelper;
    private Context context;
    private static ShareDelayManager instance;

    private ShareDelayManager(Context context) {
        this.context = context;
        dbHelper = new ShareDelayDbHelper(this.context);
    }

    /**
     * The first call builds the instance from the application context, so the caller's context
     * object itself is not kept. Later calls only reopen the database if the static reference is
     * null. Opening the database may throw SQLException.
     */
    public static ShareDelayManager getInstance(Context mContext) throws SQLException {
        if (instance != null) {
            if (database == null) {
                database = dbHelper.getWritableDatabase();
            }
        } else {
            instance = new ShareDelayManager(mContext.getApplicationContext());
            database = dbHelper.getWritableDatabase();
        }
        return instance;
    }

    public boolean saveShareDelayed(String uid, String url, String data, long date) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("uid", uid);
        initialValues.put("url", url);
        initialValues.put("data", data);
        initialValues.put("date", date);
        // SQLite insert returns -1 on failure, so the result is true only when a row was actually
        // added.
        return database.insert("ShareDelayed", null, initialValues) != -1;
    }

    /**
     * Returns one map per row whose uid matches, or null rather than an empty list when the cursor
     * is null or empty. The date value comes back as a string.
     */
    public ArrayList<HashMap<String, Object>> loadShareDelayed(String uid, long date) {
        ArrayList<HashMap<String, Object>> item = null;
        Cursor cr;
        cr = database
                .query("ShareDelayed", ShareDelayColumns.columns, "uid = ? ", new String[]{uid}, null, null,
                        null);
        HashMap<String, Object> map;

        if (cr != null && cr.getCount() > 0) {
            item = new ArrayList<>();
            while (cr.moveToNext()) {
                map = new HashMap<>();
                // Column indexes are looked up by name on each row, so they follow the
                // ShareDelayColumns names rather than fixed positions.
                map.put("id", cr.getInt(cr.getColumnIndex("id")));
                map.put("uid", cr.getString(cr.getColumnIndex("uid")));
                map.put("url", cr.getString(cr.getColumnIndex("url")));
                map.put("data", cr.getString(cr.getColumnIndex("data")));
                map.put("date", cr.getString(cr.getColumnIndex("date")));
                item.add(map);
            }
        }
        if (cr != null)
            cr.close();
        return item;
    }

    static class ShareDelayColumns {
        public static final String[] columns = new String[]{"id", "uid", "url", "data", "date"};

    }

    /**
     * 分享延时表的操作
     *
     */

    private class ShareDelayDbHelper extends SQLiteOpenHelper {

        ShareDelayDbHelper(Context context) {
            super(context, "share_delay.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase
                    .execSQL("CREATE TABLE ShareDelayed(id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT NOT NULL, url TEXT NOT NULL,data TEXT NOT NULL, date LONG NOT NULL );");
            LocalSettings.getInstance(context).setPushEnabled(true);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            onCreate(sqLiteDatabase);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
