/*
 * Records which list rows are visible in the details activity. When scrolling stops, it reports
 * the visible views and requests the next comment page if the end of the list is in view.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.widget.AbsListView;

class DetailsScrollListener implements AbsListView.OnScrollListener {
    final LifeDetailsActivity activity;

    DetailsScrollListener(LifeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        /**
         * firstVisibleItem 为第一个可见项的下标索引，visibleItemCount 为可见项的总数，
         * totalItemCount 为 AdapterView 中所有项的总数
         */
        activity.firstVisibleItem = firstVisibleItem;
        // lastVisibleItem is one past the last visible row index; for example, first 3 with 5
        // visible gives 8.
        activity.lastVisibleItem = firstVisibleItem + +visibleItemCount;


        if (activity.headerView != null) {
            // This listener only ever sets the flag to true; scrolling back up does not clear it
            // here.
            if (Math.abs(activity.headerView.getTop()) >= activity.maxCollapseHeight)
                activity.hasScrolledPastHeader = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {//停止滚动时
            activity.tongjiView();
            // Loads page currentPage + 1 when the visible range reaches the comment list size,
            // more pages remain and no load is running. For example, with 20 comments,
            // lastVisibleItem 21 and page 1 of 3, page 2 is requested.
            if (activity.lastVisibleItem >= activity.commentList.size()
                    && activity.currentPage < activity.totalPages
                    && !activity.isLoadingComments) {
                activity.loadComments(activity.postId, activity.currentPage + 1, 1);
            }
        }
    }
}
