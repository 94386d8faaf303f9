package cn.ralvitor.ecalendar.settings;

import android.view.View;

/**
 * Confirm button of the delete dialog: deletes the feedback thread at the position the menu was
 * shown for, off the main thread.
 */
class FeedBackDeleteClickListener implements View.OnClickListener {
    final FeedBackDeleteCallback outer;
    final int position;

    FeedBackDeleteClickListener(FeedBackDeleteCallback outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FeedBackListActivity activity = outer.outer.activity;
        new FeedBackDeleteThread(activity, activity.feedBackList.get(position).tid).start();
    }
}
