/*
 * Keeps a settings database in the file ECSettingsV2.db under AppConstants.appDir, holding a
 * use_history table of app versions and a myday_cover table. open returns null when
 * ShareFileHelper reports no SD card; if the file is missing it creates it and drops the cached
 * instance, then returns the shared instance. Writes are skipped while the database is null or
 * closed.
 */
package cn.ralvitor.ecalendar.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.ralvitor.ecalendar.common.AppConstants;

import java.io.File;
import java.io.IOException;

/**
 * 在sd卡中存储数据库
 */
public class SettingDBManager {
	private Context context;

	private SQLiteDatabase database;
	private SettingDBHelper dbHelper = null;
	public static SettingDBManager settingDBManager = null;
	
	/**
	 * Any failure from getWritableDatabase leaves database null, so later inserts do nothing.
	 */
	private SettingDBManager(Context c){
		this.context = c;
		if(dbHelper == null){
			dbHelper = new SettingDBHelper(context);
		}
		if(database == null){
			try{
				database = dbHelper.getWritableDatabase();
			}catch(Exception e){
				database = null;
			}
		}
		
	}
	
	/**
	 * Closing and nulling the instance makes the next open build a new object and reopen the file.
	 */
	public static void clearInstance(){
		if(settingDBManager != null){
			settingDBManager.close();
			settingDBManager = null;
		}
	}
	
	public static SettingDBManager open(Context context){
		if(!ShareFileHelper.isSDCardAvailable()){
			return null;
		}
		
		// If the file was removed after the instance was built, clearInstance drops the old handle
		// so a new one is opened on the recreated file.
		File file=new File(AppConstants.appDir+"ECSettingsV2.db");
		if(!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			clearInstance();
		}
		
		if(settingDBManager == null){
			settingDBManager = new SettingDBManager(context);
		}		
		return settingDBManager;
		
	}
	
	/**
	 * The instance stays cached with a null handle, so open keeps returning it with inserts
	 * disabled until clearInstance runs or the file goes missing.
	 */
	public void close(){
		if(database!=null&&database.isOpen()){
			database.close();
			database=null;
		}
	}
	
	public void insertOneDataToUseHistory(String versionName, String versionCode){
		if(database == null || !database.isOpen()){
			return;
		}
		
		ContentValues values = new ContentValues();
		values.put("version_name", versionName);
		values.put("version_code", versionCode);
		values.put("date", System.currentTimeMillis());
		// Keeps one row per version_code; calling again for the same code rewrites its name and
		// refreshes date to now.
		int count = database.update("use_history", values, "version_code=?", new String[]{"" + versionCode});
		if(count < 1)
			database.insert("use_history", null, values);
	}
	
	
	private class SettingDBHelper extends SQLiteOpenHelper{
		SettingDBHelper(Context context) {
			// The name is an absolute path, so SQLiteOpenHelper opens that file instead of one in
			// the app's own database directory.
			super(context, AppConstants.appDir+"ECSettingsV2.db", null, 7);			// version为数据库的版本号
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("create table if not exists use_history" +
					"(id integer primary key autoincrement, version_name text not null" +
					" , version_code integer,date long not null );");
			
			db.execSQL("create table if not exists myday_cover" +
					"(id integer primary key autoincrement, partid long" +
					" ,start long,end long,image text,text text" +
					",url text,time long,data text,isalwaysshow INTEGER DEFAULT 1);");
		}

		@Override
		public void onDowngrade(SQLiteDatabase db,int oldVersion,int newVersion){
			
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Reruns onCreate, whose "if not exists" statements leave existing tables unchanged
			// and add missing ones when upgrading to version 7.
			onCreate(db);
		}
	}
	
}
