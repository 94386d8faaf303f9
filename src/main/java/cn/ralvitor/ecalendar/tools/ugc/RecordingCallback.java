package cn.ralvitor.ecalendar.tools.ugc;

import cn.ralvitor.ecalendar.tools.notebook.RecordingFragment;

/**
 * Audio results go to the note tab (as addImage) or the record tab (as addAudio). On the other
 * tabs they are dropped.
 */
class RecordingCallback implements RecordingFragment.RecordingListener {
    final UGCDataAddActivity activity;

    RecordingCallback(UGCDataAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordingUpdate(String filePath, int length) {
        if (activity.currentType == 1) {
            if (activity.noteFragment != null) {
                activity.noteFragment.addImage(filePath, length);
            }
        } else if (activity.currentType == 0) {
            if (activity.recordFragment != null) {
                activity.recordFragment.addAudio(filePath, length);
            }
        }
        activity.updateBackground();
    }

    @Override
    public void onRecordingSaved(String filePath, int length) {
        // Tears down the recorder. Removal happens only once the permission request is granted.
        activity.requestRecordPermission(true);
        if (activity.currentType == 1) {
            if (activity.noteFragment != null) {
                activity.noteFragment.addImage(filePath, length);
            }
        } else if (activity.currentType == 0) {
            if (activity.recordFragment != null) {
                activity.recordFragment.addAudio(filePath, length);
            }
        }
        activity.updateBackground();
    }

    @Override
    public void onRecordingCancel() {
        // Cancelling also tears down the recorder and then restores the background.
        activity.requestRecordPermission(true);
        activity.updateBackground();
    }
}
