package cn.ralvitor.ecalendar.night;

import android.view.MotionEvent;
import android.view.View;

class NightPlayTouchListener implements View.OnTouchListener {
    final NightPlayView view;

    NightPlayTouchListener(NightPlayView playView) {
        view = playView;
    }

    /**
     * Returning true consumes the touch. Touches are swallowed until a player exists and is in its
     * play state.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.view.mediaPlayer == null || !this.view.mediaPlayer.isPlayState();
    }
}
