/*
 * Cancels the confirm dialog it was built with when the attached view is clicked, and leaves the
 * repeat dialog's fields as they are.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.view.View;

import cn.ralvitor.ecalendar.common.ConfirmDialog;

class DialogCancelListener implements View.OnClickListener {
    final RepeatDialog host;
    final ConfirmDialog dialog;

    DialogCancelListener(RepeatDialog repeatDialog, ConfirmDialog confirmDialog) {
        host = repeatDialog;
        dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
