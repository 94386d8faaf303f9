/*
 * Handles the delete result for the thread at a fixed list position. On success it posts message
 * 100 to the activity's handler with that position in arg1; on failure it shows the delete-failed
 * toast.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.os.Message;

import cn.ralvitor.ecalendar.life.R;

class DeleteThreadCallback implements CommentActionManager.OnDeleteResultListener {
    final LifeCommentDetailsActivity activity;
    final int position;

    DeleteThreadCallback(LifeCommentDetailsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onGetDeleteResult(boolean status) {
        Message msg = this.activity.handler.obtainMessage();
        if (status) {
            msg.what = 100;
            msg.arg1 = this.position;
            this.activity.handler.sendMessage(msg);
            return;
        }
        this.activity.showToast(this.activity.activity.getString(R.string.delete_my_thread_failed));
    }
}
