/*
 * Handles the confirm button of the login prompt. It first logs a statistics event, then opens the
 * registration and login screen.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.content.Intent;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.StatisticsUtils;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.SyncManager;
import cn.ralvitor.ecalendar.tools.pubnotice.LoginPromptDialog;

class LoginClickListener implements LoginPromptDialog.ConfirmListener {

    final RefreshListener fragment;

    LoginClickListener(RefreshListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        StatisticsUtils.onEvent(fragment.fragment.getActivity(), "login", "fromSyncLoginClick");
        // The user id is checked again at tap time. The screen opens only while there is still no
        // id, so a user who logged in after the prompt appeared is not sent there.
        if (TextUtils.isEmpty(SyncManager.getInstance(fragment.fragment.getActivity())
                .getUid())) {
            this.fragment.fragment.startActivity(new Intent(this.fragment.fragment.getActivity(),
                    RegistAndLoginActivity.class));
        }
    }
}
