/*
 * Vertical drag container that lets the user pull its content between three resting scroll
 * offsets: 0, a negative lower limit (content pulled down by 350dp) and an upper limit of the
 * screen height less 80dp. onInterceptTouchEvent and onTouchEvent share the drag state:
 * recordTouchDown resets it, onMove decides once per gesture whether the drag is vertical, and
 * onTouchEvent follows the finger and picks a target on release. animateToPosition starts the
 * Scroller, computeScroll steps it frame by frame, and finishScroll reports the reached position
 * to the ScrollListener, which also receives every intermediate offset.
 */
package cn.ralvitor.ecalendar.remind;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class RemindScrollView extends RelativeLayout {
    /**
     * Position codes passed to ScrollListener.onScrollEnd: 0 is the rest offset, 1 the lower limit
     * and -1 the upper limit.
     */
    public static final int POSITION_0 = 0;
    public static final int POSITION_1 = 1;
    public static final int POSITION_f1 = -1;
    private Context context;
    private Scroller scroller;
    private float lastTouchX;
    private float lastTouchY;
    private int touchSlop;
    private int startScrollY = 0;
    private boolean isAnimating = false;
    private boolean directionChecked = false;
    private boolean isDragging = false;
    private boolean canScrollDown = true;
    /**
     * These defaults are overwritten in the constructor from the screen height and dip
     * conversions.
     */
    private int scrollUpperLimit = 300;
    private int scrollLowerLimit = -300;
    private ScrollListener scrollListener;

    public RemindScrollView(Context context) {
        this(context, null);
    }

    public RemindScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        scroller = new Scroller(context, new DecelerateInterpolator());
        // The slop is a fixed 10 px rather than the system's scaled value; a move must pass it on
        // one axis before the gesture direction is decided.
        touchSlop = 10;
        scrollUpperLimit = AppConstants.main_screenHeight - CommonUtils.dip2px(context, 80.0f);
        scrollLowerLimit = -CommonUtils.dip2px(context, 350.0f);
    }

    /**
     * Classifies the final offset rather than the requested target, then turns the children's
     * drawing caches back off.
     */
    private void finishScroll() {
        isAnimating = false;
        if (null != scrollListener) {
            if (getScrollY() >= scrollUpperLimit) {
                scrollListener.onScrollEnd(POSITION_f1);
            } else if (getScrollY() <= scrollLowerLimit) {
                scrollListener.onScrollEnd(POSITION_1);
            } else {
                scrollListener.onScrollEnd(POSITION_0);
            }
        }
        setScrollingCacheEnabled(false);
    }

    public void setCanScrollDown(boolean canScrollDown) {
        this.canScrollDown = canScrollDown;
    }

    private void recordTouchDown(MotionEvent event) {
        lastTouchX = event.getX();
        lastTouchY = event.getY();
        directionChecked = false;
        isDragging = false;
    }

    private void scrollContentTo(int x, int y) {
        super.scrollTo(x, y);
        if (scrollListener != null) {
            scrollListener.onScrollTo(y);
        }
    }

    private synchronized void animateToPosition(int targetPosition) {

        // A release during a running animation is ignored; isAnimating is cleared only in
        // finishScroll.
        if (isAnimating) {
            return;
        }
        int nowspaceHeight = 0;
        // The span that turns distance into time: 200 for the rest position, otherwise the
        // distance from 0 to the target limit.
        float nowspaceHeightFloat = 200;

        if (targetPosition == POSITION_1) {
            nowspaceHeight = scrollLowerLimit;
            nowspaceHeightFloat = -scrollLowerLimit;
        } else if (targetPosition == POSITION_f1) {
            nowspaceHeight = scrollUpperLimit;
            nowspaceHeightFloat = scrollUpperLimit;
        }
        int mtmpScrollY = getNowScrollY();
        int targetY = nowspaceHeight;

        setScrollingCacheEnabled(true);

        int scrollY = getNowScrollY();
        int scrollSpace = targetY - scrollY;

        // Duration is the share of that span still to travel times 350 ms, capped at 350; e.g.
        // returning to 0 from 150 gives 150/200*350 = 262 ms, while from 50 the 87 ms result is
        // raised to 150 ms.
        float duration = Math.min(((float) Math.abs(scrollSpace) / nowspaceHeightFloat) * 350, 350);
        if (duration < 100) {
            duration = 150;
        }

        // Set before startScroll so computeScroll knows to call finishScroll once the scroller
        // stops.
        isAnimating = true;
        scroller.startScroll(0, mtmpScrollY, 0, scrollSpace, (int) duration);

        invalidate();
    }

    private void setScrollingCacheEnabled(boolean enabled) {
        final int scrollChildCount = getChildCount();
        for (int i = 0; i < scrollChildCount; i++) {
            final View v = getChildAt(i);
            if (v.getVisibility() != GONE) {
                v.setDrawingCacheEnabled(enabled);
            }
        }
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame applies its offset and posts another invalidate to
        // keep computeScroll coming; the first pass after it stops with isAnimating set ends the
        // animation exactly once.
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            scrollContentTo(x, y);
            postInvalidate();
        } else if (isAnimating) {
            finishScroll();
        }
    }

    public int getNowScrollY() {
        return getScrollY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While an animation runs nothing is intercepted and the touch down is not recorded.
        if (!this.scroller.isFinished()) {
            return false;
        }

        boolean toIntercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                recordTouchDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // onMove always returns false, so this view never takes the gesture from a child;
                // it drags only when events reach its own onTouchEvent.
                toIntercept = onMove(ev);
                break;
        }
        return toIntercept;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public boolean onMove(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();

        if (!directionChecked) {
            int xDistance = (int) Math.abs(lastTouchX - x);
            int yDistance = (int) Math.abs(lastTouchY - y);

            // Vertical movement is tested first, so a move past the slop on both axes still counts
            // as a drag; the reference point is reset here so the content does not jump when
            // dragging starts.
            if (yDistance > touchSlop) {

                lastTouchX = e.getX();
                lastTouchY = e.getY();

                startScrollY = getNowScrollY();
                setScrollingCacheEnabled(true);
                isDragging = true;
                directionChecked = true;

            } else {
                // A mostly horizontal move settles the direction without dragging, so later moves
                // in this gesture are not tested again.
                if (xDistance > touchSlop) {
                    directionChecked = true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                recordTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onMove(event);

                if (isDragging) {
                    int delta = (int) (y - lastTouchY);
                    // A downward finger move (positive delta) lowers scrollY; e.g. starting at 0
                    // and moving down 100 px gives -100, which is then clamped into the two
                    // limits.
                    int targetScrollY = startScrollY - delta;

                    if (targetScrollY < scrollLowerLimit ) {
                        targetScrollY = scrollLowerLimit;
                    } else if (targetScrollY > scrollUpperLimit) {
                        targetScrollY = scrollUpperLimit;
                    }
                    if (!canScrollDown && targetScrollY < 0) {
                        // scrolling down is disabled: keep the current position
                    } else {
                        scrollContentTo(0, targetScrollY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    // Delta is measured from where the drag began, not from the previous move, so
                    // the 200 px thresholds apply to the whole gesture.
                    int delta = (int) (y - lastTouchY);

                    int targetPosition = POSITION_0;
                    // Pulling down more than 200 px goes to the lower limit only when scrolling
                    // down is allowed; pushing up more than 200 px goes to the upper limit;
                    // anything shorter snaps back to 0.
                    if (canScrollDown && delta > 200) {
                        targetPosition = POSITION_1;
                    } else if (delta < -200) {
                        targetPosition = POSITION_f1;
                    }
                    animateToPosition(targetPosition);
                }
                break;
        }
        // Always consumes the event, so later moves and the release of the gesture arrive here.
        return true;
    }

    public void setScrollOnListener(ScrollListener l) {
        this.scrollListener = l;
    }


    public interface ScrollListener {
        void onScrollEnd(int targetPosition);

        void onScrollTo(float range);
    }
}
