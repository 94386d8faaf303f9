/*
 * Stores guide and prompt flags plus one integer in the "GuidePreferences" shared-preferences
 * file. getInstance builds a fresh helper on every call, each with its own preferences handle and
 * editor. Getters read one key with a fixed default, and setters write one key and commit it at
 * once.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class GuidePreferenceHelper {
	private static final String IS_CANSHOW_ALMANAC_FORTUNE = "IsCanShowAlmanacFortune";
	private static final String IS_FIRST_SHOW_ALMANAC_FORTUNE = "IsFirstShowAlmanacFortune";
	private static final String IS_CHECK_MAINBG_GUIDE = "IsCheckMainBgGuide";
	private static final String IS_CALENDAR_2WEEK_GUIDE = "IsCalendar2WeekGuide";
	private static final String IS_TIME_FROM_WEEK2MON = "TimeFromWeek2Month";

	private String prefsName = "GuidePreferences";

	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	Context context;

	public GuidePreferenceHelper(Context context) {
		this.context = context;
		int mode = Context.MODE_PRIVATE;
		// From API 11 the file is opened in multi-process mode so values written by another
		// process are reread.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			mode = Context.MODE_MULTI_PROCESS;
		}
		preferences = context.getSharedPreferences(prefsName, mode);
		editor = preferences.edit();
	}

	/**
	 * Each call creates a new helper rather than sharing one. A non-null context is replaced by
	 * its application context so the helper does not hold the caller; null falls back to
	 * ApplicationManager.ctx.
	 */
	public static GuidePreferenceHelper getInstance(Context ctx) {
		if (ctx == null) {
			return new GuidePreferenceHelper(ApplicationManager.ctx);
		}
		return new GuidePreferenceHelper(ctx.getApplicationContext());
	}

	/**
	 * Reads true until a setter stores a value; of the flags, only getIsCanShowAlmanacFortune
	 * defaults to false.
	 */
	public boolean getIsCalendar2WeekGuide() {
		return preferences.getBoolean(IS_CALENDAR_2WEEK_GUIDE, true);
	}

	public boolean getIsCanShowAlmanacFortune() {
		return preferences.getBoolean(IS_CANSHOW_ALMANAC_FORTUNE, false);
	}

	public boolean getIsCheckMainBgGuide() {
		return preferences.getBoolean(IS_CHECK_MAINBG_GUIDE, true);
	}

	public boolean getIsFirstShowAlmanacFortune() {
		return preferences.getBoolean(IS_FIRST_SHOW_ALMANAC_FORTUNE, true);
	}

	/**
	 * Returns 0 until setTimeFromWeek2Month stores a value.
	 */
	public int getTimeFromWeek2Month(){
		return preferences.getInt(IS_TIME_FROM_WEEK2MON, 0);
	}
	
	public void setIsCalendar2WeekGuide(boolean value) {
		editor.putBoolean(IS_CALENDAR_2WEEK_GUIDE, value);
		// commit writes synchronously, so the value is on disk when the setter returns.
		editor.commit();
	}

	public void setIsCanShowAlmanacFortune(boolean value) {
		editor.putBoolean(IS_CANSHOW_ALMANAC_FORTUNE, value);
		editor.commit();
	}

	public void setIsCheckMainBgGuide(boolean value) {
		editor.putBoolean(IS_CHECK_MAINBG_GUIDE, value);
		editor.commit();
	}

	public void setIsFirstShowAlmanacFortune(boolean value) {
		editor.putBoolean(IS_FIRST_SHOW_ALMANAC_FORTUNE, value);
		editor.commit();
	}

	public void setTimeFromWeek2Month(int value){
		editor.putInt(IS_TIME_FROM_WEEK2MON, value);
		editor.commit();	
	}
}
