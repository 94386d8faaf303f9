/*
 * Posted to the result handler by DayDataLoader. It hands the listener the loaded month's entry at
 * index day - 1, flagged as not from cache.
 */
package cn.ralvitor.ecalendar.common;

import cn.ralvitor.ecalendar.bean.CnDayBean;

import java.util.ArrayList;

class DayDataCallback implements Runnable {
    final DayDataLoader loader;
    final ArrayList list;

    DayDataCallback(final DayDataLoader loader, final ArrayList list) {
        this.loader = loader;
        this.list = list;
    }

    @Override
    public void run() {
        if (this.loader.listener != null) {
            this.loader.listener.getDataSuccess(((CnDayBean)this.list.get(this.loader.day - 1)), false);
        }
    }
}
