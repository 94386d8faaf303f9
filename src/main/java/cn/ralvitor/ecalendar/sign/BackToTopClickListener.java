/*
 * Click handler that scrolls the activity's list back to its first item, flush with the top edge.
 */
package cn.ralvitor.ecalendar.sign;

import android.view.View;

class BackToTopClickListener implements View.OnClickListener {
    final ScoresRecordActivity activity;

    BackToTopClickListener(ScoresRecordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.listView.setSelectionFromTop(0, 0);
    }
}
