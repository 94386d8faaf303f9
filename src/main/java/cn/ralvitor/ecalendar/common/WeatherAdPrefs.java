/*
 * Stores per-ad start times and click counts in a shared preferences file, keyed by ad id and
 * defaulting to 0.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class WeatherAdPrefs {
	private String prefsName = "WeatherAdPreferences";
	Context context;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	
	public WeatherAdPrefs(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(prefsName, Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
		editor = prefs.edit();
	}
	
	/**
	 * Each call builds a new instance on the application context, or on
	 * ApplicationManager.appContext when the given context is null.
	 */
	public static WeatherAdPrefs getInstance(Context context){
		WeatherAdPrefs s1;
		if (context == null) {
			s1 = new WeatherAdPrefs(ApplicationManager.appContext);
		} else {
			s1 = new WeatherAdPrefs(context.getApplicationContext());
		}
		return s1;
	}
	
	public void setAdStartTime(long adId,long time1) {
		// The id is appended to the key, so ad 42 is stored under "WeatherAdStartTime_42"; commit
		// writes synchronously.
		editor.putLong("WeatherAdStartTime_"+adId, time1);
		editor.commit();
	}
	
	public void setAdClickNum(long adId,long num1) {
		editor.putLong("WeatherAdClickNum2_"+adId, num1);
		editor.commit();
	}
	
	public long getAdStartTime(long adId) {
		return prefs.getLong("WeatherAdStartTime_"+adId, 0);
	}
	
	public long getAdClickNum(long adId) {
		return prefs.getLong("WeatherAdClickNum2_"+adId, 0);
	}
}
