/*
 * A horizontal scroll view that decides, gesture by gesture, whether it or its parent handles a
 * touch, and reports scroll changes, edge hits and the moment scrolling settles to a listener. On
 * down it asks the parent not to intercept. A move that is more vertical than horizontal, or that
 * pushes past either end of the content, hands the touch back to the parent. After the finger
 * lifts, a handler polls every 60 ms. It compares the offset saved at the last poll with the one
 * reported by onScrollChanged, until they match.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import cn.ralvitor.ecalendar.common.MLog;

public class HoriScrollViewContainer4GestureActivity extends HorizontalScrollView {

    /**
     * Coordinates of the previous event, overwritten on every move, so each delta is measured from
     * the last event rather than from the down point; both touch handlers share these.
     */
    public float                lastX;
    public float                lastY;
    /**
     * Offset saved at the last touch event or poll; the handler compares it with scrollX to decide
     * whether scrolling has stopped.
     */
    public float                lastScrollX;
    /**
     * Updated only in onScrollChanged, so the edge checks and the stop check use the last offset
     * the view reported.
     */
    private int                 scrollX;
    private int                 scrollY;
    private ScrollListener      scrollListener = null;
    /**
     * Polling loop for message 0. Example: the finger lifts at offset 300, and 60 ms later scrollX
     * is 420, so the loop reposts and saves 420. If the next poll still sees 420, it reports the
     * still state and stops posting.
     */
    Handler                     scrollHandler  = new Handler() {
                                                   @Override
                                                   public void handleMessage(Message msg) {
                                                       super.handleMessage(msg);
                                                       if (msg.what == 0) {
                                                           if (lastScrollX == scrollX) {
                                                               MLog.e("滚动 停止了");
                                                               if (scrollListener != null) {
                                                                   scrollListener.onScrollStateStill();
                                                               }
                                                               return;
                                                           } else {
                                                               scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(0), 60);
                                                               lastScrollX = scrollX;
                                                           }
                                                       }
                                                   }

                                               };

    public HoriScrollViewContainer4GestureActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HoriScrollViewContainer4GestureActivity(Context context) {
        super(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending poll so the listener is not called after the view leaves the window.
        scrollHandler.removeMessages(0);
    }

    // 拦截HorizontalScrollView的触屏事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.lastX = x;
                this.lastY = y;
                // Claims the gesture at down so the parent cannot take a horizontal drag before
                // its direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = x - this.lastX;
                float currentY = y - this.lastY;
                lastY = y;
                lastX = x;
                // Example: dx=3, dy=10 gives a mostly vertical move, so it is released to the
                // parent and not intercepted. Equal deltas stay with this view.
                if (Math.abs(currentX) < Math.abs(currentY)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // For other moves the HorizontalScrollView's own rule decides whether to intercept.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrollX = l;
        scrollY = t;
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangedListener(ScrollListener listener) {
        scrollListener = listener;
    }

    // 重写HorizontalScrollView的触屏事件
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.lastX = x;
                this.lastY = y;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = x - this.lastX;
                float currentY = y - this.lastY;
                lastY = y;
                lastX = x;
                lastScrollX = getScrollX();
                if (Math.abs(currentX) < Math.abs(currentY)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                } else if (currentX > 0 && scrollX == 0) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (scrollListener != null) {
                        scrollListener.onScrollStateStill();
                        scrollListener.onScroll2Edage(true);
                    }
                    return false;
                } else if (currentX < 0 && getChildAt(0).getWidth() - getWidth() == scrollX) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (scrollListener != null) {
                        scrollListener.onScrollStateStill();
                        scrollListener.onScroll2Edage(false);
                    }
                    return false;
                } else {
                    // A horizontal drag inside the scrollable range is scrolled normally.
                    return super.onTouchEvent(ev);
                }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Saves the offset at release and starts the stop-polling loop. Control then
                // reaches the final super call, so a fling can still start.
                lastScrollX = getScrollX();
                getParent().requestDisallowInterceptTouchEvent(false);
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(0), 60);
                break;
            default:
                return super.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Callbacks fed by onScrollChanged, the stop-polling loop and the edge checks in onTouchEvent.
     */
    public interface ScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onScrollStateStill();

        void onScroll2Edage(boolean isLeft);
    }
}
