/*
 * Slide-up-to-unlock container: the user drags its content upward, and on release it animates
 * either back to scroll offset 0 (locked) or up by its own height (unlocked). The view's height
 * and the swipe threshold are read at the first touch down after layout, and onMove,
 * onInterceptTouchEvent and onTouchEvent share the drag state that recordTouchDown resets. Once
 * onMove sees a vertical move past the slop it starts a drag and the gesture is taken from
 * children, optionally only near the bottom of the screen. animateToPosition drives a Scroller
 * stepped by computeScroll, and finishScroll tells the UnLockListener whether the lock or unlock
 * position was reached; the listener also gets every offset on the way.
 */
package cn.ralvitor.ecalendar.remind;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import java.lang.reflect.Method;

import cn.ralvitor.ecalendar.common.AppConstants;

public class UnLockView extends RelativeLayout {
    public static final int POSITION_0 = 0;
    public static final int POSITION_1 = 1;
    private final static int DEFAULT_THRESHOLD = 200;
    /**
     * Static, so one value is shared by every instance; it stays 200 until some instance sees a
     * touch down with a measured height, and then holds the value of the latest instance to
     * measure.
     */
    private static int swipeThreshold = DEFAULT_THRESHOLD;
    private int realScreenHeight;
    private Context context;
    private Scroller scroller;
    private float lastTouchX;
    private float lastTouchY;
    private int touchSlop;
    private int startScrollY = 0;
    private boolean isAnimating = false;
    private boolean directionChecked = false;
    private View.OnTouchListener touchListener;
    private boolean isDragging = false;
    private boolean canScroll = true;
    /**
     * Tracks the direction of the latest sampled move: true while the finger was last going up, so
     * a drag that ends moving down snaps back even past the threshold.
     */
    private boolean canUnlockByFling = true;
    /**
     * Not reset at touch down, so the first comparison in a gesture is against the last sample of
     * an earlier gesture, or 0.
     */
    private int lastMoveY;
    private boolean disallowIntercept = true;
    /**
     * Height in px of the bottom band, counted up from realScreenHeight, in which drags may be
     * intercepted when disallowIntercept is false.
     */
    private int disallowInterceptArea;
    private UnLockListener scrollListener;
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    /**
     * 0 until the first touch down after measurement; it is both the unlock offset and the upper
     * clamp of a drag.
     */
    private int viewHeight;

    public UnLockView(Context context) {
        this(context, null);
    }

