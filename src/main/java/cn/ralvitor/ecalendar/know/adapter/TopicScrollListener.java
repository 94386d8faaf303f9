/*
 * Scroll listener that TopicDetailFragment.initListView installs: it records the visible range
 * and, when scrolling stops at the list's end with no request pending and pages left, shows the
 * footer and loads pageIndex + 1.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.view.View;
import android.widget.AbsListView;

class TopicScrollListener implements AbsListView.OnScrollListener {
    final TopicDetailFragment owner;
    TopicScrollListener(TopicDetailFragment host) {
        owner = host;
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        owner.firstVisibleItem = firstVisibleItem;
        // This end is exclusive: a first item of 3 with 5 visible gives 8.
        owner.lastVisibleItem = firstVisibleItem + visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (!owner.loading && owner.adapter != null && owner.lastVisibleItem >= owner.adapter.getCount()
                + owner.listView.getHeaderViewsCount()) {
                // Example: totalPage 4 with pageIndex 2 requests page 3, while pageIndex 4
                // requests nothing.
                if (owner.totalPage > owner.pageIndex) {
                    owner.footerView.controlProgressVisibility(View.VISIBLE);
                    owner.loadSections(owner.pageIndex + 1);
                }
            }
            // Runs again on each idle state, whether or not a page was requested.
            owner.updateListHeight();
        }
    }
}
