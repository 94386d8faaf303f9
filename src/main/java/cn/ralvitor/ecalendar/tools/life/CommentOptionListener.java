/*
 * Handles the comment popup menu on the details screen: item id 0 reports the shown comment, id 1
 * asks for confirmation before deleting it, and any other id does nothing.
 */
package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.common.CommentPopupMenu;
import cn.ralvitor.ecalendar.common.ConfirmDialog;
import cn.ralvitor.ecalendar.life.R;

class CommentOptionListener implements CommentPopupMenu.CommentMenuListener {
	final LifeCommentDetailsActivity activity;

	CommentOptionListener(LifeCommentDetailsActivity activity) {this.activity = activity;}

	@Override public void onMenuItemClick(int position, int id) {
		if (id == 0) {
			activity.reportComment(activity.comment.id + "");
		} else if (id == 1) {
			// Deletion runs only from the dialog's positive button; the negative button is given
			// no listener.
			ConfirmDialog confirmDialog = new ConfirmDialog(activity.activity);
			confirmDialog.setMessage(R.string.delete_my_comment_notice);
			confirmDialog.setPositiveButton(R.string.btn_delete, new DeleteCommentClickListener(this));
			confirmDialog.setNegativeButton(R.string.btn_cancel, null);
			confirmDialog.show();
		}
	}
}
