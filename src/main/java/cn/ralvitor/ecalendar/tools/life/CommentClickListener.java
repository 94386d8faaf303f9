/*
 * Deletes the comment at a fixed row index when that row's view is clicked.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
	final CommentMenuHandler owner;
	final int position;

	CommentClickListener(CommentMenuHandler handler, int index) {
		this.owner = handler;
		this.position = index;
	}

	@Override
	public void onClick(View v) {
		// The list is read at click time, so position must still be a valid index then.
		owner.parent.activity.doDeleteComment(owner.parent.activity.commentList.get(position).id, position);
	}
}
