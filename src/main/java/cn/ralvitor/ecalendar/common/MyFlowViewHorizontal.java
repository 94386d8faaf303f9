/*
 * Shows three child pages, previous, current and next, side by side, and moves one page left or
 * right by swipe or by method call. Each child's tag holds its page offset, which onLayout turns
 * into a horizontal position, so scrolling to pageWidth times a tag shows that child. A gesture
 * records the down point, lets checkStartFlip decide once whether a horizontal flip starts, and
 * follows the finger with scrollTo while fading the pages. On release it picks a target child and
 * animates there with the Scroller. When the animation ends, computeScroll calls settleViews,
 * which moves the far child to the other end with a new tag so the shown page is again at index 1,
 * and tells the listener the direction.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 横向滚动布局
 *
 */
public class MyFlowViewHorizontal extends LinearLayout {
    private Context context;
    private Scroller scroller;
    private int touchSlop;
    /**
     * Width of one page, refreshed on every layout pass; it is zero until the first layout.
     */
    private int pageWidth = 0;
    private int downX;
    private int downY;
    private boolean isSettling = false;
    /**
     * Minimum finger travel in pixels for a release to change page; init replaces this default
     * with the result of dip2px for 30.
     */
    private int swipeThreshold = 100;
    /**
     * Scroll X at the moment a flip or programmatic move began; fades are measured from it.
     */
    private int scrollStartX = 0;
    /**
     * Child index, 0 to 2, of the page being shown or scrolled to; settleViews resets it to 1.
     */
    private int currentIndex = 1;
    /**
     * Tag of the shown page; the scroll target is pageWidth times this value.
     */
    private int currentTag = 0;
    private SelectListener listener = null;
    /**
     * A right flip means the finger moves right, toward the previous page; a left flip moves
     * toward the next one.
     */
    public boolean isCanRightFlip = true;
    public boolean isCanLeftFlip = true;
    private ViewGroup parentGroup;
    private boolean isDragStarted = false;
    private boolean isFlipping = false;
    private boolean useAnimation = true;
    /**
     * Last alpha applied to the current page and to the adjacent page, used to skip repeated
     * setAlpha calls.
     */
    private float nowAlpha = 1;
    private float adjacentAlpha = 1;

    public interface SelectListener {
        /**
         * Called after settling, with true after moving to the next page and false after moving to
         * the previous one.
         */
        void OnSelectChanged(boolean isRight);
    }

    public MyFlowViewHorizontal(Context context) {
        super(context);
        init(context);
    }

    public MyFlowViewHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public void setMyFlowViewHorizontalListener(SelectListener listener) {
        this.listener = listener;
    }

    private void init(Context context) {
        this.context = context;

        scroller = new Scroller(this.getContext(), new DecelerateInterpolator());
        final ViewConfiguration configuration = ViewConfiguration.get(this.context);
        touchSlop = configuration.getScaledTouchSlop();
        // The orientation has no effect on placement, because the overridden onLayout positions
        // children by tag alone.
        setOrientation(LinearLayout.VERTICAL);
        swipeThreshold = CommonUtils.dip2px(context, 30);
    }

    /**
     * Example: from tags -1, 0, 1 a swipe to the next page ends with currentIndex 2 and currentTag
     * 1. The child at 0 then moves to the end with tag 2, so the tags read 0, 1, 2 and index 1
     * again holds the shown page. The scroll position needs no change, because tags fix positions.
     */
    private void settleViews() {
        isSettling = false;
        if (getChildCount() < 3) {
            return;
        }

        View view = null;
        if (currentIndex == 0) {
            view = getChildAt(2);
            removeView(view);
            view.setTag((Object) (currentTag - 1));
            addView(view, 0);
            currentIndex = 1;
            if (listener != null) {
                listener.OnSelectChanged(false);
            }
        } else if (currentIndex == 2) {
            view = getChildAt(0);
            removeView(view);
            view.setTag((Object) (currentTag + 1));
            addView(view);
            currentIndex = 1;
            if (listener != null) {
                listener.OnSelectChanged(true);
            }
        }
        // Restores full opacity on the shown page after the fade.
        if (useAnimation) {
            setViewAlpha(getNowSelectView(), 1, 0);
        }
    }

    /**
     * Must be called once with three views before any swipe. Tags -1, 0 and 1 place them at minus
     * one page, zero and plus one page, so scroll 0 shows the middle view, matching currentIndex 1
     * and currentTag 0.
     */
    public void addItemView(View pre, View now, View next) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pre.setTag(-1);
        now.setTag(0);
        next.setTag(1);
        addView(pre, params);
        addView(now, params);
        addView(next, params);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset advances the Scroller. Each frame applies the new position through
        // updateScrollAlpha and invalidates to request the next frame.
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            int oldX = getScrollX();
            int oldY = getScrollY();
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();

