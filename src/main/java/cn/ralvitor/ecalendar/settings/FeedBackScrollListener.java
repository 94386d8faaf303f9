/*
 * Records the visible row range on the feedback activity while the list scrolls. When scrolling
 * stops, it loads the next page if the list's end is on screen and shows or hides the back-to-top
 * button.
 */
package cn.ralvitor.ecalendar.settings;

import android.view.View;
import android.widget.AbsListView;

class FeedBackScrollListener implements AbsListView.OnScrollListener {

    final FeedBackListActivity activity;

    FeedBackScrollListener(FeedBackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.firstVisibleItem = firstVisibleItem;
        // One past the last visible index: a first item of 10 with 10 visible gives 20, which
        // equals a 20-item list's size when the final row shows.
        activity.lastVisibleItem = firstVisibleItem + visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // Requests page currentPage + 1 only when the end is visible, more pages remain and no
            // load is already running.
            if (activity.lastVisibleItem >= activity.feedBackList.size()
                    && activity.currentPage < activity.totalPage && !activity.isLoadingMore) {
                activity.feedBackModel.getFeedBackList(2, activity.context, activity.currentPage + 1, activity, true);
            }
            if (activity.firstVisibleItem > 5) {
                activity.backToTopButton.setVisibility(View.VISIBLE);
            } else {
                activity.backToTopButton.setVisibility(View.GONE);
            }
        }
    }
}
