/*
 * Scroll listener for NoticePage that reruns resizeListView whenever the list stops scrolling.
 * Per-frame scroll callbacks do nothing.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.widget.AbsListView;

class ScrollIdleListener implements AbsListView.OnScrollListener {
    final NoticePage page;

    ScrollIdleListener(NoticePage page) {
        this.page = page;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only in the idle state, so the resize happens once per scroll rather than on every
        // frame.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            page.resizeListView();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
