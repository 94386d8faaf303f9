package jallalor.mobi.market.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Singleton over download_cache.db: the apps downloaded from an ad or the game center (url,
 * package, ad id, ad type), when they were downloaded and when they were installed. The package
 * receivers stamp the install time; the offline stats read the installed rows and drop them once
 * reported. Columns in query order: 0 id, 1 url, 2 package, 3 apkid, 4 ad_rtp, 5 download_time,
 * 6 install_time.
 */
public class DownloadCacheDatabase {
    private static final String TABLE = "DownloadCache";
    private static final String[] COLUMNS = {"id", "url", "package", "apkid", "ad_rtp", "download_time", "install_time"};
    private static DownloadCacheDatabase instance = null;
    private final SQLiteDatabase database;

    private DownloadCacheDatabase(Context context) {
        database = new CacheHelper(context).getWritableDatabase();
    }

    public static synchronized DownloadCacheDatabase open(Context context) throws SQLException {
        if (instance == null) {
            instance = new DownloadCacheDatabase(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * One row per package: a new download of the same package replaces its row.
     */
    public synchronized void insertOrUpdateOneDataToCache(String url, String packageName, long apkid, String adRtp,
                                                          long downloadTime, long installTime) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("package", packageName);
        values.put("apkid", apkid);
        values.put("ad_rtp", adRtp);
        values.put("download_time", downloadTime);
        values.put("install_time", installTime);
        if (database.update(TABLE, values, "package = ?", new String[]{packageName}) == 0) {
            database.insert(TABLE, null, values);
        }
    }

    /**
     * @return the number of rows stamped: 1 when the package was downloaded here, else 0
     */
    public synchronized int updateInstallTimeToCache(String packageName, long installTime) {
        ContentValues values = new ContentValues();
        values.put("install_time", installTime);
        return database.update(TABLE, values, "package = ?", new String[]{packageName});
    }

    public synchronized void deleteOneCache(String packageName) {
        database.delete(TABLE, "package = ?", new String[]{packageName});
    }

    /**
     * 已安装的应用
     */
    public synchronized Cursor getAllInstalledApp() {
        return database.query(TABLE, COLUMNS, "install_time > 0", null, null, null, "install_time");
    }

    public synchronized void deleteDataWhichInstallBeforeTime(long time) {
        database.delete(TABLE, "install_time > 0 and install_time < ?", new String[]{String.valueOf(time)});
    }

    private static class CacheHelper extends SQLiteOpenHelper {
        CacheHelper(Context context) {
            super(context, "download_cache.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, "
                    + "package TEXT, apkid INTEGER, ad_rtp TEXT, download_time INTEGER, install_time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
