/*
 * Opens the comment action popup when a sub-comment line is long-pressed, remembering that
 * sub-comment and its index in the parent's list. The popup is created once per CommentItemView
 * and reused; each press gives it this sub-comment's data and a fresh CommentMenuClickListener
 * tied to this listener.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.view.View;

import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.common.CommentActionPopup;

class CommentLongClickListener implements View.OnLongClickListener {
    final CommentItemView itemView;
    final CommentBean comment;
    final int position;

    CommentLongClickListener(CommentItemView itemView, CommentBean subComment, int position) {
        this.itemView = itemView;
        this.comment = subComment;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        if(itemView.actionPopup == null) {
            itemView.actionPopup = new CommentActionPopup(itemView.activity);
        }
        itemView.actionPopup.setCommentData(comment);
        itemView.actionPopup.setOnItemClickListener(new CommentMenuClickListener(this));
        itemView.actionPopup.show(view);
        // Returning true consumes the press so no ordinary click follows it.
        return true;
    }
}
