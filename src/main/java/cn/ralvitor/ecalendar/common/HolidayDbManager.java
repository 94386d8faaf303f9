/*
 * Stores per-day holiday status, national holiday entries and key/value update info in a local
 * SQLite database, behind a process-wide singleton. The private ServerDbHelper creates the three
 * tables and upgrades the schema. The manager opens one writable database in its constructor and
 * keeps it for as long as the instance lives. Callers can group bulk deletes and inserts between
 * beginTransaction and endTransaction; the changes are kept only if setTransactionSuccessful is
 * called before endTransaction. Readers swallow errors and return -1 or 0 when no row is found.
 */
package cn.ralvitor.ecalendar.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.ralvitor.ecalendar.refactoring.gson.bean.HolidayBean;
import cn.ralvitor.ecalendar.refactoring.gson.bean.NationalHolidayBean;

public class HolidayDbManager {
	private SQLiteDatabase database = null;
	private ServerDbHelper dbHelper = null;
	private Context context;
	private static HolidayDbManager instance = null;

	private HolidayDbManager( Context context ) {
		dbHelper = new ServerDbHelper( context );
		database = dbHelper.getWritableDatabase();
		this.context = context;
	}

	/**
	 * Wraps the application context, so the instance holding the open database keeps no Activity
	 * alive. After the first call, the context argument is ignored.
	 */
	public static HolidayDbManager getInstance( Context context ) {
		if ( instance == null ) {
			instance = new HolidayDbManager( context.getApplicationContext() );
		}
		return instance;
	}

	/**
	 * Key of the updateInfo row whose value658 column is read by getHolidayUpdateTime.
	 */
	public static final String update_str = "update";

	public void beginTransaction() {
		database.beginTransaction();
	}

	// 删除全部假日数据
	public int deleteAllHolidayData() {
		// Ids come from autoincrement and start at 1, so id > -1 matches every row. Returns the
		// number of rows deleted.
		return database.delete( "holiday", "id>?", new String[] { "-1" } );
	}

	public void deleteAllNationalHoliday() {
		database.delete( NationalHolidayTable.Table_name, null, null );
	}

	public void endTransaction() {
		database.endTransaction();
	}

	/**
	 * Returns an open cursor over all rows from one source, since autoincrement ids are all above
	 * 0. The caller must close the cursor.
	 */
	public Cursor getAllNationalHoliday( String fromWhere ) {
		return database.query( NationalHolidayTable.Table_name, NationalHolidayTable.columns,
				NationalHolidayTable.KEY_ID + " > ? and " + NationalHolidayTable.KEY_fromWhere + " = ?", new String[] { "0",
						fromWhere }, null, null, null );
	}

	// 查询某天的假日状态码，没有记录时返回-1
	public int getHolidayFlag( int syear, int smonth, int sdate, String fromWhere ) {

		Cursor cursor = null;
		int flag = -1;
		try {
			if ( database != null ) {
				// The year, month and date columns are compared with the ints passed as strings.
				// Only the status of the first matching row is used.
				String sql = "year = ? AND month = ? AND date = ? AND fromWhere = ?";
				cursor = database.query( "holiday", new String[] { "status" },
						sql, new String[] { syear + "", smonth + "", sdate + "", fromWhere }, null, null,
						null );
				if ( cursor != null && cursor.moveToFirst() ) {
					flag = cursor.getInt( 0 );
				}
			}
		} catch ( Exception e ) {
			e.printStackTrace();
		} finally {
			if ( cursor != null ) {
				cursor.close();
			}
		}
		return flag;
	}

	public long getHolidayUpdateTime() {
		long time = 0;
		Cursor cursor = null;
		try {
			if ( database != null ) {
				// LIKE without wildcards matches the key case-insensitively for ASCII text. Index
				// 3 in columns is value658. Returns 0 when no row exists or the query fails.
				cursor = database.query( UpdateInfoTable.Table_name, UpdateInfoTable.columns,
						UpdateInfoTable.KEY_Key + " like ? ", new String[] { update_str }, null, null, null );
				if ( cursor != null && cursor.moveToFirst() ) {
					time = cursor.getLong( 3 );
				}
			}
		} catch ( Exception e ) {
			e.printStackTrace();
		} finally {
			if ( cursor != null ) {
				cursor.close();
			}
		}
		return time;
	}

	public long inserOneDataToHoliday( HolidayBean bean, String fromWhere ) {
		ContentValues values = new ContentValues();
		// bean.date is split by decimal digits as YYYYMMDD: 12345678 gives year 1234, month 56 and
		// day 78.
		values.put( "year", bean.date / 10000 );
		values.put( "month", ( bean.date / 100 ) % 100 );
		values.put( "date", bean.date % 100 );
		values.put( "status", bean.status );
		values.put( "fromWhere", fromWhere );
		// 这个data字段目前没有数据
		values.put( "data", "" );
		return database.insert( "holiday", null, values );
	}

