package cn.ralvitor.ecalendar.tools.find;

import android.widget.AbsListView;

/**
 * 宫格停止滚动时检查曝光
 */
class GridScrollListener implements AbsListView.OnScrollListener {
    final MoreToolsActivity activity;

    GridScrollListener(MoreToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.adjustGridHeight();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
