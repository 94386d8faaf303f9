/*
 * Turns the result of deleting a comment into handler messages on the owning LifeDetailsActivity.
 * Success sends code 8 with the position in arg1, lowers the activity's comment count, sends code
 * 5 and posts a TextState event. Failure sends code 6 with the failure text in obj.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.os.Message;

import cn.ralvitor.ecalendar.event.TextState;
import cn.ralvitor.ecalendar.life.R;

import de.greenrobot.event.EventBus;

class DeleteResultCallback implements CommentActionManager.OnDeleteResultListener {
    final LifeDetailsActivity activity;
    final int position;

    DeleteResultCallback(LifeDetailsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onGetDeleteResult(boolean isSuccess) {
        // One Message serves both branches; only the fields set on it differ.
        Message msg = activity.messageHandler.obtainMessage();
        if (isSuccess) {
            msg.what = 8;
            msg.arg1 = position;
            activity.messageHandler.sendMessage(msg);
            activity.detailBean.num_comment -= 1;
            activity.messageHandler.sendEmptyMessage(5);
            TextState event = new TextState();
            event.index = 1;
            event.text = activity.postId;
            EventBus.getDefault().post(event);
            return;
        } else {
            msg.what = 6;
            msg.obj = activity.context.getString(R.string.delete_my_thread_failed);
            activity.messageHandler.sendMessage(msg);
        }
    }
}
