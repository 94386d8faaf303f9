/*
 * Closes MainActivity when exit is confirmed in the exit dialog, reaching the activity through the
 * AdDialogListener that built it.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.widget.dialog.ExitAppDialog;

class ExitDialogCallback implements ExitAppDialog.ExitListener {
    final AdDialogListener dialogOwner;

    ExitDialogCallback(AdDialogListener adDialogListener) {
        this.dialogOwner = adDialogListener;
    }

    @Override
    public void onExit() {
        this.dialogOwner.activity.finish();
    }
}
