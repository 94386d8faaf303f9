/*
 * Consumes every touch on the view it is set on by returning true, so that view's own touch
 * handling never runs.
 */
package cn.ralvitor.ecalendar.tools.wongtaisin;

import android.view.MotionEvent;
import android.view.View;

class TouchBlockListener implements View.OnTouchListener {
    final WongTaiSinPresenter sign;

    TouchBlockListener(WongTaiSinPresenter sign) {
        this.sign = sign;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
