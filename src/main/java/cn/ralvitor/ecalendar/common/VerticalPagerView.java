/*
 * Pages vertically between two children found by tag: the "month" view (page POSITION_0, scrollY
 * 0) and the "day" view below it (POSITION_1, scrollY maxScroll). onMeasure and onLayout size and
 * place both children from updateDimensions, and the first layout jumps to the saved start page.
 * In a gesture, onTouchDown records the point, onMove picks a direction once past the slop and may
 * start a drag, and onTouchEvent follows the finger and on release snaps through the Scroller.
 * computeScroll steps that animation and ends it in onScrollFinished. The optional week view is
 * scrolled by percentage and kept above both pages.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.umeng.analytics.MobclickAgent;

import cn.ralvitor.ecalendar.CalendarMonthView;
import cn.ralvitor.ecalendar.CalendarPageView;
import cn.ralvitor.ecalendar.HomeCardPage;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 垂直滚动的ViewGroup
 */
public class VerticalPagerView extends RelativeLayout {
    /**
     * Callbacks around a page change: onScrollStart when a drag begins or a programmatic scroll
     * starts, onTouchPageChange when a released drag will change page, onAnimationStart once the
     * target page is set (only if it differs), and onPageSelected after every finished animation,
     * even one that returns to the same page.
     */
    public interface OnPageChangeListener {
        public void onAnimationStart(int position);

        public void onPageSelected(int position);

        public void onScrollStart(int position);

        public void onTouchPageChange(int position);
    }

    public static final int POSITION_0 = 0;// 第一个
    public static final int POSITION_1 = 1;// 第二个
    /**
     * 1 makes the month view fill the height above bottomOffset; any other value gives it a fixed
     * height.
     */
    private int calendarShowType = 0;
    /**
     * Set on each ACTION_DOWN: canScrollDown allows a finger moving up (toward the day page),
     * canScrollUp a finger moving down (toward the month page).
     */
    private boolean canScrollDown;

    private boolean canScrollUp;
    private Context context;

    /**
     * startPageAnimation sets this when an animation starts, not when it ends.
     */
    private int currentScreen = POSITION_0;// 当前screen的标记

    /**
     * Pixels by which the day view overlaps the bottom of the month view; on the day page it is
     * also the height of the top band checked in updateScrollFlags.
     */
    private int dayViewOffset = 0;// dayview显示的起始位置

    /**
     * scrollY at the moment a drag was accepted; drag offsets are applied relative to it.
     */
    private int dragStartScrollY = 0;

    private boolean isAnimating = false;
    private boolean isDirectionDecided = false;// 手势方向是否已经决定
    private boolean isDragging = false;

    private int measureMode = 0;// 测量模式
    private float downX;
    private float downY;

    private int viewHeight;
    private int viewWidth;
    private WeekViewController flipWeekView = null;
    private boolean needsInitialScroll = true;

    /**
     * -1 so the first updateFrontView call always reorders.
     */
    private int lastFrontView = -1;
    private OnPageChangeListener pageChangeListener;
    private Scroller scroller;
    private View dayView = null;

    /**
     * Equals monthViewHeight - dayViewOffset, the distance that lifts the day view's top to this
     * view's top.
     */
    private int maxScroll;
    private int bottomOffset;

    private View monthView = null;
    private int monthViewHeight;
    private AppSettings calendarSettings;
    private int touchSlop;
    private CalendarPageView mainMonthView = null;
    private HomeCardPage mainDataListView = null;
    private int topOffset;

    public VerticalPagerView(Context context) {
        this(context, null);
    }

    /**
     * Clears the flag, turns drawing caches off again, reports the page, hides the week view on
     * the day page and reorders children for the page now shown.
     */
    private void onScrollFinished() {
        isAnimating = false;

        this.setScrollingCacheEnabled(false);
        if (pageChangeListener != null) {
            // Tell the listener
            pageChangeListener.onPageSelected(currentScreen);
        }
        if (currentScreen == POSITION_1 && flipWeekView != null) {
            flipWeekView.getRooView().setVisibility(GONE);
        }
        updateFrontView(currentScreen);
    }

