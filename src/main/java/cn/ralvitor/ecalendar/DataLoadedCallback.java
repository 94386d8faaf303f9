/*
 * Callback for a loaded day: it builds the card list from the day data, gives it to the adapter,
 * refreshes the list and sends message 5 to the owner's handler.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.bean.CalendarDay;

import java.util.ArrayList;

class DataLoadedCallback implements ApplicationManager.DayLoadCallback {
    final MainDataView owner;

    DataLoadedCallback(MainDataView owner) {
        this.owner = owner;
    }

    /**
     * fromCache is not read, so cached and fresh loads take the same path.
     */
    @Override
    public void onDayLoaded(CalendarDay dayData, boolean fromCache) {
        ArrayList datalist = owner.buildCards(dayData);
        owner.adapter.setItems(datalist);
        owner.adapter.notifyDataSetChanged();
        owner.handler.sendEmptyMessage(5);
    }
}
