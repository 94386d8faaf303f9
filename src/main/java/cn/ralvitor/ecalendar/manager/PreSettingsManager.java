/*
 * Stores integer-keyed settings as text in a table named SharedPreferences inside the PreSettings
 * database, optionally passing values through EcalendarLib's encrypt and decrypt calls.
 * getInstance builds the single object; its constructor opens the database through the helper and,
 * when the helper has just run onCreate, copies chosen values from the eCalendarSync and eCalendar
 * preference files into the table and deletes those files. insertOnePreferences writes and
 * getOnePreferences reads by key; a key must be read with the same isEncrypt flag it was written
 * with, or the caller gets the stored text rather than the decrypted value. beginTransaction,
 * setTransactionSuccessful and endTransaction wrap the database's own calls and are meant to be
 * used in that order.
 */
package cn.ralvitor.ecalendar.manager;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.weli.common.libs.EcalendarLib;

import java.io.File;

public class PreSettingsManager {

	private Context context;

	private SQLiteDatabase database = null;
	private PreSettingsDbHelper dbHelper = null;

	private static PreSettingsManager instance = null;

	/**
	 * The helper's overridden getWritableDatabase returns null on failure instead of throwing, so
	 * database may be null after this constructor.
	 */
	private PreSettingsManager(Context c) {
		context = c;
		dbHelper = new PreSettingsDbHelper(c);
		if (database == null) {
			database = dbHelper.getWritableDatabase();
		}

		// The flag is set by onCreate during the getWritableDatabase call above, so this check has
		// to come after the open; clearing it keeps the copy from running twice for this helper.
		if (dbHelper.isOnCreateSharedPreferencesTable) {// 如果不为true，那应该就是升级，不需要转移值
			dbHelper.isOnCreateSharedPreferencesTable = false;
			changeFromPreFilesToDatabase();
		}
	}

	/**
	 * A value is copied only when it differs from its default (empty string, 0, or 1 for widget
	 * positions), so unset preferences add no rows; key 10 is the exception and is always written.
	 * All inserts run inside one transaction that is committed at the end.
	 */
	private void changeFromPreFilesToDatabase() {
		String packageName = context.getPackageName();
		// Whether this file exists decides if its block of values is copied at all.
		File f = new File("/data/data/" + packageName + "/shared_prefs/eCalendarSync.xml");
		beginTransaction();
		if (f.exists()) {
			SharedPreferences prefSync = context.getSharedPreferences("eCalendarSync", Context.MODE_PRIVATE);
			String data = prefSync.getString("userUID", "");// 用户ID 1
			if (!data.equals("")) {
				// Keys 1, 2, 5 and 6 are written with isEncrypt true; every other key in this
				// method is stored as plain text.
				insertOnePreferences(1, data, true);
			}
			data = prefSync.getString("userAcctk", "");// 用户验证码 2
			if (!data.equals("")) {
				insertOnePreferences(2, data, true);
			}
			// Long values are saved as decimal strings, e.g. 1234 becomes "1234".
			long datal = prefSync.getLong("LastSynTX", 0);// 上次同步的日程tx 3
			if (datal != 0) {
				insertOnePreferences(3, "" + datal, false);
			}
			datal = prefSync.getLong("LastSynTime", 0);// 上次同步成功的时间 4
			if (datal != 0) {
				insertOnePreferences(4, "" + datal, false);
			}
			data = prefSync.getString("userName", "");// 用户名 5
			if (!data.equals("")) {
				insertOnePreferences(5, data, true);
			}
			data = prefSync.getString("userPwd", "");// 用户密码 6
			if (!data.equals("")) {
				insertOnePreferences(6, data, true);
			}
			data = prefSync.getString("loginDeviceNumber", "");// device id 7
			if (!data.equals("")) {
				insertOnePreferences(7, data, false);
			}
			// Unlike the other keys, key 10 is written even when the file lacks the entry, using
			// the default string.
			data = prefSync.getString("synClientValue", "and;1.0.0;appchina");// 渠道名 10
			insertOnePreferences(10, data, false);
			// Removing the file means a later run skips this block.
			f.delete();
		}

		f = new File("/data/data/" + packageName + "/shared_prefs/eCalendar.xml");
		if (f.exists()) {
			SharedPreferences pref = context.getSharedPreferences("eCalendar", Context.MODE_PRIVATE);
			String data = pref.getString("BgPicPath", "");// 背景 86
			if (!data.equals("")) {
				insertOnePreferences(86, data, false);
			}
			data = pref.getString("CityWeatherName", "");// 城市中文名称 18
			if (!data.equals("")) {
				insertOnePreferences(18, data, false);
			}
			data = pref.getString("CityWeatherKey", "");// 城市id 19
			if (!data.equals("")) {
				insertOnePreferences(19, data, false);
			}
			int datai;
			datai = pref.getInt("NeedzhidingFestivalId", 0);// 指定节日 21
			if (datai != 0) {
				insertOnePreferences(21, "" + datai, false);
			}
			data = pref.getString("WeatherThemeDir", "");// 主题目录 22
			if (!data.equals("")) {
				insertOnePreferences(22, data, false);
			}
			data = pref.getString("NoteBookPsw", "");// 笔记本密码 23
			if (!data.equals("")) {
				insertOnePreferences(23, data, false);
			}
			data = pref.getString("GetNoteBookPswEmail", "");// 取回笔记本密码的邮箱 24
			if (!data.equals("")) {
				insertOnePreferences(24, data, false);
			}
			// Widget positions default to 1, so only other values are saved; a stored 3 becomes
			// "3".
			datai = pref.getInt("WidgetBgPosition_1", 1);// 主题 28
			if (datai != 1) {
				insertOnePreferences(28, "" + datai, false);
			}
			datai = pref.getInt("WidgetBgPosition_2", 1);// 主题 29
			if (datai != 1) {
				insertOnePreferences(29, "" + datai, false);
			}
			datai = pref.getInt("WidgetBgPosition_3", 1);// 主题 30
			if (datai != 1) {
				insertOnePreferences(30, "" + datai, false);
			}
			datai = pref.getInt("WidgetBgPosition_4", 1);// 主题 31
			if (datai != 1) {
				insertOnePreferences(31, "" + datai, false);
			}
			datai = pref.getInt("WeekFirstDay", 0);// 展示一周从周一开始 34
			if (datai != 0) {
				insertOnePreferences(34, "" + datai, false);
			}
			f.delete();
		}

		// Marking success before ending commits every insert from both blocks together.
		setTransactionSuccessful();
		endTransaction();
	}

