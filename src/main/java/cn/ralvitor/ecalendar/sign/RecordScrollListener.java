package cn.ralvitor.ecalendar.sign;

import android.widget.AbsListView;

class RecordScrollListener implements AbsListView.OnScrollListener {
	final ScoresRecordActivity activity;

	RecordScrollListener(ScoresRecordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int VisibleItemCount, int totalItemCount) {
		activity.offset = firstVisibleItem + VisibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (activity.offset >= activity.records.size() && !activity.hasMore) {// 滚动到底部的时候加载东西
				activity.hasMore = true;
				activity.loadingBottom.setState(0);
				activity.scoreManager.loadHistory(new RecordsLoadCallback(this));
			}
		}
	}
}
