/*
 * Pages the search results of KnowSearchActivity. onScroll records the position just past the last
 * visible row, and the idle callback compares it with the list end to request more.
 */
package cn.ralvitor.ecalendar.know.home;

import android.view.View;
import android.widget.AbsListView;

class SearchListScrollListener implements AbsListView.OnScrollListener {
    final KnowSearchActivity activity;

    SearchListScrollListener(KnowSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * On idle, requests page currentPage + 1 when the last visible position reaches adapter
     * count plus header views and hasMore is set.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // Header views are added because scrollPosition counts list rows. With 1 header and 20
            // articles, first visible 16 and 5 visible gives 21 ≥ 21.
            if (activity.articleAdapter != null
                    && activity.scrollPosition >= activity.articleAdapter.getCount() + activity.listView.getHeaderViewsCount()
                    && activity.hasMore) {
                activity.bottomLoading.controlProgressVisibility(View.VISIBLE);
                // The next page reuses the last keyword and hot id, not the current input.
                activity.requestArticles(activity.lastKeyword, activity.lastHotId, activity.currentPage + 1, false);
            }
            // View reporting runs on every stop, whether or not a page was requested.
            activity.tongjiView();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.scrollPosition = firstVisibleItem + visibleItemCount;
    }
}
