package cn.ralvitor.ecalendar.tools.life.message;

import android.database.Cursor;

import cn.ralvitor.ecalendar.bean.LifeMessageBean;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;

class SecondActivityLoadRunnable implements Runnable {
    final LifeMessageSecondActivity activity;

    SecondActivityLoadRunnable(LifeMessageSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The first page restarts the offset, so earlier deletions no longer count.
        if (activity.page == 1) {
            activity.offset = 0;
        }
        Cursor c = null;
        // Any other messageType leaves c null and is handled as an empty page.
        if (activity.showType == 0) {
            c = activity.messageDb.getCommentReplyByPage(activity.page, activity.offset);
        } else if (activity.showType == 1) {
            c = activity.messageDb.getFocusPraiseByPage(activity.page, activity.offset);
        }
        try {
            ArrayList<LifeMessageBean> messages = new ArrayList<LifeMessageBean>();
            if (c != null && c.moveToFirst()) {
                activity.hasLocalData = true;
                do {
                    LifeMessageBean msg = new LifeMessageBean();
                    // Column indexes must match the query's column order, and column 1 must hold a
                    // numeric string or parseLong throws.
                    msg.id = c.getInt(0);
                    msg.msg_id = Long.parseLong(c.getString(1));
                    msg.msg_tag = c.getInt(2);
                    msg.create_time = c.getLong(3);
                    msg.msg_status = c.getInt(4);
                    String content = c.getString(5);
                    msg.msg_type = c.getInt(6);
                    msg.actionType = c.getString(7);
                    msg.string2Bean(content);
                    msg.timeStr = CommonUtils.formatTime(msg.create_time);
                    messages.add(msg);
                } while (c.moveToNext());

                activity.messageHandler.obtainMessage(3, messages).sendToTarget();
            } else {
                // An empty first page sends 4 and marks that there are no messages; an empty later
                // page sends 8.
                activity.hasMore = false;
                if (activity.page == 1) {
                    activity.hasLocalData = false;
                    activity.messageHandler.sendEmptyMessage(4);
                } else {
                    activity.messageHandler.sendEmptyMessage(8);
                }
            }
        } finally {
            // Runs even if parsing throws, so the cursor is always closed.
            if (c != null) {
                c.close();
            }
        }
    }
}
