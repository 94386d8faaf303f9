/*
 * Task that pads an already loaded month-day list through ApplicationManager.buildMonthPadding and
 * then passes that same list to a RefreshMonthTask through execute.
 */
package cn.ralvitor.ecalendar.common;

import java.util.ArrayList;

class ArrayLoadRunnable implements Runnable {
    final ApplicationManager.RefreshMonthTask callback;
    final int endIndex;
    final ArrayList list;
    final ApplicationManager manager;
    final int startIndex;

    ArrayLoadRunnable(ApplicationManager applicationManager, int start, int end, ArrayList monthDays, ApplicationManager.RefreshMonthTask monthLoadTask) {
        manager = applicationManager;
        startIndex = start;
        endIndex = end;
        list = monthDays;
        callback = monthLoadTask;
    }

    @Override
    public void run() {
        // Padding always runs with the refresh flag set to true; the list it returns is not kept,
        // so the callback receives the input list.
        manager.buildMonthPadding(startIndex, endIndex, list, true);
        callback.execute(new ArrayList[]{list});
    }
}
