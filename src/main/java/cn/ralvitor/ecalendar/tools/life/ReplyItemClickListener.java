/*
 * Click handler that opens LifePublishActivity to reply to the comment whose list position is
 * stored in the clicked view's tag, passing the post id and comment id as strings.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.bean.net.CommentBean;

class ReplyItemClickListener implements View.OnClickListener {

    final CommentListView owner;

    ReplyItemClickListener(CommentListView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer, and a position outside the current comments list is ignored.
        int position = (int) v.getTag();
        if (position < 0 || position >= this.owner.comments.size()) {
            return;
        }
        CommentBean bean = this.owner.comments.get(position);
        Intent intent = new Intent(this.owner.activity, LifePublishActivity.class);
        intent.putExtra("flag", 3);
        intent.putExtra("Show_Fishpool", this.owner.showFishPool);
        intent.putExtra("post_id", this.owner.postId + "");
        // The same comment id is sent both as the reply target and as the base comment.
        intent.putExtra("reply_to_comment_id", bean.id + "");
        intent.putExtra("reply_to_nick", bean.user_nick);
        intent.putExtra("base_comment_id", bean.id + "");
        // A positive requestCode starts the screen for a result; otherwise it starts normally.
        if (this.owner.requestCode > 0) {
            this.owner.activity.startActivityForResult(intent, this.owner.requestCode);
        } else {
            this.owner.activity.startActivity(intent);
        }
    }
}
