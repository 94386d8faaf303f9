/*
 * Acts as the positive button of the dialog built by CommentOptionListener, deleting the
 * activity's current comment by id with -1 as the second argument.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.view.View;

class DeleteCommentClickListener implements View.OnClickListener {
	final CommentOptionListener parent;

	DeleteCommentClickListener(CommentOptionListener parent) {this.parent = parent;}

	@Override public void onClick(View v) {
		parent.activity.deleteComment(parent.activity.comment.id, -1);
	}
}
