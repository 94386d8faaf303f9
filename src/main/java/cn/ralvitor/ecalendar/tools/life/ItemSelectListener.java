/*
 * Forwards a choice from the comment long-press menu to the holder's onItemAction, together with
 * the position kept in the long-click listener that created it.
 */
package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.common.CommentPopupMenu2;

class ItemSelectListener implements CommentPopupMenu2.SelectionListener {

	final CommentHolder.CommentLongClickListener holder;

	ItemSelectListener(CommentHolder.CommentLongClickListener cl) {
		holder = cl;
	}

	@Override
	public void onItemSelected(int id) {
		holder.holder.onItemAction(id, holder.position);
	}

}
