/*
 * Confirm handler of the login prompt: logs a login statistics event, then opens the registration
 * and login screen only if no user id is stored.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.StatisticsUtils;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.SyncManager;
import cn.ralvitor.ecalendar.tools.pubnotice.LoginPromptDialog;

class SyncLoginClickListener implements LoginPromptDialog.ConfirmListener {
    final RefreshListener2 parent;

    SyncLoginClickListener(RefreshListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        StatisticsUtils.onEvent(parent.activity, "login", "fromSyncLoginClick");
        String uid = SyncManager.getInstance(parent.activity.getApplicationContext()).getUid();
        // TextUtils.isEmpty treats both a null and a zero-length uid as logged out. A user who
        // already has a uid gets only the statistics event.
        if (TextUtils.isEmpty(uid)) {
            Activity activity = parent.activity;
            Intent intent = new Intent(activity.getApplicationContext(), RegistAndLoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
