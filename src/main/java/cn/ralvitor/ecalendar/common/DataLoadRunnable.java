/*
 * Loads month days for an index range through the manager's calendarDataLoader, stores them in
 * monthDataCache under the given key, and pads them into a grid list. The raw loaded list goes to
 * the RefreshMonthTask. When a Handler is supplied, the padded grid list is posted through
 * ListCallbackRunnable to the EventsLoadCallback.
 */
package cn.ralvitor.ecalendar.common;

import android.os.Handler;

import java.util.ArrayList;

class DataLoadRunnable implements Runnable {
    final ApplicationManager.RefreshMonthTask callback;
    final int endIndex;
    final Handler handler;
    final String key;
    final ApplicationManager.EventsLoadCallback listener;
    final ApplicationManager manager;
    final boolean refresh;
    final int startIndex;

    DataLoadRunnable(ApplicationManager applicationManager, int start, int end, String cacheKey, boolean isRefresh, ApplicationManager.RefreshMonthTask monthLoadTask, Handler handler, ApplicationManager.EventsLoadCallback eventsLoadCallback) {
        manager = applicationManager;
        startIndex = start;
        endIndex = end;
        key = cacheKey;
        refresh = isRefresh;
        callback = monthLoadTask;
        this.handler = handler;
        listener = eventsLoadCallback;
    }

    @Override
    public void run() {
        ArrayList loadMonth = manager.calendarDataLoader.LoadMonthDays(manager.getApplicationContext(), startIndex, endIndex, false, true);
        // The cache is filled before padding, so the loaded list stays cached under key even if a
        // later step throws.
        manager.monthDataCache.put(key, loadMonth);
        ArrayList gridList = manager.buildMonthPadding(startIndex, endIndex, loadMonth, refresh);
        // The task gets the unpadded loaded list, while the listener gets the padded grid list.
        callback.execute(new ArrayList[]{loadMonth});
        // With a null handler the listener is never notified; otherwise the notification runs on
        // the handler's thread.
        if (handler != null) {
            handler.post(new ListCallbackRunnable(this, gridList));
        }
    }
}
