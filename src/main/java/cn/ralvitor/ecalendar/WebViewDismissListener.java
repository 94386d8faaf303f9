/*
 * When the list dialog is dismissed while the activity is not paused, also cancels the stored
 * dialog. A dismissal while paused skips the cancel.
 */
package cn.ralvitor.ecalendar;

import android.content.DialogInterface;

import android.app.Dialog;

class WebViewDismissListener implements DialogInterface.OnDismissListener {
    final WebViewActivity webViewActivity;
    final Dialog dialog;

    WebViewDismissListener(WebViewActivity activity, Dialog listDialog) {
        webViewActivity = activity;
        dialog = listDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog1) {
        if(!webViewActivity.paused) {
            dialog.cancel();
        }
    }
}
