package cn.ralvitor.ecalendar.night;

import android.view.MotionEvent;
import android.view.View;

class NightPlayTouchListener implements View.OnTouchListener {
    final NightPlayView view;

    NightPlayTouchListener(NightPlayView playView) {
        view = playView;
    }

    /**
     * Returning true consumes the touch. Touches are swallowed until a player exists and reports
     * prepared.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.view.player == null || !this.view.player.isPrepared();
    }
}
