package cn.ralvitor.ecalendar.common;

import java.util.ArrayList;

class ArrayLoadRunnable implements Runnable {
    final ApplicationManager.RefreshMonthTask callback;
    final int endIndex;
    final ArrayList list;
    final ApplicationManager manager;
    final int startIndex;

    ArrayLoadRunnable(ApplicationManager applicationManager, int i, int i2, ArrayList arrayList, ApplicationManager.RefreshMonthTask monthLoadTask) {
        manager = applicationManager;
        startIndex = i;
        endIndex = i2;
        list = arrayList;
        callback = monthLoadTask;
    }

    @Override
    public void run() {
        // Builds the grid from an already loaded list with the flag true, then hands that same
        // list to the task.
        manager.buildMonthPadding(startIndex, endIndex, list, true);
        callback.execute(new ArrayList[]{list});
    }
}
