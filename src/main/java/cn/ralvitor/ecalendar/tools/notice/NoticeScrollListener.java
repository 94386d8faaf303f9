/*
 * Puts the list adapter into cache-only loading while a fling is under way, and returns it to
 * normal loading with a redraw when scrolling is idle or driven by touch.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.widget.AbsListView;

class NoticeScrollListener implements AbsListView.OnScrollListener {
    final NoticeViewFragment fragment;

    NoticeScrollListener(NoticeViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Scroll events can arrive before the fragment has created its adapter; they are
            // ignored until then.
            if (this.fragment.adapter == null) {
                return;
            }
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // Redraws the visible rows now that loading is no longer limited to the cache.
                this.fragment.adapter.setIsLoadOnlyFromCache(false);
                this.fragment.adapter.notifyDataSetChanged();
            } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                this.fragment.adapter.setIsLoadOnlyFromCache(true);
            } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                this.fragment.adapter.setIsLoadOnlyFromCache(false);
                this.fragment.adapter.notifyDataSetChanged();
            }
    }
}
