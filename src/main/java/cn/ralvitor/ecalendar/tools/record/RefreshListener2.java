/*
 * Handles pull-to-refresh on the list activity: a logged-in user triggers a request to the bound
 * sync service, and anyone else gets a login prompt. Each path that fails or declines ends the
 * refresh animation itself.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.os.Message;

import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.sync.account.LoginStatus;
import cn.ralvitor.ecalendar.tools.pubnotice.LoginPromptDialog;

class RefreshListener2 implements PullToRefreshRelativeLayout.PullRefreshListener {
	final UGCDataListActivity activity;

	RefreshListener2(UGCDataListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageNoChanged() {

	}

	@Override
	public void onPullToResfresh() {
		if (LoginStatus.isUserLoginSuccess(activity.appContext)) {
			// The message carries what -1 and replyTo set to the activity's reply messenger so the
			// service can answer. A null serviceMessenger throws here and lands in the catch.
			Message msg = Message.obtain(null,
					-1, 0, 0);
			msg.replyTo = activity.replyMessenger;
			try {
				activity.serviceMessenger.send(msg);
			} catch (Exception e) {
				e.printStackTrace();
				activity.refreshLayout.onRefreshComplete();
			}
		} else {
			// The dialog and its two listeners are built once and reused on later pulls.
			if (activity.syncDialog == null) {
				activity.syncDialog = new LoginPromptDialog(activity);
				activity.syncDialog.setConfirmListener(new SyncLoginClickListener(this));
				activity.syncDialog.setCancelListener(new SyncCancelClickListener(this));
			}
			activity.syncDialog.setContent(0);
			activity.syncDialog.show();
			activity.refreshLayout.onRefreshComplete();
		}
	}
}
