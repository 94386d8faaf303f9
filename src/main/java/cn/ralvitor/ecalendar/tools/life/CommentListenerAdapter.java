/*
 * Reacts to comment change callbacks by changing the outer activity's commentList in place and
 * then sending a message to its message handler. A deletion removes the first top-level comment
 * whose id matches and lowers the detail's comment count by one. It then sends message 8, with the
 * removed position in arg1. A praise toggle or a reply removal edits the matched comment and sends
 * empty message 10. In each case comments are matched by id, and only the first match is changed.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.os.Message;

import cn.ralvitor.ecalendar.bean.net.CommentBean;

class CommentListenerAdapter implements CommentListView.OnCommentChangeListener {

	final LifeDetailsActivity.MessageHandler owner;

	CommentListenerAdapter(final LifeDetailsActivity.MessageHandler owner) {
		this.owner = owner;
	}

	@Override
	public void deleteOnComment(int commentId) {
		int index = -1;
		for (int i = 0; i < owner.outer.commentList.size(); i++) {
			CommentBean commentItem = owner.outer.commentList.get(i);
			if (commentItem.id == commentId) {
				index = i;
				break;
			}
		}
		// The index stays -1 when no comment has this id, so nothing is removed, counted or sent.
		if (index > -1) {
			owner.outer.commentList.remove(index);
			Message msg = owner.outer.messageHandler.obtainMessage();
			msg.what = 8;
			msg.arg1 = index;
			owner.outer.detailBean.num_comment--;
			msg.sendToTarget();
		}
	}

	@Override
	public void praiseOrUnpraise(int commentId, boolean isPraise) {
		if (owner.outer.commentList != null && owner.outer.commentList.size() > 0) {
			for (int i = 0; i < owner.outer.commentList.size(); i++) {
				CommentBean commentItem = owner.outer.commentList.get(i);
				if (commentItem.id == commentId) {
					if (isPraise) {
						commentItem.has_praised = 1;
						commentItem.praise_num++;
					} else {
						commentItem.has_praised = 0;
						commentItem.praise_num--;
					}
					// The break stops the loop at the first matching comment, so only that one is
					// updated.
					owner.outer.messageHandler.sendEmptyMessage(10);
					break;
				}
			}
		}
	}

	@Override
	public void onDeleteOneSubComment(int commentId, int replyId) {
		if (owner.outer.commentList != null && owner.outer.commentList.size() > 0) {
			for (int i = 0; i < owner.outer.commentList.size(); i++) {
				CommentBean commentItem = owner.outer.commentList.get(i);
				if (commentItem.id == commentId) {
					for (int k = 0; k < commentItem.subList.size(); k++) {
						if (commentItem.subList.get(k).id == replyId) {
							commentItem.subList.remove(k);
							owner.outer.messageHandler
									.sendEmptyMessage(10);
							// Returning here also ends the outer loop once the first matching
							// reply is gone.
							return;
						}
					}
				}
			}
		}
	}
}
