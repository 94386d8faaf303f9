/*
 * Loads the next history page when scrolling stops with the bottom of the list in view.
 */
package cn.ralvitor.ecalendar.tools.wongtaisin;

import android.widget.AbsListView;

class RecordScrollListener implements AbsListView.OnScrollListener {
    final WongTaiSinRecordActivity activity;

    RecordScrollListener(WongTaiSinRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This is the index one past the last visible row, with header rows included in the count.
        activity.lastVisibleIndex = firstVisibleItem + visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Needs the bottom reached, hasMore set by the last page load, and no load in
            // progress. For example, 20 records with rows 0 to 19 visible give 20, which passes.
            if (activity.lastVisibleIndex >= activity.records.size() && activity.hasMore && !activity.loading) {
                activity.pageNo++;
                activity.loadPage(activity.pageNo);
            }
        }
    }
}
