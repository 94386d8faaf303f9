/*
 * Runs when OK is pressed in the delete confirmation. It deletes the notice through the owner's
 * owner, removes the stored row from the adapter and redraws the list.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.view.View;

/**
 * 确认删除生日条目的监听
 */
class ItemRemoveListener implements View.OnClickListener {
	final ActionMenuListener item;

	ItemRemoveListener(ActionMenuListener item) {
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		this.item.owner.owner.deleteNotice(this.item.item);
		this.item.owner.owner.adapter.remove(this.item.position);
		this.item.owner.owner.adapter.notifyDataSetChanged();
		if (this.item.position == 0)
			this.item.owner.owner.updateCountDown();
	}
}
