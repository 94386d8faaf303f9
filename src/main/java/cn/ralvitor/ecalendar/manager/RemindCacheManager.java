/*
 * Manages history_cache.db with four tables: a text cache keyed by IdKey, a closed-ad cache keyed
 * by item id and type, RemindRequestCode, which gives each (DataID, IdFrom) pair a stable integer
 * code, and closeWeatherAlarmCache, holding one closed weather alarm time per city. open creates
 * the single object and its helper and opens the database into static fields shared by all
 * callers; close shuts both and clears the instance, so open must run again before further use.
 * Most writes update first and insert only when no row matched. Cursors from getCache and
 * getCacheFromCloseAd belong to the caller to close.
 */
package cn.ralvitor.ecalendar.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.AppSettings;

public class RemindCacheManager {
	private Context context;
	private static RemindCacheManager instance = null;
	/**
	 * Static and assigned only in open, after the constructor has set cacheHelper.
	 */
	private static SQLiteDatabase database;

	/**
	 * Set by the constructor and read by open right after it, so open's order of steps is
	 * required.
	 */
	private static CacheDbHelper cacheHelper;

	private RemindCacheManager(Context context) {
		this.context = context;
		cacheHelper = new CacheDbHelper(this.context);
	}

	/**
	 * Returns the row id used as the request code for the pair, or -1 when no row matches; both
	 * numbers are written into the where clause as literals, and the cursor is closed on every
	 * path.
	 */
	private int findRequestCode(long DataID, int IdFrom) {
		Cursor cur = database.query("RemindRequestCode", new String[] { "id" },
				"DataID = " + DataID + " and IdFrom = " + IdFrom, null, null,
				null, null);
		int count = -1;
		if (cur != null && cur.getCount() > 0) {
			if (cur.moveToFirst()) {
				count = cur.getInt(0);
			}
		}
		if (cur != null) {
			cur.close();
		}
		return count;
	}

	/**
	 * When the instance already exists, the database is reopened only if the handle is null.
	 */
	public static RemindCacheManager open(Context context) throws SQLException {
		if (instance == null) {
			instance = new RemindCacheManager(context.getApplicationContext());
			database = cacheHelper.getWritableDatabase();
		} else {
			if (database == null) {
				database = cacheHelper.getWritableDatabase();
			}
		}
		return instance;
	}

	/**
	 * The static database still points at the closed handle, but because instance becomes null the
	 * next open reassigns it.
	 */
	public void close() {
		database.close();
		cacheHelper.close();
		instance = null;
	}

	/**
	 * Because the id column is AUTOINCREMENT, codes handed out after this delete continue above
	 * the old ones instead of reusing them.
	 */
	public void deleteAllRemindRequestCode() {
		database.delete("RemindRequestCode", null, null);
	}

	/**
	 * 删除指定缓存
	 * 
	 * @param src
	 */
	public void deleteCache(String src) {
		// src is matched with LIKE, so '%' and '_' in it act as wildcards and ASCII letters match
		// regardless of case.
		database.delete(HistoryCacheTable.TableName, HistoryCacheTable.KEY_IdKey + " LIKE ? ", new String[] { src });
	}

	/**
	 * 在关闭广告缓存中删除缓存
	 * 
	 * @param src1
	 * @param src2
	 */
	public void deleteCacheFromCloseAd(String src1, String src2) {
		database.delete(CloseAdCacheTable.TableName, CloseAdCacheTable.KEY_item_id + " LIKE ? and "
				+ CloseAdCacheTable.KEY_type + " LIKE ? ", new String[] { src1, src2 });
	}
	
	/**
	 * 在关闭广告缓存中删除缓存 按时间置前的删除
	 * 
	 * @param src1
	 * @param src2
	 */
	public void deleteMoreCacheFromCloseAd(long src1, String src2) {
		// Removes entries of type src2 whose date is earlier than src1; src1 is bound as a string,
		// e.g. 1000 becomes "1000".
		database.delete(CloseAdCacheTable.TableName, CloseAdCacheTable.KEY_date + " < ? and "
				+ CloseAdCacheTable.KEY_type + " LIKE ? ", new String[] { src1+"", src2 });
	}