	public static PreSettingsManager getInstance(Context context) {
		// Only the application context is kept by the instance.
		if (instance == null)
			instance = new PreSettingsManager(context.getApplicationContext());
		return instance;
	}

	public void beginTransaction() {
		database.beginTransaction();
	}

	public void endTransaction() {
		database.endTransaction();
	}

	/**
	 * DatabaseUtils.stringForQuery returns the value column of the first matching row and throws
	 * when none matches; that and any other exception become null, and decryption is skipped for
	 * null, so a missing key returns null.
	 */
	public String getOnePreferences(int dataKey, boolean isEncrypt) {
		String result = null;
		try {
			String SQLQuery = "SELECT value FROM SharedPreferences WHERE key=?";
			result = DatabaseUtils.stringForQuery(database, SQLQuery, new String[] { "" + dataKey });
		} catch (Exception e) {
			result = null;
		}
		if (isEncrypt && result != null) {
			result = EcalendarLib.getInstance().doTheDecrypt(result,1);
		}

		return result;
	}

	/**
	 * 保存单个sharePreferences数据
	 * 
	 * @param dataKey
	 * @param data
	 * @param isEncrypt
	 */
	public void insertOnePreferences(int dataKey, String data, boolean isEncrypt) {
		try {
			// The key is put into the values too, so the same ContentValues serves both the update
			// and the insert.
			ContentValues initialValues = new ContentValues();
			initialValues.put("key", dataKey);
			if (isEncrypt) {
				initialValues.put("value", EcalendarLib.getInstance().doTheEncrypt(data,1));
			} else {
				initialValues.put("value", data);
			}

			// Update first and insert only when no row changed, so a key keeps a single row as
			// long as writes go through here; any exception is swallowed and the write is silently
			// lost.
			int update = database.update("SharedPreferences", initialValues, "key=?", new String[] { "" + dataKey });
			if (update <= 0) {
				database.insert("SharedPreferences", null, initialValues);
			}
		} catch (Exception e) {

		}
	}

	public void setTransactionSuccessful() {
		database.setTransactionSuccessful();
	}

	/**
	 * Version 1 helper; onUpgrade simply reruns onCreate.
	 */
	private class PreSettingsDbHelper extends SQLiteOpenHelper {
		PreSettingsDbHelper(Context context) {
			super(context, "PreSettings", null, 1);
		}

		/**
		 * Set by onCreate and read and cleared by the outer constructor.
		 */
		public boolean isOnCreateSharedPreferencesTable = false;

		@Override
		public synchronized SQLiteDatabase getWritableDatabase() {
			try {
				return super.getWritableDatabase();
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// The key column is not unique; one row per key depends on insertOnePreferences
			// updating before it inserts.
			db.execSQL("create table if not exists SharedPreferences "
					+ "(id integer primary key autoincrement, key integer" + ",value text);");
			// onUpgrade also calls onCreate, so the flag is set and the preference copy runs after
			// an upgrade too.
			isOnCreateSharedPreferencesTable = true;
		}

		/**
		 * Left empty so a downgrade does not reach SQLiteOpenHelper's default, which throws.
		 */
		@Override
		public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			onCreate(db);
		}
	}

}
