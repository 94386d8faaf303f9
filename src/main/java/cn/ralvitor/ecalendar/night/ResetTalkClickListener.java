/*
 * Confirm action that moves the radio to the newest entry. It closes the dialog, records the first
 * radio id, recomputes the current index, and shows the play view's point when a play view exists.
 */
package cn.ralvitor.ecalendar.night;

import android.view.View;

/**
 * 时光电台更新到最新
 */
class ResetTalkClickListener implements View.OnClickListener {
    final NightTalkMainActivity activity;

    ResetTalkClickListener(NightTalkMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        RadioState.updateFirstRadioId();
        activity.updateCurrentIndex();
        if (activity.playView != null) {
            activity.playView.showPoint(true);
        }
    }
}
