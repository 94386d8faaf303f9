/*
 * Acts on the popup menu for one comment: item 0 reports the comment by its id, item 1 asks for
 * confirmation before deleting, and any other id does nothing.
 */
package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.common.CommentPopupMenu;
import cn.ralvitor.ecalendar.common.ConfirmDialog;
import cn.ralvitor.ecalendar.life.R;

class CommentMenuHandler implements CommentPopupMenu.CommentMenuListener {

	final DetailsClickListener parent;

	CommentMenuHandler(DetailsClickListener dc) {
		parent = dc;
	}

	@Override
	public void onMenuItemClick(int position, int id) {
		if (id == 0) {
			// position indexes the activity's commentList, so it must be below the list size; the
			// numeric id becomes a string by concatenation.
			parent.activity.reportCommentById(parent.activity.commentList.get(position).id + "");
		} else if (id == 1) {
			ConfirmDialog dialog = new ConfirmDialog(parent.activity);
			dialog.setMessage(R.string.delete_my_comment_notice);
			// The deletion itself runs in CommentClickListener, which receives this handler and
			// the position.
			dialog.setPositiveButton(R.string.btn_delete, new CommentClickListener(this, position));
			dialog.setNegativeButton(R.string.btn_cancel, null);
			dialog.show();
		}
	}

}
