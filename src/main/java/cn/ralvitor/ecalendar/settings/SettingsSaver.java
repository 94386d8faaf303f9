package cn.ralvitor.ecalendar.settings;

import android.os.Handler;

public class SettingsSaver {
	private static SettingsSaver instance;
	/**
	 * A Handler built with no arguments binds to the looper of the thread that first calls
	 * getInstance.
	 */
	Handler handler = new Handler();
	
	/**
	 * Creates one shared instance on the first call.
	 */
	public static SettingsSaver getInstance() {
		if (instance == null) {
			instance = new SettingsSaver();
		}
		return instance;
	} 
	
	/**
	 * Save the given setting asynchronously, key and value included
	 * */
	public void saveSettingAsync (String setting, String value) {
		// Each call starts its own new thread.
		Thread saveThread = new ConfigUploadThread(this, setting, value);
		saveThread.start();
	}
	
	/**
	 * Runs the settings sync on a background thread
	 * */
	public void syncSettingsAsync () {
		// The sync (read of the account's settings) is ClientConfigManager's, on its own thread.
		ClientConfigManager.getInstance().clientConfigGet();
	}
	
	
}
