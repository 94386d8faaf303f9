/*
 * Scroll listener that sends message 200 to the result activity's handler whenever the view
 * scrolls vertically while the activity's lastScrollY is still zero.
 */
package cn.ralvitor.ecalendar.tools.dream;

import android.widget.AbsListView.OnScrollListener;

import cn.ralvitor.ecalendar.view.ETScrollView;

/**
 * 结果展示界面的滚动监听器
 */
class ResultScrollListener implements ETScrollView.ScrollViewListener {
	final DreamResultActivity activity;

	ResultScrollListener(DreamResultActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		// A horizontal-only move keeps t equal to oldt and sends nothing.
		if (activity.lastScrollY == 0
				&& t != oldt) {
			activity.handler.sendEmptyMessage(200);
		}
	}
}
