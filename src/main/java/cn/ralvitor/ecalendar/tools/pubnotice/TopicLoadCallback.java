/*
 * Merges one page of topic items into the activity's dataList, records nextPage in listState, and
 * posts message 100 or 101 to its handler. It clears the loading flag either way.
 */
package cn.ralvitor.ecalendar.tools.pubnotice;

import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;
import cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeManager;

import java.util.ArrayList;

/**
 * 数据加载回调
 */
class TopicLoadCallback implements PublicNoticeManager.NoticeItemsCallback {

	final TopicAndCategoryActivity activity;

	TopicLoadCallback(TopicAndCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNoticeItemsLoaded(boolean success, ArrayList<ChallengeTask> results, int nextPage, int page) {
		if (success) {
			if (page == 1) {
				activity.dataList.clear();
				// Page 1 also schedules TopicRefreshTask to run tongjiView 500 ms later.
				activity.handler.postDelayed(new TopicRefreshTask(this), 500L);
			}
			activity.dataList.addAll(results);
			activity.listState = nextPage;
			activity.handler.obtainMessage(100, activity.dataList).sendToTarget();
		} else {
			activity.handler.sendEmptyMessage(101);
		}
		activity.loading = false;
	}
}
