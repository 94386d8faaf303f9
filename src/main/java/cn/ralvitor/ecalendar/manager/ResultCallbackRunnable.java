/*
 * Runnable that clears the system calendar cache, passes an event to an optional selection
 * callback, and asks RefreshManager to refresh the app for that event's id, type, subType and
 * dataId.
 */
package cn.ralvitor.ecalendar.manager;

import cn.ralvitor.ecalendar.bean.CalendarEvent2;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.SysCalendarRepository;

class ResultCallbackRunnable implements Runnable {
    final BirthdayItemOpener owner;
    final BirthdayItemOpener.ItemSelectCallback callback;
    final CalendarEvent2 item;

    ResultCallbackRunnable(BirthdayItemOpener outer, BirthdayItemOpener.ItemSelectCallback listener, CalendarEvent2 event) {
        owner = outer;
        callback = listener;
        item = event;
    }

    @Override
    public void run() {
        // The cache is cleared before the callback and the refresh run, so neither of them runs
        // against the old cache.
        SysCalendarRepository.clearCache();
        if (callback != null) {
            callback.onItemSelected(item);
        }
        // item must be non-null even when callback is null, because its fields are read here
        // unconditionally.
        RefreshManager.getInstance(ApplicationManager.appContext).refreshAppBothForegroudBackground(item.id, item.type, item.subType, item.dataId);
    }
}
