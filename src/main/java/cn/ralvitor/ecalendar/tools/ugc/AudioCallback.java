package cn.ralvitor.ecalendar.tools.ugc;

import android.view.View;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.notebook.AudioFragment;

/**
 * Playback events from AudioFragment, forwarded to the host activity.
 */
class AudioCallback implements AudioFragment.AudioListener {

    final UGCDataAddActivity activity;

    AudioCallback(UGCDataAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart() {
        CommonUtils.showToast(activity.activity, activity.getResources().getString(R.string.downloading_record));
    }

    @Override
    public void onRecordDeleted() {
        // An empty path makes showRecordFile remove the player fragment.
        activity.showRecordFile("");
        activity.recordLayout.setVisibility(View.GONE);
        activity.headLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPathChanged(String path) {
        // Ignored once the activity is not running, so no fragment transaction is started after it
        // has stopped.
        if (activity.isActivityRunning) {
            activity.showRecordFile(path);
        }
    }
}
