/*
 * Loads the next page of credit records when the list comes to rest at its end.
 */
package cn.ralvitor.ecalendar.sign;

import android.view.View;
import android.widget.AbsListView;

class RecordScrollListener implements AbsListView.OnScrollListener {
	final ScoresRecordActivity activity;

	RecordScrollListener(ScoresRecordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int VisibleItemCount, int totalItemCount) {
		// Index just past the last visible row; first row 10 with 5 rows visible gives 15.
		activity.scrollEnd = firstVisibleItem + VisibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (activity.scrollEnd >= activity.records.size() && !activity.loadingMore) {// 滚动到底部的时候加载东西
				// Set before the request so later idle events cannot start a second load;
				// RecordsLoadCallback clears it.
				activity.loadingMore = true;
				activity.bottomLoading.controlProgressVisibility(View.VISIBLE);
				SignManager.getInstance(activity).loadHistory(new RecordsLoadCallback(this));
			}
		}
	}
}
