/*
 * Records the related-reading list's visible range on each scroll and loads the next page when
 * scrolling stops at the end.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.widget.AbsListView;

class RelatedReadScrollListener implements AbsListView.OnScrollListener {

    final LifeRelatedReadActivity activity;

    RelatedReadScrollListener(LifeRelatedReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // tongjiView runs on every stop, before the paging check.
            this.activity.tongjiView();
            // lastVisibleItem is one past the last visible row, so reaching itemList.size() means
            // the end is on screen. Example: first 8 and count 3 give 11, and with 11 items and
            // hasMore 1 the next page loads.
            if (this.activity.lastVisibleItem >= this.activity.itemList.size() && this.activity.hasMore == 1) {
                this.activity.pageNo = this.activity.pageNo + 1;
                this.activity.loadData(this.activity.pageNo);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.activity.firstVisibleItem = firstVisibleItem;
        this.activity.lastVisibleItem = firstVisibleItem + visibleItemCount;
    }
}
