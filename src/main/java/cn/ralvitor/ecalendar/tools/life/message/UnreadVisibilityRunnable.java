package cn.ralvitor.ecalendar.tools.life.message;

import android.view.View;

/**
 * Runs on the UI thread with the times UnreadTimeRunnable stored just before posting it.
 */
class UnreadVisibilityRunnable implements Runnable {
    final UnreadTimeRunnable parent;

    UnreadVisibilityRunnable(UnreadTimeRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // A time of 0 means no messages were found, so the dot is hidden.
        if (parent.activity.latestReminderTime != 0) {
            // The dot shows only when the stored read time is strictly older than the latest
            // message time.
            if (parent.activity.preferences.getReminderReadTime() < parent.activity.latestReminderTime) {
                parent.activity.reminderDot.setVisibility(View.VISIBLE);
            } else {
                parent.activity.reminderDot.setVisibility(View.GONE);
            }
        } else {
            parent.activity.reminderDot.setVisibility(View.GONE);
        }
        if (parent.activity.latestCommentTime != 0) {
            if (parent.activity.preferences.getCommentReadTime() < parent.activity.latestCommentTime) {
                parent.activity.commentDot.setVisibility(View.VISIBLE);
            } else {
                parent.activity.commentDot.setVisibility(View.GONE);
            }
        } else {
            parent.activity.commentDot.setVisibility(View.GONE);
        }
    }
}
