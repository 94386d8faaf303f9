package cn.ralvitor.ecalendar.tools.record;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.manager.ItemActionMenu;
import cn.ralvitor.ecalendar.tools.todo.TodoActivity;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final RecordListController owner;

	ItemClickListener(RecordListController owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows take the first positions, so with one header, position 1 becomes item 0. A
		// header click gives -1, and the range check drops it.
		final int pos = position - owner.listView.getHeaderViewsCount();
		if (pos >= 0 && pos < owner.adapter.list.size()) {
			EcalendarTableDataBean bean = (EcalendarTableDataBean) owner.adapter.getItem(pos);
			if (bean.needShowViewType == 3) {
				// items of this type open nothing
			} else if (bean.needShowViewType == 4) {
				owner.activity.startActivity(new Intent(owner.activity,
						TodoActivity.class));
			} else {
				// The menu is created on first use and kept on the owner for later clicks.
				if (owner.itemActionHandler == null)
					owner.itemActionHandler = new ItemActionMenu(owner.activity);
				owner.itemActionHandler.itemClick(bean);
			}
		}
	}
}
