/*
 * Hands out one shared object that reads calendar tables through the database held by
 * CalendarDataManager, each query method returning a raw Cursor over one table with a fixed column
 * list. getInstance must run before any query because it assigns the static database handle, and
 * clearInstance closes that handle and drops the instance, so queries need another getInstance
 * call after it. Every query catches its own exceptions and returns null in that case, and the
 * caller owns and must close any non-null cursor.
 */
package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.database.Cursor;

public class CalendarQueryDao {
	/**
	 * Static, so all callers share one handle; it is reassigned on every getInstance call, even
	 * when the instance already exists.
	 */
	private static CalendarDataManager database;
	private static CalendarQueryDao instance;

	/**
	 * 关闭数据库连接　并清除其实例
	 */
	public static void clearInstance(){
		
		// Dropping the instance first means the next getInstance builds a fresh object as well as
		// reopening the database.
		instance = null;
		
		database.close();
	}
	
	/**
	* 获取本类实例
	* */
	public static CalendarQueryDao getInstance(Context context){
		// Created only on the first call or after clearInstance has cleared it.
		if(instance == null){
			instance = new CalendarQueryDao();
		}
		
		// Runs on every call, not only the first, so a getInstance after clearInstance gets a
		// usable handle again; the application context is passed rather than the caller's own
		// context.
		database = CalendarDataManager.open(context.getApplicationContext());
		return instance;
	}
	
	/**
	 * Reads MyFestivals rows whose festivalType is 2 or greater, with no ordering, so row order is
	 * whatever SQLite returns.
	 */
	public Cursor getAllMyFestival(){
		Cursor cursor = null;
		try {
			String[] columns = new String[]{"id",
											"year",
											"month",
											"date",
											"normalOrChina",
											"festivalName",
											"festivalType",
											"festivalCycle",
											"hour",
											"minute",
											"rawType"};
			cursor = database.getTheSQLiteDatabase().query("MyFestivals",
										columns,"festivalType>=?", 
										new String[]{"2"}, null, null, null);
		} catch (Exception e) {
			// On failure the trace is printed and the method falls through to return null.
			e.printStackTrace();
		}
		return cursor;
	}
	
	/**
	 * Reads every noteContent row with no filter.
	 */
	public Cursor getAllNoteContents(){
		Cursor cursor = null;
		try {
			String[] columns = new String[]{"id", 
								"noteContent", 
								"groupId", 
								"groupName",
								"date"
								};
			
			
			cursor = database.getTheSQLiteDatabase().query("noteContent", columns,
					null, null, null, null, null);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return cursor;
	}
	
	/**
	 * Reads ecalendarTask rows whose flag is anything but 7; this is the eight-argument query
	 * overload, whose final null means no row limit.
	 */
	public Cursor getAllPersonalEcalendarTask(){
		Cursor cursor = null;
		try {
			String[] columns = new String[]{"id",
											"sid", 
											"flag", 
											"isSync", 
											"taskName",
											"syear",
											"smonth", 
											"sdate", 
											"shour", 
											"sminute", 
											"eyear",
											"emonth", 
											"edate", 
											"ehour", 
											"eminute", 
											"nyear",
											"nmonth", 
											"ndate", 
											"nhour", 
											"nminute", 
											"cycle",
											"cycleweek", 
											"isRing", 
											"color", 
											"isOpen", 
											"place", 
											"people", 
											"time"};
			
			cursor = database.getTheSQLiteDatabase().query("ecalendarTask",
					columns, "flag!=?", new String[]{"7"}, null, null, null,null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}
	
	/**
	 * Reads ecalendarFestival rows whose type is at least 2; the sync column here is spelled
	 * isSyn, unlike isSync in ecalendarTask.
	 */
	public Cursor getAllPersonalFestivalFromEcalendarFestival(){
		Cursor cursor = null;
		try {
			String[] columns = new String[]{"id",
											"sid", 
											"flag", 
											"isSyn", 
											"festivalTitle", 
											"festivalName", 
											"year", 
											"month", 
											"date", 
											"hour", 
											"minute", 
											"nyear", 
											"nmonth", 
											"ndate", 
											"nhour", 
											"nminute", 
											"normalOrChina", 
											"cycle", 
											"cycleweek", 
											"type", 
											"isRing",
											"time"};
			cursor = database.getTheSQLiteDatabase().query("ecalendarFestival", 
						columns, "type>=?", new String[]{"2"}, null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}
	
	
	/**
	 * Reads festival rows whose festivalType equals 5, the number being bound as the string "5".
	 */
	public Cursor getAllPersonalFestivals(){
		Cursor cursor = null;
		try {
			String[] columns = new String[]{"id",
											"normalMonth",
											"normalDate",
											"chinaMonth",
											"chinaDate",
											"festivalName",
											"festivalType",
											"other"};
			
			cursor = database.getTheSQLiteDatabase().query("festival",
					columns, "festivalType=?", new String[]{String.valueOf(5)}, null, null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}
	
	/**
	 * Reads ecalendarNoteBook rows whose flag is not 7, the same filter used for ecalendarTask.
	 */
	public Cursor getAllPersonalNoteFromEcalendarNoteBook(){
		Cursor cursor = null;
		try {
			String[] columns = new String[]{"id",
											"sid", 
											"flag", 
											"isSyn", 
											"content", 
											"image", 
											"year", 
											"month", 
											"date", 
											"hour", 
											"minute", 
											"mood", 
											"label", 
											"weather", 
											"city", 
											"temp",
											"color", 
											"time"};
			
			cursor = database.getTheSQLiteDatabase().query("ecalendarNoteBook", 
					columns, "flag!=?", new String[]{"7"}, null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}
	
	
	/**
	 * Reads every task row; the minute column in this table is named minutes.
	 */
	public Cursor getAllPersonalTask(){
		Cursor cursor = null;
		try {
			String[] columns = new String[]{"id",
					"year",
					"month",
					"date",
					"hour",
					"minutes",
					"taskContent",
					"other"
					};
			
			cursor = database.getTheSQLiteDatabase().query("task", columns,
					null, null, null, null, null,null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}
	
	
	/**
	 * Reads id and groupName for every noteGroup row, unfiltered.
	 */
	public Cursor getNoteGroups(){
		Cursor cursor = null;
		try {
			String[] columns = new String[]{"id", 
								"groupName"};
			
			cursor = database.getTheSQLiteDatabase().query("noteGroup", columns, 
					null, null, null, null, null);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return cursor;
	}
	
}
