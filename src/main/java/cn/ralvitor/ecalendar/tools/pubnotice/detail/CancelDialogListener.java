package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.view.View;

import cn.ralvitor.ecalendar.common.ConfirmDialog;

/**
 * Click handler that cancels the confirm dialog and runs no further action.
 */
class CancelDialogListener implements View.OnClickListener {

    final PublicNoticeDetailActivity activity;

    final ConfirmDialog dialog;

    CancelDialogListener(PublicNoticeDetailActivity paramActivity,
                         ConfirmDialog paramDialog) {
        this.activity = paramActivity;
        this.dialog = paramDialog;
    }

    @Override
    public void onClick(View paramView) {
        this.dialog.cancel();
    }
}
