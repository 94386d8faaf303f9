/*
 * On click, when a record view exists and is not recording, deletes its list record and then calls
 * toggleRecording(true) on the activity.
 */
package cn.ralvitor.ecalendar.tools.ugc;

import android.view.View;

class NoteSaveListener implements View.OnClickListener {
    final UGCDataAddActivity activity;

    NoteSaveListener(UGCDataAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.recordView != null && !activity.recordView.isRecording) {
            activity.recordView.deleteListRecord(true);
            activity.toggleRecording(true);
        }
    }
}
