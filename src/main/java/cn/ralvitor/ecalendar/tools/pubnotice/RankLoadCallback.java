/*
 * Stores one page of rank results into a RankView and posts message 100, carrying the page number,
 * or message 101 to its handler, which updates the views. It clears the panel's loading flag on
 * both paths so that loadRank can run again.
 */
package cn.ralvitor.ecalendar.tools.pubnotice;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.sync.SyncManager;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.RankItem;
import cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeManager;

import java.util.ArrayList;

/**
 * Rank数据加载回调
 */
class RankLoadCallback implements PublicNoticeManager.PagedNoticesCallback {

	final RankView panel;

	RankLoadCallback(RankView panel) {
		this.panel = panel;
	}

	@Override
	public void onPagedLoaded(boolean success, int requestPage, int requestPageSize, int requestCount, ArrayList<RankItem> results) {
		if (success) {
			if (requestPage == 1) {
				panel.rankList.clear();
				//我的排名需要特别取出来
				String userId = SyncManager.getInstance(panel.activity).getUid();
				if (results.size() > 0) {
					// Only a first result whose uid matches the signed-in uid becomes myRank, and
					// it is removed from the list.
					if (!TextUtils.isEmpty(userId) && TextUtils.equals(userId, results.get(0).uid+"")) {
						panel.myRank = results.get(0);
						results.remove(0);
					} else {
						panel.myRank = null;
					}
				} else {
					panel.myRank = null;
				}

			}
			// Example: with a page size of 20, a page of 7 results sets hasMore to 0.
			if (results.size() < requestPageSize) {
				panel.hasMore = 0;
			} else {
				panel.hasMore = 1;
			}
			panel.rankList.addAll(results);
			panel.handler.obtainMessage(100, requestPage).sendToTarget();
		} else {
			panel.handler.sendEmptyMessage(101);
		}
		panel.loading = false;
	}
}
