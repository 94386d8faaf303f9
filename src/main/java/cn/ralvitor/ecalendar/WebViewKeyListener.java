/*
 * Cancels the stored list dialog on any key event, down or up. Returning true consumes the key, so
 * default handling never sees it.
 */
package cn.ralvitor.ecalendar;

import android.content.DialogInterface;
import android.view.KeyEvent;

import android.app.Dialog;

class WebViewKeyListener implements DialogInterface.OnKeyListener {
    final WebViewActivity webViewActivity;
    final Dialog dialog;

    WebViewKeyListener(WebViewActivity activity, Dialog listDialog) {
        webViewActivity = activity;
        dialog = listDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog1, int keyCode, KeyEvent event) {
        dialog.cancel();
        return true;
    }
}
