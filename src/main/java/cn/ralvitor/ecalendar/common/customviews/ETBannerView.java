package cn.ralvitor.ecalendar.common.customviews;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;

import java.util.List;

import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

/**
 * Horizontal banner: each child is one page laid out side by side, and a scroll X of
 * currentIndex * width shows that page. It advances by itself every scrollInterval ms while auto
 * scroll runs; a swipe changes the page, and a tap reports a click of the page shown.
 */
public class ETBannerView extends ViewGroup {

    /** Handler messages: 2 advances, 3 reports the page shown, 4 a click (position in arg2). */
    private static final int MSG_SHOW = 3;
    private static final int MSG_CLICK = 4;

    final BannerHandler handler = new BannerHandler(this);
    private final Runnable autoScrollTask = new BannerAutoScrollTask(this);
    private final Scroller scroller;
    private final int touchSlop;
    int currentIndex = 0;
    int itemCount = 0;
    long scrollInterval = 3000;
    boolean autoScrollStopped = false;
    BannerIndicatorListener bannerListener;
    private ViewGroup parentView;
    private ViewGroup parentScrollView;
    private float downX;
    private int dragOffset = 0;
    private boolean firstLayout = true;

    public ETBannerView(Context context) {
        this(context, null);
    }

    public ETBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIndicatorListener(BannerIndicatorListener listener) {
        bannerListener = listener;
    }

    /** Interval of the automatic page change, in ms. */
    public void setADLongTime(long time) {
        scrollInterval = time;
    }

    /** Views whose touch handling the banner takes over while the user swipes it. */
    public void setParentView(ViewGroup parent, ViewGroup scrollParent) {
        parentView = parent;
        parentScrollView = scrollParent;
    }

    /** Replaces the pages by these views and starts the automatic page change. */
    public void setADCustomView(View[] views) {
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
        onPagesChanged();
    }

    public void setADCustomView(List<View> views) {
        setADCustomView(views.toArray(new View[0]));
    }

    /** Replaces the pages by one image per URL. */
    public void setADContent(String[] imageUrls) {
        View[] views = new View[imageUrls.length];
        for (int i = 0; i < imageUrls.length; i++) {
            ETNetworkImageView imageView = new ETNetworkImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageUrl(imageUrls[i], -1);
            views[i] = imageView;
        }
        setADCustomView(views);
    }

    private void onPagesChanged() {
        itemCount = getChildCount();
        currentIndex = 0;
        dragOffset = 0;
        scroller.forceFinished(true);
        scrollTo(0, 0);
        reportShow();
        startPlay();
        requestLayout();
    }

    public int getmCurrentScreen() {
        return currentIndex;
    }

    /** With true the automatic page change stops, with false it goes on. */
    public void controlAdScroll(boolean stop) {
        if (stop) {
            stopScroll();
        } else {
            startPlay();
        }
    }

    public void startPlay() {
        autoScrollStopped = false;
        handler.removeCallbacks(autoScrollTask);
        if (itemCount > 1) {
            handler.postDelayed(autoScrollTask, scrollInterval);
        }
    }

    public void stopScroll() {
        autoScrollStopped = true;
        handler.removeCallbacks(autoScrollTask);
    }

    /** Scrolls to the page and reports it when it changed. */
    void showItem(int index) {
        index = Math.max(0, Math.min(index, getChildCount() - 1));
        int startX = getScrollX();
        int dx = index * getWidth() - startX;
        scroller.startScroll(startX, 0, dx, 0, Math.min(Math.abs(dx), 600));
        dragOffset = 0;
        if (currentIndex != index) {
            currentIndex = index;
            reportShow();
        }
        invalidate();
    }

    private void reportShow() {
        Message msg = handler.obtainMessage(MSG_SHOW);
        msg.arg2 = currentIndex;
        handler.sendMessage(msg);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int childHeightSpec = heightMode == MeasureSpec.EXACTLY ? heightMeasureSpec
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        int height = heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
                : resolveSize(maxHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
        }
        if (changed || firstLayout) {
            firstLayout = false;
            scrollTo(currentIndex * width, 0);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragOffset = 0;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                handler.removeCallbacks(autoScrollTask);
                return false;
            case MotionEvent.ACTION_MOVE:
                // A sideways move takes the gesture from the pages.
                return itemCount > 1 && Math.abs(ev.getX() - downX) > touchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                dragOffset = 0;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                handler.removeCallbacks(autoScrollTask);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (itemCount <= 1) {
                    return true;
                }
                int delX = (int) (downX - x);
                if (Math.abs(delX) > touchSlop) {
                    disallowParents(true);
                }
                // No drag past the first or the last page.
                int target = currentIndex * getWidth() + delX;
                if (target >= 0 && target <= (itemCount - 1) * getWidth()) {
                    scrollBy(delX - dragOffset, 0);
                    dragOffset = delX;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                disallowParents(false);
                int next = currentIndex;
                // Passing a fifth of the width changes the page.
                if (getScrollX() > currentIndex * getWidth() + getWidth() / 5) {
                    next = currentIndex + 1;
                } else if (getScrollX() < currentIndex * getWidth() - getWidth() / 5) {
                    next = currentIndex - 1;
                }
                boolean tap = ev.getAction() == MotionEvent.ACTION_UP && Math.abs(x - downX) < touchSlop;
                showItem(next);
                if (tap && itemCount > 0) {
                    Message msg = handler.obtainMessage(MSG_CLICK);
                    msg.arg2 = currentIndex;
                    handler.sendMessage(msg);
                }
                if (!autoScrollStopped) {
                    startPlay();
                }
                return true;
            default:
                return true;
        }
    }

    private void disallowParents(boolean disallow) {
        if (parentView != null) {
            parentView.requestDisallowInterceptTouchEvent(disallow);
        }
        if (parentScrollView != null) {
            parentScrollView.requestDisallowInterceptTouchEvent(disallow);
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(autoScrollTask);
    }

    public interface BannerIndicatorListener {
        void clickBanner(int position);

        void indicatorChanged(int position);
    }
}
