/*
 * Detects an upward fling on a view that uses this object as its touch listener. Touches are fed
 * to a GestureDetector, which calls onFling, which in turn calls the subclass's onSwipeUp.
 */
package dorlalin.was.sdk.render.customview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    final GestureDetector detector;

    public SwipeGestureListener(Context context) {
        detector = new GestureDetector(context, this);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean result = false;
        try {
            float diffY = e2.getY() - e1.getY();
            // Requires more than 100 px of vertical travel at more than 100 px/s. Screen y grows
            // downward, so a negative diffY means an upward swipe.
            if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                if (diffY < 0) {
                    onSwipeUp();
                    result = true;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        // Claiming ACTION_DOWN on a view that is neither clickable nor long-clickable keeps the
        // rest of the gesture coming to this listener; without that, no fling could be seen.
        return handled || (event.getActionMasked() == MotionEvent.ACTION_DOWN && !v.isClickable() && !v.isLongClickable());
    }

    protected abstract void onSwipeUp();
}
