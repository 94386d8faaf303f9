/*
 * Applies UI updates to a CommentAdapter from messages. Code 10 refreshes the list, and code 8
 * deletes the comment at index arg1 and announces the deletion. Code 6 shows msg.obj as a toast,
 * and code 5 or any unmatched code does nothing.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.os.Handler;
import android.os.Message;

import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.model.event.CommentDeletedEvent;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import de.greenrobot.event.EventBus;

class CommentHandler2 extends Handler {
    final CommentAdapter adapter;

    CommentHandler2(CommentAdapter ga) {
        adapter = ga;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                return;
            case 10:
                adapter.notifyDataSetChanged();
                return;
            case 8:
                // The comment is read before removal so its id can still be handed to the
                // listener; arg1 must be a valid index into comments.
                CommentBean comment = adapter.comments.get(msg.arg1);
                if (adapter.changeListener != null) {
                    adapter.changeListener.deleteOneComment(msg.arg1, comment.id);
                }
                adapter.comments.remove(msg.arg1);
                adapter.notifyDataSetChanged();
                CommonUtils.Toast(adapter.activity, R.string.delete_my_thread_success);
                EventBus.getDefault().post(new CommentDeletedEvent());
                // Checked after the removal, so the listener hears about an empty list only once
                // the last comment is gone.
                if ((adapter.comments.size() == 0) && (adapter.changeListener != null)) {
                    adapter.changeListener.onDeleteAllComment();
                }
                return;
            case 5:
                return;
            case 6:
        }
        try {
            String text = (String) msg.obj;
            CommonUtils.Toast(adapter.activity, text);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
