/*
 * Click handler for a comment row's delete control; it asks CommentListView to delete the comment
 * at the stored position, passing that comment's id and the position.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.view.View;

class CommentDeleteClickListener implements View.OnClickListener {

    final CommentListView owner;
    final int position;

    CommentDeleteClickListener(CommentListView owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.owner.deleteComment(this.owner.comments.get(this.position).id, this.position);
    }
}
