/*
 * Finishes a cleanItems run: it lowers the manager's isCleaning flag and gives every listener the
 * list of items that were processed. On success the listeners receive the remaining mTotalSize; on
 * error they receive the bytes cleaned so far.
 */
package cn.ralvitor.ecalendar.garbage;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.garbage.listener.GarbageScanListener;
import cn.ralvitor.ecalendar.garbage.model.GarbageInfo;

import rx.Observer;

import java.util.List;

class CleanObserver implements Observer<GarbageInfo> {

    final CleanGarbageManager manager;
    final List cleanedItems;

    CleanObserver(CleanGarbageManager manager, List cleanedItems) {
        this.manager = manager;
        this.cleanedItems = cleanedItems;
    }

    @Override
    public void onCompleted() {
        manager.isCleaning = false;
        for (GarbageScanListener listener : manager.listeners) {
            listener.onCleanComplete(cleanedItems, manager.mTotalSize);
        }
        // When nothing is left to clean, the time of this full clean is stored in CalendarPrefs.
        if (CleanGarbageManager.getInstance().getTotalSize() == 0) {
            CalendarPrefs.getInstance(ApplicationManager.appContext).setCleanAllGarbageTime(System.currentTimeMillis());
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        manager.isCleaning = false;
        for (GarbageScanListener listener : manager.listeners) {
            listener.onCleanComplete(cleanedItems, manager.mCleanedSize);
        }
    }

    /**
     * The work for each item already ran in the map step of cleanItems.
     */
    @Override
    public void onNext(GarbageInfo garbageInfo) {

    }
}
