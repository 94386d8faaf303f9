/*
 * Confirm-button action for deleting a comment. It reaches the activity through the menu listener
 * that built it and deletes the comment captured when the dialog was made.
 */
package cn.ralvitor.ecalendar.night;

import android.view.View;

import cn.ralvitor.ecalendar.bean.net.CommentBean;

class DeleteCommentClickListener implements View.OnClickListener {
    final CommentMenuListener parent;
    final CommentBean comment;

    DeleteCommentClickListener(CommentMenuListener parent, CommentBean comment) {
        this.parent = parent;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        parent.activity.delete(comment);
    }
}
