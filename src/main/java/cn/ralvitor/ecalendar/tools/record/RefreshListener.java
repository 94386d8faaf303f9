/*
 * Reacts to the pull-to-refresh gesture on the notice manager fragment. Without a user id it ends
 * the pull at once and shows a login prompt that is kept on the fragment. The prompt's buttons are
 * handled by LoginClickListener and CancelClickListener. With a user id it starts a sync through
 * the fragment's syncCallback, or ends the pull if there is no callback. Whichever branch runs,
 * every pull then reports a refresh event with the fragment's path to PeacockManager.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.sync.SyncManager;
import cn.ralvitor.ecalendar.tools.pubnotice.LoginPromptDialog;
import cn.psea.sdk.PeacockManager;

import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

class RefreshListener implements PullToRefreshRelativeLayout.PullRefreshListener {

    final NoticeManagerFragment fragment;

    RefreshListener(NoticeManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullToResfresh() {
        // Not logged in: stop the pull and ask the user to log in before syncing
        if (TextUtils
                .isEmpty(SyncManager
                        .getInstance(this.fragment.getActivity().getApplicationContext())
                        .getUid())) {
            // The pull is ended before the dialog appears, so the refresh indicator does not stay
            // active behind the prompt.
            this.fragment.pullToRefreshLayout.onRefreshComplete();
            // The dialog is created on the first pull without a login and then reused. Its
            // listeners are attached only at creation.
            if (this.fragment.publicNoticeDialog == null) {
                this.fragment.publicNoticeDialog = new LoginPromptDialog(this.fragment.getActivity());
                this.fragment.publicNoticeDialog.setConfirmListener(new LoginClickListener(this));
                this.fragment.publicNoticeDialog.setCancelListener(new CancelClickListener(this));
            }
            // The content is set again before each show, including when the dialog is reused.
            this.fragment.publicNoticeDialog.setContent(0);
            this.fragment.publicNoticeDialog.show();
        } else if (this.fragment.syncCallback != null) {
            // This branch does not end the pull here; it leaves that to the sync path.
            this.fragment.syncCallback.doSyn();
        } else {
            this.fragment.pullToRefreshLayout.onRefreshComplete();
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("path", "cn.ralvitor.ecalendar.tools.record.NoticeManagerFragment");
            obj.put("action", "refresh");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MLog.d("peacock---->args:" + obj);
        // The event is sent even when the login prompt was shown or no sync ran.
        PeacockManager.getInstance(this.fragment.getActivity(), AppConstants.exitPageDir).onEvent(
                this.fragment.getActivity(), "act-access", obj);
    }

    @Override
    public void onPageNoChanged() {
    }
}
