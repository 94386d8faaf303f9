/*
 * ViewPager whose swipe gesture can be switched off by a flag; while it is off, the pager never
 * intercepts touches, so they stay with its child views.
 */
package cn.ralvitor.ecalendar.common.view.hvp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止滑动的ViewPager
 */
public class ScrollableViewPager extends ViewPager {
    /**
     * Starts true, so paging behaves like a plain ViewPager until setScrollable(false) is called.
     */
    boolean scrollable = true;

    public ScrollableViewPager(Context context) {
        super(context);
    }

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isScrollable() {
        return scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.scrollable) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
