/*
 * Updates a TopicAndCategoryActivity's views by message code: 100 shows the list, 101 the empty
 * view and 102 the loading view.
 */
package cn.ralvitor.ecalendar.tools.pubnotice;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;

import java.util.ArrayList;

/**
 * 默认handler
 */
class TopicMessageHandler extends Handler {
	final TopicAndCategoryActivity activity;

	TopicMessageHandler(TopicAndCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 100:
				// msg.obj is the activity's dataList, so the adapter gets that shared list.
				ArrayList<ChallengeTask> items = (ArrayList<ChallengeTask>) msg.obj;
				activity.dataLoaded = true;
				activity.listView.setVisibility(View.VISIBLE);
				activity.emptyView.setVisibility(View.GONE);
				activity.loadingView.setVisibility(View.GONE);
				activity.adapter.setDataList(items);
				// listState 1 comes from nextPage and is the same value TopicScrollListener
				// requires before loading another page.
				activity.footerLoading.controlProgressVisibility(activity.listState == 1 ? View.VISIBLE : View.GONE);
				break;
			case 101:
				// A failure after data has been shown leaves the list as it is.
				if (!activity.dataLoaded) {
					activity.listView.setVisibility(View.GONE);
					activity.emptyView.setVisibility(View.VISIBLE);
					activity.loadingView.setVisibility(View.GONE);
				}
				break;
			case 102:
				activity.loadingView.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}
}