	/**
	 * 提取缓存
	 * 
	 * @param src
	 * @return
	 */
	synchronized public Cursor getCache(String src) {
		// Synchronized on this object, so it cannot run at the same time as the other synchronized
		// methods here.
		return database.query(HistoryCacheTable.TableName, HistoryCacheTable.columns, HistoryCacheTable.KEY_IdKey
				+ " LIKE ? ", new String[] { src }, null, null, null);
	}

	/**
	 * 在关闭广告中提取缓存
	 * 
	 * @param src1
	 *            查询关键字
	 * @param src2
	 *            类型
	 * @return
	 */
	synchronized public Cursor getCacheFromCloseAd(String src1, String src2) {
		return database.query(CloseAdCacheTable.TableName, CloseAdCacheTable.columns, CloseAdCacheTable.KEY_item_id
				+ " LIKE ? and " + CloseAdCacheTable.KEY_type + " LIKE ? ", new String[] { src1, src2 }, null, null,
				null);
	}

	public SQLiteDatabase getTheSQLiteDatabase() {
		return database;
	}

	/**
	 * Returns the existing code when the pair is stored; otherwise inserts and reads back the new
	 * row id, e.g. the first call for (5, 2) inserts row N and returns N, and later calls return N
	 * without inserting; -1 comes back only if the insert fails.
	 */
	public int insertAndGetOneID(long DataID, int IdFrom) {
		int id = findRequestCode(DataID, IdFrom);
		if (id != -1) {
			return id;
		}

		ContentValues initialValues = new ContentValues();
		initialValues.put("DataID", DataID);
		initialValues.put("IdFrom", IdFrom);
		database.insert("RemindRequestCode", null, initialValues);
		return findRequestCode(DataID, IdFrom);
	}

