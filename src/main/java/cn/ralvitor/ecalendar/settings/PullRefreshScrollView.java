/*
 * Turns a downward drag at the top of the ScrollView into pull-to-refresh callbacks, maps the
 * scroll offset to a title-bar alpha, and reports when scrolling stops. On ACTION_MOVE,
 * onInterceptTouchEvent decides whether the gesture is a pull and sets isPulling; onTouchEvent
 * then consumes the gesture, sending a damped distance while the finger moves and a refresh
 * decision on release. After ACTION_CANCEL, or after ACTION_UP of a gesture that was not a pull, a
 * Handler polls getScrollY. downY is shared: during a gesture it anchors the pull distance, and
 * afterwards it holds the last polled scroll position.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 下拉刷新ScrollView，回调下拉距离、标题栏透明度及滚动状态
 */
public class PullRefreshScrollView extends ScrollView {

    private float downX;
    float downY;
    private float deltaX;
    private float deltaY;

    private boolean isPulling = false;
    /**
     * Reset on each ACTION_DOWN and set once a pull callback fires; it reaches onScrollStop as
     * isSendChange.
     */
    boolean pullCallbackSent = false;

    private OnPullRefreshListener pullListener;
    private int touchSlop;

    private int refreshThreshold;

    OnScrollListener scrollListener;

    private int titleAlphaStart;
    private int titleAlphaEnd;

    public PullRefreshScrollView(Context context) {
        super(context);
        initDimens(context);
    }

    public PullRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimens(context);
    }

    public PullRefreshScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimens(context);
    }

    private void initDimens(Context context) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();
        refreshThreshold = CommonUtils.dip2px(context, 15.0f);
        titleAlphaStart = CommonUtils.dip2px(context, 0.0f);
        titleAlphaEnd = CommonUtils.dip2px(context, 20.0f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            deltaX = 0;
            deltaY = 0;
            isPulling = false;
            pullCallbackSent = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (getScrollY() == 0) {
                deltaX = event.getX() - downX;
                deltaY = event.getY() - downY;
                // A pull starts only when the content is at its top, the finger has moved down
                // past the touch slop, and the vertical travel exceeds the horizontal. downY moves
                // forward by touchSlop so the reported distance starts near zero: with a slop of
                // 16, a press at y=100 and a move to y=120 set downY to 116, and a later move to
                // 120 reports (120-116)*0.3 = 1.2.
                if (deltaY > touchSlop && Math.abs(deltaY) > Math.abs(deltaX)) {
                    intercept = true;
                    downY += touchSlop;
                    isPulling = true;
                }
            }
        }
        // When intercept is true the superclass is not consulted, and the rest of the gesture is
        // delivered to onTouchEvent.
        return intercept || super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Alpha is worked out only when a pull listener is set. With titleAlphaStart at 0 and,
        // say, titleAlphaEnd at 40, integer division makes the step 255/40 = 6, so t = 20 gives
        // 120; offsets above titleAlphaEnd keep 255.
        int alpha = 255;
        if (pullListener != null) {
            if (t < titleAlphaStart) {
                alpha = 0;
            } else if (t >= titleAlphaStart && t <= titleAlphaEnd) {
                alpha = 255 / titleAlphaEnd * t;
            }
            alpha = alpha > 255 ? 255 : alpha;
            pullListener.onTitleBarAlpha(alpha);
        }
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // While pulling, each move is consumed so the ScrollView does not scroll itself; the
            // listener gets 30% of the finger travel, and moves back above the anchor send no
            // callback.
            if (isPulling) {
                if (pullListener != null) {
                    deltaY = event.getY() - downY;
                    if (deltaY > 0) {
                        pullListener.onPullToRefresh(deltaY * 0.3f);
                        pullCallbackSent = true;
                    }
                }
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isPulling) {
                if (pullListener != null) {
                    // Refresh is requested when the damped distance from the last move exceeds
                    // refreshThreshold; with a threshold of 30 px, the finger must have travelled
                    // more than 100 px. Returning true here skips the scroll-stop polling below.
                    pullListener.onRefreshData(deltaY * 0.3f > refreshThreshold);
                    pullCallbackSent = true;
                }
                return true;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (scrollListener != null) {
                if (downY != 0 || getScrollY() != 0) {
                    // Starts polling for the stop after ACTION_UP or ACTION_CANCEL. The check
                    // repeats every 5 ms.
                    scrollCheckHandler.sendEmptyMessageDelayed(1, 5);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        pullListener = listener;
    }

    public void setScrollViewListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    // 轮询滚动位置，位置不再变化时回调滚动停止
    Handler scrollCheckHandler = new Handler() {
        // The no-argument Handler constructor ties these messages to the looper of the thread that
        // builds the view.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int scrollY = getScrollY();
                // Each tick compares the current offset with downY: a change stores the offset and
                // posts another tick, while an unchanged offset ends the polling, and
                // removeMessages drops any duplicate tick still queued.
                if (downY != scrollY) {
                    downY = scrollY;
                    scrollCheckHandler.sendEmptyMessageDelayed(1, 5);
                } else {
                    scrollCheckHandler.removeMessages(1);
                    if (scrollListener != null) {
                        scrollListener.onScrollStop(pullCallbackSent, scrollY);
                    }
                }
            }
        }
    };

    public interface OnPullRefreshListener {
        /**
         * 改变标头位置的回调接口
         *
         * @param delta 当前下拉的距离
         */
        void onPullToRefresh(float delta);

        /**
         * 刷新数据接口
         */
        void onRefreshData(boolean isRefresh);

        /**
         * 改变标题栏alpha的接口
         */
        void onTitleBarAlpha(int alpha);
    }

    /**
     * onScrollChanged is forwarded on every scroll change, pull or not, while onScrollStop comes
     * only from the polling handler.
     */
    public interface OnScrollListener {
        void onScrollChanged(View scrollView, int l, int t, int oldl, int oldt);

        void onScrollStop(boolean isSendChange, int scrollY);
    }
}
