/*
 * Passes voice record callbacks on to UGCDataAddActivity, keeping its title and its single
 * playback view in step with recording, deletion and playback requests.
 */
package cn.ralvitor.ecalendar.tools.ugc;

import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class RecordCallbackAdapter implements UGCDataAddActivity.VoiceActionListener {
    final UGCDataAddActivity owner;

    RecordCallbackAdapter(UGCDataAddActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onRecordVoice() {
        owner.updateTitle(false);
    }

    @Override
    public void onDeleteVoice(String data) {
        // When the deleted record is the one playing, playRecord is called with an empty path, the
        // same call used below to remove a player.
        if (owner.playRecordView != null && owner.playRecordView.isPlaying
                && TextUtils.equals(data, owner.playRecordView.getVoicePath())) {
            owner.playRecord("");
        }
    }

    @Override
    public void onPlayOneRecord(String data) {
        // While a recordView exists, playback is refused with a toast.
        if (owner.recordView != null) {
            CommonUtils.Toast(owner.activity, owner.getResources().getString(
                    R.string.recording_not_playing));
        } else {
            // When the current player is playing anything, or already holds this record, it is
            // toggled instead of a new player being made.
            if (owner.playRecordView != null && (owner.playRecordView.isPlaying
                    || TextUtils.equals(data, owner.playRecordView.getVoicePath()))) {
                owner.playRecordView.PlayOrStopOneRecode();
            } else {
                if (owner.playRecordView != null) {
                    // The stopped player of another record is removed, so a new one is added.
                    owner.playRecord("");
                }
                // Before the new record plays, the voice buttons are hidden and the recording
                // layout is shown.
                owner.voiceButtonLayout.setVisibility(View.GONE);
                owner.recordingLayout.setVisibility(View.VISIBLE);
                owner.playRecord(data);
            }
        }
    }
}