	/**
	 * 存入在关闭广告缓存中
	 * 
	 * @param src1
	 * @param src2
	 * @param date
	 */
	synchronized public void insertCacheToCloseAd(String src1, String src2, long date) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(CloseAdCacheTable.KEY_item_id, src1);
		initialValues.put(CloseAdCacheTable.KEY_type, src2);
		initialValues.put(CloseAdCacheTable.KEY_date, date);
		// The update matches on item_id alone, so an entry with the same item id and another type
		// is overwritten with the new type rather than kept alongside it.
		int update = database.update(CloseAdCacheTable.TableName, initialValues,
				CloseAdCacheTable.KEY_item_id + " LIKE ? ", new String[] { src1 });
		if (update <= 0)
			database.insert(CloseAdCacheTable.TableName, null, initialValues);
	}

	/**
	 * 存入缓存
	 * 
	 * @param src
	 * @param date
	 */
	public void insertToCache(String tableName, String src, long date) {
		// The tableName argument is stored as the IdKey, so each key keeps one cache row that is
		// replaced on every call; exceptions are swallowed.
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put(HistoryCacheTable.KEY_IdKey, tableName);
			initialValues.put(HistoryCacheTable.KEY_content, src);
			initialValues.put(HistoryCacheTable.KEY_date, date);
			int update = database.update(HistoryCacheTable.TableName, initialValues, HistoryCacheTable.KEY_IdKey
					+ " LIKE ? ", new String[] { tableName });
			if (update <= 0)
				database.insert(HistoryCacheTable.TableName, null, initialValues);
		} catch (Exception e) {

		}
	}

	/**
	 * 保存天气时间，用于关闭天气通知
	 * 
	 * @param eCityCode
	 * @param alarmTime
	 * @param closeTime
	 */
	public void insertToWeatherAlarmCache(String eCityCode, long alarmTime, long closeTime) {
		// Skipped when the city code is empty or alarmTime is not positive; otherwise each city
		// keeps one row, replaced by each call.
		if (!TextUtils.isEmpty(eCityCode) && alarmTime > 0) {
			try {
				ContentValues initialValues = new ContentValues();
				initialValues.put("alarm_city_key", eCityCode);
				initialValues.put("alarm_time", alarmTime);
				initialValues.put("date", closeTime);
				int update = database.update("closeWeatherAlarmCache", initialValues, "alarm_city_key"
						+ " = ? ", new String[] { eCityCode });
				if (update <= 0)
					database.insert("closeWeatherAlarmCache", null, initialValues);
			} catch (Exception e) {

			}
		}
	}
	/**
	 * 判断是否关闭了这个天气提醒
	 * @param eCityCode
	 * @param alarmTime
	 * @return
	 */
	public boolean isWeatherAlarmClose(String eCityCode, long alarmTime) {
		// True only when the city's row has exactly this alarm time, so a new alarm time for the
		// same city reports not closed; alarmTime is written into the where clause as a literal.
		boolean isClose = false;
		if (!TextUtils.isEmpty(eCityCode) && alarmTime > 0) {
			Cursor cursor = database.query("closeWeatherAlarmCache", new String[] { "id" }, 
					"alarm_city_key = ? and alarm_time = " + alarmTime,
					new String[] { eCityCode }, null, null, null);
			if(cursor != null && cursor.getCount() > 0){
				isClose = true;
			}
			if(cursor != null){
				cursor.close();
			}
		}
		return isClose;
	}

	
	/**
	 * Column names and create statement for the text cache; date is declared LONG NOT NULL.
	 */
	private static class HistoryCacheTable {
		public static final String TableName = "historyCache";
		public static final String KEY_ROWId = "id";
		public static final String KEY_IdKey = "IdKey";
		public static final String KEY_content = "content";
		public static final String KEY_date = "date";

		// Database creation SQL statement
		public static final String Create_table = "CREATE TABLE if not exists " + TableName + "(" + KEY_ROWId
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_IdKey + " TEXT NOT NULL, " + KEY_content
				+ " TEXT NOT NULL," + KEY_date + " LONG NOT NULL );";
		public static final String[] columns = new String[] { KEY_ROWId, KEY_IdKey, KEY_content,
				KEY_date };
	}

	/**
	 * Column names and create statement for the closed-ad cache, matched by item_id and type.
	 */
	private static class CloseAdCacheTable {
		public static final String TableName = "closeAdCache";
		public static final String KEY_ROWId = "id";
		public static final String KEY_item_id = "item_id";
		public static final String KEY_type = "type";
		public static final String KEY_date = "date";

		// Database creation SQL statement
		public static final String Create_table = "CREATE TABLE if not exists " + TableName + "(" + KEY_ROWId
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_item_id + " TEXT NOT NULL, " + KEY_type
				+ " TEXT NOT NULL," + KEY_date + " LONG NOT NULL );";
		public static final String[] columns = new String[] { KEY_ROWId, KEY_item_id, KEY_type, KEY_date };
	}

	/**
	 * Version 4 helper; onUpgrade reruns onCreate, whose "if not exists" statements keep existing
	 * tables and add any that are missing.
	 */
	private class CacheDbHelper extends SQLiteOpenHelper {
		CacheDbHelper(Context context) {
			super(context, "history_cache.db", null, 4);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(HistoryCacheTable.Create_table);
			db.execSQL(CloseAdCacheTable.Create_table);
			db.execSQL("CREATE TABLE if not exists RemindRequestCode ( "
					+ "id INTEGER PRIMARY KEY AUTOINCREMENT, DataID INTEGER NOT NULL, IdFrom INTEGER NOT NULL );");
			//限制同一个城市的天气提醒关闭仅关闭一次
			String onCreate_close_weather_alarm = "CREATE TABLE if not exists " + "closeWeatherAlarmCache" + 
					"(id INTEGER PRIMARY KEY AUTOINCREMENT, " + "alarm_city_key" + " TEXT NOT NULL, " +
					"alarm_time" + " LONG NOT NULL," + "date" + " LONG NOT NULL );";
			db.execSQL(onCreate_close_weather_alarm);
			// Sets the recovery-check flag in AppSettings; because onUpgrade calls onCreate, it is
			// set after every upgrade as well.
			AppSettings.getInstance(context).setIsCheckRecoveryWhenStart(true);
		}

		@Override
		public void onDowngrade(SQLiteDatabase db,int oldVersion,int newVersion){
			
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			onCreate(db);
		}
	}
}