    /**
     * 改变前置view的顺序
     */
    private void updateFrontView(int currentScreen2) {
        if (lastFrontView == currentScreen2)
            return;
        lastFrontView = currentScreen2;
        if (currentScreen2 == POSITION_0) {
            if (monthView != null) {
                this.bringChildToFront(monthView);
                this.updateViewLayout(monthView, monthView.getLayoutParams());
            }
        } else {
            if (dayView != null) {
                this.bringChildToFront(dayView);
                this.updateViewLayout(dayView, dayView.getLayoutParams());
            }
        }
        // The week view is raised last so it stays above whichever page was just brought forward.
        if (flipWeekView != null) {
            this.bringChildToFront(flipWeekView.getRooView());
            this.updateViewLayout(flipWeekView.getRooView(), flipWeekView.getRooView().getLayoutParams());
        }

    }

    /**
     * 根据测量结果更新尺寸相关的属性
     */
    private void updateDimensions() {
        boolean firstChange = false;
        int measuredHeight = getMeasuredHeight();
        // Width is re-read only on the first pass or together with a height change.
        if (viewHeight == 0 || viewWidth == 0) {
            firstChange = true;
        }
        if (firstChange || viewHeight != measuredHeight) {
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
        }
        if (calendarShowType != 1) {
            monthViewHeight = topOffset + CommonUtils.dip2px(context, 310);
        } else {
            monthViewHeight = viewHeight - bottomOffset;
        }
        // Example at density 2: monthViewHeight 56 + 620 = 676 px, dayViewOffset 148, so maxScroll
        // 528.
        maxScroll = monthViewHeight - dayViewOffset;
    }

    /**
     * 更新ACTION_DOWN滑动的标记
     */
    private void updateScrollFlags(float y) {
        // Reads downY, which onTouchDown stores before calling this. On the month page either drag
        // direction may start, and the inner list is held still.
        if (currentScreen == POSITION_0) {
            canScrollUp = true;
            canScrollDown = true;
            if (mainDataListView != null) {
                mainDataListView.setIsCanUpDownScroll(false);
            } else if (dataPage != null) {
                dataPage.setListScrollable(false);
            }
        } else if (currentScreen == POSITION_1) {
            // On the day page a downward drag is allowed only while the list shows its top; in
            // that case a touch in the top band stops the list so the pager can take the gesture,
            // while lower touches leave the list scrollable. With no list set, it is always
            // allowed.
            if (downY < dayViewOffset) {
                if (mainDataListView != null) {
                    canScrollUp = mainDataListView.isInTopShow();
                    mainDataListView.setIsCanUpDownScroll(!canScrollUp);
                } else if (dataPage != null) {
                    canScrollUp = dataPage.isAtTop();
                    dataPage.setListScrollable(!canScrollUp);
                } else {
                    canScrollUp = true;
                }
            } else {
                if (mainDataListView != null) {
                    canScrollUp = mainDataListView.isInTopShow();
                    mainDataListView.setIsCanUpDownScroll(true);
                } else if (dataPage != null) {
                    canScrollUp = dataPage.isAtTop();
                    dataPage.setListScrollable(true);
                } else {
                    canScrollUp = true;
                }
            }
            // The day page is the lower end, so an upward drag never starts here.
            canScrollDown = false;
        }
    }

    private void onTouchDown(MotionEvent motionevent) {
        downX = motionevent.getX();
        downY = motionevent.getY();
        updateScrollFlags(motionevent.getY());
        isDirectionDecided = false;
        isDragging = false;
    }

