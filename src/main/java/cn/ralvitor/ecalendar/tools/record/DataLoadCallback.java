package cn.ralvitor.ecalendar.tools.record;

import java.util.ArrayList;

import cn.ralvitor.ecalendar.bean.CalendarEvent2;

/**
 * Only first-time loads are handled. Refreshed and updated results are dropped.
 */
class DataLoadCallback implements RecordLoader.LoadListener {
	final RecordListView owner;

	DataLoadCallback(RecordListView recordListView) {
		this.owner = recordListView;
	}

	@Override
	public void onItemsLoaded(ArrayList<CalendarEvent2> beans) {
		// Posted to the owner's handler so that the views are touched only on that handler's
		// thread.
		owner.handler.post(new LoadDataTask(this, beans));
	}

	@Override
	public void onItemsRefreshed(ArrayList<CalendarEvent2> beans) {

	}

	@Override
	public void onItemsUpdated(ArrayList<CalendarEvent2> beans) {

	}
}
