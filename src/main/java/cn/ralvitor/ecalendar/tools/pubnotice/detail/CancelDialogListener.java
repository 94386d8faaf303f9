/*
 * Click handler that only cancels the confirm dialog it was built with and takes no further step,
 * unlike the listener that also calls punchOrSubscribe.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.view.View;

import cn.ralvitor.ecalendar.common.ConfirmDialog;

class CancelDialogListener implements View.OnClickListener {

    final PublicNoticeDetailActivity activity;

    final ConfirmDialog dialog;

    CancelDialogListener(PublicNoticeDetailActivity activity,
                         ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
