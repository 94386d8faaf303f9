package cn.ralvitor.ecalendar.tools.life.message;

import android.view.View;

import cn.ralvitor.ecalendar.common.AppPreferences;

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
        if (parent.activity.commentReplyTime != 0) {
            // The dot shows only when the stored read time is strictly older than the latest
            // message time.
            if (AppPreferences.getInstance(parent.activity).getLatestMsgTime4CommentAndReply() < parent.activity.commentReplyTime) {
                parent.activity.focusRedDot.setVisibility(View.VISIBLE);
            } else {
                parent.activity.focusRedDot.setVisibility(View.GONE);
            }
        } else {
            parent.activity.focusRedDot.setVisibility(View.GONE);
        }
        if (parent.activity.focusPraiseTime != 0) {
            if (AppPreferences.getInstance(parent.activity).getLatestMsgTime4FocusAndPraise() < parent.activity.focusPraiseTime) {
                parent.activity.praiseRedDot.setVisibility(View.VISIBLE);
            } else {
                parent.activity.praiseRedDot.setVisibility(View.GONE);
            }
        } else {
            parent.activity.praiseRedDot.setVisibility(View.GONE);
        }
    }
}
