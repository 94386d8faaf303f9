/*
 * Negative button of PublicNoticeDialogs.showUnsubscribeDialog. It only cancels the dialog, so no
 * request runs and the callback is never called.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.task;

import android.view.View;

import cn.ralvitor.ecalendar.common.ConfirmDialog;

final class CancelUnsubscribeClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    CancelUnsubscribeClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