            if (oldX != x || oldY != y) {
                updateScrollAlpha(x, y);
            }
            invalidate();
        } else if (isSettling) {
            settleViews();
        }
    }

    public View getNextView() {
        return getChildAt(2);
    }

    public View getNowSelectView() {
        return getChildAt(1);
    }

    public View getPreView() {
        return getChildAt(0);
    }

    public boolean isInit() {
        return getChildCount() == 3;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isIntercept = false;
        // While an animation runs, events are left to the children, so no new flip starts
        // mid-settle.
        if (!scroller.isFinished()) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleActionDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Intercepts only once checkStartFlip sees a horizontal flip begin, so taps and
                // vertical drags still reach the children.
                isIntercept = checkStartFlip(ev);
                break;
        }
        return isIntercept;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        View child;
        pageWidth = getMeasuredWidth();
        for (int i = 0; i < childCount; i++) {
            child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                int index = 0;
                try {
                    // A missing or non-integer tag falls back to 0. Example: tag -1 with width
                    // 1080 lays the child from -1080 to 0.
                    index = Integer.valueOf(String.valueOf(child.getTag()));
                } catch (Exception e) {
                    index = 0;
                } finally {
                    child.layout(pageWidth * index, 0, pageWidth * (index + 1), child.getMeasuredHeight());
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Every child is measured with this view's own specs, so each page gets the full size.
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Starts at the current tag, so if the tag cannot be parsed the view snaps back to the
        // current page.
        int x = currentTag;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleActionDown(ev);
                break;
            case MotionEvent.ACTION_UP:
                if (parentGroup != null) {
                    parentGroup.requestDisallowInterceptTouchEvent(false);
                }
                // falls through
            case MotionEvent.ACTION_CANCEL:
                // Travel counts from where the flip began, because checkStartFlip rebased downX.
                // Example: with a threshold of 90 and a move of +120 with right flips allowed,
                // index 1 becomes 0. The target is then pageWidth times that child's tag; a
                // shorter move keeps the index and snaps back.
                float nowX = ev.getX();
                int flowViewDeltaX = (int) (nowX - downX);
                if (isFlipping && flowViewDeltaX > swipeThreshold && isCanRightFlip) {
                    if (currentIndex > 0) {
                        currentIndex--;
                    }
                } else if (isFlipping && flowViewDeltaX < -swipeThreshold && isCanLeftFlip) {

                    if (currentIndex < getChildCount() - 1) {
                        currentIndex++;
                    }
                }
                View currentView = getChildAt(currentIndex);
                try {
                    x = currentTag = Integer.valueOf(String.valueOf(currentView.getTag()));
                } catch (Exception e) {
                    x = currentTag;
                } finally {
                    smoothScrollTo(pageWidth * x, 0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a flip has started, the content follows the finger from scrollStartX.
                checkStartFlip(ev);
                if (isFlipping) {
                    int deltaX = (int) (ev.getX() - downX);
                    if (deltaX > 0 || deltaX < 0) {
                        // A rightward finger movement lowers scroll X and reveals the previous
                        // page.
                        updateScrollAlpha(scrollStartX - deltaX, 0);
                    } else {
                        updateScrollAlpha(scrollStartX, 0);
                    }
                }
                break;
        }

        // Consumes every event so the rest of the gesture keeps arriving here.
        return true;
    }

    private void handleActionDown(MotionEvent ev) {
        if (parentGroup != null) {
            // Keeps the parent from intercepting from the first down event onward; ACTION_UP
            // releases it again.
            parentGroup.requestDisallowInterceptTouchEvent(true);
        }
        downX = (int) ev.getX();
        downY = (int) ev.getY();
        isDragStarted = false;
        isFlipping = false;
    }

    /**
     * 检查是否需要滑动，目前仅支持左右
     */
    private boolean checkStartFlip(MotionEvent ev) {
        // The decision is made once per gesture: after the first move past the slop, later moves
        // return false.
        if (isDragStarted) {
            return false;
        }
        boolean result = false;
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        final int xDiff = x - downX;
        final int yDiff = y - downY;
        boolean isUpDown = Math.abs(yDiff) > touchSlop; // 上下
        boolean isLeftRight = Math.abs(xDiff) > touchSlop;// 左右
        boolean isUpDownSeriousness = Math.abs((xDiff)) > touchSlop * 2 && Math.abs((yDiff)) > touchSlop * 2;
        // 是否开始移动
        isDragStarted = isLeftRight || isUpDownSeriousness || isUpDown;
        if ((isLeftRight || isUpDownSeriousness)) {
            boolean isCanFlip = (xDiff > 0 && isCanRightFlip) || (xDiff < 0 && isCanLeftFlip);
            if (isCanFlip) {
                // Rebasing to the current point keeps the content from jumping by the slop
                // distance when the flip starts.
                downX = x;
                downY = y;
                scrollStartX = getScrollX();
                isFlipping = result = true;
            }
        }
        return result;
    }

    /**
     * Alpha is the fraction of a page moved from scrollStartX. Example: pageWidth 1000,
     * scrollStartX 0 and offX 250 give 0.25, so the current page drops to 0.75 and the next page
     * rises to 0.25. Moving the other way fades in the previous page instead.
     */
    private void updateScrollAlpha(int offX, int offY) {
        super.scrollTo(offX, offY);
        if (useAnimation) {
            float alpha = Math.abs(offX - scrollStartX) / (float) pageWidth;
            if (offX > scrollStartX) {
                setViewAlpha(getNowSelectView(), 1 - alpha, 0);
                setViewAlpha(getNextView(), alpha, 1);
            } else {
                setViewAlpha(getNowSelectView(), 1 - alpha, 0);
                setViewAlpha(getPreView(), alpha, 1);
            }
        }
    }

    /**
     * Type 1 is the adjacent page and type 0 the current page. Both floor alpha at 0.1 and return
     * early when it equals the last value stored for that type; that value is shared by every view
     * passed with the same type.
     */
    private void setViewAlpha(View view, float alpha, int type) {
        switch (type) {
            case 1:// 相邻
                alpha = (alpha < 0.1) ? (float) 0.1 : alpha;
                if (adjacentAlpha == alpha) {
                    return;
                } else {
                    adjacentAlpha = alpha;
                }
                break;
            case 0:// 现在
                alpha = (alpha < 0.1) ? (float) 0.1 : alpha;
                if (nowAlpha == alpha) {
                    return;
                } else {
                    nowAlpha = alpha;
                }
                break;
        }

        // setAlpha exists only from HONEYCOMB onward; on older versions only the stored value
        // changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setAlpha(alpha);
        }
    }

    /**
     * Uses the same targeting as a release but ignores isCanLeftFlip. From index 2 the index stays
     * put and the view re-scrolls to that page; the listener fires later, in settleViews.
     */
    public void scrollToNextScreen() {
        int x = currentTag;
        scrollStartX = getScrollX();
        if (currentIndex < getChildCount() - 1) {
            currentIndex++;
        }
        View currentView = getChildAt(currentIndex);
        try {
            x = currentTag = Integer.valueOf(String.valueOf(currentView.getTag()));
        } catch (Exception e) {
            x = currentTag;
        } finally {
            smoothScrollTo(pageWidth * x, 0);
        }
    }

    /**
     * Mirror of scrollToNextScreen; from index 0 the view stays on the same page.
     */
    public void scrollToPreScreen() {
        int x = currentTag;
        scrollStartX = getScrollX();
        if (currentIndex > 0) {
            currentIndex--;
        }
        View currentView = getChildAt(currentIndex);
        try {
            x = currentTag = Integer.valueOf(String.valueOf(currentView.getTag()));
        } catch (Exception e) {
            x = currentTag;
        } finally {
            smoothScrollTo(pageWidth * x, 0);
        }
    }

    public void setIsCanFlip(boolean isCanRightFlip, boolean isCanLeftFlip) {
        this.isCanRightFlip = isCanRightFlip;
        this.isCanLeftFlip = isCanLeftFlip;
    }

    public void setIsCanLeftFlip(boolean isCanLeftFlip) {
        this.isCanLeftFlip = isCanLeftFlip;
    }

    public void setIsCanRightFlip(boolean isCanRightFlip) {
        this.isCanRightFlip = isCanRightFlip;
    }

    public void setIsUseAnimationWhenScroll(boolean isUseAnimation) {
        this.useAnimation = isUseAnimation;
    }

    /**
     * Doubles the slop on each call, so repeated calls compound.
     */
    public void setLongScaledTouchSlop() {
        this.touchSlop *= 2;
    }

    /**
     * Duration is 300 ms per page of distance, capped at 300, and anything under 80 becomes 100.
     * Example: half a page gives 150 ms, and a fifth gives 60, raised to 100.
     */
    private void smoothScrollTo(int x, int y) {
        if (getChildCount() == 0) {
            setScrollingCacheEnabled(false);
            return;
        }
        int sx = getScrollX();
        int sy = getScrollY();
        int dx = x - sx;
        int dy = y - sy;
        // Already at the target: settles at once instead of starting an empty animation.
        if (dx == 0 && dy == 0) {
            settleViews();
            return;
        }
        setScrollingCacheEnabled(true);
        // Marks a settle as pending for computeScroll to run once the Scroller finishes.
        isSettling = true;
        final float pageDelta = (float) Math.abs(dx) / pageWidth;
        float duration = pageDelta * 300;
        duration = Math.min(duration, 300);
        if (duration < 80) {
            duration = 100;
        }
        scroller.startScroll(sx, sy, dx, dy, (int) duration);
        invalidate();
    }

    /**
     * Toggles the drawing cache on all visible children.
     */
    private void setScrollingCacheEnabled(boolean enabled) {
        final int size = getChildCount();
        View child;
        for (int i = 0; i < size; ++i) {
            child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.setDrawingCacheEnabled(enabled);
            }
        }
    }

    /**
     * The group whose touch interception is blocked on down and allowed again on release.
     */
    public void setViewGroup(ViewGroup group) {
        this.parentGroup = group;
    }
}
