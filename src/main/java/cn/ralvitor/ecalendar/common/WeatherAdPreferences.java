/*
 * Stores per-ad click counts and start times in a separate SharedPreferences file, keyed by prefix
 * plus ad id, so id 7 uses WeatherAdClickNum2_7. getInstance builds a new object on every call,
 * falling back to ApplicationManager.ctx for a null context. Setters commit synchronously and
 * getters default to 0.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.content.SharedPreferences;

public class WeatherAdPreferences {
	Context context;
	private String prefsName = "WeatherAdPreferences";
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	
	public WeatherAdPreferences(Context context){
		this.context = context;
		// Multi-process mode on API 11 and above lets processes sharing the file read each other's
		// commits.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			preferences = context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
		}else{
			preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		editor = preferences.edit();
	}
	
	public static WeatherAdPreferences getInstance(Context mContext) {
		if (mContext == null) {
			return new WeatherAdPreferences(ApplicationManager.ctx);
		} else {
			return new WeatherAdPreferences(mContext.getApplicationContext());
		}
	}
	
	public long getWeatherAdClickNum(long id){
		return preferences.getLong("WeatherAdClickNum2_" + id, 0);
	}
	
	public  long getWeatherAdStartTime(long id){
		return preferences.getLong("WeatherAdStartTime_" + id, 0);
	}
	
	public void setWeatherAdClickNum(long id,  long num){
		editor.putLong("WeatherAdClickNum2_" + id, num);
		editor.commit();
	}
	
	public void setWeatherAdStartTime(long id, long time){
		editor.putLong("WeatherAdStartTime_" + id, time);
		editor.commit();
	}

}
