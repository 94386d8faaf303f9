/*
 * Reports scroll changes and, after a touch ends, the position where scrolling stopped together
 * with whether the last move pulled the finger downward. dispatchTouchEvent notes whether the
 * content is at the top or bottom and lays it out at dy * 0 from the rect saved in onLayout, then
 * animates it back on release; with a factor of 0 the offset is always zero. onTouchEvent records
 * the pull direction and, on release, starts scrollHandler polling scrollY every 5 ms until it
 * stops changing.
 */
package cn.ralvitor.ecalendar.tools.astro;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    ObservableScrollListener scrollListener;

    /**
     * True when the latest move was below the down point.
     */
    boolean pulling = false;
    private float downY;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Content bounds after the last layout pass, used as the rest position.
     */
    private Rect originalRect = new Rect();
    private boolean atTop = false;
    private boolean atBottom = false;
    private boolean layoutChanged = false;
    private float touchStartY;

    private View contentView;

    private boolean isAtTop() {
        // The second clause also holds when the content is shorter than the view.
        return getScrollY() == 0 || contentView.getHeight() < getHeight() + getScrollY();
    }

    private boolean isAtBottom() {
        return contentView.getHeight() <= getHeight() + getScrollY();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Until inflation finds a child, touches get plain ScrollView handling.
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                atTop = isAtTop();
                atBottom = isAtBottom();
                touchStartY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (atTop || atBottom) {
                    int dy = (int) (ev.getY() - touchStartY);
                    boolean move = false;
                    // Movement counts when it heads away from an edge: down at the top, up at the
                    // bottom, or either way when both hold.
                    if (atTop && dy > 0 ||
                            atBottom && dy < 0 ||
                            atBottom && atTop) {
                        move = true;
                    }
                    if (move) {
                        // dy is scaled by 0, so the content stays at its saved rect, but
                        // layoutChanged still triggers the release path.
                        int offset = (int) (dy * 0f);
                        contentView.layout(originalRect.left, originalRect.top + offset,
                                originalRect.right, originalRect.bottom + offset);
                        layoutChanged = true;
                    }
                } else {
                    // Away from the edges the start point keeps resetting, so dy is measured from
                    // where an edge was reached.
                    touchStartY = ev.getY();
                    atTop = isAtTop();
                    atBottom = isAtBottom();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (layoutChanged) {
                    // Animates from the current top to the saved top over 300 ms.
                    TranslateAnimation anim = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
                    anim.setDuration(300);
                    contentView.startAnimation(anim);
                    contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
                    atTop = false;
                    atBottom = false;
                    layoutChanged = false;
                }
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (contentView == null) return;

        // Refreshed after each layout pass.
        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null)
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Both directions pass through to ScrollView; only the flag differs.
                if (ev.getY() - downY > 0) {
                    pulling = true;
                    return super.onTouchEvent(ev);
                } else {
                    pulling = false;
                    return super.onTouchEvent(ev);
                }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Polling starts unless both the last polled and current scrollY are 0, so a tap
                // at the top reports nothing.
                if (lastScrollY != 0 || getScrollY() != 0) {
                    scrollHandler.sendEmptyMessageDelayed(1, 5);
                }
        }
        return super.onTouchEvent(ev);
    }

    public void setScrollViewListener(ObservableScrollListener listener) {
        this.scrollListener = listener;
    }

    public interface ObservableScrollListener {
        void onScrollChanged(View v, int l, int t, int oldl, int oldt);

        void onScrollStop(boolean pulling, int p);
    }

    int lastScrollY;
    /**
     * Calls onScrollStop with the pull flag once two polls 5 ms apart see the same scrollY.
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
                    if (scrollListener != null)
                        scrollListener.onScrollStop(pulling, y);
                }

            }

        }
    };
}
