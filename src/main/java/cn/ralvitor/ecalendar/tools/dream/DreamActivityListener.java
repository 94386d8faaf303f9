/*
 * Data callback for the recent-dreams request. A success calls showRecentDreams to redraw the
 * list, while failure, cancel, start and empty results are all ignored, so the screen keeps
 * whatever it already shows.
 */
package cn.ralvitor.ecalendar.tools.dream;

import cn.ralvitor.ecalendar.common.callback.BaseDataTask;

/**
 * 监听最近梦境请求的回调状态，成功后更新界面
 */
class DreamActivityListener implements BaseDataTask.DataCallback {
	final DreamActivity activity;

	DreamActivityListener(DreamActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object obj) {
		activity.showRecentDreams();
	}
	@Override
	public void onReturnNull(Object obj) {
	}
	@Override
	public void onFail(Object obj) {
	}
	@Override
	public void onPullFail(Object obj) {
	}
	@Override
	public void onTaskCancel() {
	}
	@Override
	public void onStart(Object obj) {
	}
}
