/*
 * Scroll listener for RecommendPage that calls reportView each time scrolling stops. Per-frame
 * scroll updates do nothing.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.widget.AbsListView;

class PageScrollListener implements AbsListView.OnScrollListener {
    final RecommendPage page;

    PageScrollListener(RecommendPage page) {
        this.page = page;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Only the idle state counts; the touch-scroll and fling states are skipped.
        if (scrollState == SCROLL_STATE_IDLE) {
            page.reportView();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
