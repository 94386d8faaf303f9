/*
 * A ListView that acts as the nested-scrolling parent of a vertical child. Until its footer
 * reaches a fixed on-screen position, it takes the child's pre-scroll and pre-fling deltas and
 * scrolls itself; once the footer is pinned there, movement passes to the child. The touch
 * dispatch locks the gesture direction and toggles an outside ScrollControl, and canScroll can
 * turn interception off. On older platforms, flinging and scrolling the list fall back to
 * reflection on AbsListView internals.
 */
package cn.ralvitor.ecalendar;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;

import cn.ralvitor.ecalendar.common.ETBaseListView;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class OuterListView extends ETBaseListView implements NestedScrollingParent {
    private Context context;
    private View footerView;
    private NestedScrollingParentHelper scrollingParentHelper;
    /**
     * True from Lollipop on, where AbsListView has its own nested scroll and fling support for the
     * super calls to use.
     */
    private boolean supportsNestedFling = false;
    private ScrollControl innerViewScrollListener;
    /**
     * When false, onInterceptTouchEvent never takes touches from children.
     */
    private boolean canScroll = true;//listview是否可以响应手势

    public OuterListView(Context context) {
        super(context);
        initListeners(context);
    }

    public OuterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners(context);
    }

    public OuterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListeners(context);
    }

    private void initListeners(Context context) {
        this.context = context;
        scrollingParentHelper = new NestedScrollingParentHelper(this);
        supportsNestedFling = Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH;
    }

    private void flingCompat(int speed) {
        // Runs before the reflection so the fling runnable field is populated when it is read; any
        // reflection failure is only printed, and no fling happens.
        smoothScrollBy(2, 10);
        try {
            Field ff = AbsListView.class.getDeclaredField("mFlingRunnable");
            ff.setAccessible(true);
            Object flingRunnable = ff.get(this);
            Method flingMethod = ff.getType().getDeclaredMethod("start", int.class);
            flingMethod.setAccessible(true);
            flingMethod.invoke(flingRunnable, speed);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pre-KitKat fallback for scrolling the list; the caller passes negated deltas because this
     * internal method uses the opposite sign to scrollListBy.
     */
    private void trackMotionScrollCompat(int deltaY, int overScrolledBy) {
        try {
            Method m = AbsListView.class.getDeclaredMethod("trackMotionScroll", int.class, int.class);
            m.setAccessible(true);
            m.invoke(this, deltaY, overScrolledBy);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void addFooterView(View v) {
        super.addFooterView(v);
        // Only the most recently added footer is tracked, and it is the one used by the bottom
        // checks.
        footerView = v;
    }

    @Override
    public void addFooterView(View v, Object data, boolean isSelectable) {
        super.addFooterView(v, data, isSelectable);
        footerView = v;
    }

    private int lastTouchY;
    private int lastTouchX;
    /**
     * Set once per gesture on the first vertical move and cleared on the next ACTION_DOWN.
     */
    private boolean scrollDirectionLocked = false;
    /**
     * 标识是否发生过滑动
     */
    private boolean listScrolled = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            listScrolled = false;
            lastTouchX = (int) ev.getX();
            lastTouchY = (int) ev.getY();
            scrollDirectionLocked = false;
            if (innerViewScrollListener != null) {
                innerViewScrollListener.setCanScroll(true);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Deltas are measured from the ACTION_DOWN point, because lastTouchX and lastTouchY
            // are not updated on moves.
            int x = (int) ev.getX() - lastTouchX;
            int y = (int) ev.getY() - lastTouchY;
            int ax = Math.abs(x);
            int ay = Math.abs(y);
            // The inner control is turned off only when vertical movement dominates during an
            // active vertical nested scroll. For example, dx 3 and dy 10 lock the gesture, while
            // dx 10 and dy 3 leave it unlocked for later moves.
            if (!scrollDirectionLocked && ay > ax && (getNestedScrollAxes() & View.SCROLL_AXIS_VERTICAL) != 0) {
                if (innerViewScrollListener != null) {
                    innerViewScrollListener.setCanScroll(false);
                }
                scrollDirectionLocked = true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public int getLastItemLocationOnScreen() {
        if (footerView != null && getLastVisiblePosition() == getCount() - 1) {
            // This is the footer's top inside the list, not a screen coordinate; the value is -1
            // unless the last position is visible.
            return footerView.getTop();
        }
        return -1;
    }

    @Override
    public int getNestedScrollAxes() {
        // Non-zero only between onNestedScrollAccepted and onStopNestedScroll, because the helper
        // records and clears the axes there.
        return scrollingParentHelper.getNestedScrollAxes();
    }

    public boolean isScrollToBottom() {
        if (footerView != null && getLastVisiblePosition() == getCount() - 1) {
            int[] location = new int[2];
            footerView.getLocationOnScreen(location);
            // Requires an exact pixel match with 46dp plus the status bar height. At 3x density
            // with a 75px status bar, the footer's top must be at screen y 213.
            if (location[1] == CommonUtils.dip2px(context, 46) + CommonUtils.getStatusBarHeight(context)) {
                return true;
            }
        }
        return false;
    }

    public void myFling(int velocityY) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            fling(velocityY);
        } else {
            flingCompat(velocityY);
        }
    }

    public void myScrollListBy(int deltaY) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // scrollListBy exists from KitKat on; older releases go through the reflective
            // fallback.
            scrollListBy(deltaY);
        } else {
            trackMotionScrollCompat(-deltaY, -deltaY);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // At the bottom, or while scrolling is off, touches are left to children so the inner view
        // can scroll.
        if (!canScroll || isScrollToBottom()) {
            return false;
        } else {
            if (supportsNestedFling) {
                return super.onInterceptTouchEvent(ev);
            } else if ((getNestedScrollAxes() & View.SCROLL_AXIS_VERTICAL) != 0) {
                return false;
            } else {
                return super.onInterceptTouchEvent(ev);
            }
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        if (supportsNestedFling) {
            return super.onNestedFling(target, velocityX, velocityY, consumed);
        }
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // At the bottom, the fling is swallowed only when this gesture already scrolled the list;
        // otherwise the child may fling. Elsewhere the list flings with the child's velocity, and
        // returning true stops the child's own fling.
        if (isScrollToBottom()) {
            if (listScrolled) {
                return true; // consumed
            }
            return false;
        } else {
            myFling((int) velocityY);  //这里添加的自己可以自由滚动listview的代码
            return true;
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        consumed[0] = 0;
        if (isScrollToBottom()) {
            if (listScrolled) {// 已经滑动过列表的情况下才消费事件,否则将事件分发继续向外传递
                // Once this gesture has scrolled the list down to the pinned footer, the rest of
                // it is swallowed, neither moving the list nor reaching the child; the child
                // scrolls only on a new gesture.
                consumed[1] = dy;
            } else {
                consumed[1] = 0;
            }
        } else {
            // Reporting all of dy as consumed keeps the child still while the list scrolls by the
            // same amount.
            listScrolled = true;
            consumed[1] = dy; //这里是用来通知外部可以滚动多少
            myScrollListBy(dy);//这里添加的自己可以自由滚动listview的代码
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // The child's leftover distance is dropped at the bottom; elsewhere it scrolls the list.
        if (isScrollToBottom()) {
            return;
        }
        if (supportsNestedFling) {
            super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        } else {
            trackMotionScrollCompat(-dyUnconsumed, -dyUnconsumed);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldh != h) {
            System.out.println("jdoe xx " + oldh + "  " + h);
            if (footerView != null) {
                AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) footerView.getLayoutParams();
                // The footer's height follows the list's new height, so it can fill a whole
                // viewport.
                layoutParams.height = h;
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Only vertical nested scrolls are accepted; horizontal ones are left to other parents.
        if ((nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {
        scrollingParentHelper.onNestedScrollAccepted(child, target, nestedScrollAxes);
    }

    @Override
    public void onStopNestedScroll(View target) {
        scrollingParentHelper.onStopNestedScroll(target);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setInnerViewScrollListener(ScrollControl innerViewScrollListener) {
        this.innerViewScrollListener = innerViewScrollListener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        super.setOnScrollListener(l);
    }
}
