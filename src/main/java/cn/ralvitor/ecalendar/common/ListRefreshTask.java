/*
 * Runnable that hands a finished list to the loader's listener, read at run time, passing false as
 * the second argument and doing nothing when no listener is set.
 */
package cn.ralvitor.ecalendar.common;

import java.util.ArrayList;

class ListRefreshTask implements Runnable {
    final DataLoadRunnable loader;
    final ArrayList list;

    ListRefreshTask(DataLoadRunnable loader, ArrayList list) {
        this.loader = loader;
        this.list = list;
    }

    @Override
    public void run() {
        ApplicationManager.EventsLoadCallback callback = loader.listener;
        if (callback != null) {
            callback.onEventsLoaded(list, false);
        }
    }
}
