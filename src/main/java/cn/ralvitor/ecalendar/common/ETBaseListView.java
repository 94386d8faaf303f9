/*
 * ListView that reports the vertical scroll direction in two ways. Every constructor installs
 * internal touch and scroll listeners, and the overridden setters only store the caller's
 * listeners, which are then called first. A finger move beyond the touch slop records a pending
 * direction, which UpDownScrollListener receives once scrolling goes idle. ImmediateScrollListener
 * gets a direction on each onScroll whose estimated content offset changes; the offset is worked
 * out from cached heights and tops of the first visible rows.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView的基类，额外提供上下滚动方向的回调
 */
public class ETBaseListView extends ListView {
    public static final int SCROLL_DIRECTION_DOWN = 0;
    public static final int SCROLL_DIRECTION_UP = 1;

    UpDownScrollListener upDownScrollListener;
    ImmediateScrollListener immediateScrollListener;
    AbsListView.OnScrollListener userScrollListener;
    View.OnTouchListener userTouchListener;

    float touchDownY;
    /**
     * Replaced with the system's scaled touch slop in initListeners.
     */
    public int mTouchSlop = 10;
    /**
     * -1 means no direction is pending.
     */
    int pendingScrollDirection = -1;
    boolean isTouching = false;

    private View.OnTouchListener touchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (userTouchListener != null) {
                // The caller's return value is ignored. This listener returns false, so the list's
                // own touch handling always goes on.
                userTouchListener.onTouch(v, event);
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownY = event.getY();
                    pendingScrollDirection = -1;
                    isTouching = true;
                    break;
                case MotionEvent.ACTION_UP:
                    isTouching = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A MOVE without a DOWN seen first starts a new gesture using the current y as
                    // its baseline.
                    if (!isTouching) {
                        touchDownY = event.getY();
                        pendingScrollDirection = -1;
                        isTouching = true;
                    } else {
                        int deltaY = (int) (event.getY() - touchDownY);
                        int dealtY = Math.abs(deltaY);
                        if (dealtY > mTouchSlop) {
                            // A finger moving down gives SCROLL_DIRECTION_DOWN. Example: slop 16,
                            // down at y=300, move to y=280 gives deltaY -20; since 20 > 16 the
                            // direction is UP.
                            if (deltaY > 0) {
                                pendingScrollDirection = SCROLL_DIRECTION_DOWN;
                            } else {
                                pendingScrollDirection = SCROLL_DIRECTION_UP;
                            }
                        }
                    }
                    break;
            }
            return false;
        }
    };

    private OnScrollListener scrollListener = new OnScrollListener() {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            if (userScrollListener != null) {
                userScrollListener.onScroll(view, firstVisibleItem,
                    visibleItemCount, totalItemCount);
            }

            if (immediateScrollListener != null) {
                // Caches the height and top of the first visible row under its adapter position,
                // which getListViewTop reads.
                ETBaseListView.this.firstVisibleItem = firstVisibleItem;
                View firstItemView = getChildAt(0);
                if (firstItemView != null) {
                    ChildInfo childInfo = childInfos.get(firstVisibleItem);
                    if (childInfo == null) {
                        childInfo = new ChildInfo();
                    }
                    childInfo.height = firstItemView.getHeight();
                    childInfo.top = firstItemView.getTop();
                    childInfos.put(firstVisibleItem, childInfo);
                    int listViewTop = getListViewTop();
                    int deltaTop = listViewTop - lastListViewTop;
                    // A positive change means the content moved down, which is reported as
                    // SCROLL_DIRECTION_DOWN.
                    if (deltaTop > 0) {
                        immediateScrollListener
                            .onScrollUpDown(SCROLL_DIRECTION_DOWN);
                    } else if (deltaTop < 0) {
                        immediateScrollListener
                            .onScrollUpDown(SCROLL_DIRECTION_UP);
                    }
                    lastListViewTop = listViewTop;
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (userScrollListener != null) {
                userScrollListener.onScrollStateChanged(view, scrollState);
            }

            // Reports at most once per gesture, when scrolling stops, and then clears the pending
            // direction.
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                && upDownScrollListener != null && pendingScrollDirection >= 0) {
                upDownScrollListener.onUpDownScroll(pendingScrollDirection);
                pendingScrollDirection = -1;
            }
        }
    };
    int lastListViewTop;
    int firstVisibleItem;
    /**
     * Grows by one entry for each new first-visible position and keeps heights that may be out of
     * date.
     */
    SparseArray<ChildInfo> childInfos = new SparseArray<>(0);

    class ChildInfo {
        int height = 0;
        int top = 0;
    }

    /**
     * Returns the first visible row's top minus the cached heights of all rows before it; rows
     * never cached count as 0. Example: rows 0 and 1 cached at 100 each, and row 2 first with top
     * -30, gives -30 - 200 = -230.
     */
    int getListViewTop() {
        int top = 0;
        for (int childPos = 0; childPos < firstVisibleItem; childPos++) {
            ChildInfo childInfo = childInfos.get(childPos);
            if (childInfo != null) {
                top += childInfo.height;
            }
        }
        ChildInfo firstChild = childInfos.get(firstVisibleItem);
        if (firstChild == null) {
            firstChild = new ChildInfo();
        }
        top = firstChild.top - top;
        return top;
    }

    public ETBaseListView(Context context) {
        super(context);
        initListeners(context);
    }

    public ETBaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners(context);
    }

    public ETBaseListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListeners(context);
    }

    private void initListeners(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Calls super so the internal listeners are installed, instead of being stored as the
        // caller's by the overrides below.
        super.setOnScrollListener(scrollListener);
        super.setOnTouchListener(touchListener);
    }

    public void setOnUpDownScrollListener(UpDownScrollListener upDownScrollListener) {
        this.upDownScrollListener = upDownScrollListener;
    }

    public void setImmediatelyOnScrollUpDownListener(
        ImmediateScrollListener scrollUpDownListener) {
        this.immediateScrollListener = scrollUpDownListener;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        this.userTouchListener = l;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        this.userScrollListener = l;
    }

    public interface UpDownScrollListener {
        void onUpDownScroll(int scrollFlag);
    }

    public interface ImmediateScrollListener {
        void onScrollUpDown(int scrollFlag);
    }
}
