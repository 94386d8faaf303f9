/*
 * Tracks the last visible position and, when scrolling stops, may load the next topic page and
 * then calls tongjiView.
 */
package cn.ralvitor.ecalendar.tools.pubnotice;

import android.widget.AbsListView;

/**
 * 滚动事件
 */
class TopicScrollListener implements AbsListView.OnScrollListener {
	final TopicAndCategoryActivity activity;

	TopicScrollListener(TopicAndCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		activity.lastVisibleItem = firstVisibleItem + visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			// Example: with 20 items, a first visible position of 15 and 6 visible rows gives 21 >
			// 20, so the page advances if listState is 1 and no load is running.
			if (activity.lastVisibleItem > activity.dataList.size() && activity.listState == 1 && !activity.loading) {
				activity.page++;
				activity.loadData();
			}
			activity.tongjiView();
		}
	}
}
