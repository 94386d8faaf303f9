/*
 * Keeps push registration state in a named SharedPreferences file: the last registration time, a
 * device token, and whether registration included app info. The defaults are 0, an empty string
 * and false.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class PushPrefs {
	private String prefsName = "Umeng";
	private Context context;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	public PushPrefs(Context context) {
		this.context = context;
		// From API 11 on, MODE_MULTI_PROCESS is used so that values written by another process are
		// reloaded when the file is opened.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			prefs = context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
		else
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	public void setLastRegisterPushTime(long time){
		editor.putLong("LastRegisterPushTimeMills", time);
		// One editor is reused for every write, and commit writes synchronously before returning.
		editor.commit();
	}
	public long getLastRegisterPushTime(){
		return prefs.getLong("LastRegisterPushTimeMills", 0);
	}

	public String getUmengPushDeviceToken() {
		return prefs.getString("UmengPushDevicetoken", "");
	}

	public void setUmengPushRegisterWithAppInfo(boolean b){
		editor.putBoolean("IsUmengPushRegisterWithAppInfo", b);
		editor.commit();
	}

	public boolean isUmengPushRegisterWithAppInfo(){
		return prefs.getBoolean("IsUmengPushRegisterWithAppInfo", false);
	}
}
