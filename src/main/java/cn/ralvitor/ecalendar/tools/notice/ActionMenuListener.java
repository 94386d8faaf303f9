/*
 * Handles a tap on the long-press menu of a notice list item by switching on the pressed button's
 * index. Button 1 shares the item, 2 opens the editor for some sub-categories, 3 asks to confirm
 * deletion, and 4 moves the item to its next date and passes it to ItemActionMenu. All shared
 * state (activity, handler, share dialog, adapter) is reached through owner.owner.
 * ItemRemoveListener and ShowNoticeRunnable are given this listener so they can read its item,
 * position and owner later.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.content.Intent;

import cn.ralvitor.ecalendar.bean.EcalendarNoticeLightBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ConfirmDialog;
import cn.ralvitor.ecalendar.common.MultiButtonDialog;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ItemActionMenu;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;

/**
 * 菜单按钮的监听
 */
class ActionMenuListener implements MultiButtonDialog.OnButtonClickListener {

	/**
	 * Long-click listener whose own owner holds the activity, handler, share dialog and adapter
	 * that every branch uses.
	 */
	final ListItemLongClickListener owner;
	final EcalendarNoticeLightBean item;
	final MultiButtonDialog dialog;
	/**
	 * Adapter row of the item; ItemRemoveListener removes this row, and row 0 also triggers a
	 * countdown refresh.
	 */
	final int position;

	ActionMenuListener(ListItemLongClickListener owner, EcalendarNoticeLightBean item, MultiButtonDialog dialog, int position) {
		this.owner = owner;
		this.item = item;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void onButtonClick(int position) {
		// The parameter hides the field of the same name, so this switch is on the button index,
		// not the list row; an index with no case does nothing and leaves the menu open.
		switch (position) {
			case 1:
				this.owner.owner.shareDialog = new ShareDialog(this.owner.owner.activity);
				this.owner.owner.shareDialog.setShareContent(this.owner.owner.buildShareText(this.item),
						this.owner.owner.getString(R.string.share_ugc_desc), AppConstants.sharePath, "");
				this.owner.owner.shareDialog.setCustomText(this.owner.owner.buildShareText(this.item));
				this.owner.owner.shareDialog.setContentId(this.item.sid);
				this.owner.owner.shareDialog.show();
				// ShowNoticeRunnable is posted 100 ms after the share dialog is shown, and it gets
				// this listener.
				this.owner.owner.handler.postDelayed(new ShowNoticeRunnable(this), 100);
				this.dialog.cancel();
				break;

			case 2:
				// Only sub-categories 1003, 1004 and 1005 open UGCDataAddActivity with selectType
				// 3; for any other the menu just closes.
				switch (this.item.sub_catid) {
					case 1003:
					case 1004:
					case 1005:
						Intent intent = new Intent(this.owner.owner.activity, UGCDataAddActivity.class);
						intent.putExtra("selectType", 3);
						intent.putExtra("data_id", this.item.id);
						intent.putExtra("data_sub_catid", this.item.sub_catid);
						this.owner.owner.activity.startActivity(intent);
						break;
				}
				this.dialog.cancel();
				break;

			case 3:
				// The menu closes first; the notice is deleted only if OK is pressed, through
				// ItemRemoveListener.
				this.dialog.cancel();
				ConfirmDialog d = new ConfirmDialog(this.owner.owner.activity);
				d.setTitle(R.string.notice);
				d.setMessage(R.string.festival_delete);
				d.setPositiveButton(R.string.btn_ok, new ItemRemoveListener(this));
				d.setNegativeButton(R.string.btn_cancel, null);
				d.show();
				break;

			case 4:
				// Writes the next year, month and date into the item's normal date fields,
				// changing the shared bean before ItemActionMenu gets it.
				this.item.cnb_normalYear = this.item.nextYear;
				this.item.cnb_normalMonth = this.item.nextMonth;
				this.item.cnb_normalDate = this.item.nextDate;
				new ItemActionMenu(this.owner.owner.getActivity())
						.itemClick(this.item);
				this.dialog.cancel();
				break;
		}
	}
}
