/*
 * Wraps the "ECalendarPreferences" shared-preferences file; getInstance builds a new wrapper on
 * every call, bound to the application context, or to ApplicationManager.appContext when the
 * caller passes null.
 */
package cn.ralvitor.ecalendar.charging;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import cn.ralvitor.ecalendar.common.ApplicationManager;

public class CalendarPrefs {
    SharedPreferences prefs;
    private String prefsName = "ECalendarPreferences";
    Context context;

    private CalendarPrefs(Context context) {
        this.context = context;
        // MODE_MULTI_PROCESS is requested only from Honeycomb on; older releases open the file
        // with MODE_PRIVATE.
        prefs = context.getSharedPreferences(prefsName, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE));
    }

    public static CalendarPrefs getInstance(Context context) {
        if (context == null) {
            return new CalendarPrefs(ApplicationManager.appContext);
        }
        return new CalendarPrefs(context.getApplicationContext());
    }
}
