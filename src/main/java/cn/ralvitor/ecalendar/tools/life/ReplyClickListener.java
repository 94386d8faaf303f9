/*
 * Opens the publish screen in reply mode (flag 3) for one comment in a thread, passing the
 * thread's post and base comment and the comment being replied to. Fish pool sharing is offered
 * only when the holder has a share link, which is then sent with its category id.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.bean.net.CommentBean;

class ReplyClickListener implements View.OnClickListener {

    final CommentHolder adapter;
    final CommentBean comment;

    ReplyClickListener(CommentHolder ch, CommentBean cb) {
        adapter = ch;
        comment = cb;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity,
                LifePublishActivity.class);
        intent.putExtra("flag", 3);
        if (TextUtils.isEmpty(adapter.shareLink)) {
            intent.putExtra("Show_Fishpool", false);
        } else {
            intent.putExtra("Show_Fishpool", true);
            intent.putExtra("share_link", adapter.shareLink);
            intent.putExtra("headline_category_id",
                    adapter.headlineCategoryId);
        }
        intent.putExtra("from", adapter.extraFlag);

        // adapter.comment is the thread's base comment while comment is the reply target; ids go
        // as strings by concatenation.
        intent.putExtra("post_id", adapter.comment.post_id + "");
        intent.putExtra("reply_to_comment_id", comment.id + "");
        intent.putExtra("reply_to_nick", comment.user_nick);
        intent.putExtra("base_comment_id",
                adapter.comment.id + "");
        // A positive requestCode lets the holder's activity get a result back; zero or less just
        // starts the screen.
        if (adapter.requestCode > 0) {
            adapter.activity.startActivityForResult(
                    intent, adapter.requestCode);
        } else {
            adapter.activity.startActivity(intent);
        }

    }

}
