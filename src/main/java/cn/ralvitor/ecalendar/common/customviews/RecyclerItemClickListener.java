/*
 * Turns single taps on RecyclerView children into item clicks. Intercepted touch events go through
 * a GestureDetector whose TapDetectorListener reports a single tap's finger-up as handled. On that
 * event, the child under the touch point and its position go to the callback.
 */
package cn.ralvitor.ecalendar.common.customviews;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private OnItemClickCallback callback;
    GestureDetector detector;

    public interface OnItemClickCallback {
        void onItemClick(View view, int i);
    }

    public RecyclerItemClickListener(Context context, OnItemClickCallback callback) {
        this.callback = callback;
        this.detector = new GestureDetector(context, new TapDetectorListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        // The short-circuit keeps events over empty space, or with no callback set, away from the
        // detector entirely.
        if (childView == null || this.callback == null || !this.detector.onTouchEvent(e)) {
            return false;
        }
        // Returning true intercepts the gesture, and the RecyclerView routes its remaining events
        // to onTouchEvent, which ignores them.
        this.callback.onItemClick(childView, rv.getChildPosition(childView));
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
