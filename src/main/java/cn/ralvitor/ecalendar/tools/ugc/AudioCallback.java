/*
 * Bridges playback events from the notebook play-record view to UGCDataAddActivity. A download
 * start shows a toast, and a finished download is played only while the activity still runs. When
 * playback completes, playRecord gets an empty path and the recording layout is swapped back for
 * the voice button layout.
 */
package cn.ralvitor.ecalendar.tools.ugc;

import android.view.View;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.notebook.NoteBookPlayRecordView;

class AudioCallback implements NoteBookPlayRecordView.RecordCompleteListener {

    final UGCDataAddActivity activity;

    AudioCallback(UGCDataAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownload() {
        CommonUtils.Toast(activity.activity, activity.getResources().getString(R.string.downloading_record));
    }

    @Override
    public void onCompletion() {
        activity.playRecord("");
        activity.recordingLayout.setVisibility(View.GONE);
        activity.voiceButtonLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDownloadSuccessed(String path) {
        // The download finishes asynchronously, so this check keeps playback from starting after
        // the activity has stopped running.
        if (activity.isActivityRunning()) {
            activity.playRecord(path);
        }
    }
}
