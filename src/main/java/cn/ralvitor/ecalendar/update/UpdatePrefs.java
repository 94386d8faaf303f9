/*
 * Process-wide singleton over a private SharedPreferences file named "Update.db". It stores the
 * update-check time, the pending-check flag and version name, and the path and version of a
 * downloaded apk. Each setter commits synchronously through one shared editor, so the value is on
 * disk when the call returns.
 */
package cn.ralvitor.ecalendar.update;

import android.content.Context;
import android.content.SharedPreferences;

public class UpdatePrefs {
	private static UpdatePrefs instance;
	private String prefsFileName = "Update.db";
	private Context context = null;

	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	private UpdatePrefs(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	/**
	 * Created lazily from the application context, so the singleton does not hold on to the
	 * activity that first asked for it.
	 */
	public static UpdatePrefs getInstance(Context context) {
		if (instance == null)
			instance = new UpdatePrefs(context.getApplicationContext());
		return instance;
	}

	public boolean getIsNeedCheckUpdate() {
		// Defaults to false, so when no flag is stored the daily interval alone decides.
		return prefs.getBoolean("IsNeedCheckUpdate_new", false);
	}

	public void setIsNeedCheckUpdate(boolean value) {
		editor.putBoolean("IsNeedCheckUpdate_new", value);
		editor.commit();
	}

	public String getIsNeedUpdateCode() {
		return prefs.getString("IsNeedUpdateCode_new", "");
	}

	public void setIsNeedUpdateCode(String value) {
		editor.putString("IsNeedUpdateCode_new", value);
		editor.commit();
	}

	public String getDownApkPath() {
		// Empty when no download has been recorded.
		return prefs.getString("DownApkPath", "");
	}

	public void setDownApkPath(String value) {
		editor.putString("DownApkPath", value);
		editor.commit();
	}

	public String getDownApkVersionName() {
		return prefs.getString("DownApkVersionName", "");
	}

	public void setDownApkVersionName(String value) {
		editor.putString("DownApkVersionName", value);
		editor.commit();
	}

	public int getDownApkVersionCode() {
		return prefs.getInt("DownApkVersionCode", 0);
	}

	public void setDownApkVersionCode(int value) {
		editor.putInt("DownApkVersionCode", value);
		editor.commit();
	}

	public long getUpdateTime() {
		// The default of 0 makes the first check run, because the elapsed time then far exceeds a
		// day.
		return prefs.getLong("updateTime", 0);
	}

	public void setUpdateTime(long value) {
		editor.putLong("updateTime", value);
		editor.commit();
	}
}
