package cn.ralvitor.ecalendar.manager;

import android.content.Context;

/**
 * RefreshManager under the names the editors use: after a record is added (5), changed or deleted
 * (7) it refreshes the screens and widgets and sets its reminders again.
 * Arguments: record id, change type, line type, sub category.
 */
public class AlarmScheduler {
    private static AlarmScheduler instance;
    private final RefreshManager refreshManager;

    private AlarmScheduler(Context context) {
        refreshManager = RefreshManager.getInstance(context.getApplicationContext());
    }

    public static synchronized AlarmScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new AlarmScheduler(context);
        }
        return instance;
    }

    public void notifyDataChanged(int id, int eventType, int lineType, int subCatId) {
        refreshManager.refreshAppBothForegroudBackground(id, eventType, lineType, subCatId);
    }

    public void notifyChange(int id, int eventType, int lineType, int subCatId, boolean is7Post, String serverRecordId) {
        refreshManager.refreshAppBothForegroudBackground(id, eventType, lineType, subCatId, is7Post, serverRecordId);
    }
}
