package cn.ralvitor.ecalendar.tools.life.message;

import android.database.Cursor;

import cn.ralvitor.ecalendar.bean.LifeMessage;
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
        if (activity.pageIndex == 1) {
            activity.deletedCount = 0;
        }
        Cursor c = null;
        // Any other messageType leaves c null and is handled as an empty page.
        if (activity.messageType == 0) {
            c = activity.dbManager.queryReminderMessages(activity.pageIndex, activity.deletedCount);
        } else if (activity.messageType == 1) {
            c = activity.dbManager.queryCommentMessages(activity.pageIndex, activity.deletedCount);
        }
        try {
            ArrayList<LifeMessage> messages = new ArrayList<LifeMessage>();
            if (c != null && c.moveToFirst()) {
                activity.hasMessages = true;
                do {
                    LifeMessage msg = new LifeMessage();
                    // Column indexes must match the query's column order, and column 1 must hold a
                    // numeric string or parseLong throws.
                    msg.id = c.getInt(0);
                    msg.serverId = Long.parseLong(c.getString(1));
                    msg.type = c.getInt(2);
                    msg.time = c.getLong(3);
                    msg.readStatus = c.getInt(4);
                    String content = c.getString(5);
                    msg.subType = c.getInt(6);
                    msg.scope = c.getString(7);
                    msg.parseContent(content);
                    msg.timeText = CommonUtils.formatTime(msg.time);
                    messages.add(msg);
                } while (c.moveToNext());

                activity.handler.obtainMessage(3, messages).sendToTarget();
            } else {
                // An empty first page sends 4 and marks that there are no messages; an empty later
                // page sends 8.
                activity.hasMore = false;
                if (activity.pageIndex == 1) {
                    activity.hasMessages = false;
                    activity.handler.sendEmptyMessage(4);
                } else {
                    activity.handler.sendEmptyMessage(8);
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
