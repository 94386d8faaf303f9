/*
 * Delivers a DataLoadRunnable's padded grid list to that loader's EventsLoadCallback, always
 * passing false as the second argument, and does nothing when no listener was set.
 */
package cn.ralvitor.ecalendar.common;

import java.util.ArrayList;

class ListCallbackRunnable implements Runnable {
    final DataLoadRunnable loader;
    final ArrayList list;

    ListCallbackRunnable(DataLoadRunnable dataLoadRunnable, ArrayList gridList) {
        loader = dataLoadRunnable;
        list = gridList;
    }

    @Override
    public void run() {
        ApplicationManager.EventsLoadCallback listener = loader.listener;
        if (listener != null) {
            listener.onEventsLoaded(list, false);
        }
    }
}
