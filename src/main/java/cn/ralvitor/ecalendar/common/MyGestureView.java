package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * Content root of the app's screens: a swipe to the right that starts near the left edge drags the
 * screen along, and releasing it past a third of the width closes the screen (VIEWCLOSED); else it
 * slides back (VIEWSCROLLCANCEL).
 */
public class MyGestureView extends FrameLayout {

    public enum GestureState {
        VIEWSTARTSCROLL, VIEWSCROLLCANCEL, VIEWCLOSED
    }

    private final Scroller scroller;
    private final int touchSlop;
    private GestureListener listener;
    private boolean enabled = true;
    /** A swipe starts only in the left width / scale px. */
    private int scale = 1;
    private float downX;
    private float downY;
    private boolean dragging = false;
    private boolean closing = false;

    public MyGestureView(Context context) {
        this(context, null);
    }

    public MyGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMyGestureViewChanged(GestureListener listener) {
        this.listener = listener;
    }

    public void setGestureViewEnable(boolean enable) {
        this.enabled = enable;
    }

    public void setAsGestureViewScale(int scale) {
        this.scale = Math.max(1, scale);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enabled || closing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (downX <= getWidth() / scale && dx > touchSlop && dx > Math.abs(dy) * 2) {
                    startDrag();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enabled || closing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return downX <= getWidth() / scale || super.onTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && downX <= getWidth() / scale && dx > touchSlop) {
                    startDrag();
                }
                if (dragging) {
                    scrollTo(-(int) Math.max(0, dx), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release(ev.getX() - downX > getWidth() / 3f);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startDrag() {
        dragging = true;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        notifyState(GestureState.VIEWSTARTSCROLL);
    }

    private void release(boolean close) {
        int startX = getScrollX();
        if (close) {
            closing = true;
            scroller.startScroll(startX, 0, -getWidth() - startX, 0, 250);
        } else {
            scroller.startScroll(startX, 0, -startX, 0, 250);
            notifyState(GestureState.VIEWSCROLLCANCEL);
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        } else if (closing) {
            closing = false;
            notifyState(GestureState.VIEWCLOSED);
        }
    }

    private void notifyState(GestureState state) {
        if (listener != null) {
            listener.onMyGestureViewChanged(state);
        }
    }

    public interface GestureListener {
        void onMyGestureViewChanged(GestureState state);
    }
}
