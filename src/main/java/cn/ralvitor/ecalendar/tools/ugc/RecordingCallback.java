/*
 * Routes finished recordings from NoteBookRecordView to the note fragment or the task fragment,
 * chosen by the activity's selectType. Any other selectType forwards nothing, but the record state
 * is still refreshed. onCompletion and onError call toggleRecording(true) first, while
 * onReachMaxLimit skips that call.
 */
package cn.ralvitor.ecalendar.tools.ugc;

import cn.ralvitor.ecalendar.tools.notebook.NoteBookRecordView;

class RecordingCallback implements NoteBookRecordView.RecordListener {
    final UGCDataAddActivity activity;

    RecordingCallback(UGCDataAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReachMaxLimit(String filePath, int length) {
        // Each target fragment is null-checked, so a recording that ends before its fragment
        // exists is dropped silently.
        if (activity.selectType == UGCDataAddActivity.SELECT_TYPE_NOTE) {
            if (activity.noteFragment != null) {
                activity.noteFragment.recordCompletion(filePath, length);
            }
        } else if (activity.selectType == UGCDataAddActivity.SELECT_TYPE_TASK) {
            if (activity.recordFragment != null) {
                activity.recordFragment.recordCompletion(filePath, length);
            }
        }
        // This runs even when nothing was forwarded, so the UI reflects that recording has
        // stopped.
        activity.refreshRecordState();
    }

    @Override
    public void onCompletion(String filePath, int length) {
        activity.toggleRecording(true);
        if (activity.selectType == UGCDataAddActivity.SELECT_TYPE_NOTE) {
            if (activity.noteFragment != null) {
                activity.noteFragment.recordCompletion(filePath, length);
            }
        } else if (activity.selectType == UGCDataAddActivity.SELECT_TYPE_TASK) {
            if (activity.recordFragment != null) {
                activity.recordFragment.recordCompletion(filePath, length);
            }
        }
        activity.refreshRecordState();
    }

    @Override
    public void onError() {
        // An error delivers no file, so it only toggles the recording state and refreshes it.
        activity.toggleRecording(true);
        activity.refreshRecordState();
    }
}
