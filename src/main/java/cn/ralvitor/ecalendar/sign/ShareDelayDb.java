/*
 * Keeps pending share submissions (uid, url, payload, timestamp) in a local SQLite table. One
 * ShareDelayDb lives in static fields with its helper and open database. Callers get it through
 * open, then insert, query by uid or delete by id. close clears the instance, so the next open
 * builds a fresh helper. The helper creates the table on first use and raises a recovery-check
 * flag in AppSettings at that moment.
 */
package cn.ralvitor.ecalendar.sign;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.ralvitor.ecalendar.common.AppSettings;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareDelayDb {
	private static SQLiteDatabase database;
	private static ShareDbHelper helper;
	private static ShareDelayDb instance = null;
	private Context context = null;

	private class ShareDbHelper extends SQLiteOpenHelper {
		ShareDbHelper(Context context) {
			super(context, "share_delay.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(ShareDelayedColumns.Create_table);
			// Runs inside onCreate, so the AppSettings flag is raised whenever the table is
			// created, including through onUpgrade below.
			AppSettings.getInstance(context).setIsCheckRecoveryWhenStart(true);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			onCreate(db);
		}
		
		@Override
		public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	static class ShareDelayedColumns {
		public static final String TableName = "ShareDelayed";
		public static final String ID = "id";
		public static final String UID = "uid";
		public static final String URL = "url";
		public static final String DATA = "data";
		public static final String DATE = "date";

		public static final String Create_table = "CREATE TABLE ShareDelayed(id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT NOT NULL, url TEXT NOT NULL,data TEXT NOT NULL, date LONG NOT NULL );";
		public static final String[] columns = new String[] { ID, UID, URL, DATA, DATE };
	}

	public static ShareDelayDb open(Context context) throws SQLException {
		// The first call builds the instance from the application context, so no Activity is held;
		// later calls only reopen the database when the static field is null.
		if (instance != null) {
			if (database == null) {
				database = helper.getWritableDatabase();
			}
		} else {
			instance = new ShareDelayDb(context.getApplicationContext());
			database = helper.getWritableDatabase();
		}
		return instance;
	}

	private ShareDelayDb(Context mContext) {
		context = mContext;
		helper = new ShareDbHelper(context);
	}

	public void close() {
		database.close();
		helper.close();
		// Only instance is cleared; the static database field keeps the closed handle until the
		// next open replaces it, because instance is null then.
		instance = null;
	}


	public void deleteShareItemById(String id) {
		database.delete(ShareDelayedColumns.TableName, "id = ? ", new String[] { id });

	}

	public SQLiteDatabase getTheSQLiteDatabase() {
		return database;
	}

	public boolean insertToShare(String uid, String url, String data, long date) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(ShareDelayedColumns.UID, uid);
		initialValues.put(ShareDelayedColumns.URL, url);
		initialValues.put(ShareDelayedColumns.DATA, data);
		initialValues.put(ShareDelayedColumns.DATE, date);
		// SQLiteDatabase.insert returns -1 on failure, so this is true only when a row id was
		// assigned.
		return database.insert(ShareDelayedColumns.TableName, null, initialValues) != -1;
	}

	public ArrayList<HashMap<String, Object>>queryDelayedItemByUid(String uid,long date){
		// Stays null, not an empty list, when the cursor is null or no row matches the uid.
		ArrayList<HashMap<String, Object>>list=null;
		Cursor cursor=database.query(ShareDelayedColumns.TableName, ShareDelayedColumns.columns, ShareDelayedColumns.UID + " = ? ",
				new String[]{uid}, null, null,null);
		if(cursor != null){
			boolean move = cursor.getCount() > 0;
			if (move) {
				list = new ArrayList<>();
				HashMap<String, Object>map;
				while(cursor.moveToNext()){
					map=new HashMap<>();
					map.put(ShareDelayedColumns.ID, cursor.getInt(cursor.getColumnIndex(ShareDelayedColumns.ID)));
					map.put(ShareDelayedColumns.UID, cursor.getString(cursor.getColumnIndex(ShareDelayedColumns.UID)));
					map.put(ShareDelayedColumns.URL, cursor.getString(cursor.getColumnIndex(ShareDelayedColumns.URL)));
					map.put(ShareDelayedColumns.DATA, cursor.getString(cursor.getColumnIndex(ShareDelayedColumns.DATA)));
					// The date column is read back with getString, so callers get the stored
					// number as text under the "date" key.
					map.put(ShareDelayedColumns.DATE, cursor.getString(cursor.getColumnIndex(ShareDelayedColumns.DATE)));
					list.add(map);
				}
			}
		}
		if(cursor != null)
			cursor.close();
		
		return list;
	}
	
	
}
