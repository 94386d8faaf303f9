/*
 * Hosts a header tagged "MainHead" above a list tagged "MainList" and slides vertically between
 * two pages: scrollY 0 shows the header (page 0) and scrollY scrollRange brings the list near the
 * top (page 1). onInterceptTouchEvent and onTouchEvent share the down point and flags set by
 * recordTouchDown. They decide once per gesture whether a vertical drag belongs to this view, then
 * follow the finger. On release a Scroller animates to the chosen page through computeScroll. A
 * PageScrollListener hears every scroll offset and each scroll end, and the WishListView reports
 * whether it is at its top and is told whether it may move.
 */
package cn.ralvitor.ecalendar.tools.astro.wishing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class WishVerticalPagerView extends LinearLayout {
    public static final int POSITION_0 = 0;
    public static final int POSITION_1 = 1;
    private Context context;
    /**
     * onScrollTo receives every new scrollY, from finger drags and Scroller animation alike;
     * onScrollEnd is called with the constant 1 after each animated page scroll.
     */
    public static interface PageScrollListener{
    	public void onScrollTo(float y);
    	public void onScrollEnd(int scrollTo);
    }
    private PageScrollListener scrollListener;
    private Scroller scroller;
    /**
     * Current page, POSITION_0 or POSITION_1; set by startPageScroll and by the release threshold
     * in onTouchEvent.
     */
    private int curScreen;
    private float downX;
    private float downY;
    /**
     * Set at each touch down by getIsCanFlip: canFlipUp allows a downward finger move (toward page
     * 0), canFlipDown an upward one (toward page 1).
     */
    private boolean canFlipUp;
    private boolean canFlipDown;
    private int touchSlop;
    /**
     * scrollY at the moment the vertical drag was accepted; drag targets are computed relative to
     * it.
     */
    private int startScrollY = 0;
    private boolean scrolling = false;
    /**
     * dragging means this gesture's owner has already been decided; touchScrolling means it was
     * decided for this view's vertical scroll.
     */
    private boolean dragging = false;
    private boolean touchScrolling = false;
    private WishListView wishMainList = null;
    /**
     * Largest scrollY, which is the offset of page 1; recomputed by updateLayoutBounds.
     */
    private int scrollRange = 0;
    private int measuredWidth;
    private int measuredHeight;
    /**
     * Header height: screen height minus 150dp, independent of this view's own measured size.
     */
    private int contentHeight;
    /**
     * Height mode for the children. It starts as UNSPECIFIED (0), so it takes the first spec that
     * has a real mode and keeps it.
     */
    private int measureMode = 0;
    private View mainListView = null;
    /**
     * Cleared after the first layout, which jumps to curScreen with zero duration.
     */
    private boolean needsInitialScroll = true;
    /**
     * When true, the status bar height is subtracted from the list height and scroll range in
     * addition to the 46dp.
     */
    private boolean hasStatusBarOffset = false;

    public WishVerticalPagerView(Context context) {
        this(context, null);
    }

    public WishVerticalPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    /**
     * Run once the Scroller is done; turns off the child drawing caches that startPageScroll
     * turned on.
     */
    private void finishScroll() {
        scrolling = false;
        setScrollingCacheEnabled(false);
        if(null!=scrollListener){
        	scrollListener.onScrollEnd(1);
        }
    }

    public int getCurScreen() {
        return curScreen;
    }
    
    public int getNowScrollY() {
		int mNowScrollY = getScrollY();
		
		return mNowScrollY;
	}

    public boolean isScrolling() {
        return scrolling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While a page animation runs, touches are left to the children.
        if (!scroller.isFinished()) {
            return false;
        }
        int action = event.getAction();
        boolean result = false;
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                result = onMove(event);
                break;
            // DOWN is never intercepted so children still see the gesture; only a qualifying MOVE
            // takes it over.
            case MotionEvent.ACTION_DOWN:
                recordTouchDown(event);
                result = false;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            default:
                break;
        }
        return result;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateLayoutBounds();
        try {
            View header = findViewWithTag("MainHead");	//头部	
            if (header != null) {
            	header.layout(0, 0, measuredWidth, contentHeight);
            }
            mainListView = findViewWithTag("MainList");			//列表主体 
            if (mainListView != null) {
                // The list sits right under the header and is as tall as this view minus 46dp (and
                // the status bar if flagged), so at scrollY scrollRange its top lands 46dp (plus
                // status bar) below this view's top.
                mainListView.layout(0, contentHeight, measuredWidth, contentHeight - CommonUtils.dip2px(context, 46) -(hasStatusBarOffset ? CommonUtils.getStatusBarHeight(context) : 0) + measuredHeight);
            }
            // Only the first layout snaps to curScreen; later layouts keep the current scroll
            // offset.
            boolean doInit = needsInitialScroll;
            if (doInit) {
                needsInitialScroll = false;	//标记为对View初始化过
                scrollToPage(curScreen, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredMode = View.MeasureSpec.getMode(heightMeasureSpec);
        if (measureMode == View.MeasureSpec.UNSPECIFIED) {
        	measureMode = measuredMode;
        }
        updateLayoutBounds();
        try {
            View header = findViewWithTag("MainHead");	//头部	
            if (header != null) {
            	header.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(contentHeight, measureMode));
            }

            mainListView = findViewWithTag("MainList");			    //列表主体  
            if (mainListView != null) {
                int childHeightSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredHeight() - CommonUtils.dip2px(context, 46) -(hasStatusBarOffset ? CommonUtils.getStatusBarHeight(context) : 0), measureMode);
                mainListView.measure(widthMeasureSpec, childHeightSpec);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


	private void updateLayoutBounds() {
		boolean bounds = true;
		int curHeight = getMeasuredHeight();
		if ((curHeight != 0) && (measuredWidth != 0)) {
			bounds = false;
		}
		// The cached size is refreshed when it was unset or the height changed; a change of width
		// alone keeps the old width.
		if ((bounds) || (curHeight != measuredHeight)) {
			measuredWidth = getMeasuredWidth();
			measuredHeight = getMeasuredHeight();
		}
		contentHeight = AppConstants.main_screenHeight - CommonUtils.dip2px(context, 150);
		// Example: contentHeight 1000 px, 46dp = 138 px and no status-bar offset give scrollRange
		// 862.
		scrollRange = contentHeight - CommonUtils.dip2px(context, 46) -(hasStatusBarOffset ? CommonUtils.getStatusBarHeight(context) : 0);
	}

    private void initScroller(Context context) {
    	this.context = context;
    	//滑动对象，滑动动画使用减速插值器
    	scroller = new Scroller(context, new DecelerateInterpolator());
        touchSlop = 10;//最小滑动距离
    }

    /**
     * Runs its decision only while dragging is false, so each gesture is judged once. Returns true
     * only for a vertical move beyond touchSlop in an allowed direction, which makes
     * onInterceptTouchEvent take the gesture.
     */
    public boolean onMove(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        boolean result = false;
        //  没有拖动状态
        if (!dragging) {
            int deltaX = (int)Math.abs(downX - x);
            int deltaY = (int)Math.abs(downY - y);

            // On page 0 a horizontal move past the slop is checked first and leaves the gesture to
            // the children; on page 1 the vertical check comes first.
            if (deltaX > touchSlop && curScreen == POSITION_0) {
                dragging = true;
            } else if (deltaY > touchSlop) {
                int d = (int)(downY - y);
                // d < 0 means the finger moved down, allowed by canFlipUp; d > 0 means it moved
                // up, allowed by canFlipDown.
                if (d < 0 ? canFlipUp : ((d > 0) && canFlipDown)) {
                    result = true;
                }
                if (result) {
                    // Resetting the down point makes the drag start from the current finger
                    // position, so the content does not jump by the slop distance.
                    downX = event.getX();
                    downY = event.getY();
                    startScrollY = getNowScrollY();
                    setScrollingCacheEnabled(true);
                    touchScrolling = true;
                }
                // Set even when the move was refused, so the rest of this gesture stays with the
                // children.
                dragging = true;
            } else if(deltaX > touchSlop){
            	dragging = true;
            	if(null!=wishMainList){
            		wishMainList.setCanMove(false);
            	}
            }
        }
        return result;
    }
    
    /**
     * Every scroll change passes through here so the listener sees each offset.
     */
    private void scrollContentTo(int x, int y) {
        super.scrollTo(x, y);
        if(null!=scrollListener){
        	scrollListener.onScrollTo(y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                recordTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onMove(event);
                if (touchScrolling) {
                    int deltaY = (int)(y - downY);
                    // A downward finger move scrolls toward page 0, and the target is clamped to
                    // [0, scrollRange]; e.g. start 862 and deltaY 300 give 562.
                    int toY = startScrollY - deltaY;
                    if (toY < 0){
                        toY = 0;
                    } else if (toY > scrollRange) {
                        toY = scrollRange;
                    }
                    scrollContentTo(0, toY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchScrolling) {
                    int deltaY = (int)(y - this.downY);
                    // More than 50 px of travel from the accepted drag point switches page; a
                    // shorter drag settles back on curScreen.
                    if (deltaY > 50) {
                        curScreen = POSITION_0;
                    } else if (deltaY < -50) {
                        curScreen = POSITION_1;
                    }
                    scrollToPageSmooth(curScreen);
                }
              
                default:
                    break;
            }
        // Returning true keeps the remaining events of a gesture that reached this view.
        return true;
    }
  
    private void recordTouchDown(MotionEvent event) {
        this.downX = event.getX();
        this.downY = event.getY();
        getIsCanFlip();
        dragging = false;
        this.touchScrolling = false;
    }

	public void scrollToPage(int page) {
	scrollToPageSmooth(page);
    }
	
    public void scrollToPage(int page, int duration) {
        startPageScroll(page, duration);
    }

    /**
     * Duration -1 makes startPageScroll derive the time from the distance.
     */
    private synchronized void scrollToPageSmooth(int page) {
        startPageScroll(page, -1);
     }

    private synchronized void startPageScroll(int page, int duration) {
        // A request arriving while a page scroll runs is dropped, not queued; only finishScroll
        // clears scrolling.
        if (scrolling) {
            return;
        }

        int toY = 0;
        switch (page) {
            case POSITION_0:
                toY = 0;
                break;
            case POSITION_1:
                toY = scrollRange;
                break;
            default: {
                break;
            }
        }

        final int nowY = getNowScrollY();
        setScrollingCacheEnabled(true);
        int deltaY = toY - nowY;
        // Derived time is 350 ms per full scrollRange, capped at 350 and raised to 100 when under
        // 80; e.g. scrollRange 862 and deltaY 431 give 175 ms, while deltaY 100 gives about 41 and
        // so 100 ms. An explicit duration, such as the 0 from the first layout, skips these
        // limits.
        float realDuration = duration < 0 ? Math.abs(deltaY) / (float) scrollRange * 350 : duration;
        this.curScreen = page;
        realDuration = Math.min(realDuration, 350);
        if (realDuration < 80) {
        	realDuration = 100;
        }
        scrolling = true;
        if (duration < 0){
            scroller.startScroll(0, nowY, 0, deltaY, (int) realDuration);
        } else {
            scroller.startScroll(0, nowY, 0, deltaY, duration);
        }
        invalidate();
    }

    /**
     * Recomputed at each touch down from the current page: page 0 allows both directions, while
     * page 1 never allows an upward finger move.
     */
    private void getIsCanFlip() {
    	if(curScreen == POSITION_0){
    		canFlipUp = true;
            canFlipDown = true;
    	}else if(curScreen == POSITION_1){
    		if(downY<0){
    			canFlipUp = true;
    		}else{
    			//列表不在顶部时不能滑动到上面的页面
    			if(null!=wishMainList){
    				// Returning to page 0 needs the list to be at its top, and the list is allowed
    				// to move again for the new gesture.
    				canFlipUp = wishMainList.getIsTop();
    				wishMainList.setCanMove(true);
    			}else{
    				canFlipUp = true;
    			}
    		}
            canFlipDown = false;
    	}
    }

    /**
     * Drawing caches on non-GONE children stay on for the length of a scroll.
     */
    private void setScrollingCacheEnabled(boolean enabled) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View layout = getChildAt(i);
            if (layout.getVisibility() != View.GONE) {
                layout.setDrawingCacheEnabled(enabled);
            }
        }
    }

    /**
     * Each call moves to the Scroller's current position and posts another invalidate until it
     * finishes; finishScroll then runs once, since it resets scrolling.
     */
    @Override
    public void computeScroll() {
        if (!scroller.isFinished()) {
            if (scroller.computeScrollOffset()) {
                int x = scroller.getCurrX();
                int y = scroller.getCurrY();
                scrollContentTo(x, y);
                postInvalidate();
                return;
            }
        }
        if (scrolling) {
            finishScroll();
        }
    }

    /**
     * Requests layout so scrollRange and child heights are recomputed with or without the status
     * bar.
     */
    public void setNeedSetRootViewProperty(boolean set) {
    	hasStatusBarOffset = set;
    	requestLayout();
    }

	public void setScrollOnListener(PageScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}
	public void setWishMainListView(WishListView wishMainListView) {
		wishMainList = wishMainListView;
	}
}