    /**
     * 移动View
     */
    private void scrollToOffset(int x, int y) {
        // The week view gets per = 1 - y / maxScroll: 1 on the month page, 0 on the day page; for
        // example y 132 with maxScroll 528 gives 0.75.
        super.scrollTo(x, y);
        if (y <= maxScroll) {
            float per = 1 - (float) y / maxScroll;
            if (flipWeekView != null) {
                flipWeekView.scrollByPercent(per, y);
            }
        }
    }

    /**
     * 动画切换到指定tabposition
     * 
     * @param newPosition 动画切换到指定tabposition
     */
    private synchronized void animateToPage(int newPosition, boolean slideFineTune, boolean needInvokeOnPageChange) {
        startPageAnimation(newPosition, slideFineTune, needInvokeOnPageChange, -1);
    }

    /**
     * 动画切换到指定tabposition
     */
    private synchronized void startPageAnimation(int newPosition, boolean slideFineTune,
            boolean needInvokeOnPageChange, int duration) {
        // A request made during an animation is dropped, callbacks included.
        if (isAnimating) {// 如果正在做动画，不再响应切换
            return;
        }
        if (pageChangeListener != null && needInvokeOnPageChange && slideFineTune) {
            pageChangeListener.onTouchPageChange(newPosition);
        }
        // slideFineTune false marks a programmatic scroll, which reports onScrollStart here
        // because no drag did.
        if (!slideFineTune && pageChangeListener != null) {
            pageChangeListener.onScrollStart(getCurScreen());
        }

        int destY = 0;
        if (newPosition == POSITION_0) {
            destY = 0;
            if (flipWeekView != null) {
                flipWeekView.getRooView().setVisibility(VISIBLE);
            }
        } else if (newPosition == POSITION_1) {
            destY = maxScroll;
        }

        int startScrollY = getNowScrollY();
        this.setScrollingCacheEnabled(true);
        int dy = destY - startScrollY;

        // A full maxScroll takes 350 ms; for example dy 264 of 528 gives 175 ms, while dy 40 gives
        // about 26.5, which is below 80 and becomes 100.
        float animationDuration = Math.abs(dy) / (float) maxScroll * 350.0F;

        // Set before the Scroller starts so getCurScreen and listeners already see the target
        // page.
        currentScreen = newPosition;// 动画开始时更新currentscreen
        if (needInvokeOnPageChange && pageChangeListener != null) {
            pageChangeListener.onAnimationStart(getCurScreen());
        }
        animationDuration = Math.min(animationDuration, 350.0F);
        if (animationDuration < 80) {
            animationDuration = 100;
        }
        isAnimating = true;
        // 开始动画滑动
        if (duration < 0) {
            scroller.startScroll(0, startScrollY, 0, dy, (int) animationDuration);
        } else {
            scroller.startScroll(0, startScrollY, 0, dy, duration);
        }
        invalidate();
    }

    private void setScrollingCacheEnabled(boolean flag) {
        int j = this.getChildCount();
        for (int i = 0; i < j; i++) {
            View view = this.getChildAt(i);
            if (view.getVisibility() != View.GONE) {
                view.setDrawingCacheEnabled(flag);
            }
        }
    }

    public void calendarShowTypeChanged() {
        calendarShowType = AppSettings.getInstance(context).getCalendarShowType();
        requestLayout();
        scrollToPage(POSITION_0);
    }

    public void calendarWeekChanged(int focusWeekType, int weekStart) {
        if (mainMonthView != null) {
            requestLayout();
            scrollToPage(POSITION_0);
        }
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's position and requests another; the first frame after
        // it finishes calls onScrollFinished, which isAnimating limits to once.
        if (!scroller.isFinished()) {
            if (scroller.computeScrollOffset()) {
                scrollToOffset(scroller.getCurrX(), scroller.getCurrY());
                postInvalidate();
                return;
            }
        }
        if (isAnimating) {
            onScrollFinished();
        }
    }

    public int getCurScreen() {
        return currentScreen;
    }

