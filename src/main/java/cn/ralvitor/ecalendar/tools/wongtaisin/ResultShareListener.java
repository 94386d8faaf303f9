/*
 * Handles taps on share panel items in the result screen.
 */
package cn.ralvitor.ecalendar.tools.wongtaisin;

import android.view.View;

import cn.ralvitor.ecalendar.tools.share.ShareListeners;

class ResultShareListener implements ShareListeners.ItemClickListener {
    final ResultActivity activity;

    ResultShareListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only item position 3 acts, saving the result as a note with -1. Other positions do
        // nothing here.
        if (position == 3) {
            activity.saveAsNote(-1);
        }
    }
}
