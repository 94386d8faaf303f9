/*
 * Relays list scroll events to the owning ETBaseListView's listeners and derives a scroll
 * direction for them. Every event goes to the user listener first; when an immediate listener
 * exists, onScroll records the top child's height and top in childInfos and compares
 * getListViewTop with its last value. An idle state change delivers any pending direction to the
 * up-down listener once.
 */
package cn.ralvitor.ecalendar.common;

import android.view.View;
import android.widget.AbsListView;

class ScrollListenerAdapter implements AbsListView.OnScrollListener {
    final ETBaseListView listView;

    ScrollListenerAdapter(ETBaseListView view) {
        listView = view;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listView.userScrollListener != null) {
            listView.userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (listView.immediateScrollListener != null) {
            listView.firstVisibleItem = firstVisibleItem;
            View firstVisibleChild = listView.getChildAt(0);
            if (firstVisibleChild != null) {
                // Reuses the cached entry for this position or makes a new one, then refreshes it
                // with the child's current height and top.
                ETBaseListView.ChildInfo info = listView.childInfos.get(listView.firstVisibleItem);
                if (info == null) {
                    info = listView.new ChildInfo();
                }
                info.height = firstVisibleChild.getHeight();
                info.top = firstVisibleChild.getTop();
                listView.childInfos.put(listView.firstVisibleItem, info);
                int newScrollY = listView.getListViewTop();
                int diff = newScrollY - listView.lastListViewTop;
                // A larger value than last time reports 0 and a smaller one reports 1; equal
                // values report nothing. lastListViewTop is updated either way, so the next event
                // compares against this one.
                if (diff > 0) {
                    listView.immediateScrollListener.onScrollUpDown(0);
                } else if (diff < 0) {
                    listView.immediateScrollListener.onScrollUpDown(1);
                }
                listView.lastListViewTop = newScrollY;
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (listView.userScrollListener != null) {
            listView.userScrollListener.onScrollStateChanged(view, scrollState);
        }
        // State 0 is AbsListView.SCROLL_STATE_IDLE; a pending direction of 0 or more is delivered
        // once and then reset to -1, so -1 means nothing is pending.
        if (scrollState == 0 && listView.upDownScrollListener != null && listView.pendingScrollDirection >= 0) {
            listView.upDownScrollListener.onUpDownScroll(listView.pendingScrollDirection);
            listView.pendingScrollDirection = -1;
        }
    }
}