    public int getNowScrollY() {
        return getScrollY();
    }

    public boolean isInTop() {
        return getCurScreen() == POSITION_0;
    }

    public boolean isScrolling() {
        return isAnimating;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionevent) {
        // During an animation touches go to children, but the list's vertical scrolling is
        // stopped.
        if (!scroller.isFinished()) {
            if (mainDataListView != null) {
                mainDataListView.setIsCanUpDownScroll(false);
            }
            return false;
        }
        boolean flag = false;
        switch (motionevent.getAction()) {
            // The gesture is taken over only when onMove accepts a vertical drag.
            case MotionEvent.ACTION_DOWN:
                onTouchDown(motionevent);
                break;
            case MotionEvent.ACTION_MOVE:
                flag = onMove(motionevent);
                break;
        }
        return flag;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Overrides the RelativeLayout placement: month at the top, day starting dayViewOffset
        // above the month view's bottom.
        updateDimensions();
        try {
            monthView = findViewWithTag("month");
            if (monthView != null) {
                monthView.layout(0, 0, viewWidth, monthViewHeight);
            }

            dayView = findViewWithTag("day");
            if (dayView != null) {
                dayView.layout(0, monthViewHeight - dayViewOffset, viewWidth, monthViewHeight + viewHeight);
            }

            // Only the first layout does this, with duration 0, so the saved page appears without
            // an animation.
            if (needsInitialScroll) {
                needsInitialScroll = false;
                scrollToPage(currentScreen, 0);
                updateFrontView(currentScreen);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int i, int j) {
        super.onMeasure(i, j);
        if (measureMode == 0) {// 第一次记录MeasureMode
            measureMode = MeasureSpec.getMode(j);
        }
        updateDimensions();
        try {
            monthView = findViewWithTag("month");
            if (monthView != null) {
                // The month view gets monthViewHeight, the day view this view's full height;
                // widths pass through.
                int monthSpec = MeasureSpec.makeMeasureSpec(monthViewHeight, measureMode);
                monthView.measure(i, monthSpec);
            }
            dayView = findViewWithTag("day");
            if (dayView != null) {
                int dayViewSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), measureMode);
                dayView.measure(i, dayViewSpec);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否响应move事件
     */
    public boolean onMove(MotionEvent motionevent) {
        boolean flag = false;
        float x = motionevent.getX();
        float y = motionevent.getY();
        // Vertical movement is tested first, so a move past the slop on both axes counts as
        // vertical.
        if (!isDirectionDecided) {
            int xInter = (int) Math.abs(downX - x);
            int yInter = (int) Math.abs(downY - y);
            if (yInter > touchSlop) {// 纵向滑动
                // Negative when the finger moved down, toward the month page.
                int offset = (int) (downY - y);
                if (offset < 0) {
                    flag = canScrollUp;
                } else if (offset > 0) {
                    flag = canScrollDown;
                }
                if (flag) {
                    // Re-anchors at the current point so the drag does not jump by the slop
                    // distance.
                    downX = motionevent.getX();
                    downY = motionevent.getY();
                    dragStartScrollY = getNowScrollY();
                    setScrollingCacheEnabled(true);
                    isDragging = true;
                    if (pageChangeListener != null) {
                        pageChangeListener.onScrollStart(getCurScreen());
                    }
                }
                isDirectionDecided = true;// 记录已经决定了手势方向
            } else if (xInter > touchSlop) {// 横向滑动
                isDirectionDecided = true;// 记录已经决定了手势方向
                if (mainDataListView != null) {
                    mainDataListView.setIsCanUpDownScroll(false);
                }
            }
        }
        return flag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionevent) {
        switch (motionevent.getAction()) {
            default:
                break;
            case MotionEvent.ACTION_DOWN:
                onTouchDown(motionevent);
                break;
            case MotionEvent.ACTION_MOVE:
                onMove(motionevent);

                if (isDragging) {
                    updateFrontView(POSITION_0);
                    // 这里强制完全显示本周
                    if (flipWeekView != null) {
                        flipWeekView.getRooView().setVisibility(VISIBLE);
                    }
                    float moveY = motionevent.getY();
                    int deltaY = (int) (moveY - downY);
                    // Clamped to [0, maxScroll]; for example a start at 528 and a 200 px downward
                    // move gives scrollY 328.
                    int offset = dragStartScrollY - deltaY;
                    if (offset < 0) {
                        offset = 0;
                    } else if (offset > maxScroll) {
                        offset = maxScroll;
                    }
                    scrollToOffset(0, offset);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    int startPosition = currentScreen;
                    int deltaY = (int) (motionevent.getY() - downY);
                    // More than 50 px down picks the month page, more than 50 px up the day page;
                    // smaller moves snap back.
                    if (deltaY > 50) {
                        currentScreen = POSITION_0;
                    } else if (deltaY < -50) {
                        currentScreen = POSITION_1;
                    }
                    animateToPage(currentScreen, true, startPosition != currentScreen);
                }
                break;
        }

        return true;
    }

    public void scrollToPage(int page) {
        // The month view goes in front before animating; onScrollFinished reorders if the day page
        // is the target.
        updateFrontView(POSITION_0);
        animateToPage(page, false, currentScreen != page);
    }

    public void setFlipWeekView(WeekViewController flipWeekView) {
        this.flipWeekView = flipWeekView;
    }

    public void setMainDataListView(HomeCardPage mainDataListView) {
        this.mainDataListView = mainDataListView;
    }

    public void setMainMonthView(CalendarPageView mainMonthView) {
        this.mainMonthView = mainMonthView;
        if (mainMonthView != null) {
            requestLayout();
        }
    }

    /**
     * The day page of CalendarHomeFragment's layout (MainDataView): whether its list is at the top,
     * and whether its list may scroll.
     */
    public interface DayPage {
        boolean isAtTop();

        void setListScrollable(boolean can);
    }

    /**
     * The month page and the day page of CalendarHomeFragment's layout: the paging reads the day
     * page when no HomeCardPage is set.
     */
    private CalendarMonthView monthPage = null;
    private DayPage dataPage = null;

    public void setMainMonthView(CalendarMonthView monthPage) {
        this.monthPage = monthPage;
        if (monthPage != null) {
            requestLayout();
        }
    }

    public void setMainDataListView(DayPage dataPage) {
        this.dataPage = dataPage;
    }

    public void setOnPageChangeListener(OnPageChangeListener onpagechangelistener) {
        pageChangeListener = onpagechangelistener;
    }

    public VerticalPagerView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        this.context = context;
        scroller = new Scroller(context, new DecelerateInterpolator());
        AppPreferences pref = AppPreferences.getInstance(this.context);
        currentScreen = pref.getStartHomeScreenStatus();
        // -1 from the start-screen preference means the last shown page is used.
        if (currentScreen == -1) {
            currentScreen = pref.getLastMonthScreen();
        }
        // Reports the opening page as an analytics event.
        if (currentScreen == POSITION_0) {
            MobclickAgent.onEvent(this.context, "decision", "cal_month");
        } else {
            MobclickAgent.onEvent(this.context, "decision", "cal_day");
        }
        touchSlop = 10;
        dayViewOffset = CommonUtils.dip2px(context, 74);
        bottomOffset = CommonUtils.dip2px(context, 50);
        calendarSettings = AppSettings.getInstance(this.context);
        topOffset = CommonUtils.dip2px(context, 28);
        calendarShowType = calendarSettings.getCalendarShowType();
    }

    /**
     * slideFineTune false, so onScrollStart fires; page-change callbacks fire only when the page
     * differs.
     */
    public void scrollToPage(int i, int duration) {
        startPageAnimation(i, false, currentScreen != i, duration);
    }
}
