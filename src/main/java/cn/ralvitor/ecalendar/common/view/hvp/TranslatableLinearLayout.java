/*
 * Header layout inside a MagicHeaderViewPager, which it finds as its parent on attach. It forwards
 * a gesture to its children only when the gesture starts above the visible bottom and the pager is
 * not routing to the inner scroller. When routing switches, it swallows moves until it has been
 * scrolled. A header taller than the screen is measured without a height limit.
 */
package cn.ralvitor.ecalendar.common.view.hvp;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class TranslatableLinearLayout extends LinearLayout {
    //用来标记，这个View在这些事件中是否继续接收事件,并处理事件;
    private boolean consumingTouch;
    private MagicHeaderViewPager headerPager;

    public TranslatableLinearLayout(Context context) {
        super(context);
    }

    public TranslatableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public TranslatableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The cast assumes the parent is a MagicHeaderViewPager; any other parent raises
     * ClassCastException.
     */
    private void bindParentPager() {
        if (getParent() != null) {
            headerPager = (MagicHeaderViewPager) getParent();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //  获取View可视区域的底部位置
        int vsBottom = getVisualBottom();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 如果点击位置在View可视底部之下就掠过去
                if (event.getY() < vsBottom && !headerPager.intercept2InnerScroller) {
                    consumingTouch = true;
                    return super.dispatchTouchEvent(event);
                } else {
                    // Returning false on DOWN means the later events of this gesture are not
                    // offered to this view.
                    consumingTouch = false;
                    return false;
                }
            case MotionEvent.ACTION_MOVE:
                // 如果属于同一段事件
                if (consumingTouch) {
                    // 如果事件交给内部滚动控件
                    if (headerPager.intercept2InnerScroller) {
                        // 当前View内容没有向上滚动时,一直拦截
                        if (getScrollY() <= 0) {
                            // Claims each move without passing it to the children while the layout
                            // is unscrolled; once it has scrolled, the gesture is dropped.
                            return true;
                        } else {
                            consumingTouch = false;
                            return false;
                        }
                    } else {
                        // 这一段的事件直接交付给子View去处理
                        return super.dispatchTouchEvent(event);
                    }
                } else {
                    return false;
                }
            case MotionEvent.ACTION_UP:
                // UP reaches the children only if the gesture was owned and the pager never
                // switched to the inner scroller.
                if (consumingTouch && !headerPager.intercept2InnerScroller) {
                    return super.dispatchTouchEvent(event);
                } else {
                    return false;
                }
            // CANCEL is always forwarded so the children can reset, and the ownership flag ends
            // cleared.
            case MotionEvent.ACTION_CANCEL:
                if (consumingTouch) {
                    consumingTouch = false;
                    return super.dispatchTouchEvent(event);
                } else {
                    return super.dispatchTouchEvent(event);
                }
        }
        return false;
    }

    /**
     * Bottom edge minus the current scroll offset; bottom 300 with scrollY 100 gives 200, so a
     * down at y 250 is not taken.
     */
    public int getVisualBottom() {
        return getBottom() - getScrollY();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bindParentPager();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 头部高于屏幕时不限制高度
        if (headerPager != null) {
            if (headerPager.isHeaderTallerThanScreen()) {
                // A spec of 0 is UNSPECIFIED mode, which lets the layout take its full content
                // height.
                heightMeasureSpec = 0;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
