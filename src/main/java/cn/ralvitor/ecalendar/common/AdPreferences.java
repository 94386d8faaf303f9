/*
 * Stores two string flags for ad updating in a dedicated SharedPreferences file, reading them with
 * an empty-string default and writing each one through a shared editor that commits at once.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class AdPreferences {
	private String prefsName          					= "MyPreferencesJustAdUpdate";
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private static AdPreferences instance;
	public AdPreferences(Context context) {
		int mode = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Value 4 is Context.MODE_MULTI_PROCESS, requested only from Honeycomb on; older
			// versions keep 0, private mode.
			mode = 4;
		}
		prefs = context.getSharedPreferences(prefsName, mode);
		editor = prefs.edit();
	}
	
	/**
	 * Caches the first instance, built on the application context, and returns that same instance
	 * on later calls.
	 */
	public static AdPreferences getInstance(Context context) {
		if (instance == null) {
			instance = new AdPreferences((context.getApplicationContext()));
		}
		return instance;
	}
	
	public String getAdHasStartAlarmManager() {
		return prefs.getString("AdHasStartAlarmManager", "");
	}
	
	public String getAdHasUpdateDate() {
		return prefs.getString("AdHasUpdateDate", "");
	}
	
	public void setAdHasStartAlarmManager(String value) {
		editor.putString("AdHasStartAlarmManager", value);
		editor.commit();
	}
	
	public void setAdHasUpdateDate(String value) {
		editor.putString("AdHasUpdateDate", value);
		editor.commit();
	}
}
