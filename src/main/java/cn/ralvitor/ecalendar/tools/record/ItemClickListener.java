package cn.ralvitor.ecalendar.tools.record;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.bean.CalendarEvent2;
import cn.ralvitor.ecalendar.manager.BirthdayItemOpener;
import cn.ralvitor.ecalendar.tools.todo.TodoActivity;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final RecordListView owner;

	ItemClickListener(RecordListView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Converts the list position to an adapter index. With one header, row 3 becomes item 2.
		// Taps on headers or footers fall outside the range and are ignored.
		final int pos = arg2 - owner.listView.getHeaderViewsCount();
		if (pos >= 0 && pos < owner.adapter.items.size()) {
			CalendarEvent2 bean = (CalendarEvent2) owner.adapter.getItem(pos);
			if (bean.itemType == 3) {
				// items of this type open nothing
			} else if (bean.itemType == 4) {
				owner.context.startActivity(new Intent(owner.context,
						TodoActivity.class));
			} else {
				if (owner.itemOpener == null)
					owner.itemOpener = new BirthdayItemOpener(owner.context);
				owner.itemOpener.open(bean);
			}
		}
	}
}
