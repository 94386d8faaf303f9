/*
 * Loads the next page while the list is scrolled. When the last visible position equals the
 * adapter's item count, the row just past the data is visible; with 20 items that is position 20.
 * In that case page currentPage + 1 is requested, as long as more data exists and no load is
 * running. With no adapter, the count is 0.
 */
package cn.ralvitor.ecalendar;

import android.widget.AbsListView;

class ShowNotSyncScrollListener implements AbsListView.OnScrollListener {
    final ShowNotSyncDataActivity activity;
    ShowNotSyncScrollListener(ShowNotSyncDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int lastItemID = 0;
        if (activity.adapter != null) {
            lastItemID = activity.adapter.getCount();
        }
        // load the next page once the footer row becomes visible
        if (lastItemID == activity.listView.getLastVisiblePosition() && activity.hasMoreData && !activity.isLoading) {
            activity.loadPage(activity.lineType, activity.lineTypeTemp, activity.currentPage + 1);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
