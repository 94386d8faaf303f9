package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.view.View;

import cn.ralvitor.ecalendar.common.ConfirmDialog;

class CancelAndRefreshListener implements View.OnClickListener {

    final PublicNoticeDetailActivity activity;

    final ConfirmDialog dialog;

    CancelAndRefreshListener(PublicNoticeDetailActivity paramActivity,
                             ConfirmDialog paramDialog) {
        this.activity = paramActivity;
        this.dialog = paramDialog;
    }

    @Override
    public void onClick(View paramView) {
        // The dialog is cancelled before handleDoAction runs, so the action starts with the dialog
        // already closed.
        this.dialog.cancel();
        this.activity.punchOrSubscribe();
    }
}
