/*
 * Writes the visible range into its TopicDetailFragment and, once scrolling settles, may start the
 * next page through the fragment's loadSections; the fragment's loading flag and page counters
 * decide whether a request goes out.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.view.View;
import android.widget.AbsListView;

/**
 * Loads the next page for TopicDetailFragment when scrolling stops with the footer on screen.
 */
class ArtsScrollListener implements AbsListView.OnScrollListener {
    final TopicDetailFragment owner;

    ArtsScrollListener(TopicDetailFragment host) {
        owner = host;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        owner.firstVisibleItem = firstVisibleItem;
        // This end is exclusive: a first item of 5 with 4 visible gives 9.
        owner.lastVisibleItem = firstVisibleItem + visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // With 10 articles and no headers the threshold is 10, which is met once position 9 is
            // on screen; loading blocks a second request while one is pending.
            if (!owner.loading && owner.adapter != null && owner.lastVisibleItem >= owner.adapter.getCount()
                + owner.listView.getHeaderViewsCount()) {
                if (owner.totalPage > owner.pageIndex) {
                    owner.footerView.controlProgressVisibility(View.VISIBLE);
                    owner.loadSections(owner.pageIndex + 1);
                }
            }
            // Runs on every idle state, even when no page is requested.
            owner.updateListHeight();
        }
    }
}
