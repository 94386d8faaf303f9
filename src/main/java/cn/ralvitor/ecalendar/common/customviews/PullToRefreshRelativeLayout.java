/*
 * A RelativeLayout with a pull-down-to-refresh header above its top edge. The header is created in
 * the constructor and laid out from -refreshHeight to 0. Dragging from the top scrolls the layout
 * negative to reveal the header, switching its label between pull and release as the refreshHeight
 * point is crossed. A release past that point enters POSITION_REFRESHING, animates to
 * -refreshHeight, and onScrollFinished calls onPullToResfresh once. The caller then calls
 * onRefreshComplete to scroll back, which resets the header.
 */
package cn.ralvitor.ecalendar.common.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.VerticalPagerView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.pull.PullHeaderView;

public class PullToRefreshRelativeLayout extends RelativeLayout {

    public static final int POSITION_NORMAL = 0;
    public static final int POSITION_REFRESHING = -1;
    /// M: 向下拉的刷新距离
    private int refreshHeight = 0;

    private boolean atTop;// 是否在顶部

    private boolean atBottom;// 是否在底部

    private boolean canPullToRefresh = true;// 只有在第一页才启用下拉刷新

    private PullHeaderView headerView;

    private PullRefreshListener listener;

    private float downX, downY;// 用于判断左右划动还是上下滚动

    private boolean isMoveResolved = false;

    private boolean isPulling = false;

    private int width, height;// 宽、高

    private int refreshState = 0;// 头部状态：0 下拉提示，1 释放提示，2 刷新中

    private boolean isAnimating = false;// 主页是否在动画

    private boolean refreshNotified = false;// 本次刷新是否已回调

    private int scrollYBeforeDrag = 0;// 主页拖动之前的scrollY

    private Scroller scroller;// 主页上下滑动的Scroller

    // 当前页序号
    private int currentScreen;

    private Context context;

    private int touchSlop;// 触发拖动的最小距离

    private AbsListView listView;

    private LinearLayoutManager recyclerLayoutManager;

    private ScrollView scrollView;

    private WebView webView;

    private VerticalPagerView pagerView = null;

    public interface PullRefreshListener {
        void onPullToResfresh();

        // 回到第一页
        void onPageNoChanged();
    }

    /**
     * Called from computeScroll when an animation ends. When it ends at rest, it clears the notify
     * flag and returns the header to its pull label. When it ends at the refreshing position, it
     * notifies the listener only if not already notified for this refresh.
     */
    private void onScrollFinished()// 结束了scrollto操作
    {
        isAnimating = false;
        // 如果不是刷新模式则恢复头部状态
        if (currentScreen != POSITION_REFRESHING) {
            refreshNotified = false;
            if (refreshState != 0) {
                refreshState = 0;
                headerView.refreshComplete();
            }
        }
        setScrollingCacheEnabled(false);// 关闭绘制缓存
        if (listener != null && currentScreen == POSITION_REFRESHING && !refreshNotified) {
            refreshNotified = true;
            listener.onPullToResfresh();
        }
    }

    // 根据当前所在页和子控件的滚动位置，判断是否可以向上或向下拖动
    /// M: currentScreen == POSITION_REFRESHING是下拉刷新。

