/*
 * Carries out the night-talk screen's actions against NightTalkMainActivity and the shared
 * RadioState. A history tap is broadcast and then switches to the play view. Back either closes
 * the screen or returns to the herald list. A finished countdown merges the lists and then either
 * moves on to playback or shows a countdown dialog.
 */
package cn.ralvitor.ecalendar.night;

import android.content.Intent;
import android.view.View;

class NightTalkMainListener extends NightActionAdapter {

    final NightTalkMainActivity activity;

    NightTalkMainListener(NightTalkMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickHistoryItem(int position) {
        super.onClickHistoryItem(position);
        // The chosen position travels as an extra under the same key as the action string, and the
        // play view is shown only after the broadcast has been sent.
        Intent mIntent = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.LISTCLICK");
        mIntent.putExtra("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.LISTCLICK", position);
        activity.sendBroadcast(mIntent);
        activity.showPlayView();
    }

    @Override
    public void onClickBack() {
        // Close directly when the selected program is the current one, otherwise go back to the herald list first
        if (RadioState.previousRadio != null && RadioState.currentRadio != null && RadioState.currentRadio.id == RadioState.previousRadio.id) {
            activity.close();
        } else if (activity.heraldView != null && activity.heraldView.getVisibility() == View.GONE && RadioState.radioList != null && RadioState.radioList.size() > 0) {
            activity.showHerald();
        } else {
            activity.close();
        }
    }

    @Override
    public void onCountDownFinish() {
        super.onCountDownFinish();
        // Merge first so that updateCurrentIndex works on the merged list.
        RadioState.mergeLists();
        activity.updateCurrentIndex();
        // With the herald visible and history present, the screen moves on to playback and reloads
        // all radios; with the herald visible but no history, nothing more happens.
        if (activity.heraldView != null && activity.heraldView.getVisibility() == View.VISIBLE) {
            if (activity.historyList != null && activity.historyList.size() > 0) {
                activity.sendBroadcast(new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.COUNTDOWN"));
                activity.showPlayView();
                activity.loadAllRadios(false);
            }
        } else {
            // When the herald is not visible, the countdown ends in a dialog instead.
            activity.showCountDownDialog();
        }
    }

    @Override
    public void onClickShareView() {
        super.onClickShareView();
    }
}
