package cn.ralvitor.ecalendar.tools.ugc;

import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * Receives page callbacks and acts directly on fields of the owning UGCDataAddActivity.
 */
class RecordCallbackAdapter implements UGCDataAddActivity.PageActionListener {
    final UGCDataAddActivity owner;

    RecordCallbackAdapter(UGCDataAddActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onDownloadStart() {
        owner.updateTitle(false);
    }

    @Override
    public void onNoteSaved(String data) {
        // Clears the shown record file only when the saved path equals the one currently playing.
        if (owner.audioFragment != null && owner.audioFragment.playing
                && TextUtils.equals(data, owner.audioFragment.getPath())) {
            owner.showRecordFile("");
        }
    }

    @Override
    public void onPathSelected(String data) {
        // While recording, a selection is refused with a toast. With audio playing, playback is
        // stopped and the new path is not shown.
        if (owner.recordingFragment != null) {
            CommonUtils.showToast(owner.activity, owner.getResources().getString(
                    R.string.recording_not_playing));
        } else {
            if (owner.audioFragment != null) {
                owner.audioFragment.stop();
            } else {
                owner.headLayout.setVisibility(View.GONE);
                owner.recordLayout.setVisibility(View.VISIBLE);
                owner.showRecordFile(data);
            }
        }
    }
}
