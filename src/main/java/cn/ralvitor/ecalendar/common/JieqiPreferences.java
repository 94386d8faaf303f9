/*
 * Persists a reminder flag, a notice date string and a background id in its own SharedPreferences
 * file, with each setter committing immediately.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class JieqiPreferences {
	private String prefsName          					= "MyPreferencesJustForJieqi";
	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	public JieqiPreferences(Context context) {
		int mode = 0;
		// Same mode switch as AdPreferences: 4, multi-process, from Honeycomb on, otherwise
		// private mode 0.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			mode = 4;
		}
		prefs = context.getSharedPreferences(prefsName, mode);
		editor = prefs.edit();
	}

	/**
	 * Despite the name, builds a new instance on every call; all instances read and write the same
	 * file.
	 */
	public static JieqiPreferences getInstance(Context context) {
		JieqiPreferences singleton = new JieqiPreferences(
				context.getApplicationContext());
		return singleton;
	}
	
	public boolean getIsJieQiRemind(){
		// Reminding defaults to on until set otherwise.
		return prefs.getBoolean("IsJieQiRemind", true);
	}
	
	public String getJieqiHasNoticeDate() {
		return prefs.getString("JieqiHasNoticeDate", "");
	}
	
	public int getJieqiRunBackgroundId(){
		// -1 means no id has been stored.
		return prefs.getInt("JieqiRunBackgroundId", -1);
		
	}
	
	public void setIsJieQiRemind(boolean isJieQi){
		editor.putBoolean("IsJieQiRemind", isJieQi);
		editor.commit();
	}
	
	public void setJieqiHasNoticeDate(String date) {
		editor.putString("JieqiHasNoticeDate", date);
		editor.commit();
	}
	
	public void setJieqiRunBackgroundId(int id){
		editor.putInt("JieqiRunBackgroundId", id);
		editor.commit();
		
	}
}
