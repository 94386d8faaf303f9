/*
 * Persists one-shot guide and fortune flags and a week-to-month counter in a dedicated
 * SharedPreferences file. getInstance builds a fresh store on every call, so instances share data
 * only through that file, not through objects. Each setter writes through the instance's single
 * editor and calls commit, which writes synchronously, so the value is on disk when the setter
 * returns.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.content.SharedPreferences;

public class GuidePreferenceStore {
    Context context;
    SharedPreferences preferences;
    /**
     * Created once in the constructor and reused by every setter; each put is followed immediately
     * by commit.
     */
    SharedPreferences.Editor editor;
    private String prefsName = "GuidePreferences";

    public GuidePreferenceStore(Context context) {
        this.context = context;
        int mode;
        // From HONEYCOMB on, MODE_MULTI_PROCESS asks the system to reload the file when another
        // process of the app changes it; older releases get MODE_PRIVATE.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
            mode = Context.MODE_MULTI_PROCESS;
        else
            mode = Context.MODE_PRIVATE;
        this.preferences = context.getSharedPreferences(prefsName, mode);
        this.editor = preferences.edit();
    }

    /**
     * Returns a new store on each call, built on ApplicationManager.appContext when the caller
     * passes null and on the caller's application context otherwise.
     */
    public static GuidePreferenceStore getInstance(Context context) {
        if (context == null) {
            return new GuidePreferenceStore(ApplicationManager.appContext);
        }
        return new GuidePreferenceStore(context.getApplicationContext());
    }

    /**
     * 是否可以显示运势
     *
     * @return
     */
    public boolean isCanShowAlmanacFortune() {
        // Defaults to false, while the three other flags in this store default to true.
        return preferences.getBoolean("IsCanShowAlmanacFortune", false);
    }

    public void setCanShowAlmanacFortune(boolean canShowFortune) {
        editor.putBoolean("IsCanShowAlmanacFortune", canShowFortune);
        editor.commit();
    }

    /**
     * 是否显示首页背景引导
     */
    public boolean isCheckMainBgGuide() {
        return preferences.getBoolean("IsCheckMainBgGuide", true);
    }

    /**
     * isCheckMainBgGuide
     *
     * @param checkMainBgGuide
     */
    public void setCheckMainBgGuide(boolean checkMainBgGuide) {
        editor.putBoolean("IsCheckMainBgGuide", checkMainBgGuide);
        editor.commit();
    }

    /**
     * 是否首次显示运势
     *
     * @return
     */
    public boolean isFirstShowAlmanacFortune() {
        return preferences.getBoolean("IsFirstShowAlmanacFortune", true);
    }

    public void setFirstShowAlmanacFortune(boolean firstShowFortune) {
        editor.putBoolean("IsFirstShowAlmanacFortune", firstShowFortune);
        editor.commit();
    }

    /**
     * 是否显示周转月的引导
     */
    public boolean isCalendar2WeekGuide() {
        return preferences.getBoolean("IsCalendar2WeekGuide", true);
    }

    /**
     * 是否显示周转月的引导
     */
    public void setCalendar2WeekGuide(boolean isHide) {
        // Stores the argument unchanged under the key isCalendar2WeekGuide reads, so passing true
        // makes that getter return true.
        editor.putBoolean("IsCalendar2WeekGuide", isHide);
        editor.commit();
    }

    public int getTimeFromWeek2Month() {
        // Unset count reads as 0.
        return preferences.getInt("TimeFromWeek2Month", 0);
    }

    public void setTimeFromWeek2Month(int timeFromWeek2Month) {
        editor.putInt("TimeFromWeek2Month", timeFromWeek2Month);
        editor.commit();
    }
}
