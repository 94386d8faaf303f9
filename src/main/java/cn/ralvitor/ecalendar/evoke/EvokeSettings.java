/*
 * Stores scheduling timestamps and intervals as long values in a private SharedPreferences file,
 * behind a lazily created process-wide singleton. Each getter reads one key and falls back to a
 * default, and each setter writes the same key through one shared editor and commits it at once.
 */
package cn.ralvitor.ecalendar.evoke;

import android.content.Context;
import android.content.SharedPreferences;

public class EvokeSettings {
	private String prefsFileName = "Evoke.db";
	private Context context;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	private static EvokeSettings instance;

	private EvokeSettings(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
		// One editor is created here and reused by every setter, and each setter commits its
		// single change before returning.
		editor = prefs.edit();
	}
	
	public static EvokeSettings getInstance(Context context){
		if(instance == null){
			// The application context is stored instead of the caller's, so the singleton does not
			// hold on to an Activity.
			instance = new EvokeSettings(context.getApplicationContext());
		}
		return instance;
	}

	public long getEvokeAppListInterval() {
		// The default is 3 hours in milliseconds: 3 × 3,600,000 = 10,800,000, returned until a
		// value has been stored.
		long evokeAppListInterval = 3 * 3600000;
		return prefs.getLong("EvokeAppListInterval", evokeAppListInterval);
	}

	public long getEvokeAppListTime() {
		// Returns 0 when nothing has been recorded yet.
		return prefs.getLong("EvokeAppListTime", 0);
	}

	public long getEvokeAppTimeByID(long id) {
		// Each id has its own key, so id 5 reads "EvokeAppTimeByID_5".
		return prefs.getLong("EvokeAppTimeByID_" + id, 0);
	}

	public long getEvokeWlttServiceTime() {
		return prefs.getLong("EvokeWlttServiceTime", 0);
	}

	public long getWakeServiceInterval() {
		// The default is 2 hours: 2 × 3,600,000 = 7,200,000 milliseconds.
		long wakeServiceInterval = 2 * 3600000;
		return prefs.getLong("WakeServiceInterval", wakeServiceInterval);
	}

	public long getWakeServiceTime() {
		return prefs.getLong("WakeServiceTime", 0);
	}

	
	public void setEvokeAppListInterval(long ServiceInterval) {
		editor.putLong("EvokeAppListInterval", ServiceInterval);
		// commit() writes to storage synchronously before returning.
		editor.commit();
	}

	public void setEvokeAppListTime(long ServiceTime) {
		editor.putLong("EvokeAppListTime", ServiceTime);
		editor.commit();
	}

	public void setEvokeAppTimeByID(long id, long ServiceTime) {
		editor.putLong("EvokeAppTimeByID_" + id, ServiceTime);
		editor.commit();
	}

	public void setEvokeWlttServiceTime(long ServiceTime) {
		editor.putLong("EvokeWlttServiceTime", ServiceTime);
		editor.commit();
	}

	public void setWakeServiceInterval(long ServiceInterval) {
		editor.putLong("WakeServiceInterval", ServiceInterval);
		editor.commit();
	}

	public void setWakeServiceTime(long ServiceTime) {
		editor.putLong("WakeServiceTime", ServiceTime);
		editor.commit();
	}

}
