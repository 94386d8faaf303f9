/*
 * Closes the given confirm dialog on click and then calls punchOrSubscribe on the detail activity,
 * so the dialog is already cancelled when that action starts.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.view.View;

import cn.ralvitor.ecalendar.common.ConfirmDialog;

class CancelAndRefreshListener implements View.OnClickListener {

    final PublicNoticeDetailActivity activity;

    final ConfirmDialog dialog;

    CancelAndRefreshListener(PublicNoticeDetailActivity activity,
                             ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
        this.activity.punchOrSubscribe();
    }
}
