/*
 * Tracks how far the category list has scrolled and decides when to request the next page, reading
 * and writing state shared on NoticeCategoryFragment.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.widget.AbsListView;

/**
 * Scroll listener that loads the next page when the user scrolls past the last item.
 */
class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final NoticeCategoryFragment owner;

    LoadMoreScrollListener(NoticeCategoryFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The sum counts the one-pixel header row, so it is one past the last visible adapter row.
        owner.lastVisibleIndex = firstVisibleItem + visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Example: with one header, 10 topics and a footer, showing the last topic row gives
            // 11, which exceeds 10. The extra checks need loadMoreFlag to be 1 and no request in
            // flight, and page is advanced before loadData reads it.
            if (owner.lastVisibleIndex > owner.topics.size() && owner.loadMoreFlag == 1 && !owner.loading) {
                owner.page++;
                owner.loadData();
            }
            owner.adjustListHeight();
        }
    }
}
