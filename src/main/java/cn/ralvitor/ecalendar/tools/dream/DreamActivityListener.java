package cn.ralvitor.ecalendar.tools.dream;

import cn.ralvitor.ecalendar.common.d.BaseRequest;

/**
 * 监听最近梦境请求的回调状态，成功后更新界面
 */
class DreamActivityListener implements BaseRequest.RecommendLoadCallback {
	final DreamActivity activity;

	DreamActivityListener(DreamActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSucceeded(Object obj) {
		// Only success re-renders the recent dreams; cache, failure and progress callbacks are
		// ignored, so the list on screen stays as it was.
		activity.renderRecentDreams();
	}
	@Override
	public void onCacheLoaded(Object obj) {
	}
	@Override
	public void onFailed(Object obj) {
	}
	@Override
	public void onFinished(Object obj) {
	}
	@Override
	public void onProgress(Object obj) {
	}
	@Override
	public void onStart() {
	}
}
