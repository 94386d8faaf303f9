package cn.ralvitor.ecalendar.know.home;

import android.view.View;
import android.widget.AbsListView;

class ArtsListScrollListener implements AbsListView.OnScrollListener {
    final KnowArtsListActivity activity;

    ArtsListScrollListener(KnowArtsListActivity activity) {
        this.activity = activity;
    }

    /**
     * On idle, loads page pageIndex + 1 when not already loading, the last visible position has
     * reached adapter.getCount(), and pages remain. Header views are not added to the count.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            if (!activity.loading && activity.adapter != null && activity.retryCount >= activity.adapter.getCount() && activity.pageIndex < activity.totalPages) {
                activity.bottomLoading.setLoadingVisibility(View.VISIBLE);
                activity.loadArticles(1 + activity.pageIndex, activity.catId, false);
            }
            activity.setListPadding();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Last visible position, e.g. first 10 and 6 visible gives 16.
        activity.retryCount = firstVisibleItem + visibleItemCount;
    }
}