    public UnLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        scroller = new Scroller(context, new DecelerateInterpolator());
        touchSlop = 10;
        // Cached here for the bottom-band test in onInterceptTouchEvent.
        realScreenHeight = getRealScreanHeight();
    }

    private void finishScroll() {
        isAnimating = false;
        if (null != scrollListener) {
            // Compares the final offset with viewHeight, so only a run that reached the full
            // height counts as unlocked.
            if (getScrollY() >= viewHeight) {
                scrollListener.onScrollToUnlock();
            } else {
                scrollListener.onScrollToLock();
            }
        }
        setScrollingCacheEnabled(false);
    }

    /**
     * When false, drags are only intercepted inside the bottom area set by
     * {@link #setDisAllowInterceptTouchEventArea(int)}.
     */
    public void setDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
    }

    public void setDisAllowInterceptTouchEventArea(int disallowInterceptArea) {
        this.disallowInterceptArea = disallowInterceptArea;
    }

    private void recordTouchDown(MotionEvent event) {
        lastTouchX = event.getX();
        lastTouchY = event.getY();
        // The height is taken lazily because it is 0 before layout, and it is retried on each down
        // until measured; e.g. a 1400 px view gives a threshold of 1400/7 = 200 px.
        if (viewHeight < 1) {
            viewHeight = getMeasuredHeight();
            swipeThreshold = viewHeight / 7;
        }
        directionChecked = false;
        isDragging = false;
    }

    private void scrollContentTo(int x, int y) {
        super.scrollTo(x, y);
        int alpha = Math.abs(y - startScrollY);
        if (scrollListener != null) {
            // The listener's parameter is named alpha but it receives the scroll offset just
            // applied, 0 to viewHeight during a drag.
            scrollListener.onScroll(getScrollY());
        }
    }

    private synchronized void animateToPosition(int a) {

        if (isAnimating) {
            return;
        }
        int nowspaceHeight = 0;
        // The span that turns distance into time is the full height for both targets; the unlock
        // target is viewHeight and the lock target 0.
        float nowspaceHeightFloat = viewHeight;

        if (a == POSITION_1) {
            nowspaceHeight = viewHeight;
            nowspaceHeightFloat = viewHeight;
        }
        int mtmpScrollY = getNowScrollY();
        int targetY = nowspaceHeight;

        setScrollingCacheEnabled(true);

        int scrollY = getNowScrollY();
        int scrollSpace = targetY - scrollY;

        // E.g. with viewHeight 1400, unlocking from 700 takes 700/1400*400 = 200 ms, while
        // returning from 200 gives 57 ms, which is raised to 150 ms.
        float duration = Math.min(((float) Math.abs(scrollSpace) / nowspaceHeightFloat) * 400, 400);
        if (duration < 120) {
            duration = 150;
        }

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
        // Steps the animation each frame and calls finishScroll once, on the first pass after the
        // scroller stops while isAnimating is set.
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

    /**
     * Prefers the physical display height including system bars; before API 17 it tries
     * getRealMetrics by reflection and on that path never returns less than
     * AppConstants.main_screenHeight, which is also the fallback when no WindowManager is
     * available.
     */
    public int getRealScreanHeight() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int y = 0;
        if (windowManager == null) {
            y = AppConstants.main_screenHeight;
        } else {
            Display display = windowManager.getDefaultDisplay();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                DisplayMetrics localDisplayMetrics = new DisplayMetrics();
                display.getRealMetrics(localDisplayMetrics);
                y = localDisplayMetrics.heightPixels;
            } else {
                DisplayMetrics metrics = new DisplayMetrics();
                try {
                    Class clazz = Class.forName("android.view.Display");
                    Method method = clazz.getMethod("getRealMetrics", DisplayMetrics.class);
                    method.invoke(display, metrics);
                    y = metrics.heightPixels;
                } catch (Exception e) {
                    e.printStackTrace();
                    y = AppConstants.main_screenHeight;
                }
                if (y < AppConstants.main_screenHeight) {
                    y = AppConstants.main_screenHeight;
                }
            }
        }
        return y;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // During an animation nothing is intercepted and the touch down is not recorded.
        if (!this.scroller.isFinished()) {
            return false;
        }

        boolean toIntercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                recordTouchDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                toIntercept = onMove(ev);
                break;
        }
        // With disallowIntercept true a detected drag is intercepted anywhere; otherwise only when
        // the event's y lies inside the bottom band.
        if (disallowIntercept) {
            return toIntercept;
        }

        return ev.getY() > (realScreenHeight - disallowInterceptArea) && toIntercept;
    }

    public boolean onMove(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        // When canScroll is false no drag ever starts, so the view neither intercepts nor moves.
        if (!directionChecked && canScroll) {
            int xDistance = (int) Math.abs(lastTouchX - x);
            int yDistance = (int) Math.abs(lastTouchY - y);
            if (yDistance > touchSlop) {
                lastTouchX = e.getX();
                lastTouchY = e.getY();
                startScrollY = getNowScrollY();
                setScrollingCacheEnabled(true);
                isDragging = true;
                directionChecked = true;
                // Returning true is what makes onInterceptTouchEvent take the gesture from a child
                // the moment the drag starts; the reference point is reset so the content does not
                // jump.
                return true;
            } else {
                if (xDistance > touchSlop) {
                    // A mostly horizontal move settles the direction without dragging, so this
                    // gesture never becomes a drag.
                    directionChecked = true;

                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // A listener set through setOnTouchListener sees each event first; returning true skips
        // drag handling for that event, including a down that would reset the drag state.
        if (touchListener != null && touchListener.onTouch(this, event)) {
            return true;
        }

        float y = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                recordTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onMove(event);

                if (isDragging) {
                    int delta = (int) (y - lastTouchY);
                    // An upward finger move gives a negative delta and raises scrollY, which is
                    // clamped between 0 and viewHeight.
                    int targetScrollY = startScrollY - delta;

                    if (targetScrollY < 0) {
                        targetScrollY = 0;
                    } else if (targetScrollY > viewHeight) {
                        targetScrollY = viewHeight;
                    }
                    scrollContentTo(0, targetScrollY);

                    int dif = (int) (y - lastMoveY);

                    // Direction is sampled only after the finger moves more than 20 px from the
                    // last sample, so small jitter does not flip it.
                    if (Math.abs(dif) > 20) {
                        canUnlockByFling = (dif < 0);
                        lastMoveY = (int) y;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    int delta = (int) (y - lastTouchY);
                    int targetPosition = POSITION_0;
                    // Unlocks only when the whole drag went up more than swipeThreshold and the
                    // last sampled direction was up; e.g. with a 200 px threshold, a drag that
                    // rises 250 px and then a sampled 30 px back down snaps back to 0.
                    if (delta < -swipeThreshold && canUnlockByFling) {
                        targetPosition = POSITION_1;
                    }
                    animateToPosition(targetPosition);
                }
                break;
        }
        // Always consumes the event, so later moves and the release of the gesture arrive here.
        return true;
    }


    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    public void setScrollOnListener(UnLockListener l) {
        this.scrollListener = l;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // The listener is invoked from onTouchEvent only.
        super.setOnTouchListener(null);
        touchListener = l;
    }

    public void setIsCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /**
     * A class with empty methods rather than an interface, so a listener overrides only the
     * callbacks it needs.
     */
    public static class UnLockListener {
        public void onScroll(int alpha) {
        }

        public void onScrollToLock() {

        }

        public void onScrollToUnlock() {
        }
    }

}
