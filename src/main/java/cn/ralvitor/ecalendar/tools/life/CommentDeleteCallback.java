/*
 * Applies the result of deleting one reply under a CommentHolder's comment. On success it updates
 * the parent's reply list and count, refreshes through the UI thread and notifies the item
 * listener; on failure it shows a tip.
 */
package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.life.R;

class CommentDeleteCallback implements CommentActionManager.OnDeleteResultListener {
    final CommentBean comment;
    final int position;
    final CommentHolder parent;

    CommentDeleteCallback(CommentHolder commentItemHolder, int position, CommentBean commentBean) {
        this.parent = commentItemHolder;
        this.position = position;
        this.comment = commentBean;
    }

    @Override
    public void onGetDeleteResult(boolean isSuccess) {
        if (isSuccess) {
            // The reply is removed by index, so position must still match the reply's place in
            // subList when the result arrives.
            this.parent.comment.subList.remove(this.position);
            this.parent.comment.subListCount--;
            this.parent.activity.runOnUiThread(new ProgressRunnable(this));
            if (this.parent.itemActionListener != null) {
                this.parent.itemActionListener.onItemAction(this.parent.comment.id, this.comment.id);
                return;
            }
            return;
        }
        this.parent.showTip(this.parent.activity.getString(R.string.delete_my_thread_failed));
    }
}
