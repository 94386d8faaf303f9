package cn.ralvitor.ecalendar.common;

import java.util.ArrayList;

/**
 * Posted work that hands a loaded list to the loader's events callback.
 */
class ListRefreshTask implements Runnable {
    final DataLoader2 loader;
    final ArrayList list;

    ListRefreshTask(DataLoader2 loader, ArrayList list) {
        this.loader = loader;
        this.list = list;
    }

    @Override
    public void run() {
        // The callback is read when the task runs, not when it is posted. If it has been cleared
        // since, nothing is delivered.
        ApplicationManager.EventsLoadCallback callback = loader.eventsCallback;
        if (callback != null) {
            callback.onEventsLoaded(list, false);
        }
    }
}
