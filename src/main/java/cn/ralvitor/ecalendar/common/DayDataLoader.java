/*
 * The background half of getDataByDate on a cache miss. It loads the month through the manager's
 * calendarDataLoader, replaces the cache entry under key and starts a RefreshMonthTask with
 * refresh as its widget flag. It then posts a DayDataCallback; with a null resultHandler the
 * listener is never called.
 */
package cn.ralvitor.ecalendar.common;

import android.os.Handler;

import cn.ralvitor.ecalendar.bean.CnDayBean;

import java.util.ArrayList;

class DayDataLoader implements Runnable {
    final ApplicationManager manager;
    final int year;
    final int month;
    final String key;
    final boolean refresh;
    final Handler resultHandler;
    final ApplicationManager.DayDataListener listener;
    final int day;

    DayDataLoader(final ApplicationManager manager, final int year, final int month, final String key, final boolean refresh,
                  final Handler resultHandler, final ApplicationManager.DayDataListener listener, final int day) {
        this.manager = manager;
        this.year = year;
        this.month = month;
        this.key = key;
        this.refresh = refresh;
        this.resultHandler = resultHandler;
        this.listener = listener;
        this.day = day;
    }

    @Override
    public void run() {
        // getDataByDate creates calendarDataLoader before submitting this task, so it is set by
        // the time this runs.
        final ArrayList<CnDayBean> nowData = this.manager.calendarDataLoader
                .LoadMonthDays(this.manager.getApplicationContext(),  year,  month,
                        false, true);
        this.manager.monthDataCache.put(key, nowData);

        this.manager.new RefreshMonthTask(this.refresh).execute(nowData);
        if (this.resultHandler != null) {
            this.resultHandler.post((new DayDataCallback(this, nowData)));
        }
    }
}
