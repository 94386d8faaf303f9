package cn.ralvitor.ecalendar.tools.notice;

import android.widget.AbsListView;

/**
 * Ties the list's scroll state to the adapter's load-only-from-cache mode, so rows drawn during a
 * fling come from cache. The list redraws when the fling ends or the user touches it. onScroll
 * does nothing.
 */
class ListScrollStateListener implements AbsListView.OnScrollListener {
    final NoticeViewFragment owner;

    ListScrollStateListener(NoticeViewFragment fragment) {
        this.owner = fragment;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Scroll states can arrive before the fragment has created its adapter; such states are
        // dropped.
        if (this.owner.adapter == null) {
            return;
        }
        // Only a fling sets the flinging flag. The other two states clear it and redraw.
        if (scrollState == SCROLL_STATE_IDLE) {
            this.owner.adapter.setIsLoadOnlyFromCache(false);
            this.owner.adapter.notifyDataSetChanged();
        } else if (scrollState == SCROLL_STATE_FLING) {
            this.owner.adapter.setIsLoadOnlyFromCache(true);
        } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            this.owner.adapter.setIsLoadOnlyFromCache(false);
            this.owner.adapter.notifyDataSetChanged();
        }
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