    private void updateEdgeState(float y) {
        if (currentScreen == POSITION_NORMAL) {
            if (canPullToRefresh) {// 满足条件才能下拉刷新
                if (pagerView != null) {
                    atTop = pagerView.isInTop();
                } else if (listView != null) {
                    // A list is at top only when item 0 is the first visible one and its top edge
                    // is not above the padding. An empty list counts as at top. Checks run in
                    // order: pager, list, recycler, scroll view, web view.
                    atTop = listView.getFirstVisiblePosition() != 0 ? false
                            : listView.getChildCount() == 0
                            || listView.getChildAt(0).getTop() >= listView.getPaddingTop();
                } else if (recyclerLayoutManager != null) {
                    atTop = recyclerLayoutManager.findFirstVisibleItemPosition() != 0 ? false
                            : recyclerLayoutManager.getChildCount() == 0
                            || recyclerLayoutManager.getChildAt(0).getTop() >= recyclerLayoutManager.getPaddingTop();
                } else if (scrollView != null) {
                    atTop = scrollView.getScrollY() != 0 ? false : true;
                } else {
                    if (webView != null) {
                        atTop = webView.getScrollY() != 0 ? false : true;
                    } else {
                        atTop = true;
                    }
                }
            } else {
                atTop = false;
            }

            atBottom = false;// 第一页不需要触底行为
        } else { // 不在正常页，上下都可以拖动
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
    }

    // 设置起始滚动位置
    private void scrollToPosition(int x, int y) {
        super.scrollTo(x, y);
    }

    // 滚动到某页
    private void animateToScreen(int whichScreen, boolean immediate) {
        if (isAnimating) {// 如果正在动画，则不执行
            return;
        }

        // Only two targets exist: 0 at rest, or -refreshHeight to keep the header fully shown
        // while refreshing.
        int whereToScroll = 0;
        if (whichScreen == POSITION_REFRESHING) {
            whereToScroll = -refreshHeight;
        }
        int nowScrollY = getNowScrollY();

        setScrollingCacheEnabled(true);

        final int toScrollDistance = whereToScroll - nowScrollY;
        int duration;

        // Duration is the distance over refreshHeight times 300ms, capped at 300ms. With
        // refreshHeight 195px and a 97px distance this gives about 149ms. Results under 80ms
        // become 100ms.
        duration = (int) Math.min(
                (float) Math.abs(toScrollDistance)
                        / refreshHeight
                        * 300.0f, 300);// 滚动时长与滚动距离成正比，最长300ms

        if (duration < 80) {
            duration = 100;
        }
        currentScreen = whichScreen;
        isAnimating = true;
        scroller.startScroll(0, nowScrollY, 0, toScrollDistance, duration);
        invalidate();
    }

    // 开启或关闭子控件的绘制缓存
    private void setScrollingCacheEnabled(final boolean enabled) {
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
        // Each frame moves to the Scroller position. When it is done and isAnimating is still set,
        // onScrollFinished runs exactly once to reset flags and possibly notify.
        if (!scroller.isFinished()) {
            if (scroller.computeScrollOffset()) {
                scrollToPosition(scroller.getCurrX(), scroller.getCurrY());
                postInvalidate();
            } else {
                if (isAnimating) {
                    onScrollFinished();
                }
            }
        } else {
            if (isAnimating) {
                onScrollFinished();
            }
        }
    }
    // === public method

    // 获取滚动y位置
    public int getNowScrollY() {
        return getScrollY();
    }

    public boolean isRefreshing() {
        return currentScreen == POSITION_REFRESHING;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While an animation runs, nothing is intercepted, so children keep receiving events.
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
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    //摆放子控件位置
    {
        super.onLayout(changed, l, t, r, b);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        if (headerView != null) {
            // 原始位置在上侧看不到，下拉时才显示
            headerView.layout(0, -refreshHeight, width, 0);//区域设置为-refreshHeight 到 0, 这里传入的坐标系是父view
        }
    }

    public boolean onMove(MotionEvent ev) {
        boolean moveIntercept = false;

        float x = ev.getX();
        float y = ev.getY();
        if (!isMoveResolved) {
            int dX = (int) Math.abs(downX - x);
            int dY = (int) Math.abs(downY - y);

            // Classifies the gesture once it passes touchSlop. Vertical wins over horizontal. A
            // pull starts only downward at the top, or upward when the refreshing state allows
            // both directions. It returns true on the move that starts a pull so the parent takes
            // the gesture.
            if (dY > touchSlop) {
                int distance = (int) (downY - y);
                if (distance < 0)// 手指向下拉
                {
                    if (atTop) {
                        // 在顶部向下拉，拦截事件
                        moveIntercept = true;
                    }
                } else if (distance > 0)// 手指向上推
                {
                    if (atBottom) {
                        moveIntercept = true;
                    }
                }
                if (moveIntercept) {// 拖拽
                    scrollYBeforeDrag = getNowScrollY();
                    setScrollingCacheEnabled(true);
                    isPulling = true;
                }
                isMoveResolved = true;
            } else if (dX > touchSlop) {
                isMoveResolved = true;
            }
        }
        return moveIntercept;
    }


    /**
     * Aborts any running animation first, because animateToScreen drops requests while animating.
     * Without this, the return to rest could be lost.
     */
    public void onRefreshComplete() {
        if (isAnimating) {
            scroller.abortAnimation();
            isAnimating = false;
        }
        animateToScreen(POSITION_NORMAL, false);
    }

    /**
     * Starts a refresh from code: it shows the refreshing label and animates down. Its listener
     * callback comes from onScrollFinished.
     */
    public void onRefreshStart() {
        if (headerView != null) {
            refreshState = 2;
            headerView.refreshing();
            animateToScreen(POSITION_REFRESHING, false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                recordDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                onMove(ev);// 更新状态
                if (isPulling)// 下拉屏幕
                {
                    int toScrollDistance;
                    int distance = (int) (y - downY);
                    // While refreshing, finger movement is halved from the base position. At rest
                    // it is first applied one to one and recomputed at half once it goes negative.
                    // For example, from 0, a finger 300px down gives -150.
                    if (currentScreen == POSITION_REFRESHING) {
                        toScrollDistance = scrollYBeforeDrag - distance / 2;
                    } else {
                        toScrollDistance = scrollYBeforeDrag - distance;
                    }
                    if (toScrollDistance < 0) {
                        // 下拉时实际滚动距离为手指滑动距离的一半
                        toScrollDistance = scrollYBeforeDrag - distance / 2;
                        // Crossing -refreshHeight flips the header to the release label, and
                        // backing off flips it to the pull label. refreshState makes each call
                        // happen only on a change. With refreshHeight 195, -150 stays in pull
                        // state and -200 switches to release.
                        if (toScrollDistance > -refreshHeight) {
                            if (headerView != null) {
                                // 未到刷新点，恢复为下拉提示
                                if (refreshState == 1) {
                                    headerView.pullToRefresh();
                                    refreshState = 0;
                                }
                            }
                        } else {
                            if (headerView != null) {
                                // 到达刷新点，显示释放提示
                                if (refreshState == 0) {
                                    headerView.releaseToRefresh();
                                    refreshState = 1;
                                }
                            }

                        }
                    } else if (toScrollDistance > 0) {
                        // Pushing up past the rest position is clamped to 0, so the content never
                        // scrolls above its top.
                        toScrollDistance = 0;
                    }
                    scrollToPosition(0, toScrollDistance);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isPulling) {
                    int distance = (int) (y - downY);
                    // 最靠近的位置
                    if (distance > 100) {// 向下拉得足够远
                        // A downward release of more than 100px starts a refresh only if the
                        // header was pulled past its full height. Otherwise it returns to rest.
                        if (getScrollY() < -refreshHeight) {
                            currentScreen = POSITION_REFRESHING;
                            refreshState = 2;
                            headerView.refreshing();
                        } else {
                            currentScreen = POSITION_NORMAL;
                        }
                    } else if (distance < -100)
                    // 向上滑动
                    {
                        // From -1 or 0, incrementing and capping yields 0, so an upward fling of
                        // more than 100px cancels the refreshing position.
                        currentScreen++;
                        if (currentScreen > 0) {
                            currentScreen = 0;
                        }
                    }
                    animateToScreen(currentScreen, true);

                    if (listener != null && currentScreen == POSITION_NORMAL) {
                        listener.onPageNoChanged();
                    }
                }
                break;
        }

        return true;
    }


    // === for user

    public void setIsCanPullToRefresh(boolean b) {
        canPullToRefresh = b;
    }

    public void setLabels(String pullLabel, String refreshingLabel,
                          String releaseLabel) {
        headerView.setLabels(pullLabel, refreshingLabel, releaseLabel);
    }

    public void setListView(AbsListView listView) {
        this.listView = listView;
    }

    // 设置刷新监听器
    public void setOnRefreshListener(PullRefreshListener listener) {
        this.listener = listener;
    }

    public void setRecyclerView(LinearLayoutManager manager) {
        this.recyclerLayoutManager = manager;
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setTextColorType(int colorType) {
        headerView.setTextColorType(colorType);
    }

    public void setVerticalPagerView(VerticalPagerView pagerView) {
        this.pagerView = pagerView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public PullToRefreshRelativeLayout(Context context) {
        this(context, null);
    }


    public PullToRefreshRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        scroller = new Scroller(context, new DecelerateInterpolator());
        currentScreen = POSITION_NORMAL;
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        refreshHeight = CommonUtils.dip2px(this.context, 65);
        // The header is created here and added as a child, so the label and color setters can
        // always reach it. It is tagged with POSITION_REFRESHING.
        headerView = new PullHeaderView(context,
                1, getResources().getString(
                R.string.pull_to_refresh_pull_label),
                getResources().getString(R.string.pull_to_refresh_refreshing_label),
                getResources().getString(R.string.pull_to_refresh_release_label));
        headerView.setTag(POSITION_REFRESHING);
        addView(headerView);
    }

    public void setListView(AbsListView listView, String mode) {
        this.listView = listView;
    }

}
