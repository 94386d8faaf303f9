/*
 * A RelativeLayout that takes over vertical drags when its child content is at the top. It scrolls
 * itself down to reveal a second screen (currentScreen 1) that sits one screen height plus 20dp
 * above. While scrolling it reports a fade alpha to the listener. onInterceptTouchEvent and onMove
 * decide once per gesture whether it is a pull, a horizontal swipe or neither. onTouchEvent drags
 * through scrollToWithFade and, on release, picks a screen for scrollToScreen, whose Scroller
 * computeScroll drives frame by frame. Taps, 800ms long presses and horizontal swipes on screen 1
 * are forwarded to ImageBgPullListener.
 */
package cn.ralvitor.ecalendar.common.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.VerticalPagerView;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class PullToRefreshImageBg extends RelativeLayout {

    public static final int POSITION_NEXT = 1;
    public static final int POSITION_NORMAL = 0;

    /// M: 向下拉的刷新距离
    private int refreshDistance = 0;

    private boolean atTop;// 是否在顶部

    private boolean atBottom;// 是否在底部

    /**
     * Each down increments this and each posted long-press runnable decrements it. Only the
     * runnable from the latest press reaches zero and may fire, so stale runnables from earlier
     * presses do nothing.
     */
    private int pendingLongPressCount;// 尚未执行的长按检测次数

    private boolean canPullToRefresh = true;// 只有在第一页才启用下拉刷新

    /**
     * Alpha reached by the last non-fade scroll. Fade-mode scrolls start from it and blend toward
     * 255.
     */
    private int lastAlpha = 0;

    ImageBgPullListener listener;

    private float downX, downY;// 用于判断左右划动还是上下滚动

    /**
     * Set once per gesture, as soon as movement passes touchSlop on either axis. Until then,
     * touch-up treats the gesture as a tap or long press.
     */
    private boolean isMoveResolved = false;

    boolean isPulling = false;

    private boolean isHorizontalScroll = false;

    private boolean isScrollToEnd = true;//是否滑到最后

    private boolean isFadeScroll = false;

    /**
     * Set while a left swipe on screen 1 is peeking at the next page. A later rightward move then
     * sends onPullToNextPage(0) instead of switching to the previous page.
     */
    private boolean isHandlingPullToNext = false;

    private boolean allowLeftRightScroll = true;// 设置允许左右划动

    private boolean allowRespondClick = true;// 设置允许响应点击事件

    private long lastPressTime = 0;

    /**
     * Set on touch-up when the target is screen 1. It is the absolute distance from the release
     * scroll position to the screen-1 position, and it is the divisor for fade-mode alpha. Zero
     * forces the non-fade formula.
     */
    private int maxPullDistance = 0;

    private boolean isAnimating = false;// 主页是否在动画

    private int scrollYBeforeDrag = 0;// 主页拖动之前的scrollY

    private Scroller scroller;// 主页上下滑动的Scroller

    // 当前页序号
    int currentScreen;

    private Context context;

    private int touchSlop;

    private ListView listView;

    private ScrollView scrollView;

    private VerticalPagerView pagerView = null;

    /**
     * 自动刷新：倒数的次数、触摸中、刷新中、加载中、自动刷新中
     */
    int autoRefreshCountdown = 0;
    boolean isTouching = false;
    boolean isRefreshing = false;
    boolean isLoading = false;
    boolean autoRefreshing = false;

    /**
     * Set when the long-press callback runs. While set, moves are ignored, and a touch-up with no
     * movement clears it instead of reporting a click.
     */
    private boolean longPressTriggered = false;
    /**
     * Set on up or cancel and cleared on down, so a long-press runnable that fires after the
     * finger lifts does nothing.
     */
    private boolean longPressCancelled = false;

    public interface ImageBgPullListener {

        void onClickPosition(long time, float x, float y);

        void onLongClick();

        void onLeftRightScrollTouchUp();

        void onPullToResfresh();

        void onPullToPrePage();

        void onPullToNextPage(int num);

        void onRefreshCompleted(int position);

        void onRefreshing(int fadeAlpha);

        // 回到第一页
        void onPageNoChanged();
    }

    public PullToRefreshImageBg(Context context) {
        this(context, null);
    }

    // 按下一段时间后仍未移动且未抬起，则触发长按
    Runnable longPressRunnable = new Runnable()
    {
        @Override
        public void run() {
            // Decrements first, so a runnable from an earlier press, with a newer press pending,
            // stays above zero and is skipped. Any resolved move, pull or horizontal swipe also
            // blocks the long press.
            pendingLongPressCount--;
            if (pendingLongPressCount <= 0 && !isPulling
                    && !isHorizontalScroll && !isMoveResolved
                    && !longPressCancelled) {
                if (listener != null) {
                    longPressTriggered = true;
                    listener.onLongClick();
                }
            }
        }
    };

    // 重置滚动状态
    private void resetScrollState() {
        isAnimating = false;
        isFadeScroll = false;
        setScrollingCacheEnabled(false);// 关闭绘制缓存
    }

    // 根据当前所在页和子控件的滚动位置，判断是否可以向上或向下拖动
    private void updateEdgeState(float y) {
        // On screen 0, a pull is only allowed when the first configured child (pager, then list,
        // then scroll view) reports being at its top. With none configured, the view counts as at
        // top. On screen 1, both directions are allowed so the user can drag back.
        if (currentScreen == 0) {
            if (canPullToRefresh) {// 满足条件才能下拉刷新
                if (pagerView != null) {
                    atTop = pagerView.isInTop();
                } else if (listView != null) {
                    atTop = listView.getFirstVisiblePosition() != 0 ? false
                            : true;
                } else if (scrollView != null) {
                    atTop = scrollView.getScrollY() != 0 ? false : true;
                } else {
                    atTop = true;
                }
            } else {
                atTop = false;
            }

            atBottom = false;// 第一页不需要触底行为
        } else { // 不是第一页，上下都可以拖动
            atTop = true;
            atBottom = true;
        }
    }

    // 记录按下位置
    private void recordDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        updateEdgeState(ev.getY());
        // 刷新各种状态
        isMoveResolved = false;
        isPulling = false;
        isHorizontalScroll = false;
        isHandlingPullToNext = false;
    }

    private void scrollToWithFade(int x, int y, boolean isFade)// 滑到并渐变
    {
        int newAlpha;
        // Fade mode blends from lastAlpha to 255 in proportion to |y| over maxPullDistance. For
        // example, lastAlpha 100, maxPullDistance 1000 and y -500 give 0.5 × 155 + 100 = 177.
        if (isFade && lastAlpha < 255 && maxPullDistance != 0) {
            // 根据距离渐变
            float tmp = Math.abs((float) y) / maxPullDistance;
            newAlpha = (int) (tmp * (255 - lastAlpha)) + lastAlpha;
        } else {
            // Plain mode maps |y| over 250dp to 0..255 and stores the result as the fade starting
            // point. A scroll of 125dp gives about 127. Values past 250dp exceed 255 and are
            // capped just below.
            newAlpha = (int) ((Math.abs((float) y) / CommonUtils.dip2px(
                    context, 250)) * 255);
            lastAlpha = newAlpha;
        }

        if (newAlpha > 255) {
            newAlpha = 255;
        }
        //更新渐变 滑动距离渐变scroll 可以当做一个动画
        if (listener != null) {
            listener.onRefreshing(newAlpha);
        }
        super.scrollTo(x, y);
    }

    // 开启或关闭子控件的绘制缓存
    private void setScrollingCacheEnabled(boolean enabled) {
        // Skips GONE children. It is turned on when a drag or animation starts and off in
        // resetScrollState.
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View layout = getChildAt(i);
            if (layout.getVisibility() != View.GONE) {
                layout.setDrawingCacheEnabled(enabled);
            }
        }
    }

    @Override
    public void computeScroll()// 重载计算滚动
    {
        // Each frame moves to the Scroller's current position, with the fade mode chosen at
        // release. When the scroll has ended, it clears the animation flags so scrollToScreen
        // accepts new targets.
        if (!scroller.isFinished()) {
            if (scroller.computeScrollOffset()) {
                scrollToWithFade(scroller.getCurrX(), scroller.getCurrY(),
                        isFadeScroll);
                postInvalidate();
            } else {
                if (isAnimating) {
                    resetScrollState();
                }
            }
        } else {
            if (isAnimating) {
                resetScrollState();
            }
        }
    }

    // === public method

    // 获取当前页id
    public int getCurScreen() {
        return currentScreen;
    }

    // 判断是否在滚动
    public boolean getIsScrolling() {
        return !scroller.isFinished();
    }

    // 获取滚动y位置
    public int getNowScrollY() {
        return getScrollY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While an animation runs, nothing is intercepted and no down position is recorded by this
        // path.
        if (!scroller.isFinished()) {
            return false;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                recordDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                return onMove(ev);
        }

        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)//摆放子控件位置
    {
        super.onLayout(changed, l, t, r, b);
    }

    public boolean onMove(MotionEvent ev) {
        boolean moveIntercept = false;

        float x = ev.getX();
        float y = ev.getY();
        // Runs only until the gesture is classified. Vertical is tested before horizontal, so a
        // move past slop on both axes counts as vertical. It returns true only on the move that
        // starts a pull, which is when the parent takes the gesture from its children.
        if (!isMoveResolved) {
            int dX = (int) Math.abs(downX - x);
            int dY = (int) Math.abs(downY - y);
            if (dY > touchSlop) {
                int distance = (int) (downY - y);
                // distance is negative when the finger moved down. A downward drag needs atTop and
                // an upward one needs atBottom.
                if (distance < 0 && atTop) {
                    // 在顶部向下拉，拦截事件
                    moveIntercept = true;
                } else if (distance > 0 && atBottom) {
                    moveIntercept = true;
                }
                if (moveIntercept) {// 拖拽
                    // Base scroll position for the drag. Each later move scrolls to this value
                    // minus the finger offset.
                    scrollYBeforeDrag = getNowScrollY();
                    setScrollingCacheEnabled(true);
                    isPulling = true;
                }
                isMoveResolved = true;
            } else if (dX > touchSlop) {
                isMoveResolved = true;
                isHorizontalScroll = true;
            }
        }
        return moveIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float y = ev.getY();
        float x = ev.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastPressTime = System.currentTimeMillis();
                // Posts a long-press check 800ms out. The counter makes sure only this press's
                // runnable can act.
                pendingLongPressCount++;
                longPressCancelled = false;//恢复
                recordDown(ev);
                postDelayed(longPressRunnable, 800L);
                break;
            case MotionEvent.ACTION_MOVE:
                if (longPressTriggered) {
                    break;
                }
                onMove(ev);// 更新状态
                // 下拉屏幕/左右滑动
                if (isPulling)// 下拉屏幕
                {
                    // Finger offset is applied one to one and clamped at 0, so the layout never
                    // scrolls past its rest position. For example, from scrollY 0, a finger 200px
                    // down scrolls to -200.
                    int distance = (int) (y - downY);
                    int toScrollDistance = scrollYBeforeDrag - distance;
                    if (toScrollDistance >= 0) {
                        toScrollDistance = 0;
                    }

                    // On screen 1, any upward finger movement during a pull snaps straight back to
                    // screen 0 and ends the pull.
                    if (distance < 0 && currentScreen == 1) {// 在第二页上滑时回到第一页
                        isPulling = false;
                        isFadeScroll = false;
                        scrollToScreen(0, false);// 回归正常
                        return true;
                    }
                    scrollToWithFade(0, toScrollDistance, false);// 渐变并滚动
                } else if (isHorizontalScroll && allowLeftRightScroll) {
                    int disX = (int) (x - downX);
                    // Horizontal handling only happens on screen 1. A left swipe (disX ≤ 0)
                    // previews the next page. If the content is not scrolled to its end, the
                    // horizontal flag is dropped so the preview is reported only once.
                    if (currentScreen == 1) {
                        if (disX <= 0) // 偷看下页
                        {
                            if (!isScrollToEnd) {
                                isHorizontalScroll = false;
                            } else {
                                isHandlingPullToNext = true;
                            }
                            listener.onPullToNextPage(disX);
                        } else {
                            if (!isHandlingPullToNext) {
                                isHorizontalScroll = false;
                                listener.onPullToPrePage();
                            } else {
                                listener.onPullToNextPage(0);
                            }
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                longPressCancelled = true;
                // Press duration passed to onClickPosition along with raw screen coordinates.
                long pressTime = System.currentTimeMillis() - lastPressTime;
                if (isPulling) {
                    int distance = (int) (y - downY);
                    // 最靠近的位置
                    if (distance > 100) {// 向下拉得足够远
                        if (getScrollY() < -refreshDistance) {
                            currentScreen = 1;
                        } else {
                            currentScreen = 0;
                        }
                    } else if (distance < -100) {// 向上滑动
                        // From 0 or 1, incrementing and capping always yields 0, so an upward
                        // fling of more than 100px returns to the first screen.
                        currentScreen++;
                        if (currentScreen > 0) {
                            currentScreen = 0;
                        }
                    }
                    if (currentScreen == 1) {
                        // Remaining distance to the screen-1 position, used to fade the rest of
                        // the way to full alpha during the animation.
                        maxPullDistance = Math.abs(-AppConstants.main_screenHeight -
                                CommonUtils.dip2px(context, 20) - getScrollY());
                        isFadeScroll = true;
                    } else {
                        isFadeScroll = false;
                    }
                    scrollToScreen(currentScreen, false);

                    if (listener != null && currentScreen == 0) {
                        listener.onPageNoChanged();
                    }
                } else if (isHorizontalScroll) {// 左右滑动
                    if (allowLeftRightScroll) {
                        if (listener != null) {
                            listener.onLeftRightScrollTouchUp();
                        }
                    }
                } else if (!isMoveResolved)// 位置没有移动，进入长按或者单击的判断
                {
                    // With clicks disabled, a pending long-press flag is still cleared so the next
                    // gesture starts fresh.
                    if (!allowRespondClick) {
                        longPressTriggered = false;
                    } else {
                        if (listener != null) {
                            if (!longPressTriggered) {
                                listener.onClickPosition(pressTime, ev.getRawX(),
                                        ev.getRawY());
                            } else {
                                longPressTriggered = false;
                            }
                        }
                    }
                }
                break;
        }

        return true;
    }

    // 滚动到某页
    public void scrollToScreen(int whichScreen, boolean immediate) {
        // A request made while an animation is running is dropped, and currentScreen stays
        // unchanged.
        if (isAnimating) {// 如果正在动画，则不执行
            return;
        }

        int whereToScroll = 0;
        if (whichScreen == POSITION_NORMAL) {
            whereToScroll = 0;
        } else if (whichScreen == POSITION_NEXT) {
            // Screen 1 lies a full screen height plus a 20dp gap above the rest position.
            whereToScroll = -AppConstants.main_screenHeight - CommonUtils.dip2px(context, 20);
        }
        int nowScrollY = getNowScrollY();

        setScrollingCacheEnabled(true);

        final int toScrollDistance = whereToScroll - nowScrollY;
        int duration;
        if (immediate) {
            duration = 0;
        } else {
            // Duration scales with distance against the screen height, up to 400ms. Half a screen
            // takes 200ms. Results under 80ms become 100ms, so even a zero distance animates
            // briefly.
            duration = (int) Math.min(
                    (float) Math.abs(toScrollDistance)
                            / AppConstants.main_screenHeight
                            * 400.0f,
                    400);// 滚动时长与滚动距离成正比，最长400ms
            if (duration < 80) {
                duration = 100;
            }
        }
        currentScreen = whichScreen;
        isAnimating = true;
        scroller.startScroll(0, nowScrollY, 0, toScrollDistance, duration);
        invalidate();
        // 滚动完成后通知监听器
        if (getHandler() != null) {
            // The callback reads currentScreen when it runs. It fires at once for screen 1 and
            // after the animation's duration for screen 0. Nothing is posted if the view is not
            // attached to a handler.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRefreshCompleted(currentScreen);
                    }
                }
            }, currentScreen == POSITION_NEXT ? 0 : duration);
        }
    }

    // === for user

    // 设置是否响应点击
    public void setAllowRespondClick(boolean allow) {
        allowRespondClick = allow;
    }


    // 设置是否允许左右滑动
    public void setAllowRespondLeftRightScroll(boolean allow) {
        allowLeftRightScroll = allow;
    }

    public void setIsCanPullToRefresh(boolean b) {
        canPullToRefresh = b;
    }

    public void setIsScrollToEnd(boolean b) {
        isScrollToEnd = b;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    // 设置刷新监听器
    public void setOnRefreshListener(ImageBgPullListener listener) {
        this.listener = listener;
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setVerticalPagerView(VerticalPagerView pagerView) {
        this.pagerView = pagerView;
    }

    public PullToRefreshImageBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        scroller = new Scroller(context, new DecelerateInterpolator());
        currentScreen = POSITION_NORMAL;
        // touchSlop is the platform minimum movement before a gesture counts as a drag.
        // refreshDistance of 50dp is the pull needed to reach screen 1.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        refreshDistance = CommonUtils.dip2px(this.context, 50);
    }

    public void setListView(ListView listView, String mode) {
        this.listView = listView;
    }
}
