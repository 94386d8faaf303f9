/*
 * Dismiss callback bound to a DealIntentActivity; dismissing the dialog it is attached to triggers
 * no action.
 */
package cn.ralvitor.ecalendar;

import android.content.DialogInterface;

class DealIntentDismissListener implements DialogInterface.OnDismissListener {
    final DealIntentActivity activity;

    DealIntentDismissListener(DealIntentActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {

    }
}
