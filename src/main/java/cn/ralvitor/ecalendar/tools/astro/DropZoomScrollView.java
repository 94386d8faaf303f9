/*
 * Stretches the last child of its content when the user drags upward past the bottom, animates it
 * back on release, and reports scroll changes, scroll stop and a long-enough pull through
 * DropZoomListener. dispatchTouchEvent records the down point and latches dragging. onTouch,
 * installed as the view's own touch listener, turns drag distance into extra height through
 * setZoom. On release, replyImage shrinks the child back and scrollHandler polls scrollY every 5
 * ms until it stops changing. After inflation, the first child must be a ViewGroup with at least
 * one child, or initZoom throws.
 */
package cn.ralvitor.ecalendar.tools.astro;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class DropZoomScrollView extends ScrollView implements View.OnTouchListener {
    private View zoomView;
    /**
     * Measured height of the stretched view, captured on the first touch; setZoom does nothing
     * while it is 0.
     */
    private int zoomBaseHeight;
    private float downY;
    private int touchSlop;
    /**
     * Positive when the finger has moved up from the down point.
     */
    private float dragDistance;
    private boolean dragging = false;
    /**
     * True while a drag is stretching; setZoom pins the scroll to the bottom only while it is set.
     */
    private boolean zooming = false;
    DropZoomListener listener;

    int lastScrollY;

    public DropZoomScrollView(Context context) {
        super(context);
    }

    public DropZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs from onFinishInflate, so the children already exist. It also turns off ScrollView's
     * built-in overscroll effect.
     */
    private void initZoom() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        setOverScrollMode(OVER_SCROLL_NEVER);

        // The view that stretches is the last one in the content, the one at the bottom.
        if (getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            zoomView = content.getChildAt(content.getChildCount() - 1);
        }
        // Reached when the content is not a ViewGroup or has no children, since getChildAt(-1)
        // yields null.
        if (zoomView == null) {
            throw new RuntimeException("DropZoomView can't be null");
        }

        setOnTouchListener(this);
    }


    private boolean isAtBottom() {
        // True once the viewport's bottom edge has reached or passed the end of the content.
        return getChildAt(0).getHeight() <= getHeight() + getScrollY();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // zooming resets on each new touch; dragging is cleared only in onTouch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            zooming = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            dragDistance = downY - ev.getY();

            // dragging latches only when the upward drag exceeds the touch slop while the content
            // is at the bottom. It is cleared on ACTION_UP or ACTION_CANCEL in onTouch.
            if (!dragging && dragDistance > touchSlop && isAtBottom()) {
                dragging = true;
            }
        }

        // Events always reach ScrollView, so ordinary scrolling still works.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initZoom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null)
            listener.onScrollChanged(this, l, t, oldl, oldt);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The base height is taken once the view has been measured and is not taken again.
        if (zoomBaseHeight <= 0) {
            zoomBaseHeight = zoomView.getMeasuredHeight();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                //当ScrollView在最底部且上滑距离超过触摸阈值时才有缩放效果
                if (dragging) {
                    // When the finger comes back within the slop, zooming stops and the event goes
                    // to normal scrolling.
                    if (dragDistance - touchSlop < 0) {
                        zooming = false;
                        return false;
                    }
                    zooming = true;
                    // Example: a drag of 100 px with a slop of 20 gives (100 - 20) * 0.6 = 48 px
                    // of extra height. Returning true consumes the move so ScrollView does not
                    // scroll.
                    setZoom((int) ((dragDistance - touchSlop) * 0.6));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                //释放时缩放动画
                replyImage();
                // Starts scroll-stop polling after the release animation has begun.
                scrollHandler.sendEmptyMessageDelayed(1, 5);
                return false;
        }
        return false;
    }

    public void replyImage() {
        // The extra height at release, which is 0 if nothing was stretched.
        final int offset = zoomView.getMeasuredHeight() - zoomBaseHeight;
        ValueAnimator animator = ValueAnimator.ofInt(offset, 0).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (Integer) animation.getAnimatedValue();
                setZoom(h);
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Example: with a base of 400 px, a release at 250 px extra is more than 200, so
                // onStartActivity fires.
                if (offset > zoomBaseHeight / 2) {
                    if (listener != null)
                        listener.onStartActivity();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.start();
    }

    public void setScrollViewListener(DropZoomListener listener) {
        this.listener = listener;
    }


    /**
     * Reports onScrollStop once two polls 5 ms apart see the same scrollY; otherwise it schedules
     * itself again.
     */
    Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                int y = getScrollY();
                if (lastScrollY != y) {
                    lastScrollY = y;
                    scrollHandler.sendEmptyMessageDelayed(1, 5);
                } else {
                    scrollHandler.removeMessages(1);
                    if (listener != null)
                        listener.onScrollStop(y);
                }

            }
        }
    };

    /**
     * 拖动多少就缩放图片多少
     *
     * @param zoom 缩放距离
     */
    public void setZoom(int zoom) {
        if (zoomBaseHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
        lp.height = zoomBaseHeight + zoom;
        zoomView.setLayoutParams(lp);
        // Keeps the bottom in view while the stretched view grows.
        if(zooming) {
            scrollTo(0, getChildAt(0).getHeight());
        }
    }

    public interface DropZoomListener {
        void onScrollChanged(View v, int l, int t, int oldl, int oldt);

        void onScrollStop(int p);

        void onStartActivity();
    }
}
