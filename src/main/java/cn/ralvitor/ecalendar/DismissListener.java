/*
 * Forwards the exit dialog's dismissal to MainActivity.onExitDialogDismissed through the
 * AdDialogListener that built the dialog.
 */
package cn.ralvitor.ecalendar;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final AdDialogListener owner;

    DismissListener(AdDialogListener adDialogListener) {
        this.owner = adDialogListener;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.owner.activity.onExitDialogDismissed();
    }
}
