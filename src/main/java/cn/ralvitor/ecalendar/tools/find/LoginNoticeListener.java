/*
 * Handles confirmation of the login prompt shown on pull-to-refresh: it always logs a statistics
 * event, then opens the register and login screen only when SyncManager has no user id.
 */
package cn.ralvitor.ecalendar.tools.find;

import android.content.Intent;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.StatisticsUtils;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.SyncManager;
import cn.ralvitor.ecalendar.tools.pubnotice.LoginPromptDialog;

class LoginNoticeListener implements LoginPromptDialog.ConfirmListener {
    PullRefreshListener outer;
    LoginNoticeListener(PullRefreshListener pullRefreshListener) {
        outer=pullRefreshListener;
    }
    @Override
    public void onConfirm() {
        StatisticsUtils.onEvent(outer.owner.activity, "login", "fromSyncLoginClick");
        // A user who already has a uid is not sent to the login screen again.
        if (TextUtils.isEmpty(SyncManager.getInstance(outer.owner.activity).getUid())) {
            outer.owner.startActivity(new Intent(outer.owner.activity, RegistAndLoginActivity.class));
        }
    }
}
