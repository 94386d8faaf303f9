/*
 * Loads the next page for KnowArtsListActivity when scrolling stops at the list end, using the
 * lastVisibleIndex that onScroll records.
 */
package cn.ralvitor.ecalendar.know.home;

import android.view.View;
import android.widget.AbsListView;

class ArtsListScrollListener implements AbsListView.OnScrollListener {
    final KnowArtsListActivity activity;

    ArtsListScrollListener(KnowArtsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // Example: with 20 adapter items, first visible 14 and 6 visible, 20 ≥ 20. Page
            // pageIndex + 1 then loads if pageIndex < totalPage and no load is running.
            if (!activity.loading && activity.adapter != null && activity.lastVisibleIndex >= activity.adapter.getCount() && activity.pageIndex < activity.totalPage) {
                activity.bottomLoading.controlProgressVisibility(View.VISIBLE);
                activity.loadArts(1 + activity.pageIndex, activity.catId, false);
            }
            activity.tongjiView();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.lastVisibleIndex = firstVisibleItem + visibleItemCount;
    }
}
