package cn.ralvitor.ecalendar.tools.life.message;

import android.database.Cursor;

class UnreadTimeRunnable implements Runnable {
    final LifeMessageActivity activity;

    UnreadTimeRunnable(LifeMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long reminderTime = 0;
        // The time comes from column 3 of the first row of page 1 with no offset; it is 0 when
        // there are no rows.
        Cursor c = activity.database.getCommentReplyByPage(1, 0);
        if (c != null && c.moveToFirst()) {
            reminderTime = c.getLong(3);
        }
        if (c != null) {
            c.close();
        }

        long commentTime = 0;
        c = activity.database.getFocusPraiseByPage(1, 0);
        if (c != null && c.moveToFirst()) {
            commentTime = c.getLong(3);
        }
        if (c != null) {
            c.close();
        }

        // Fields are written before posting, so the UI runnable reads the new values.
        activity.commentReplyTime = reminderTime;
        activity.focusPraiseTime = commentTime;

        activity.runOnUiThread(new UnreadVisibilityRunnable(this));
    }
}
