/*
 * Applies load results to a RankView's views on the handler's thread: message 100 shows the list
 * or the empty text, and message 101 shows a failure screen.
 */
package cn.ralvitor.ecalendar.tools.pubnotice;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.ralvitor.ecalendar.life.R;

/**
 * Rank Handler
 */
class RankMessageHandler extends Handler {

	final RankView panel;

	RankMessageHandler(RankView panel) {
		this.panel = panel;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 100:
				panel.loaded = true;
				int requestPage = (Integer) msg.obj;
				// The own-rank header is refreshed only for page 1, because that is the only page
				// where RankLoadCallback resets myRank.
				if (requestPage == 1) {
					panel.showMyRank();
				}
				panel.loadingView.setVisibility(View.GONE);
				panel.listView.setVisibility(View.VISIBLE);
				if (panel.rankList.size() > 0) {
					panel.emptyLayout.setVisibility(View.GONE);
					// The adapter keeps a reference to panel.rankList rather than a copy.
					panel.adapter.setItems(panel.rankList);
				} else {
					panel.emptyLayout.setVisibility(View.VISIBLE);
					panel.emptyText.setText(R.string.no_rank_dada);
				}
				panel.footerView.controlProgressVisibility(panel.hasMore == 1 ? View.VISIBLE : View.GONE);

				break;
			case 101:
				//请求失败的情况
				panel.loadingView.setVisibility(View.GONE);
				// After any successful load, a failed request for a later page leaves the shown
				// list in place.
				if (!panel.loaded) {
					panel.listView.setVisibility(View.GONE);
					panel.myRankLayout.setVisibility(View.GONE);
					panel.emptyLayout.setVisibility(View.VISIBLE);
					panel.emptyText.setText(R.string.load_failed);
				}

				break;

			default:
				break;
		}
	}
}
