/*
 * Opens LifePublishActivity to reply to a tapped comment. It passes the notice's post id, the
 * comment id and the commenter's nick as extras, and waits for a result under request code 100.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.tools.life.LifePublishActivity;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
    private final PublicNoticeDetailActivity activity;

    CommentItemClickListener(PublicNoticeDetailActivity publicNoticeDetailActivity) {
        this.activity = publicNoticeDetailActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // List positions count header views, so the header count is subtracted first; with 2
        // headers, position 3 maps to comment index 1. Taps on headers, or on rows past the last
        // comment, fall outside the range and do nothing.
        int index = position - this.activity.listView.getHeaderViewsCount();
        if (index >= 0 && index < this.activity.comments.size()) {
            CommentBean commentBean = this.activity.comments.get(index);
            Intent intent = new Intent(this.activity.activity, LifePublishActivity.class);
            intent.putExtra("flag", 3);
            intent.putExtra("post_id", "" + this.activity.notice.post_id);
            intent.putExtra("reply_to_comment_id", "" + commentBean.id);
            intent.putExtra("reply_to_nick", commentBean.user_nick);
            intent.putExtra("base_comment_id", "" + commentBean.id);
            this.activity.startActivityForResult(intent, 100);
        }
    }
}
