package cn.ralvitor.ecalendar.manager;

import android.content.Context;

import cn.ralvitor.ecalendar.model.memorial.MemorialBean;

/**
 * CalendarDataManager (eCalendar.db) under the name the notebook and lot screens use.
 */
public class DatabaseManager {

    private CalendarDataManager data;

    /**
     * An instance bound to the app's CalendarDataManager, for callers that save memorials.
     */
    public static DatabaseManager getInstance(Context context) {
        DatabaseManager manager = new DatabaseManager();
        manager.data = CalendarDataManager.open(context);
        return manager;
    }

    /**
     * Inserts the memorial as an ecalendarTableData row and returns the new row id.
     */
    public long insert(MemorialBean memorial) {
        return data.insertOneDataToEcalendarTableData(memorial.toTableBean());
    }

    /**
     * Writes the memorial over its row (memorial.id) and returns the update result.
     */
    public long update(MemorialBean memorial) {
        return data.updateOneDataToEcalendarTableData(memorial.toTableBean());
    }
}
