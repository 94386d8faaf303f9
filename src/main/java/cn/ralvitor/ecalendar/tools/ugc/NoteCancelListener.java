/*
 * On click, tells the activity's record view to save its recording, and does nothing while no
 * record view exists.
 */
package cn.ralvitor.ecalendar.tools.ugc;

import android.view.View;

class NoteCancelListener implements View.OnClickListener {
    final UGCDataAddActivity activity;

    NoteCancelListener(UGCDataAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.recordView != null) {
            activity.recordView.saveRecording();
        }
    }
}
