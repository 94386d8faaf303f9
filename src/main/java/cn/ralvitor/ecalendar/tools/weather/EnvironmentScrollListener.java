/*
 * Drives paging for EnvironmentStatusActivity's list. Each scroll records the first visible index
 * plus the visible count. When scrolling stops at the end of the loaded items and the server
 * reported more, the next page is requested and tongjiView is called.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.widget.AbsListView;

/**
 * ListView条目滚动监听
 * 
 */
class EnvironmentScrollListener implements AbsListView.OnScrollListener {
    final EnvironmentStatusActivity activity;


    EnvironmentScrollListener(EnvironmentStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // 判断是否已经滑动到最后一个Item
        activity.lastVisible = firstVisibleItem + visibleItemCount;

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A lastVisible equal to items.size() means the last loaded row is on screen; hasMore
        // comes from the latest page response.
        if (scrollState == SCROLL_STATE_IDLE
                && activity.lastVisible >= activity.items.size()
                && activity.hasMore == 1) {
            activity.page++;
            activity.loadPage(activity.page);
            activity.tongjiView();
        }
    }

}
