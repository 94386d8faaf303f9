/*
 * Animates an arc on an environment circle view: each run grows the view's sweep angle by one step
 * and requests a redraw until the angle reaches the target.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.graphics.Canvas;

class ArcDrawRunnable implements Runnable {

    final EnvironmentCircleView view;
    final float sweepAngle;
    final float step;
    final Canvas canvas;

    ArcDrawRunnable(EnvironmentCircleView view, float sweepAngle, float step, Canvas canvas) {
        this.view = view;
        this.sweepAngle = sweepAngle;
        this.step = step;
        this.canvas = canvas;
    }

    @Override
    public void run() {
        if (view.sweepAngle < sweepAngle) {
            view.sweepAngle = view.sweepAngle + step;
            view.invalidate();
        } else {
            // The start angle of 135 degrees is measured clockwise from three o'clock.
            canvas.drawArc(view.arcRect, 135, sweepAngle, false, view.paint);
        }
    }
}
