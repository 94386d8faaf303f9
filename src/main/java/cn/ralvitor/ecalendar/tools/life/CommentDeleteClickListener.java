package cn.ralvitor.ecalendar.tools.life;

import android.view.View;

class CommentDeleteClickListener implements View.OnClickListener {

    final HotCommentsHolder owner;
    final int position;

    CommentDeleteClickListener(HotCommentsHolder owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // position is captured when the listener is created and must still be a valid index into
        // item.comments at click time.
        this.owner.parent.item.deleteComment(this.owner.parent.item.comments.get(this.position).id, this.position);
    }
}
