package cn.ralvitor.ecalendar.manager;

import android.content.Context;

/**
 * CalendarDataManager (eCalendar.db) under the name the notebook and lot screens use.
 */
public class DatabaseManager {

    public static CalendarDataManager open(Context context) {
        return CalendarDataManager.open(context);
    }
}
