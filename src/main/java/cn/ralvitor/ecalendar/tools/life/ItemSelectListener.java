package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.common.CommentPopupMenu2;

class ItemSelectListener implements CommentPopupMenu2.SelectionListener {

	final CommentLongClickListener holder;

	ItemSelectListener(CommentLongClickListener cl) {
		holder = cl;
	}

	@Override
	public void onItemSelected(int id) {
		holder.itemView.handleCommentAction(id, holder.position);
	}

}
