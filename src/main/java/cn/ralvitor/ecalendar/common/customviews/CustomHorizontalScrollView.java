/*
 * Horizontal scroller that decides whether its parent or itself handles a drag, and reports each
 * horizontal swipe as an analytics event. On touch down it stops the parent from intercepting. It
 * hands the gesture back when the drag is mostly vertical, or when it pushes past the left or
 * right scroll end. On release it sends a "scr-swipe" event through PeacockManager with the
 * direction. When a Today24HourView is attached, each draw passes it the current scroll offset and
 * range.
 */
package cn.ralvitor.ecalendar.common.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.weather.Today24HourView;
import cn.psea.sdk.PeacockManager;

import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

public class CustomHorizontalScrollView extends HorizontalScrollView {

    /**
     * Recorded on ACTION_DOWN in onInterceptTouchEvent and read by both touch methods to measure
     * drag distance.
     */
    private float downX;
    private float downY;
    //用户依靠的移动象素
    private int touchSlop;
    private Today24HourView hourlyView;
    private LinearLayout timeContainer;
    /**
     * Set by setDelaWidth and added to the child's width when checking whether the view is
     * scrolled to its right end.
     */
    private int extraWidth;

    //判断左右滑动的标识，左滑为1，右滑为2;
    private int swipeDirection = 0;

    private String peacockPath = "";
    /**
     * The event fires only when the path is non-empty, so no swipe is reported until
     * setPeacockEventData sets one.
     */
    private String peacockComponents = "";

    public CustomHorizontalScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hourlyView != null) {
            // scrollRange is the total content width minus the visible part beside the left time
            // column (that column's width, or 50dp without one). For example, range 2000, screen
            // 1080 and column 150 give 2000 − 930 = 1070.
            int scrollX = computeHorizontalScrollOffset();
            int deviationLeft = CommonUtils.dip2px(getContext(), 50);
            int mlLeft = timeContainer != null ? timeContainer.getWidth() : deviationLeft;
            int scrollRange = computeHorizontalScrollRange() - (AppConstants.main_screenWidth - mlLeft);
            hourlyView.setScrollOffset(scrollX, scrollRange);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            // Claims the gesture at touch down, so the parent cannot take it until a later move
            // releases it.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float moveX = Math.abs(ev.getX() - downX);
            float moveY = Math.abs(ev.getY() - downY);
            // The parent gets the gesture back when the drag is mostly vertical, or vertical
            // beyond the slop while horizontal is still under it. With slop 8, moveX 3 and moveY
            // 12 release it; moveX 20 and moveY 12 keep it.
            if (moveY > moveX && moveY > touchSlop && moveX > touchSlop) {
                getParent().requestDisallowInterceptTouchEvent(false);
            } else if (moveY > touchSlop && moveX < touchSlop) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        MLog.i("onInterceptTouchEvent", "super.onInterceptTouchEvent(ev):" + super.onInterceptTouchEvent(ev));
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float moveX = Math.abs(ev.getX() - downX);
            float moveY = Math.abs(ev.getY() - downY);
            // 是否记录本次左右滑动
            boolean isScrollHor = true;
            // The left and right end checks below compare against the first child's measured
            // width, so a child must be present during a move.
            int currScrollX = getScrollX();
            int screenWidth = getWidth();

            int maxScrollWidth = getChildAt(0).getMeasuredWidth();

            // 已在最左端且向右滑动时，交给父控件处理
            if (currScrollX == 0) {
                // At the left end, a mainly horizontal drag to the right (xValue > 0) cannot
                // scroll further, so it goes to the parent and is not recorded as a swipe.
                if ((moveX > moveY && moveY > touchSlop && moveX > touchSlop) || (moveX > touchSlop && moveY < touchSlop)) {
                    float xValue = ev.getX() - downX;
                    if (xValue > 0) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        isScrollHor = false;
                    }
                }
            }
            // 已在最右端且向左滑动时，交给父控件处理
            if (currScrollX + screenWidth == maxScrollWidth + extraWidth) {
                if ((moveX > moveY && moveY > touchSlop && moveX > touchSlop) || (moveX > touchSlop && moveY < touchSlop)) {
                    float xValue = ev.getX() - downX;
                    if (xValue < 0) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        isScrollHor = false;
                    }
                }
            }
            // With the hourly view attached, mostly vertical drags also go to the parent.
            if (hourlyView != null) {
                if ((moveY > moveX && moveY > touchSlop && moveX > touchSlop) || (moveY > touchSlop && moveX < touchSlop)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    isScrollHor = false;
                }
            }

            // Records the direction of the latest move relative to the down point: 2 when the
            // finger moved right, 1 when it moved left, and unchanged when xValue is 0.
            if (isScrollHor) {
                float xValue = ev.getX() - downX;
                if (xValue > 0) {
                    swipeDirection = 2;
                } else if (xValue < 0) {
                    swipeDirection = 1;
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Sends at most one event per gesture. The args hold the path, orient "1" or "2" from
            // swipeDirection, and the components.
            if (swipeDirection != 0 && !TextUtils.isEmpty(peacockPath)) {
                JSONObject args = new JSONObject();
                try {
                    args.put("path", peacockPath);
                    if (swipeDirection == 1) {
                        args.put("orient", "1");
                    } else {
                        args.put("orient", "2");
                    }
                    args.put("components", peacockComponents);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MLog.d("peacock---->args:" + args);
                PeacockManager.getInstance(ApplicationManager.ctx,AppConstants.exitPageDir).onEvent(ApplicationManager.ctx, "scr-swipe", args);
            }
            // Reset on every up or cancel, so the next gesture starts unrecorded even when no
            // event was sent.
            swipeDirection = 0;
        }
        return super.onTouchEvent(ev);
    }

    public void setDelaWidth(int dela) {
        extraWidth = dela;
    }

    public void setPeacockEventData(String peacockPath, String peacockComponents) {
        this.peacockPath = peacockPath;
        this.peacockComponents = peacockComponents;
    }

    public void setToday24HourView(Today24HourView hourlyView, LinearLayout timeContainer) {
        this.hourlyView = hourlyView;
        this.timeContainer = timeContainer;
    }

}
