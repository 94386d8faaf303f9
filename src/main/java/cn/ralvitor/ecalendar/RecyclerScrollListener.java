/*
 * Adapts RecyclerView and page events for MainDataView. When scrolling goes idle, it posts handler
 * message 4, clears the refreshing flag and scrolls to the last item. Scroll requests
 * smooth-scroll the list by the distance to its last item over a clamped duration. Page changes
 * and refresh requests are passed on to MainDataView's outer listener.
 */
package cn.ralvitor.ecalendar;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralvitor.ecalendar.manager.CommonUtils;

class RecyclerScrollListener implements MainDataView.OnRecyclerScrollListener {
    final MainDataView owner;

    RecyclerScrollListener(MainDataView owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int status) {
        if (status == RecyclerView.SCROLL_STATE_IDLE) {
            owner.handler.sendEmptyMessage(4);
            owner.refreshing = false;
            owner.scrollToLastItem();
        }
    }

    @Override
    public void onPageChanged(int page) {
        if (owner.listener != null) {
            owner.listener.onPageChanged(page);
        }
    }

    @Override
    public void onScrollBy(int height) {
        // The duration is 500 ms for every 120 dp of distance, clamped to 300–500 ms. On a screen
        // where 120 dp is 360 px, a distance of 180 px gives 250, raised to 300, and 540 px gives
        // 750, capped at 500. A distance of zero or less does not scroll.
        int distance = owner.listView.getLastItemLocationOnScreen();
        if (distance > 0) {
            int duration = (distance * 500) / CommonUtils.dip2px(owner.activity, 120.0F);
            if (duration < 300) {
                duration = 300;
            } else if (duration > 500) {
                duration = 500;
            }
            owner.listView.smoothScrollBy(distance, duration);
        }
    }

    @Override
    public void onScrollTo(int pos) {
        // Uses the same distance and clamped duration as onScrollBy.
        int distance = owner.listView.getLastItemLocationOnScreen();
        if (distance > 0) {
            int duration = (distance * 500) / CommonUtils.dip2px(owner.activity, 120.0F);
            if (duration < 300) {
                duration = 300;
            } else if (duration > 500) {
                duration = 500;
            }
            owner.listView.smoothScrollBy(distance, duration);
        }
    }

    @Override
    public void onSwitchMode(int viewMode) {
        if (owner.listener != null) {
            owner.listener.onScrollBy(viewMode);
        }
    }


    @Override
    public void onRefreshRequested() {
        if (owner.listener != null) {
            owner.listener.onRefreshRequested();
        }
    }
}
