/*
 * Forwards the chosen popup action code to the CommentItemView together with the sub-comment index
 * kept by the long-click listener that opened the popup.
 */
package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.common.CommentActionPopup;

class CommentMenuClickListener implements CommentActionPopup.OnCommentActionListener {
    final CommentLongClickListener longClickListener;

    CommentMenuClickListener(CommentLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onItemClick(int flag) {
        this.longClickListener.itemView.handleCommentAction(flag, this.longClickListener.position);
    }
}
