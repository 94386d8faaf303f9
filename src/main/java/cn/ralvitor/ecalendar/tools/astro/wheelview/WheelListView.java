package cn.ralvitor.ecalendar.tools.astro.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * The list inside a WheelView. The row under the selection band (WheelView.padding from the top)
 * is the current item: the adapter hears of each new one while the list scrolls, and once the
 * list comes to rest it is told to settle that row into the band.
 */
public class WheelListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnWheelScrollListener {
        void onHandleIdle(WheelListView listView, int position);

        void onHandleScroll(int position);
    }

    private WheelAdapter wheelAdapter;
    private View selectView;
    private int currentItem = 0;
    private int count = 0;

    public WheelListView(Context context) {
        this(context, null);
    }

    public WheelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setDividerHeight(0);
        setOnScrollListener(this);
    }

    public void setSelectView(View selectView) {
        this.selectView = selectView;
    }

    /** count is the number of labels the endless list repeats; the wheel starts on the first. */
    public void setAdapter(WheelAdapter adapter, int count) {
        this.wheelAdapter = adapter;
        this.count = count;
        super.setAdapter(adapter);
        setCurrentItem(count);
    }

    /** The label under the band: the row of the endless list modulo the number of labels. */
    public int getCurrentItem() {
        return count > 0 ? currentItem % count : currentItem;
    }

    public void setCurrentItem(int position) {
        currentItem = position;
        setSelectionFromTop(position, WheelView.padding);
        if (wheelAdapter != null) {
            wheelAdapter.onHandleScroll(position);
        }
    }

    /** The row under the selection band, or the current item when there is none. */
    private int findBandItem() {
        View first = getChildAt(0);
        int rowHeight = first == null ? 0 : first.getHeight();
        int y = WheelView.padding + rowHeight / 2;
        if (selectView != null && selectView.getHeight() > 0) {
            y = selectView.getTop() + selectView.getHeight() / 2;
        }
        int position = pointToPosition(getWidth() / 2, y);
        return position == INVALID_POSITION ? currentItem : position;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && wheelAdapter != null && getChildCount() > 0) {
            currentItem = findBandItem();
            wheelAdapter.onHandleIdle(this, currentItem);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (wheelAdapter == null || getChildCount() == 0) {
            return;
        }
        int position = findBandItem();
        if (position != currentItem) {
            currentItem = position;
            wheelAdapter.onHandleScroll(position);
        }
    }
}
