/*
 * Asks the activity to load more notes once the list stops at its end. onScroll stores the first
 * visible position in the activity. When scrolling goes idle, onScrollStateChanged posts message 1
 * to the activity's handler after 100 ms, but only if no fetch is running, the footer is visible
 * and the last row is showing.
 */
package cn.ralvitor.ecalendar.settings;

import android.view.View;
import android.widget.AbsListView;

class ConfigureScrollListener implements AbsListView.OnScrollListener {
	final ConfigureNote2x2Activity activity;
	ConfigureScrollListener(ConfigureNote2x2Activity activity){
		this.activity = activity;
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		activity.scrollY = firstVisibleItem;

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && activity.noteManager != null && !activity.noteManager.isGetingData()) {
			if (activity.noteAdapter != null) {
				// A scrollY of 0 means the first row is in view, so a list that is still at its
				// top posts nothing.
				if (activity.scrollY != 0 && activity.loadingFooter.getVisibility() == View.VISIBLE) {
					if (view.getLastVisiblePosition() == view.getCount() - 1) {
						if (!activity.noteManager.isGetingData()) {
							activity.handler.sendEmptyMessageDelayed(1, 100);
						}
					}

				}
			}
		}
	}
}