	public long inserOneNationalHoliday( NationalHolidayBean bean, String fromWhere ) {
		ContentValues values = new ContentValues();
		values.put( NationalHolidayTable.KEY_date, bean.date );
		values.put( NationalHolidayTable.KEY_name, bean.name );
		values.put( NationalHolidayTable.KEY_fangjia, bean.fangjiaStr );
		values.put( NationalHolidayTable.KEY_tiaoxiu, bean.tiaoxiuStr );
		values.put( NationalHolidayTable.KEY_fromWhere, fromWhere );
		values.put( NationalHolidayTable.Key_days, bean.totalDays );

		return database.insert( NationalHolidayTable.Table_name, null, values );
	}

	public void inserOrUpdateUpdateInfo( String key, String value ) {
		ContentValues values = new ContentValues();
		values.put( UpdateInfoTable.KEY_Key, key );
		values.put( UpdateInfoTable.KEY_Value, value );
		values.put( UpdateInfoTable.Key_Value568, value );
		// Works as an upsert: every row whose key matches is updated, and a new row is inserted
		// only when none changed. The same value is written to both value and value658.
		int result = database.update( UpdateInfoTable.Table_name, values, UpdateInfoTable.KEY_Key + " LIKE ? ",
				new String[] { key } );
		if ( result <= 0 ) {
			database.insert( UpdateInfoTable.Table_name, null, values );
		}
	}

	public void setTransactionSuccessful() {
		database.setTransactionSuccessful();
	}

	static class UpdateInfoTable {
		public static final String Table_name = "updateInfo";
		public static final String KEY_Id = "id";
		public static final String KEY_Key = "key";
		public static final String KEY_Value = "value";
		public static final String Key_Value568 = "value658";
		public static final String[] columns = { KEY_Id, KEY_Key, KEY_Value, Key_Value568 };
		public static final String Create_table = "create table if not exists " + Table_name + " (" + KEY_Id
				+ " integer primary key autoincrement, " + KEY_Key + " text not null," + KEY_Value + " text not null,"
				+ Key_Value568 + " text);";
	}

	public static class NationalHolidayTable {
		public static final String Table_name = "nationalHoliday";
		public static final String KEY_ID = "id";
		/**
		 * 日期
		 */
		public static final String KEY_date = "date";
		/**
		 * 节假日名字
		 */
		public static final String KEY_name = "name";
		/**
		 * 放假日期
		 */
		public static final String KEY_fangjia = "fangjia";
		/**
		 * 调休
		 */
		public static final String KEY_tiaoxiu = "tiaoxiu";
		/**
		 * 数据来源
		 */
		public static final String KEY_fromWhere = "fromWhere";
		/**
		 * 放假的天数
		 */
		public static final String Key_days = "days";

		public static final String Create_table = "create table if not exists " + Table_name + "( " + KEY_ID
				+ " integer primary key autoincrement," + KEY_date + " text not null, " + KEY_name
				+ " text not null, " + KEY_fangjia + " text, " + KEY_tiaoxiu + " text, " + KEY_fromWhere
				+ " text not null," + Key_days + " integer )";

		public final static String[] columns = { KEY_ID, KEY_date, KEY_name, KEY_fangjia, KEY_tiaoxiu, KEY_fromWhere,
				Key_days };
	}

	private class ServerDbHelper extends SQLiteOpenHelper {
		ServerDbHelper( Context context ) {
			// Version 2 adds the value658 column. Raising this number runs onUpgrade on existing
			// databases.
			super( context, "serverData.db", null, 2 );
		}

		@Override
		public void onCreate( SQLiteDatabase db ) {
			db.execSQL( "create table if not exists holiday (id integer primary key autoincrement, year text not null, month long not null,date text not null,status text not null,fromWhere text not null,data text not null );" );
			db.execSQL( UpdateInfoTable.Create_table );
			db.execSQL( NationalHolidayTable.Create_table );
		}

		@Override
		public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion ) {
			// Every create statement uses "if not exists", so this only adds tables that are
			// missing from old databases. An existing updateInfo table keeps its old columns,
			// which is why the ALTER below is needed.
			onCreate( db );
			if ( oldVersion < 2 ) {
				// Errors, such as the column already existing, are ignored so that the upgrade
				// still completes.
				try {
					db.execSQL( "ALTER TABLE " + UpdateInfoTable.Table_name + " ADD COLUMN "
							+ UpdateInfoTable.Key_Value568 + " text ;" );
				} catch ( Exception e ) {
				}
			}
		}

		/**
		 * An empty body keeps the data when a file with a higher version is opened. The default
		 * SQLiteOpenHelper implementation throws in that case.
		 */
		@Override
		public void onDowngrade( SQLiteDatabase db, int oldVersion, int newVersion ) {

		}
	}

}
